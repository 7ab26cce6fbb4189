/*
 * Shows a monthly sign-in calendar with the user's signed days marked, the diamond balance, a
 * scrolling list of recent prize winners and a lucky-draw wheel, and lets the user sign in, draw
 * and share. The activity creates a SignInPresenter, fires its requests at start-up, and gets
 * every reply through a SignInView callback that either updates the screen or stores data in
 * fields. A draw runs in this order: the wheel's start checks for a diamond password, the payment
 * dialog collects it, getLuckDrawResult fetches the outcome, the wheel spins to it, and its finish
 * reloads my prizes and shows the result. showYear and showMonth hold the month on screen and are
 * shared by the month-change listener, the sign-date callback and signSuccess.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.MobShareUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.PlatformUtil;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.StringFormatUtil;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.MyPrizeBean;
import com.ixnerel.videos.model.bean.bean.PrizeBean;
import com.ixnerel.videos.model.bean.bean.PrizeResultBean;
import com.ixnerel.videos.model.bean.bean.PrizeWinnerBean;
import com.ixnerel.videos.model.bean.bean.UserNoteCaseInfoBean;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;
import com.ixnerel.videos.model.bean.resp.LuckyDrawPrizeResp;
import com.ixnerel.videos.model.bean.resp.SignInConfigResp;
import com.ixnerel.videos.model.bean.resp.UserSignInResp;
import com.ixnerel.videos.presenter.SignInPresenter;
import com.ixnerel.videos.presenter.impl.SignInPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.DiamondPayPwdManageActivity;
import com.ixnerel.videos.view.activity.view.SignInView;
import com.ixnerel.videos.view.adapter.AutoPollAdapter;
import com.ixnerel.videos.view.dialog.AuthorShareDialog;
import com.ixnerel.videos.view.dialog.CannotSignInDialog;
import com.ixnerel.videos.view.dialog.LuckDrawDialog;
import com.ixnerel.videos.view.dialog.PayDiamondConfirmDialog;
import com.ixnerel.videos.view.dialog.SignInTipSureDialog;
import com.ixnerel.videos.view.widget.AutoPollRecyclerView;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As intercept listener it blocks no day, so every day of the calendar stays selectable.
 */
public class SignInActivity extends BaseActivity implements SignInView, CalendarView.OnCalendarInterceptListener {

    @BindView(R.id.arv_prize_data)
    AutoPollRecyclerView arvPrizeData;
    @BindView(R.id.iv_calendar_last)
    ImageView ivCalendarLast;
    @BindView(R.id.tv_cur_date)
    TextView tvCurDate;
    @BindView(R.id.iv_calendar_next)
    ImageView ivCalendarNext;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_user_head)
    RoundImageView ivUserHead;
    @BindView(R.id.tv_diamonds_count)
    TextView tvDiamondsCount;
    @BindView(R.id.iv_empty_lucky_draw)
    ImageView ivEmptyLucky;
    @BindView(R.id.tv_sign_desc)
    TextView tvSignDesc;
    @BindView(R.id.tv_active_rule)
    TextView tvRule;
    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;
    private SignInPresenter signInPresenter;
    /**
     * Stays true until the first wheel finish. While it is true, getMyPrizeSuccess only stores the
     * list, so the start-up load shows no draw toast.
     */
    private boolean isFirst = true;
    /**
     * Both arrow flags start true, so both arrows respond before the first month change sets them.
     */
    private boolean clickLast = true;
    /**
     * getSignDateSuccess builds its day marks from these two fields, not from the reply, so they
     * must name the month whose sign-in data was requested.
     */
    private int showYear;
    private int showMonth;
    private boolean clickNext = true;

    private LuckDrawDialog luckDrawDialog;
    /**
     * Wheel slots built in getLuckDrawSuccess, and the list that getMyPrizeSuccess indexes with
     * the winning index.
     */
    private List<PrizeBean> prizeBeans = new ArrayList<>();
    private List<MyPrizeBean> myPrizeBeans = new ArrayList<>();
    /**
     * Null until the first config reply. The payment dialog reads the per-draw diamond cost from
     * it.
     */
    private SignInConfigResp expenseBean;
    /**
     * The last draw result, kept so the reply to the reload after the wheel stops can read the
     * balance and the winning index.
     */
    private PrizeResultBean drawSucBean;
    /**
     * Null until the balance reply arrives. The payment dialog reads the available and frozen
     * amounts from it.
     */
    private UserNoteCaseInfoBean userDiamondInfo;
    /**
     * Each dialog below is created on first use and then reused.
     */
    private PayDiamondConfirmDialog payDiamondConfirmDialog;
    private SignInTipSureDialog signInTipSureDialog;
    private CannotSignInDialog mConfirmDialog;
    private AuthorShareDialog signShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // initView must run before initData because it creates the presenter that initData calls.
        initView();
        initData();
        initInstance();
    }

    private void initInstance() {
        //抽奖转盘弹窗
        luckDrawDialog = new LuckDrawDialog(this, new LuckDrawDialog.LuckDrawStartListener() {
            @Override
            public void onDrawStart() {
                signInPresenter.checkOwnDiamondPwd();
            }

            @Override
            public void onDrawFinish() {
                isFirst = false;
                signInPresenter.getMyPrizeData();
            }
        });
    }

    /**
     * The red icon marks a usable arrow and the gray one a disabled arrow. The click handler reads
     * the same flag.
     */
    private void calendarLastViewStatus() {
        if (clickLast) {
            ivCalendarLast.setImageResource(R.drawable.icon_calendar_last_red);
        } else {
            ivCalendarLast.setImageResource(R.drawable.icon_calendar_last_gray);
        }
    }

    private void calendarNextViewStatus() {
        if (clickNext) {
            ivCalendarNext.setImageResource(R.drawable.icon_calendar_next_red);
        } else {
            ivCalendarNext.setImageResource(R.drawable.icon_calendar_next_gray);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sizes the spacer view to the status bar height on every resume, so content starts below
        // the system bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(this));
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setVisibility(View.VISIBLE);
    }

    private void initView() {
        signInPresenter = new SignInPresenterImpl(this);
        arvPrizeData.setHasFixedSize(false);
        tvCurDate.setText(calendarView.getCurMonth() + getString(R.string.date_unite_month));
        ivUserHead.setType(0);
        ImageLoaderUtils.loadImage(this, ivUserHead, PaperUtils.readUserData().getUserimg(), R.drawable.head_default);

        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The label shows the month number followed by the month unit string.
                tvCurDate.setText(month + getString(R.string.date_unite_month));
                showYear = year;
                showMonth = month;
                // The month is zero-padded to fit the pattern. Month 3 gives "-03-01 00:00:00" and
                // month 11 gives "-11-01 00:00:00", so the request carries the first instant of
                // the shown month.
                if (month < 10) {
                    signInPresenter.getSignInData(DateUtils.convertToLong(year + "-0" + month + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
                } else {
                    signInPresenter.getSignInData(DateUtils.convertToLong(year + "-" + month + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
                }
                // The year and month are compared with the range limits. Matching the first or
                // last month greys out that arrow, and onClick then ignores the tap.
                if (year == calendarView.getMinRangeCalendar().getYear() && month == calendarView.getMinRangeCalendar().getMonth()) {
                    clickLast = false;
                } else {
                    clickLast = true;
                }
                if (year == calendarView.getMaxRangeCalendar().getYear() && month == calendarView.getMaxRangeCalendar().getMonth()) {
                    clickNext = false;
                } else {
                    clickNext = true;
                }
                calendarLastViewStatus();
                calendarNextViewStatus();
            }
        });
        calendarView.setOnCalendarInterceptListener(this);

        // Posted so the scroll to today runs after the calendar has been laid out.
        calendarView.post(new Runnable() {
            @Override
            public void run() {
                calendarView.scrollToCurrent();
            }
        });

        // Starts on the current month, matching the first sign-in request in initData.
        showYear = calendarView.getCurYear();
        showMonth = calendarView.getCurMonth();
    }

    private void initData() {
        // Every request is sent at once. Each reply updates its own part of the screen, so the
        // order of replies does not matter for display.
        signInPresenter.requestUserNoteCaseInfo();
        signInPresenter.getPrizeList();
        // Same zero-padding as the month-change listener, here for the current month.
        if (calendarView.getCurMonth() < 10) {
            signInPresenter.getSignInData(DateUtils.convertToLong(calendarView.getCurYear() + "-0" + calendarView.getCurMonth() + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        } else {
            signInPresenter.getSignInData(DateUtils.convertToLong(calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        }

        calendarView.getMonthViewPager().setOffscreenPageLimit(0);
        signInPresenter.getSignInConfigData();
        signInPresenter.getLuckDrawList();
        signInPresenter.getMyPrizeData();
        // The reply sets the sign-in button to signed or unsigned in onRequestUserSignInSuc.
        signInPresenter.canSignIn();
    }

    @OnClick({R.id.iv_finish, R.id.tv_luck_draw, R.id.iv_calendar_next, R.id.iv_calendar_last, R.id.tv_sign_in, R.id.iv_sign_in_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_luck_draw:
                // prizeBeans stays empty until a luck-draw reply has split into at least two
                // groups. Without slots, the wheel is not opened.
                if (prizeBeans.isEmpty()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.luck_draw_no_data));
                    return;
                }
                // Both lists are pushed again on every open, so the dialog shows the latest data.
                luckDrawDialog.notifyLuckDrawData(prizeBeans);
                luckDrawDialog.notifyMyPrizeData(myPrizeBeans);
                luckDrawDialog.show();
                break;
            case R.id.iv_calendar_next:
                // A disabled arrow ignores taps. The flag is cleared only on the first or last
                // month of the calendar's range.
                if (clickNext) {
                    calendarView.scrollToNext(true);
                }
                break;
            case R.id.iv_calendar_last:
                if (clickLast) {
                    calendarView.scrollToPre(true);
                }
                break;
            case R.id.tv_sign_in:
                // The current time in milliseconds, as text, is the only argument for the sign-in
                // request.
                signInPresenter.signIn(String.valueOf(System.currentTimeMillis()));
                break;
            case R.id.iv_sign_in_share:
                showSignShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a bare day. Its toString serves as the map key for scheme marks.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return false;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

    }


    @Override
    public void getPrizeListSuccess(List<PrizeWinnerBean> prizeWinnerBeans) {
        // A null or empty list hides the ticker and shows the empty image. The same image appears
        // on failure.
        if (prizeWinnerBeans == null || prizeWinnerBeans.size() == 0) {
            arvPrizeData.setVisibility(View.GONE);
            ivEmptyLucky.setVisibility(View.VISIBLE);
        } else {
            arvPrizeData.setVisibility(View.VISIBLE);
            ivEmptyLucky.setVisibility(View.GONE);
        }
        if (prizeWinnerBeans != null && prizeWinnerBeans.size() > 0) {
            // The ticker scrolls vertically on its own, loops and ignores touch.
            arvPrizeData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            arvPrizeData.setAdapter(new AutoPollAdapter(prizeWinnerBeans));
            arvPrizeData.openAutoScroll(20, false);
            arvPrizeData.setCanTouch(false);
            arvPrizeData.setLoopEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getPrizeListFail(String msg) {
        arvPrizeData.setVisibility(View.GONE);
        ivEmptyLucky.setVisibility(View.VISIBLE);
    }

    @Override
    public void signSuccess(String msg) {
        // After signing in, the shown month's marks and the config text are reloaded. The button
        // is switched to the signed state without waiting for those replies.
        signInPresenter.getSignInData(DateUtils.convertToLong(showYear + (showMonth < 10 ? "-0" : "-") + showMonth + "-01 00:00:00", "yyyy-MM-dd HH:mm:ss"));
        tvSignIn.setText(getString(R.string.has_sign_in));
        tvSignIn.setBackgroundResource(R.drawable.btn_sign_in_has);
        signInPresenter.getSignInConfigData();
        // The success dialog shows the server's message.
        showSignInSucDialog(msg);
    }

    @Override
    public void signFail(String msg) {
        showWatchTimeNotEnoughDialog(msg);
    }

    private void showWatchTimeNotEnoughDialog(String msg) {
        if (mConfirmDialog == null) {
            mConfirmDialog = new CannotSignInDialog(this);
        }
        mConfirmDialog.show();
    }

    @Override
    public void getSignDateSuccess(List<Integer> integers) {
        // Each day number becomes a mark in the shown month. For example, [1, 5] marks days 1 and
        // 5 of showYear/showMonth. Old marks are cleared first so days from another month
        // disappear.
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < integers.size(); i++) {
            map.put(getSchemeCalendar(showYear, showMonth, integers.get(i)).toString(), getSchemeCalendar(showYear, showMonth, integers.get(i)));
        }
        calendarView.clearSchemeDate();
        calendarView.setSchemeDate(map);
    }

    @Override
    public void getSignDateFail(String msg) {

    }

    @Override
    public void getLuckDrawSuccess(LuckyDrawPrizeResp data) {
        prizeBeans.clear();
        // The prizes are split into two groups, and the wheel becomes group one, one blank
        // PrizeBean, then group two. If the groups are 4 and 4, slots 0–3 and 5–8 are prizes and
        // slot 4 is blank. With fewer than two groups the slots stay empty.
        List<List<PrizeBean>> prizeList = StringUtil.averageAssign(data.getList(), 2);
        if (prizeList.size() > 1) {
            List<PrizeBean> prizeBeans1 = prizeList.get(0);
            List<PrizeBean> prizeBeans2 = prizeList.get(1);
            prizeBeans.addAll(prizeBeans1);
            prizeBeans.add(new PrizeBean());
            prizeBeans.addAll(prizeBeans2);
        }
        // The cost text goes to the dialog even when no slots were built.
        luckDrawDialog.setShowExpendContent(data.getText());
    }

    @Override
    public void getLuckDrawFail(String msg) {

    }

    @Override
    public void getResultSuccess(PrizeResultBean data) {
        // Stored before the spin so that, once the wheel finishes, the my-prize reply can look up
        // the winning slot.
        drawSucBean = data;
        luckDrawDialog.startDraw(data);
    }

    @Override
    public void getResultFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
        // Without stopDraw the wheel would keep spinning with no result to land on.
        luckDrawDialog.stopDraw();
    }

    @Override
    public void getMyPrizeSuccess(List<MyPrizeBean> data) {
        myPrizeBeans.clear();
        myPrizeBeans.addAll(data);
        // Runs only after a draw finishes. At start-up the list is just stored for the next dialog
        // open.
        if (!isFirst) {
            luckDrawDialog.upDateMyPrizeData(myPrizeBeans);
            tvDiamondsCount.setText(drawSucBean.getSurplusDiamonds());
            if (drawSucBean != null) {
                // The winning index is used directly on prizeBeans as built, blank slot included.
                // A prize name containing the thanks-for-joining text gets its own toast, and any
                // other name is shown after the prize-level prefix.
                if (prizeBeans.get(drawSucBean.getWinningIndex()).getPrizeName().contains(getString(R.string.thanks_join))) {
                    ToastUtil.showShortTimeMsg(getString(R.string.thanks_join));
                } else {
                    ToastUtil.showShortTimeMsg(getString(R.string.draw_join_level) + prizeBeans.get(drawSucBean.getWinningIndex()).getPrizeName());
                }
            }
        }
    }

    @Override
    public void getMyPrizeFail(String msg) {

    }


    @Override
    public void getConfigDataSuc(SignInConfigResp configBeans) {
        expenseBean = configBeans;
        if (configBeans != null) {
            // The rule text comes as HTML and is rendered as styled text.
            tvRule.setText(Html.fromHtml(configBeans.getDiamondRule()));
            tvSignDesc.setText(configBeans.getText());
        }
    }

    @Override
    public void getConfigDataFail(String msg) {

    }

    @Override
    public void onRequestUserSignInSuc(UserSignInResp data) {
        // Only a signIn value of 1 shows the signed state. A null reply or any other value shows
        // the sign-in-now button.
        if (data != null && data.getSignIn() == 1) {
            tvSignIn.setText(getString(R.string.has_sign_in));
            tvSignIn.setBackgroundResource(R.drawable.btn_sign_in_has);
        } else {
            tvSignIn.setText(getString(R.string.sign_in_now));
            tvSignIn.setBackgroundResource(R.drawable.btn_sign_in);
        }
    }

    @Override
    public void onRequestUserSignInFail(String msg) {

    }

    @Override
    public void onCheckUserDiamondInfoSuc(DiamondPasswordInfoBean data) {
        // A value of 1 means a diamond password exists, so the payment dialog opens. Otherwise the
        // wheel stops and the password management screen opens, with a flag that asks for the
        // diamond pay password.
        if (data != null && data.getWhetherHave() == 1) {
            showInputDiamondPwdDialog();
        } else {//未设置钻石密码，跳转设置页面
            if (luckDrawDialog != null) {
                luckDrawDialog.stopDraw();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("pay_diamonds_password", 1);
            startActivity(DiamondPayPwdManageActivity.class, bundle);
        }
    }

    /**
     * 显示输入钻石支付密码弹窗
     */
    private void showInputDiamondPwdDialog() {
        // Both the diamond balance and the sign-in config must have arrived. Until then this
        // stops the wheel and returns without showing a dialog.
        if (userDiamondInfo == null || expenseBean == null) {
            luckDrawDialog.stopDraw();
            return;
        }
        if (payDiamondConfirmDialog == null) {
            payDiamondConfirmDialog = new PayDiamondConfirmDialog(this);
        }
        // The per-draw cost in diamonds is coloured red and placed into the luck-draw format
        // string.
        String strDiamond = String.format(getString(R.string.lucky_draw_format),
                StringFormatUtil.formatContent(expenseBean.getLotteryConsumption() + "钻石", "#FF0000"));
        //设置弹窗里的值
        payDiamondConfirmDialog.setDialogViewValue(getString(R.string.luck_draw), strDiamond, userDiamondInfo.getCoupon(),
                userDiamondInfo.getFreezeCoupon(), new PayDiamondConfirmDialog.PassWordFinishListener() {
                    @Override
                    public void viewPwdFinish(String payPwd) {
                        // The dialog closes before the request, and the result arrives in
                        // getResultSuccess or getResultFail.
                        payDiamondConfirmDialog.dismiss();
                        signInPresenter.getLuckDrawResult(payPwd);
                    }
                });
        payDiamondConfirmDialog.setDialogCloseClickListener(new PayDiamondConfirmDialog.DialogCloseClickListener() {
            @Override
            public void dialogClose() {
                luckDrawDialog.stopDraw();
            }
        });
        payDiamondConfirmDialog.show();
    }


    @Override
    public void onCheckUserDiamondInfoFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    /**
     * 钻石数据请求成功
     */
    @Override
    public void onRequestNoteCaseInfoSuc(UserNoteCaseInfoBean data) {
        userDiamondInfo = data;
        // The balance shown is the coupon value from the reply.
        tvDiamondsCount.setText(data.getCoupon());
    }

    @Override
    public void onRequestNoteCaseInfoFail(String msg) {

    }

    private void showSignShareDialog() {
        if (signShareDialog == null) {
            signShareDialog = new AuthorShareDialog(this);
        }
        // The listener is set again on every open. Type 1 shares to WeChat friends and type 2 to
        // Moments, and both first check that WeChat is available.
        signShareDialog.setOnShareBtnClickListener(new AuthorShareDialog.OnShareBtnClickListener() {

            @Override
            public void onClickShareBtn(int type) {
                switch (type) {
                    case 1:
                        if (PlatformUtil.isWeChatAvailable(SignInActivity.this)) {
                            MobShareUtil.shareContentToWeChat("http://draw_share.example",
                                    App.getInstance().getString(R.string.sign_share_title), App.getInstance().getString(R.string.sign_share_intro),
                                    ShareSDK.getPlatform(Wechat.NAME), SignInActivity.this);
                        } else {
                            Toast.makeText(SignInActivity.this, getString(R.string.install_wechat), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 2:
                        if (PlatformUtil.isWeChatAvailable(SignInActivity.this)) {
                            MobShareUtil.shareContentToWeChat("http://draw_share.example",
                                    App.getInstance().getString(R.string.sign_share_title), App.getInstance().getString(R.string.sign_share_intro),
                                    ShareSDK.getPlatform(WechatMoments.NAME), SignInActivity.this);
                        } else {
                            Toast.makeText(SignInActivity.this, getString(R.string.install_wechat), Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The copy link is the same address that the share sends.
        signShareDialog.setShareCopyUrl("http://draw_share.example");
        signShareDialog.show();
    }

    private void showSignInSucDialog(String msg) {
        if (signInTipSureDialog == null) {
            signInTipSureDialog = new SignInTipSureDialog(this);
        }
        // The confirm button only dismisses the dialog.
        signInTipSureDialog.setData(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInTipSureDialog.dismiss();
            }
        });
        signInTipSureDialog.show();
    }
}
