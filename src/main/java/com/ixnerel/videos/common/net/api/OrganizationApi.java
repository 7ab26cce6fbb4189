/*
 * A single static wrapper that asks the organization service for the hospital list and passes that
 * call with the caller's listener to subscribeOnUiThread.
 */
package com.ixnerel.videos.common.net.api;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.service.Service;
import com.ixnerel.videos.model.bean.bean.HospitalBean;

import java.util.List;

public class OrganizationApi extends BaseApi {

    public static void getHospitalList(OnHttpFinishListener<List<HospitalBean>> httpFinishListener) {
        subscribeOnUiThread(Service.getOrganizationService().getHospitalList(), httpFinishListener);
    }
}
