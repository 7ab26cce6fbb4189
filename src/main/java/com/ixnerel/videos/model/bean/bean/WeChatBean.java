/*
 * Holds openid, nickname, headimgurl and channelName strings in private fields.
 */
package com.ixnerel.videos.model.bean.bean;

public class WeChatBean {
    private String openid;
    private String nickname;
    private String headimgurl;
    private String channelName;
}
