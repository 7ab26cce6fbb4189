/*
 * Base for the game screens. In onCreate it sets up ServiceManager and a button-sound presenter.
 * On each onResume it rebuilds the background-music intent, starts ScreenService and registers a
 * home-key listener, which onPause removes. Subclasses start or stop music through the shared
 * intent field, and getChildren sends a children-list request whose results the home screen
 * receives as EventBus events. App.isGamePlay is set true on resume and false on the home key or
 * on destroy.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.App;
import com.ixnerel.videos.broadcast.HomeBroadCast;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.req.GetChildrenListReq;
import com.ixnerel.videos.presenter.BaseGamePresenter;
import com.ixnerel.videos.presenter.business.ChildrenService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.BaseGamePresenterImpl;
import com.ixnerel.videos.service.BackgroundMusicService;
import com.ixnerel.videos.service.ScreenService;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

public class GameBaseActivity extends BaseActivity {

    protected BaseGamePresenter baseGamePresenter;

    /**
     * Music-service intent shared with subclasses. It is null before the first onResume, which is
     * why myStopService checks it.
     */
    protected Intent intent;

    private Intent screenIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ServiceManager.initialize(this);

        baseGamePresenter = new BaseGamePresenterImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreated on every resume, always for BackgroundMusicService, so a subclass calling
        // startService after super.onResume uses it.
        intent = new Intent();
        intent.setClass(this, BackgroundMusicService.class);
        App.isGamePlay = true;

        screenIntent = new Intent();
        screenIntent.setClass(this, ScreenService.class);
        startService(screenIntent);

        // Registered on each resume and unregistered in onPause, so only the visible game screen
        // reacts to the home key.
        HomeBroadCast.registerHomeKeyReceiver(this, new HomeBroadCast.HomeKeyListener() {
            @Override
            public void homeKey() {
                // On the home key the music stops, the subclass hook runs, and then isGamePlay is
                // cleared. Nothing happens if intent was never built.
                if (intent != null) {
                    stopService(intent);
                    onHomeClickOtherBehavior();
                    App.isGamePlay = false;
                }
            }
        });
    }

    protected void onHomeClickOtherBehavior(){}

    protected void myStopService() {
        if (intent != null)
            stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HomeBroadCast.unregisterHomeKeyReceiver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.isGamePlay = false;
    }

    /**
     * 获取孩子列表
     */
    protected void getChildren() {
        getLoadingProgress().show();
        // 获取 usid
        GetChildrenListReq getChildrenListReq = new GetChildrenListReq();
        // Without a user id no parent id is set, and the request is still sent.
        if (PaperUtils.readUserData().getUserid() != null) {
            getChildrenListReq.setParentsId(PaperUtils.readUserData().getUserid());
        }
        getChildrenListReq.setType("1");

        // The request is serialized to a JSON string and nested under the "getChildrenList" key,
        // the same name passed to invoke as the method.
        String parameter = JSONObject.toJSONString(getChildrenListReq);

        JSONObject invoke = new JSONObject();
        invoke.put("getChildrenList", parameter);
        ChildrenService childrenService = (ChildrenService) ServiceManager.get("children_service_id");
        childrenService.invoke("getChildrenList", invoke, null);
    }

}
