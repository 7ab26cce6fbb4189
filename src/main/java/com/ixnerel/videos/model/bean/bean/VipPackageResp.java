/*
 * Wraps a list of VideoPackageBean entries, each carrying its own month and price list.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class VipPackageResp {
    private List<VideoPackageBean> listResp;

    public List<VideoPackageBean> getListResp() {
        return listResp;
    }

    public void setListResp(List<VideoPackageBean> listResp) {
        this.listResp = listResp;
    }
}
