/*
 * Shows the result of scanning a QR code for VIP access: a header built from the stored user's VIP
 * state and a button that claims VIP with the scanned code. onCreate reads and trims the code from
 * the intent, draws the header, and asks the presenter whether the code was already used. The
 * presenter reports back through the ScanResultView methods, which update haveUsed and the button.
 * Taps on the button either show an "already received" toast or ask the presenter to claim.
 */
package com.ixnerel.videos.view.activity.forest_model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.presenter.ScanResultPresenter;
import com.ixnerel.videos.presenter.impl.ScanResultPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.ScanResultView;

/**
 * 扫码结果
 */
public class ScanResultActivity extends BaseActivity implements ScanResultView {

  @BindView(R.id.tv_receiver)
  TextView tvReceiver;
  @BindView(R.id.iv_vip_head)
  ImageView ivHead;
  @BindView(R.id.tv_vip_name)
  TextView tvName;
  @BindView(R.id.iv_user_vip_type)
  ImageView ivUserVipType;
  @BindView(R.id.iv_vip_status)
  ImageView ivVipStatus;
  @BindView(R.id.tv_vip_time)
  TextView tvVipTime;
  @BindView(R.id.rl_vip_title)
  RelativeLayout rlVipTitle;
  private User user;
  private String qrCode;
  private ScanResultPresenter mPresenter;
  /**
   * Starts false and becomes true through checkQrCodeUsed(true) or receivedVipSuccess.
   * checkQrCodeUsed(false) can reset it.
   */
  private boolean haveUsed;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan_result);

    // initInstance must run first, because initData needs both mPresenter and the trimmed qrCode.
    initInstance();
    initView();
    initData();
    findViewById(R.id.iv_finish).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void initData() {
    mPresenter.checkQrCodeUsed(qrCode);
  }

  private void initInstance() {
    mPresenter = new ScanResultPresenterImpl(this);
    if (getIntent().getExtras() != null) {
      // Falls back to "" when the extra is absent. If the intent has no extras at all, qrCode
      // stays null.
      qrCode = getIntent().getExtras().getString("qrCodeKey", "");
    }
    if (!TextUtils.isEmpty(qrCode) && qrCode.contains("magic_qr_code=")) {
      // Keeps the text after the first marker, so "x?magic_qr_code=ABC" becomes "ABC". If the
      // marker ends the string, split drops the trailing empty part, length is 1, and the full
      // string is kept.
      String[] code = qrCode.split("magic_qr_code=");
      if (code.length > 1) {
        qrCode = code[1];
      }
    }
  }

  private void initView() {
    // refreshUserTitle loads the user field that the null check below depends on.
    refreshUserTitle();
    if (user != null) {
      tvName.setText(user.getUsername());
      UIUtils.glideLoadRoundHeadPic(this, user.getUserimg(), ivHead);
    }
  }

  private void refreshUserTitle() {
    // Re-reads the stored user each time, which lets receivedVipSuccess redraw the header from
    // whatever is stored then.
    user = PaperUtils.readUserData();
    String eyeVip = user.getEyevip();
    String vipCardChannel = user.getVipCardChannel();
    // The inactive header is used only when the VIP flag is null or "0" and the card channel is
    // empty. For example, flag "0" with channel "1" still takes the active branch and shows the
    // channel-1 icon.
    if ((eyeVip == null || eyeVip.equals("0")) && StringUtil.isEmpty(vipCardChannel)) {
      ivUserVipType.setImageResource(R.drawable.icon_official_user);
      tvVipTime.setText(getString(R.string.not_active));
      rlVipTitle.setBackgroundResource(R.drawable.bg_vip_no_open);
      ivVipStatus.setImageResource(R.drawable.icon_vip_close);
    } else {
      String dataTime = user.getEyeviptime();
      String eyeviptime = DateUtils.convertToString(dataTime);
      tvVipTime.setText(getString(R.string.valid_time) + eyeviptime);
      rlVipTitle.setBackgroundResource(R.drawable.bg_vip_top1);
      ivVipStatus.setImageResource(R.drawable.icon_vip_open);
      if ("0".equals(vipCardChannel)) { //中国移动
        ivUserVipType.setImageResource(R.drawable.icon_vip_china_mobile);
      } else if ("1".equals(vipCardChannel)) {
        ivUserVipType.setImageResource(R.drawable.icon_vip_china_net);
      } else if ("1".equals(eyeVip)) {
        ivUserVipType.setImageResource(R.drawable.icon_vip_svg);
      }
    }
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    ImmersionBar.with(this).statusBarDarkFont(true).init();
  }

  /**
   * The tv_receiver button is wired through Butter Knife, while the close icon above uses a plain
   * listener.
   */
  @Override
  @OnClick(R.id.tv_receiver)
  public void onClick(View v) {
    // haveUsed is set by checkQrCodeUsed or by a successful claim; until then it is false and the
    // tap goes to the presenter.
    if (haveUsed) {
      ToastUtil.showShortTimeMsg(getString(R.string.have_received));
      return;
    }
    mPresenter.receivedVip(qrCode);
  }

  /**
   * Keeps the button's text and background in step with haveUsed, for both the used and the unused
   * state.
   */
  @Override
  public void checkQrCodeUsed(boolean isUsed) {
    haveUsed = isUsed;
    if (isUsed) {
      tvReceiver.setText(getString(R.string.have_received));
      tvReceiver.setBackgroundResource(R.drawable.bg_gray_dddddd_25dp);
    } else {
      tvReceiver.setText(getString(R.string.receive));
      tvReceiver.setBackgroundResource(R.drawable.btn_vip_bg);
    }
  }

  @Override
  public void receivedVipSuccess() {
    // Setting the flag before the UI update makes any later tap show the toast instead of claiming
    // again.
    haveUsed = true;
    ToastUtil.showShortTimeMsg(getString(R.string.receive_success1));
    tvReceiver.setText(getString(R.string.have_received));
    tvReceiver.setBackgroundResource(R.drawable.bg_gray_dddddd_25dp);
    refreshUserTitle();
  }

  /**
   * Leaves haveUsed and the button unchanged, so another tap sends a new claim.
   */
  @Override
  public void receivedVipFail() {

  }
}
