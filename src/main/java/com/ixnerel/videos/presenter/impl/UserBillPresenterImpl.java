/*
 * Fetches paged bill details and the list of recent months for the user's bill screen. Each result
 * or error message is forwarded to UserBillView after a null check on the view. The two requests
 * are independent and share no state.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.MonthDataBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.UserBillDetailRespBean;
import com.ixnerel.videos.presenter.UserBillPresenter;
import com.ixnerel.videos.view.activity.view.UserBillView;

import java.util.List;

public class UserBillPresenterImpl implements UserBillPresenter {

    private UserBillView mView;

    public UserBillPresenterImpl(UserBillView mView) {
        this.mView = mView;
    }

    @Override
    public void getBillList(long time,int dataType,int startPage, int pageSize) {
        JSONObject object = new JSONObject();
        // All four parameters are boxed so fastjson writes them as JSON numbers. For example,
        // getBillList(t, 2, 1, 20) sends timeType t, queryType 2, startPage 1 and pageSize 20.
        // Page numbering and query types are left to the server.
        object.put("timeType",Long.valueOf(time));
        object.put("queryType",Integer.valueOf(dataType));
        object.put("startPage",Integer.valueOf(startPage));
        object.put("pageSize",Integer.valueOf(pageSize));
        UserDataApi.requestUserBillDetailData(object.toJSONString(), new OnHttpFinishListener<UserBillDetailRespBean>() {
            @Override
            public void onSuccess(UserBillDetailRespBean myBillDetailBeans) {
                if(mView != null){
                    // One page of bills is passed to the view as a whole; any merging across pages
                    // happens outside this class.
                    mView.onMyBillSuccess(myBillDetailBeans);
                }
            }

            @Override
            public void onFail(MyException e) {
                if(mView != null){
                    mView.onMyBillFail(e.getMessage());
                }
            }
        });
    }

    /**
     * 请求获取最近几个月的数据
     */
    @Override
    public void getLatelyTime() {
        // No parameters are sent, and the returned month list goes to the view unchanged.
        OtherApi.requestLatelyTimeData(new OnHttpFinishListener<List<MonthDataBean>>() {
            @Override
            public void onSuccess(List<MonthDataBean> dataBeans) {
                if(mView != null){
                    mView.onLatelyTimeSuc(dataBeans);
                }
            }

            @Override
            public void onFail(MyException e) {
                if(mView != null){
                    mView.onLatelyTimeFail(e.getMessage());
                }
            }
        });
    }
}
