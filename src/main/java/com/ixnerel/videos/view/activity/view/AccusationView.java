/*
 * Callback contract that delivers a list of AccusationBean types and signals a successful commit
 * with no payload.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.AccusationBean;

import java.util.List;

public interface AccusationView {
    void getAccusationType(List<AccusationBean> accusationTypes);

    void onCommitSuc();
}
