/*
 * Retrofit interface with one bodiless POST that returns the organization list, decoded as
 * HospitalBean entries.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.rx.HttpResp;
import com.ixnerel.videos.model.bean.bean.HospitalBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface OrganizationService {
    @POST("getOrganizationList")
    Observable<HttpResp<List<HospitalBean>>> getHospitalList();
}
