/*
 * Callbacks for a rank list screen covering three requests: rank data, a permission check and
 * banners. Every failure passes a message, and the check result is a boxed Boolean that needs a
 * null guard before unboxing.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.resp.RankListBeanResp;

import java.util.List;

public interface RankListView {
    void onRequestRankListDataSuc(RankListBeanResp rankListBeanResps);

    void onRequestRankListDataFail(String failInfo);

    void onRequestCheckSuc(Boolean isPermis);

    void onRequestCheckFail(String failInfo);

    void onRequestBannerSuc(List<BannerBean> bannerBeans);

    void onRequestBannerFail(String failInfo);
}
