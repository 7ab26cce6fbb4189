/*
 * Adds app-info callbacks to BaseView's loading-dialog pair, so implementers must also show and
 * hide the loading dialog.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.AppBean;

public interface BaseMainView extends BaseView {

    void onAppSuccess(AppBean appBean);

    void onAppFail();
}
