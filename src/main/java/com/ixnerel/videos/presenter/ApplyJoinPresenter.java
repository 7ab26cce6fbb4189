/*
 * Declares one operation that submits a complete ApplyJoinReq request object.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.req.ApplyJoinReq;

public interface ApplyJoinPresenter {
    void applyForUpload(ApplyJoinReq applyJoinReq);
}
