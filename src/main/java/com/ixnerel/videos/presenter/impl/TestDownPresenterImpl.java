/*
 * Decides whether the test screen's bottom area is shown. For a logged-in user it is visible only
 * when PaperUtils holds no current child.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.App;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.presenter.TestDownPresenter;
import com.ixnerel.videos.view.activity.view.TestDownView;

public class TestDownPresenterImpl extends TestDownPresenter {

    private TestDownView mView;

    public TestDownPresenterImpl(TestDownView mView){
        this.mView = mView;
    }

    @Override
    public void bottomShow() {
        // When App.isLogin is false no call is made, so the view keeps whatever visibility it
        // already had.
        if (App.isLogin){
            if (PaperUtils.readCurrentChildren() == null){
                mView.setBottomVisible(true);
            }else {
                mView.setBottomVisible(false);
            }
        }
    }
}
