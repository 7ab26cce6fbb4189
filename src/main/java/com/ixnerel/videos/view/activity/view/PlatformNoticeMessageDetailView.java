/*
 * Success and failure callbacks for a notice or message detail; the failure passes a message
 * String.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.NoticeMessageDetailBean;

public interface PlatformNoticeMessageDetailView {
    void requestDetailContentSuc(NoticeMessageDetailBean messageDetailBean);
    void requestDetailContentFail(String failInfo);

}
