/*
 * Retrofit interface for child profiles and vision-test data. Every method takes a typed request
 * bean instead of a prebuilt RequestBody, so the configured Retrofit converter serializes each
 * bean and its fields decide the JSON that is posted. Paths have no prefix and resolve against the
 * Retrofit base URL.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.OtherTestResult;
import com.ixnerel.videos.model.bean.bean.VisionData;
import com.ixnerel.videos.model.bean.bean.VisionResultBean;
import com.ixnerel.videos.model.bean.req.GetChildrenDetailReq;
import com.ixnerel.videos.model.bean.req.GetVisionDataReq;
import com.ixnerel.videos.model.bean.req.OtherResultReq;
import com.ixnerel.videos.model.bean.req.RemoveChildrentReq;
import com.ixnerel.videos.model.bean.req.SetHomeChilenReq;
import com.ixnerel.videos.model.bean.req.VisionTestResultReq;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChildrenService {
    @POST("addChildren")
    Observable<HttpResp<Children>> uploadChildren(@Body Children children);

    @POST("getChildrenData")
    Observable<HttpResp<Children>> getChildrenDetail(@Body GetChildrenDetailReq jsonString);

    @POST("updateChildrenData")
    Observable<HttpResp<Children>> updateChildren(@Body Children jsonString);

    /**
     * Raw HttpResp, so only the response envelope is available, with no typed payload.
     */
    @POST("deleteChildren")
    Observable<HttpResp> removeChildren(@Body RemoveChildrentReq jsonString);

    /**
     * The payload is typed as Object, so callers get no specific class and must inspect whatever
     * the converter produced.
     */
    @POST("updateChildrenStatus")
    Observable<HttpResp<Object>> setHomeChile(@Body SetHomeChilenReq setHomeChilenReq);

    @POST("commitVisionData")
    Observable<HttpResp> commitVisionData(@Body VisionData visionData);

    /**
     * The payload is decoded as a list of VisionData, the same bean that commitVisionData posts.
     */
    @POST("getVisionData")
    Observable<HttpResp<List<VisionData>>> getVisionData(@Body GetVisionDataReq getVisionDataReq);

    @POST("testResults")
    Observable<HttpResp<VisionResultBean>> getTestResult(@Body VisionTestResultReq visionTestResultReq);

    @POST("sjTestResults")
    Observable<HttpResp<OtherTestResult>> commitOtherTestResult(@Body OtherResultReq otherResultReq);
}
