/*
 * Fetches classification, goods and card data through ProtectionApi and reports each result as an
 * EventBus event. Every fetch method takes either nothing or a single long id, builds any request
 * body itself as JSON text, and registers a callback. That callback posts a success event holding
 * the parsed payload, or a failure event with no detail. Each request has its own pair of event
 * types, so subscribers tell results apart by event class rather than by a key. No fields are
 * kept, so the calls are independent and can run in any order.
 */
package com.ixnerel.videos.presenter.business;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.ProtectionApi;
import com.ixnerel.videos.model.bean.bean.CYTSGoodsBean;
import com.ixnerel.videos.model.bean.bean.EyeProtectClassificationBean;
import com.ixnerel.videos.model.bean.bean.EyeProtectionClassificationChildBean;
import com.ixnerel.videos.model.bean.bean.GoodsDetailsBean;
import com.ixnerel.videos.model.bean.bean.MyCardDetailBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.MyWalletBean;
import com.ixnerel.videos.model.bean.eventbus.EventCYTSGoodsFail;
import com.ixnerel.videos.model.bean.eventbus.EventCYTSGoodsListFail;
import com.ixnerel.videos.model.bean.eventbus.EventCYTSGoodsListSuc;
import com.ixnerel.videos.model.bean.eventbus.EventCYTSGoodsSuc;
import com.ixnerel.videos.model.bean.eventbus.EventCardDetailsFail;
import com.ixnerel.videos.model.bean.eventbus.EventCardDetailsSuc;
import com.ixnerel.videos.model.bean.eventbus.EventClassifyIndexFail;
import com.ixnerel.videos.model.bean.eventbus.EventClassifyIndexSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventClassifyMenuFail;
import com.ixnerel.videos.model.bean.eventbus.EventClassifyMenuSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventMyWalletFail;
import com.ixnerel.videos.model.bean.eventbus.EventMyWalletSuc;
import com.ixnerel.videos.presenter.business.base.ServiceManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProtectionService implements ServiceManager.IService {

    /**
     * The list from the server goes into EventClassifyIndexSuccess unchanged; on failure the
     * MyException is dropped and only EventClassifyIndexFail is posted.
     */
    public void getClassifyIndex() {
        ProtectionApi.getClassifyIndex(new OnHttpFinishListener<List<EyeProtectClassificationBean>>() {
            @Override
            public void onSuccess(List<EyeProtectClassificationBean> eyeProtectClassificationBeans) {
                EventClassifyIndexSuccess eventClassifyIndexSuccess = new EventClassifyIndexSuccess();
                eventClassifyIndexSuccess.setClassificationBeans(eyeProtectClassificationBeans);
                EventBus.getDefault().post(eventClassifyIndexSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventClassifyIndexFail eventClassifyIndexFail = new EventClassifyIndexFail();
                EventBus.getDefault().post(eventClassifyIndexFail);
            }
        });
    }

    /**
     * Same shape as getClassifyIndex, but the result is a list of
     * EyeProtectionClassificationChildBean and it is reported through the ClassifyMenu success and
     * fail events.
     */
    public void getClassifyMenu() {
        ProtectionApi.getClassifyMenu(new OnHttpFinishListener<List<EyeProtectionClassificationChildBean>>() {
            @Override
            public void onSuccess(List<EyeProtectionClassificationChildBean> eyeProtectionClassificationChildBeans) {
                EventClassifyMenuSuccess eventClassifyMenuSuccess = new EventClassifyMenuSuccess();
                eventClassifyMenuSuccess.setChildBeans(eyeProtectionClassificationChildBeans);
                EventBus.getDefault().post(eventClassifyMenuSuccess);
            }

            @Override
            public void onFail(MyException exception) {
                EventClassifyMenuFail eventClassifyMenuFail = new EventClassifyMenuFail();
                EventBus.getDefault().post(eventClassifyMenuFail);
            }
        });
    }

    /**
     * The goods list is passed on unchanged in EventCYTSGoodsListSuc; details for a single item
     * come from getCYTSGoodsDetails.
     */
    public void getCYTSGoodsList() {
        ProtectionApi.getCYTSGoodsList(new OnHttpFinishListener<List<CYTSGoodsBean>>() {
            @Override
            public void onSuccess(List<CYTSGoodsBean> cytsGoodsBeans) {
                EventCYTSGoodsListSuc eventCYTSGoodsListSuc = new EventCYTSGoodsListSuc();
                eventCYTSGoodsListSuc.setCytsGoodsBeans(cytsGoodsBeans);
                EventBus.getDefault().post(eventCYTSGoodsListSuc);
            }

            @Override
            public void onFail(MyException exception) {
                EventCYTSGoodsListFail eventCYTSGoodsListFail = new EventCYTSGoodsListFail();
                EventBus.getDefault().post(eventCYTSGoodsListFail);
            }
        });

    }

    @Override
    public void invoke(String iid, JSONObject args, org.json.JSONObject result) {

    }

    @Override
    public void onManagingCreated(JSONObject args) {

    }

    /**
     * The id is wrapped as JSON text before sending, so getCYTSGoodsDetails(42) sends the body
     * {"goodsId":42}, and the GoodsDetailsBean reply travels in EventCYTSGoodsSuc.
     */
    public void getCYTSGoodsDetails(long goodsId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goodsId", goodsId);
        ProtectionApi.getCYTSGoodsDetails(jsonObject.toJSONString(), new OnHttpFinishListener<GoodsDetailsBean>() {
            @Override
            public void onSuccess(GoodsDetailsBean goodsDetailsBean) {
                EventCYTSGoodsSuc eventCYTSGoodsSuc = new EventCYTSGoodsSuc();
                eventCYTSGoodsSuc.setGoodsDetailsBean(goodsDetailsBean);
                EventBus.getDefault().post(eventCYTSGoodsSuc);
            }

            @Override
            public void onFail(MyException exception) {
                EventCYTSGoodsFail eventCYTSGoodsFail = new EventCYTSGoodsFail();
                EventBus.getDefault().post(eventCYTSGoodsFail);
            }
        });
    }

    /**
     * Although the method and its events use wallet naming, the request goes to
     * ProtectionApi.getMyCardList, and the returned MyWalletBean list is forwarded as is.
     */
    public void getMyWalletList() {
        ProtectionApi.getMyCardList(new OnHttpFinishListener<List<MyWalletBean>>() {
            @Override
            public void onSuccess(List<MyWalletBean> myWalletBeans) {
                EventMyWalletSuc eventMyWalletSuc = new EventMyWalletSuc();
                eventMyWalletSuc.setMyWalletBeans(myWalletBeans);
                EventBus.getDefault().post(eventMyWalletSuc);
            }

            @Override
            public void onFail(MyException exception) {
                EventMyWalletFail eventMyWalletFail = new EventMyWalletFail();
                EventBus.getDefault().post(eventMyWalletFail);
            }
        });
    }

    /**
     * Builds the body the same way as getCYTSGoodsDetails, but under key "id", so
     * getCardDetails(7) sends {"id":7} and the MyCardDetailBean reply goes into
     * EventCardDetailsSuc.
     */
    public void getCardDetails(long id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        ProtectionApi.getCardDetails(jsonObject.toJSONString(), new OnHttpFinishListener<MyCardDetailBean>() {
            @Override
            public void onSuccess(MyCardDetailBean myCardDetailBean) {
                EventCardDetailsSuc eventCardDetailsSuc = new EventCardDetailsSuc();
                eventCardDetailsSuc.setMyCardDetailBean(myCardDetailBean);
                EventBus.getDefault().post(eventCardDetailsSuc);
            }

            @Override
            public void onFail(MyException exception) {
                EventCardDetailsFail eventCardDetailsFail = new EventCardDetailsFail();
                EventBus.getDefault().post(eventCardDetailsFail);
            }
        });
    }
}
