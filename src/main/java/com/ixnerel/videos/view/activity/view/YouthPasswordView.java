/*
 * Reports whether setting or changing a password succeeded; neither failure carries a message.
 */
package com.ixnerel.videos.view.activity.view;

public interface YouthPasswordView {
    /**
     * 设置密码成功
     */
    void setPasswordSuccess();

    /**
     * 设置密码失败
     */
    void setPasswordFail();

    /**
     * 修改密码成功
     */
    void updatePasswordSuccess();

    /**
     * 修改密码失败
     */
    void updatePasswordFail();
}
