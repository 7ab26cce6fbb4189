/*
 * Loads the news list and broadcasts the outcome on the default EventBus instead of calling a
 * view, so any registered subscriber receives it. Success posts an EventNewsSuccess carrying the
 * list. Failure posts an EventNewsFail carrying the whole exception.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.NewsBean;
import com.ixnerel.videos.model.bean.eventbus.EventNewsFail;
import com.ixnerel.videos.model.bean.eventbus.EventNewsSuccess;
import com.ixnerel.videos.presenter.NewsPresenter;
import com.ixnerel.videos.view.activity.view.NewsView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsPresenterImpl implements NewsPresenter {

    private NewsView mNewsView;

    /**
     * Usable without a view, since getNewsList delivers its results only as EventBus events.
     */
    public NewsPresenterImpl(){

    }

    public NewsPresenterImpl(NewsView newsView){
        mNewsView = newsView;
    }

    @Override
    public void getNewsList() {
        OtherApi.getNewsList(new OnHttpFinishListener<List<NewsBean>>() {
            @Override
            public void onSuccess(List<NewsBean> result) {
                EventNewsSuccess success = new EventNewsSuccess();
                success.setNewsBeanList(result);
                // A plain post reaches only subscribers registered at that moment, so screens must
                // register before the response arrives.
                EventBus.getDefault().post(success);
            }

            @Override
            public void onFail(MyException error) {
                EventNewsFail fail = new EventNewsFail();
                fail.setMyException(error);
                EventBus.getDefault().post(fail);
            }
        });
    }
}
