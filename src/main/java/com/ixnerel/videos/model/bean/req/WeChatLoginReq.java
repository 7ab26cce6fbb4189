/*
 * Declares private openId, nickName and imgUrl strings with no accessors.
 */
package com.ixnerel.videos.model.bean.req;

public class WeChatLoginReq {

    private String openId;
    private String nickName;
    private String imgUrl;
}
