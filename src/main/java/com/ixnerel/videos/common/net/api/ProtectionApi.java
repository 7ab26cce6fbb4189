/*
 * Static wrappers for classification menus, goods lists and details, and wallet cards, all sent
 * through the protection service. Each builds one call and passes it with the listener to
 * subscribeOnUiThread. List lookups take no input, while detail lookups wrap the caller's string
 * as a JSON body.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.CYTSGoodsBean;
import com.ixnerel.videos.model.bean.bean.EyeProtectClassificationBean;
import com.ixnerel.videos.model.bean.bean.EyeProtectionClassificationChildBean;
import com.ixnerel.videos.model.bean.bean.GoodsDetailsBean;
import com.ixnerel.videos.model.bean.bean.MyCardDetailBean;
import com.ixnerel.videos.model.bean.bean.MyWalletBean;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProtectionApi extends BaseApi {

    public static void getClassifyIndex(final OnHttpFinishListener<List<EyeProtectClassificationBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getProtectionService().getClassifyIndex(), httpFinishListener);
    }

    public static void getClassifyMenu(final OnHttpFinishListener<List<EyeProtectionClassificationChildBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getProtectionService().getClassifyMenu(), httpFinishListener);
    }

    /**
     * getCYTSGoodsList returns summaries. Details for one item come from getCYTSGoodsDetails,
     * which needs a request string from the caller.
     */
    public static void getCYTSGoodsList(final OnHttpFinishListener<List<CYTSGoodsBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getProtectionService().getCYTSGoodsList(), httpFinishListener);
    }

    /**
     * The request string is sent exactly as given under a JSON content type, so it must be
     * complete JSON text. It maps to the service's getGoodsDetail.
     */
    public static void getCYTSGoodsDetails(String request, final OnHttpFinishListener<GoodsDetailsBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getProtectionService().getGoodsDetail(body), httpFinishListener);
    }

    /**
     * getMyCardList maps to getMyWalletList and delivers MyWalletBean entries, while
     * getCardDetails below maps to getCardDetail.
     */
    public static void getMyCardList(final OnHttpFinishListener<List<MyWalletBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getProtectionService().getMyWalletList(), httpFinishListener);
    }

    public static void getCardDetails(String request, final OnHttpFinishListener<MyCardDetailBean> httpFinishListener) {
        final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request);
        subscribeOnUiThread(Service.getProtectionService().getCardDetail(body), httpFinishListener);
    }
}
