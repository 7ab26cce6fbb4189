/*
 * Upload outcome callbacks; neither success nor failure carries any data, so the implementer gets
 * no error text.
 */
package com.ixnerel.videos.view.activity.view;

public interface ApplyJoinView {

    void onUploadSuccess();

    void onUploadFail();

}
