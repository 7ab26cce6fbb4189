/*
 * Wraps a single upload privilege value, kept as a string rather than a boolean.
 */
package com.ixnerel.videos.model.bean.bean;

/*
 * 上传视频/图片权限*/
public class UpVideoPermissionBean {
    private String uploadPrivilege;

    public String getUploadPrivilege() {
        return uploadPrivilege;
    }

    public void setUploadPrivilege(String uploadPrivilege) {
        this.uploadPrivilege = uploadPrivilege;
    }
}
