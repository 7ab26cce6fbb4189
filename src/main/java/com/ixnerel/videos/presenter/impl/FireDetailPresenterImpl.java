/*
 * Runs the Fire detail screen. It loads a video's recycle history, submits a recycle with a pay
 * password, and runs a repeating timer that pings the view on the main thread. Requests go through
 * FireApi, and their listeners call FireDetailView directly with no null check. The timer's
 * subscription is kept in mDisposable so that stopTimeTask can end it. Each startTimeTask should
 * be paired with a stopTimeTask, because a second start overwrites the field and the earlier timer
 * can then no longer be stopped from here.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.FireApi;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.FireHistoryResp;
import com.ixnerel.videos.presenter.FireDetailPresenter;
import com.ixnerel.videos.view.activity.view.FireDetailView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/*
  Fire 详情 - 业务处理
 */
public class FireDetailPresenterImpl extends BaseFirePresenterImpl implements FireDetailPresenter {

    private FireDetailView mView;

    /**
     * 定时器
     */
    private Disposable mDisposable;

    public FireDetailPresenterImpl(FireDetailView view) {
        super(view);
        this.mView = view;
    }

    @Override
    public void getRecycleDetail(String videoId, int sort) {
        JSONObject params = new JSONObject();
        params.put("videoId", videoId);
        params.put("sort", sort);
        // videoId and sort go into the body unchanged.
        FireApi.fireHistory(params.toJSONString(), new OnHttpFinishListener<FireHistoryResp>() {
            @Override
            public void onSuccess(FireHistoryResp fireHistoryResp) {
                mView.onRecycleDetailSuccess(fireHistoryResp);
            }

            @Override
            public void onFail(MyException e) {
                mView.onRecycleDetailFail(e.getMessage());
            }
        });
    }

    @Override
    public void diamondsRecycle(long id, String code) {
        JSONObject params = new JSONObject();
        params.put("id", id);
        // code goes into payPassword as given, with no makeMd5 step here.
        params.put("payPassword", code);
        FireApi.recycleFire(params.toJSONString(), new OnHttpFinishListener<String>() {
            @Override
            public void onSuccess(String s) {
                mView.recycleSuccess();
            }

            @Override
            public void onFail(MyException e) {
                mView.recycleFail(e.getMessage());
            }
        });
    }

    @Override
    public void startTimeTask(int restTime, TimeUnit timeUnit) {
        // Observable.interval waits restTime before the first tick and then ticks every restTime;
        // for example, restTime 30 with SECONDS calls onTimeTaskStart at 30s, 60s, 90s and so on
        // until disposed.
        Observable.interval(restTime, timeUnit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before any tick, so mDisposable is set before onNext,
                        // onError or onComplete can use it.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mView.onTimeTaskStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the subscription is released and the view is not told.
                        mDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        mDisposable.dispose();
                    }
                });

    }

    @Override
    public void stopTimeTask() {
        // The null check covers stopTimeTask being called before any timer was started.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
