/*
 * Declares one notice message detail request keyed by an int id.
 */
package com.ixnerel.videos.presenter;

public interface PlatformNoticeMessageDetailPresenter {
    void requestNoticeMsgDetail(int id);
}
