/*
 * Stand-in for the Kingsoft KS3 object storage SDK (com.ksyun.ks3, a vendor SDK no registry
 * serves). The object store can't be had: what an upload reports.
 */
package com.ksyun.ks3.services.handler;

import com.ksyun.ks3.exception.Ks3Error;

import cz.msebera.android.httpclient.Header;

public abstract class PutObjectResponseHandler {

    public abstract void onTaskSuccess(int statesCode, Header[] responceHeaders);

    public abstract void onTaskFailure(int statesCode, Ks3Error error, Header[] responceHeaders, String response, Throwable throwable);

    public abstract void onTaskStart();

    public abstract void onTaskFinish();

    public abstract void onTaskCancel();

    public abstract void onTaskProgress(double progress);
}
