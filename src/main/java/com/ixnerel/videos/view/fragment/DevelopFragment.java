/*
 * Builds an eye-protection screen from a classification menu and opens videos picked from it,
 * after a permission check. initData asks the ProtectionService found in ServiceManager for the
 * menu. The reply arrives as an EventBus success or fail event. On success, each child entry is
 * turned into a section view and appended to llContent according to its type code. A click in the
 * video gallery section stores the movie and asks the presenter to check play permission. On
 * success it opens the detail screen directly or through a calibration dialog; on failure it
 * offers a VIP dialog.
 */
package com.ixnerel.videos.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.model.bean.bean.ClassifyChildBean;
import com.ixnerel.videos.model.bean.bean.EyeProtectionClassificationChildBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.eventbus.EventClassifyMenuFail;
import com.ixnerel.videos.model.bean.eventbus.EventClassifyMenuSuccess;
import com.ixnerel.videos.presenter.DevelopPresenter;
import com.ixnerel.videos.presenter.business.ProtectionService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.DevelopPresenterImpl;
import com.ixnerel.videos.view.activity.movie_model.MirrorCalibrationActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.view.DevelopView;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.dialog.OpenVipDialog;
import com.ixnerel.videos.view.widget.protect.BaseProtectView;
import com.ixnerel.videos.view.widget.protect.ProtectionEducationView;
import com.ixnerel.videos.view.widget.protect.ProtectionGameView;
import com.ixnerel.videos.view.widget.protect.ProtectionRecommendView;
import com.ixnerel.videos.view.widget.protect.ProtectionVideoGalleryView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DevelopFragment extends BaseFragment implements BaseProtectView.OnCustomViewItemClickListener, DevelopView {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    private List<ClassifyChildBean> classifyChildBeans = new ArrayList<>();
    private ActiveCalibrationDialog activeDialog;
    private OpenVipDialog openVipDialog;
    private DevelopPresenter developPresenter;
    /**
     * Movie from the most recent gallery click, kept because onRequestCheckSuc receives only a
     * status and must still know which movie to open.
     */
    private MovieBeanDTO checkBeanDTO;

    public static DevelopFragment newInstance() {
        return new DevelopFragment();
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_new_eye_protect;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ServiceManager.get lookup in initData relies on this registry being set up with a
        // context.
        ServiceManager.initialize(getContext());
        // The null check keeps an existing presenter rather than building a second one for the
        // same fragment instance.
        if (developPresenter == null) {
            developPresenter = new DevelopPresenterImpl(this);
        }
        // Registered here and unregistered in onDestroy, so menu events are received for the
        // fragment's whole lifetime. With EventBus's default thread mode the handlers run on
        // whichever thread posts the event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // The loading dialog is dismissed only by onClassMenuSuccess or onClassifyMenuFail, so the
        // menu request must end in one of those two events.
        showLoadDialog();
        // The registered object is cast to ProtectionService; anything else stored under this key
        // would throw ClassCastException here.
        ProtectionService protectionService = (ProtectionService) ServiceManager.get("protection_service_id");
        protectionService.getClassifyMenu();
    }

    @Override
    protected void initView() {
        setTitleBarColor(true);
        // Without a context or a bound spacer view, the step is skipped and the spacer keeps its
        // layout defaults.
        if(getContext()!=null && statusBarView!=null) {
            LinearLayout.LayoutParams statusLayoutParams =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            // The spacer takes the status bar's height so the content below it starts under the
            // status bar.
            statusLayoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
            statusBarView.setLayoutParams(statusLayoutParams);
            statusBarView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onClassMenuSuccess(EventClassifyMenuSuccess menuSuccess) {
        dismissLoadDialog();
        List<EyeProtectionClassificationChildBean> classificationChildBeans = menuSuccess.getChildBeans();
        // A null list returns after the dialog is already dismissed, leaving the current sections
        // untouched.
        if (classificationChildBeans == null) return;
        classifyChildBeans.clear();
        // Sections are appended in list order. For example, types "1", "4", "5" produce a gallery
        // view and then an education view. "4", any other unlisted code and a null type add
        // nothing, and "x".equals(null) keeps a null type from throwing.
        for (int i = 0; i < classificationChildBeans.size(); i++) {
            EyeProtectionClassificationChildBean classificationChildBean = classificationChildBeans.get(i);
            if ("0".equals(classificationChildBean.getType())) {
                ProtectionRecommendView protectionRecommendView = new ProtectionRecommendView(getContext());
                protectionRecommendView.setData(classificationChildBean);
                llContent.addView(protectionRecommendView);
            } else if ("1".equals(classificationChildBean.getType())) {
                ProtectionVideoGalleryView protectionVideoGalleryView = new ProtectionVideoGalleryView(getContext());
                protectionVideoGalleryView.setData(classificationChildBean);
                // Only gallery sections get this listener, so onClickCustomItem is reached from
                // gallery items alone.
                protectionVideoGalleryView.setOnCustomViewItemClickListener(this);
                llContent.addView(protectionVideoGalleryView);
            } else if ("2".equals(classificationChildBean.getType())) {
                ProtectionGameView protectionGameView = new ProtectionGameView(getContext());
                protectionGameView.setData(classificationChildBean);
                llContent.addView(protectionGameView);
            } else if ("3".equals(classificationChildBean.getType())) {
                ProtectionEducationView protectionEducationView = new ProtectionEducationView(getContext());
                protectionEducationView.setData(classificationChildBean);
                llContent.addView(protectionEducationView);
            } else if ("5".equals(classificationChildBean.getType())) {
                ProtectionEducationView protectionEducationView = new ProtectionEducationView(getContext());
                protectionEducationView.setData(classificationChildBean);
                llContent.addView(protectionEducationView);
            }
        }
    }

    @Subscribe
    public void onClassifyMenuFail(EventClassifyMenuFail menuFail) {
        dismissLoadDialog();
    }

    @Override
    public void onClickCustomItem(MovieBeanDTO movieBeanDTO) {
        // Stored before the request so the asynchronous success callback can find the movie.
        checkBeanDTO = movieBeanDTO;
        // With no presenter the click is ignored and no loading dialog is shown.
        if (developPresenter != null) {
            showLoadDialog();
            developPresenter.checkPlayVideoPermission(movieBeanDTO.getId());
        }
    }

    @Override
    public void onRequestCheckSuc(Boolean status) {
        dismissLoadDialog();
        getOnlineVideo(checkBeanDTO);
    }

    @Override
    public void onRequestCheckFail(String errorMsg) {
        dismissLoadDialog();
        showOpenVipDia();
    }

    private void showOpenVipDia() {
        // The dialog is built once and reused; the listener is set again on each call, replacing
        // the previous one.
        if (openVipDialog == null) {
            openVipDialog = new OpenVipDialog(getContext());
        }
        openVipDialog.setPositiveClickListener(new OpenVipDialog.OnClickListener() {
            @Override
            public void onClick() {
                startActivity(VipActivity.class);
            }

            @Override
            public void onClickThink() {
                if (openVipDialog != null) {
                    openVipDialog.dismiss();
                }
            }
        });
        openVipDialog.show();
    }

    private void getOnlineVideo(MovieBeanDTO movieBeanDTO) {
        // A success callback that arrives before any click was stored does nothing.
        if (movieBeanDTO == null) {
            return;
        }
        // When the stored "jiaozhun" flag is true (default false), the detail screen opens at
        // once; otherwise the calibration dialog decides.
        if (SharedPrefsUtil.getValue(getAttachedContext(), "jiaozhun", false)) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getContext(), MovieDetailActivity.class);
            // The same two extras are sent by the dialog's yes button below; enterDetailType 0
            // here differs from the 1 DynamicChildFragment sends.
            bundle.putInt("enterDetailType", 0);
            bundle.putSerializable("moviePlayerBean", movieBeanDTO);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        activeDia(movieBeanDTO);
    }

    private void activeDia(MovieBeanDTO movieBeanDTO) {
        // Reused like the VIP dialog; resetting the listener each time makes the yes button
        // capture the movie passed in this call.
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(getContext());
        }
        activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
            @Override
            public void onClickCancelBtn() {
                // Cancel skips playback and opens MirrorCalibrationActivity instead.
                activeDialog.dismiss();
                Intent mirrorIntent = new Intent();
                mirrorIntent.setClass(getAttachedContext(), MirrorCalibrationActivity.class);
                startActivity(mirrorIntent);
            }

            @Override
            public void onClickYesBtn() {
                // Yes opens the same detail screen as the preference path, without changing the
                // stored flag.
                activeDialog.dismiss();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getContext(), MovieDetailActivity.class);
                bundle.putInt("enterDetailType", 0);
                bundle.putSerializable("moviePlayerBean", movieBeanDTO);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        activeDialog.show();
    }
}
