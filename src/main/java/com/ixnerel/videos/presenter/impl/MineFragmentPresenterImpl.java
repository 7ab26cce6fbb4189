/*
 * Loads the data for the user's own profile page: follower and following counts, the video
 * permission pack, the unread-message notice and the value from OtherApi.getDiaphragm. Each method
 * fires one independent request, and the only state they share is the view. They can be called in
 * any order, and their answers may arrive in any order. The permission and getDiaphragm requests
 * report failures to the view, while the counts and notice requests report only success.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.DynamicApi;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.FansAndFollowBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.VideoCheckPermissionBean;
import com.ixnerel.videos.presenter.MineFragmentPresenter;
import com.ixnerel.videos.view.activity.view.MineFragmentView;

public class MineFragmentPresenterImpl implements MineFragmentPresenter {

    private MineFragmentView mView;

    public MineFragmentPresenterImpl(MineFragmentView mineFragmentView){
        mView = mineFragmentView;
    }


    @Override
    public void getFansAndFollow() {
        DynamicApi.focusAndFansNums(new OnHttpFinishListener<FansAndFollowBean>() {
            @Override
            public void onSuccess(FansAndFollowBean fansAndFollowBean) {
                mView.onFansSuccess(fansAndFollowBean);
            }

            @Override
            public void onFail(MyException error) {

            }
        });
    }

    @Override
    public void getPermissionPack() {
        JSONObject object = new JSONObject();
        UserDataApi.checkVideoPermission(object.toJSONString(), new OnHttpFinishListener<VideoCheckPermissionBean>() {
            @Override
            public void onSuccess(VideoCheckPermissionBean videoCheckPermissionBean) {

                if (mView != null){
                    mView.onRequestPermissionSuc(videoCheckPermissionBean);
                }
            }

            @Override
            public void onFail(MyException error) {

                if (mView != null){
                    mView.onRequestPermissionFail(error.getMessage());
                }
            }
        });
    }

    @Override
    public void getNotice() {
        UserDataApi.requestNoReadMessage(new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {


                if (mView != null){
                    mView.onRequestUnReadMessageSuc(s);
                }
            }

            @Override
            public void onFail(MyException error) {

            }
        });
    }

    @Override
    public void getDiaphragm() {
        OtherApi.getDiaphragm(new OnHttpFinishListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                mView.onDiaphragmSuccess(integer);
            }

            @Override
            public void onFail(MyException error) {
                mView.onDiaphragmFail();
            }
        });
    }
}
