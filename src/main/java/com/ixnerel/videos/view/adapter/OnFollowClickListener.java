/*
 * Callback that receives the adapter position of a follow action.
 */
package com.ixnerel.videos.view.adapter;

public interface OnFollowClickListener {
    void onFollowClick(int position);
}
