package com.ixnerel.videos.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.view.widget.LoadingProgress;

/**
 * Base of the app's fragments: inflates attachLayout(), binds the ButterKnife views, then runs
 * initView() and initData(). It also holds a loading dialog, styles the host's status bar like
 * BaseActivity does, and keeps the Context it was attached to for callbacks that come late.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private LoadingProgress loadingProgress;
    private Context attachedContext;

    protected abstract int attachLayout();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachedContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(attachLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        dismissLoadDialog();
        loadingProgress = null;
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Shows the loading dialog, creating it on first use. Does nothing once the fragment has left
     * its activity.
     */
    protected void showLoadDialog() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (loadingProgress == null) {
            loadingProgress = new LoadingProgress.Builder(activity)
                    .setCancelOutside(true)
                    .setMessage(getString(R.string.brvah_loading))
                    .create();
        }
        if (!loadingProgress.isShowing()) {
            loadingProgress.show();
        }
    }

    protected void dismissLoadDialog() {
        if (loadingProgress != null && loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
    }

    /**
     * Draws the host activity under a transparent status bar, with dark icons when isDark is true
     * (for a light page), as BaseActivity.setTitleBarColor does.
     */
    protected void setTitleBarColor(boolean isDark) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        StatusBarUtil.setRootViewFitsSystemWindows(activity, false);
        StatusBarUtil.setTranslucentStatus(activity);
        if (!StatusBarUtil.setStatusBarDarkTheme(activity, isDark)) {
            StatusBarUtil.setStatusBarColor(activity, 0x55000000);
        }
    }

    /**
     * The host activity, or the attached Context once the fragment has been detached.
     */
    protected Context getActivityContext() {
        Activity activity = getActivity();
        return activity != null ? activity : attachedContext;
    }

    /**
     * The Context this fragment was last attached to; kept after detaching.
     */
    protected Context getAttachedContext() {
        return attachedContext;
    }

    /**
     * The host's Context while attached, else the last attached one.
     */
    protected Context getHostContext() {
        Context context = getContext();
        return context != null ? context : attachedContext;
    }

    public <T> void startActivity(Class<T> clazz) {
        startActivity(new Intent(getHostContext(), clazz));
    }

    public <T> void startActivity(Class<T> clazz, Bundle bundle) {
        Intent intent = new Intent(getHostContext(), clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
