package com.ixnerel.videos.view.fragment;

import androidx.fragment.app.FragmentActivity;

import com.ixnerel.videos.view.activity.view.BaseMainView;
import com.ixnerel.videos.view.activity.view.MineFragmentView;

/**
 * Base of the "mine" tab: the BaseFragment template, plus the two views the tab serves (the update
 * check and the profile counters), which MineFragment implements.
 */
public abstract class BaseMineFragment extends BaseFragment implements BaseMainView, MineFragmentView {

    /**
     * The host activity (for permission requests, pickers and the QR scanner); null once detached.
     */
    protected FragmentActivity hostActivity() {
        return getActivity();
    }
}
