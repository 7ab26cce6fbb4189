/*
 * Shared runner for every request in the API classes. It refuses to start when the network is down
 * and reports that as a failure. Otherwise it runs the request on the IO scheduler, unwraps the
 * response through HttpResultFunc, and delivers success or error to the listener on the main
 * thread.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.NetHelper;
import com.ixnerel.videos.common.rx.HttpResultFunc;
import com.ixnerel.videos.common.rx.HttpSuccessSubscriber;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.MyConsumer;
import com.ixnerel.videos.model.bean.bean.MyException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public class BaseApi {
    protected static Disposable subscribeOnUiThread(Observable observable, OnHttpFinishListener onFinish) {
        // With no connection, a toast is shown and onFail is called synchronously on the caller's
        // thread with code -200. The request is never subscribed.
        if(!NetHelper.isNetworkConnected())
        {
            ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.net_error));
            onFinish.onFail(new MyException(-200, App.getInstance().getString(R.string.net_error)));
            // An already-disposed Disposable lets callers handle the offline case like a finished
            // request.
            return Disposables.disposed();
        }
        // Successes go to HttpSuccessSubscriber and errors, including those thrown while mapping,
        // go to MyConsumer; both wrap the same listener.
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                //统一处理请求结果
                .map(new HttpResultFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSuccessSubscriber(onFinish), new MyConsumer(onFinish));
    }
}
