/*
 * Larva list callbacks; the failure path carries no message.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.LarvaBean;

import java.util.List;

public interface LarvaView {

    void onLarvaSuccess(List<LarvaBean> larvaBeans);

    void onLarvaFail();
}
