/*
 * Abstract splash activity that meets BaseAdvertisementView with empty handlers. Subclasses must
 * supply their own success and failure callbacks, and the success callback takes a
 * BaseAdvertisementBean.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.AdvertisementBean;
import com.ixnerel.videos.model.bean.bean.BaseAdvertisementBean;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

public abstract class SplashView extends BaseActivity implements BaseAdvertisementView {
    @Override
    public void onAdvertisementSuccess(AdvertisementBean data) {

    }

    @Override
    public void onAdvertisementFail() {

    }


     public abstract  void getAdvertisementSuccess(BaseAdvertisementBean data);

     public abstract  void getAdvertisementFail();
}
