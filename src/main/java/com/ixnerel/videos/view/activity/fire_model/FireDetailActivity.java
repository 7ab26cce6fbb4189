/*
 * Shows the detail screen for one video's "fire" (hot value): it reads a MyFireBean from the
 * launching intent and asks FireDetailPresenter for the fire pool and total hot value, the user's
 * coin balances, the hot-value trend chart and the contribution history, with results coming back
 * through the FireDetailView callbacks. Adding fire is a chain: the add button checks for a pay
 * password, then judgeFrontFire, then a confirmation dialog whose password callback sends
 * addDiamond. Recycling starts from an adapter row click and goes through the same dialog to
 * diamondsRecycle, after which the list is reloaded. A five-minute presenter timer refreshes only
 * the chart and is stopped in onDestroy, and the fetched balances are kept in fields so both
 * dialogs can show them.
 */
package com.ixnerel.videos.view.activity.fire_model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.StringFormatUtil;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.FireChartBean;
import com.ixnerel.videos.model.bean.bean.FireHistoryBean;
import com.ixnerel.videos.model.bean.bean.FirePoolBean;
import com.ixnerel.videos.model.bean.bean.MyFireBean;
import com.ixnerel.videos.model.bean.bean.UserNoteCaseInfoBean;
import com.ixnerel.videos.model.bean.resp.ChartViewDataResp;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;
import com.ixnerel.videos.model.bean.resp.FireHistoryResp;
import com.ixnerel.videos.presenter.BaseDiamondPayPwdManagePresenter;
import com.ixnerel.videos.presenter.FireDetailPresenter;
import com.ixnerel.videos.presenter.impl.FireDetailPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.DiamondPayPwdManageActivity;
import com.ixnerel.videos.view.activity.view.FireDetailView;
import com.ixnerel.videos.view.adapter.FireDetailAdapter;
import com.ixnerel.videos.view.dialog.PayDiamondConfirmDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 功能/:点播火种详情
 */
public class FireDetailActivity extends BaseActivity implements FireDetailView, FireDetailAdapter.RecycleClickListener {

    @BindView(R.id.rv_fire_detail)
    RecyclerView rvFireDetail;
    @BindView(R.id.tv_bonfire)
    TextView tvBonfire;
    @BindView(R.id.tv_total_fire)
    TextView tvTotalFire;
    @BindView(R.id.et_input_diamonds)
    EditText etInputDiamonds;
    @BindView(R.id.line_chart)
    LineChartView llChart;
    @BindView(R.id.tv_fire_range)
    TextView tvFireRange;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.tv_video_desc)
    TextView tvVideoDesc;
    @BindView(R.id.iv_video_type)
    ImageView ivVideoType;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImage;
    @BindView(R.id.tv_total_fire_count)
    TextView tvTotalFireCount;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.tv_video_time)
    TextView tvTime;

    @BindView(R.id.tv_fire_index_title)
    TextView tvFireIndexTitle;
    @BindView(R.id.tv_hot_index)
    TextView tvHotIndex;

    private FireDetailPresenter mPresenter;
    /**
     * The adapter holds this same list instance, so it is only ever changed in place
     * (clear/addAll, Collections.sort) followed by notifyDataSetChanged, never reassigned.
     */
    private List<FireHistoryBean> fireDetailListBeans = new ArrayList<>();
    private FireDetailAdapter mAdapter;
    private PayDiamondConfirmDialog diamondConfirmDialog;
    /**
     * Taken from the intent bean and passed to every presenter request; it stays null if the extra
     * is missing.
     */
    private String videoId;
    private MyFireBean movieBeanDTO;
    private BaseDiamondPayPwdManagePresenter baseDiamondPayPwdManagePresenter;
    /**
     * Both balances stay null until onRequestNoteCaseInfoSuc runs, are refreshed after a
     * successful add, and are handed to the confirmation dialog each time it is configured.
     */
    private String residueDiamonds; // 个人账户剩余点播币
    private String freezeDiamonds; // 个人账户冻结点播币
    /**
     * Sort mode cycled by tv_fire_wave: 0, 1 or 2; the current value is also sent to
     * getRecycleDetail.
     */
    private int sort = 0;
    /**
     * Keeps the row chosen for recycling so the dialog's password callback knows which record id
     * to send.
     */
    private FireHistoryBean clickFireHistoryBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_detail);
        // Order matters: initView reads movieBeanDTO and attaches mAdapter, and initData uses
        // mPresenter, so the intent and instances must be set up first.
        initIntent();
        initInstance();
        initView();
        initData();
    }

    private void initIntent() {
        // initView reads this bean's fields directly, so the caller must put a MyFireBean under
        // "moviePlayerBean".
        movieBeanDTO = (MyFireBean) getIntent().getSerializableExtra("moviePlayerBean");
        if (movieBeanDTO != null) {
            videoId = movieBeanDTO.getVideoId();
        }
    }

    private void initData() {
        // When not logged in nothing is requested and the timer is never started, so the screen
        // keeps only the intent data.
        if (App.isLogin) {
            mPresenter.getFirePoolAndTotalHot(videoId);
            mPresenter.requestUserNoteCaseInfo();
            mPresenter.getHotIndicatorTendencyChart(videoId);
            mPresenter.getRecycleDetail(videoId, sort);
            // 开启5分钟定时器
            mPresenter.startTimeTask(5, TimeUnit.MINUTES);
        }
    }

    private void initView() {
        setMyTitle(getString(R.string.fire_detail));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFireDetail.setLayoutManager(linearLayoutManager);
        rvFireDetail.setNestedScrollingEnabled(false);
        rvFireDetail.setAdapter(mAdapter);

        tvVideoName.setText(movieBeanDTO.getName());
        tvVideoDesc.setText(movieBeanDTO.getIntroduction());
        UIUtils.showImageRoundCorner(this, ivVideoImage, movieBeanDTO.getUploadImg(), UIUtils.dip2px(this, 4));
        ImageLoaderUtils.loadImage(this, ivVideoType, movieBeanDTO.getTopRightLabel());
        if (!TextUtils.isEmpty(movieBeanDTO.getTimeLong())) {
            // timeLong is a numeric string; Long.parseLong throws NumberFormatException for any
            // non-digit text, while empty or null is skipped.
            tvTime.setText(DateUtils.stampToMin(Long.parseLong(movieBeanDTO.getTimeLong())));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止定时器
        mPresenter.stopTimeTask();
    }

    /**
     * 初始化组件
     */
    private void initInstance() {
        // Each null check lets initInstance run again without replacing existing objects; the
        // dialog in particular may later be set to null and recreated elsewhere.
        if (mAdapter == null) {
            mAdapter = new FireDetailAdapter(this, fireDetailListBeans);
        }
        if (mPresenter == null) {
            mPresenter = new FireDetailPresenterImpl(this);
        }
        if (diamondConfirmDialog == null) {
            diamondConfirmDialog = new PayDiamondConfirmDialog(this);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @OnClick({R.id.iv_add_fire, R.id.tv_fire_wave})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_fire:
                UIUtils.hideInput(this, etInputDiamonds);
                // Only emptiness after trimming is checked here; the text as typed is what later
                // goes to judgeFrontFire and into the request.
                if (etInputDiamonds.getText().toString().trim().isEmpty()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.input_error));
                    return;
                }
                // First step of the add chain; the answer arrives in onCheckUserDiamondInfoSuc or
                // onCheckUserDiamondInfoFail.
                mPresenter.checkOwnDiamondPwd();
                break;
            case R.id.tv_fire_wave:
                // 在默认、升序、降序三种排序之间循环切换
                if (sort < 2) {
                    // Steps 0 → 1 → 2 → 0 on each click.
                    sort += 1;
                } else {
                    sort = 0;
                }
                switch (sort) {
                    case 0:
                        ivSort.setImageResource(R.drawable.icon_sort_default);
                        // Mode 0 fetches the list again because the in-place sorts below have
                        // overwritten the previous order.
                        mPresenter.getRecycleDetail(videoId, sort);
                        break;
                    case 1:
                        ivSort.setImageResource(R.drawable.icon_sort_decrease);
                        // Sorts in place with the natural order of getHotValueFluctuate, e.g. 3,
                        // 1, 2 becomes 1, 2, 3; a null fluctuation value would throw a
                        // NullPointerException.
                        Collections.sort(fireDetailListBeans, new Comparator<FireHistoryBean>() {
                            @Override
                            public int compare(FireHistoryBean o1, FireHistoryBean o2) {
                                return o1.getHotValueFluctuate().compareTo(o2.getHotValueFluctuate());
                            }
                        });
                        mAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        ivSort.setImageResource(R.drawable.icon_sort_increase);
                        // Same sort with the operands swapped, so 3, 1, 2 becomes 3, 2, 1.
                        Collections.sort(fireDetailListBeans, new Comparator<FireHistoryBean>() {
                            @Override
                            public int compare(FireHistoryBean o1, FireHistoryBean o2) {
                                return o2.getHotValueFluctuate().compareTo(o1.getHotValueFluctuate());
                            }
                        });
                        mAdapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    @Override
    public void getHotChartDataSuccess(ChartViewDataResp chartViewDataResp) {
        List<FireChartBean> fireChartBeans = chartViewDataResp.getList();
        if (!fireChartBeans.isEmpty() && fireChartBeans.size() > 0) {
            // Shows the hot value of the last chart entry; an empty list leaves the text
            // unchanged.
            tvFireRange.setText(fireChartBeans.get(fireChartBeans.size() - 1).getHotValue() + "");
        }

        // The presenter turns the response into LineChartData and hands it back through
        // calculatorChartData.
        mPresenter.calculatorChartData(chartViewDataResp);
    }

    @Override
    public void getHotChartDataFail() {
    }

    @Override
    public void firePoolAndTotalHotSuccess(FirePoolBean fireChartBean) {
        tvBonfire.setText(fireChartBean.getFirePool() + getString(R.string.diamond));
        tvTotalFire.setText(getString(R.string.total_fire) + fireChartBean.getTotalHotValue() + getString(R.string.fire));
        // Day count, a localized label and the times count passed through DataUtils.formatBigNum.
        tvFireIndexTitle.setText(fireChartBean.getDays() + getString(R.string.hot_day) + DataUtils.formatBigNum(fireChartBean.getTimes() + ""));
    }

    @Override
    public void firePoolAndTotalHotFail() {
    }

    @Override
    public void judgeFrontFireSuccess() {
        String formatResult = etInputDiamonds.getText().toString() + getString(R.string.diamond);
        // The amount plus the diamond unit, rendered by formatContent with the colour #FF5500, is
        // inserted into the dialog description.
        String formatMiddleCharResult = StringFormatUtil.formatContent(formatResult, "#FF5500");
        // 回收确认后对话框会被置空，这里需要重新创建
        if (diamondConfirmDialog == null) {
            diamondConfirmDialog = new PayDiamondConfirmDialog(this);
        }
        diamondConfirmDialog.setDialogViewValue(getString(R.string.add_fire),
                String.format(getString(R.string.pay_diamonds_desc),
                        formatMiddleCharResult, movieBeanDTO.getName()), residueDiamonds, freezeDiamonds, result -> {
                    JSONObject params = new JSONObject();
                    params.put("videoId", videoId); // 视频id
                    params.put("inputHotValue", etInputDiamonds.getText().toString()); // 投入火种值
                    params.put("payPassword", StringUtil.makeMd5(result)); // 支付密码
                    params.put("videoName", movieBeanDTO.getName());
                    // Parameters are serialized with fastjson into one JSON string for the
                    // presenter.
                    mPresenter.addDiamond(params.toJSONString());
                });
        diamondConfirmDialog.show();
    }

    @Override
    public void judgeFrontFireFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    @Override
    public void addDiamondSuccess() {
        diamondConfirmDialog.dismiss();
        // Balances are fetched again so the next dialog shows the amounts after this payment.
        mPresenter.requestUserNoteCaseInfo();
        ToastUtil.showShortTimeMsg(getString(R.string.add_fire_success));
    }

    @Override
    public void addDiamondFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    @Override
    public void calculatorChartData(LineChartData lineChartData) {
        // Uses the first line and its last point as the current hot index; an empty point list
        // would throw IndexOutOfBoundsException.
        Line line = lineChartData.getLines().get(0);
        List<PointValue> values = line.getValues();
        tvHotIndex.setText(values.get(values.size() - 1).getY() + "");

        llChart.setLineChartData(lineChartData);
        // Interaction is turned off so zooming or scrolling cannot replace the viewport set below.
        llChart.setInteractive(false);
        // 获取曲线的显示区域
        Viewport viewport = llChart.getMaximumViewport();
        // dip2px returns pixels, and that pixel count is added in chart value units: at density 2
        // the top rises by 100 and the bottom falls by 200.
        viewport.top += UIUtils.dip2px(App.getInstance(), 50);
        viewport.bottom -= UIUtils.dip2px(App.getInstance(), 100);
        llChart.setCurrentViewport(viewport);
    }

    @Override
    public void onRequestNoteCaseInfoSuc(UserNoteCaseInfoBean userNoteCaseInfoBean) {
        residueDiamonds = userNoteCaseInfoBean.getCoupon();
        freezeDiamonds = userNoteCaseInfoBean.getFreezeCoupon();
    }

    @Override
    public void onRequestNoteCaseInfoFail(String msg) {

    }

    @Override
    public void onCheckUserDiamondInfoSuc(DiamondPasswordInfoBean diamondPasswordInfoBean) {
        // A value of 1 means a pay password exists and the amount is validated; otherwise the
        // password management screen opens with pay_diamonds_password set to 1.
        if (diamondPasswordInfoBean.getWhetherHave() == 1) {
            mPresenter.judgeFrontFire(videoId, etInputDiamonds.getText().toString(), movieBeanDTO.getIsPlatformVideo());
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("pay_diamonds_password", 1);
            startActivity(DiamondPayPwdManageActivity.class, bundle);
        }
    }

    @Override
    public void onCheckUserDiamondInfoFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    @Override
    public void onRecycleDetailSuccess(FireHistoryResp historyResp) {
        // A null total is shown as 0.
        tvTotalFireCount.setText(getString(R.string.total_hot_value) + (historyResp.getTotalHotValue() == null ? 0 : historyResp.getTotalHotValue()));
        fireDetailListBeans.clear();
        // The server list replaces the current rows in place, in whatever order the server
        // returned for the sort value that was sent.
        fireDetailListBeans.addAll(historyResp.getList());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRecycleDetailFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    @Override
    public void recycleSuccess() {
        ToastUtil.showShortTimeMsg(getString(R.string.recycle_success));
        // Reloads the history with the current sort so the recycled record's new state is shown.
        mPresenter.getRecycleDetail(videoId, sort);
    }

    @Override
    public void recycleFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    @Override
    public void onTimeTaskStart() {
        // Each timer tick refreshes only the trend chart; pool, balances and history are not
        // reloaded.
        mPresenter.getHotIndicatorTendencyChart(videoId);
    }

    @Override
    public void onRecycleClick(FireHistoryBean fireHistoryBean) {
        clickFireHistoryBean = fireHistoryBean;
        String formatResult = fireHistoryBean.getInputHotValue() + "钻石";
        String formatMiddleCharResult = StringFormatUtil.formatContent(formatResult, "#FF5500");
        String signRewardResult = String.format(getString(R.string.recycle_confirm_content_tip), fireHistoryBean.getVideoName(), formatMiddleCharResult);

        if (diamondConfirmDialog == null) {
            diamondConfirmDialog = new PayDiamondConfirmDialog(this);
        }
        diamondConfirmDialog.setDialogViewValue(getString(R.string.recycle_confirm),
                signRewardResult, residueDiamonds, freezeDiamonds, new PayDiamondConfirmDialog.PassWordFinishListener() {
                    @Override
                    public void viewPwdFinish(String viewPwd) {
                        // After confirming, the dialog is dismissed and dropped;
                        // judgeFrontFireSuccess and onRecycleClick both recreate it when they find
                        // it null.
                        diamondConfirmDialog.dismiss();
                        diamondConfirmDialog = null;
                        mPresenter.diamondsRecycle(clickFireHistoryBean.getId(), StringUtil.makeMd5(viewPwd));

                    }
                });
        diamondConfirmDialog.setDialogCloseClickListener(new PayDiamondConfirmDialog.DialogCloseClickListener() {
            @Override
            public void dialogClose() {
                // Closing the dialog also drops it, so the next use builds a fresh instance.
                diamondConfirmDialog = null;
            }
        });
        diamondConfirmDialog.show();
    }
}
