package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.req.RegisterReq;

/**
 * Abstract, yet every method has an empty body; subclasses override only what they use, and a call
 * that is not overridden does nothing.
 */
public abstract class MainViewPresenter extends BaseUserPresenter {

    /**
     * 获取孩子信息
     *
     * @param userId userId
     */
    public void getChildrenList(String userId) {
    }

    /**
     *
     * @param checkLogin 注册登陆
     * @param isRegister true为注册 false为修改密码
     */
    public void registerOrChangePassword(RegisterReq checkLogin, boolean isRegister) {
    }

    public void login(String phone, String password) {
    }
}
