/*
 * Wires the profile page's views to MineFragment. Fourteen views are written into the fragment's
 * fields, and twenty-six tappable views each get a debounced listener that passes the tapped view
 * to the fragment's single onClick method. Two of the tappable views, the 3D entry and the
 * calibration entry, are both a field and a click target. Every view with a listener is also kept
 * in a field of this binder, because unbind nulls the fragment's fields first and then needs those
 * references to detach the twenty-six listeners. Any missing id or mismatched view type throws
 * IllegalStateException from the constructor.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds MineFragment's views and click handlers. unbind clears them again.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these fields holds a view that carries a click listener. The constructor sets each one
   * once, and unbind clears it after removing the listener; nothing else in this class reads them.
   */
  private View viewIvMineSign;

  private View viewIvMyVip;

  private View viewIvScan;

  private View viewRlMineIcon;

  private View viewLlLocalVideo;

  private View viewLlLocalImage;

  private View viewLlMyWallet;

  private View viewLlYouthModel;

  private View viewLlUpdate;

  private View viewMineOrder;

  private View viewLlAboutUs;

  private View viewMineSetting;

  private View viewLlMyCollect;

  private View viewLlUserNoteCase;

  private View viewRlNotice;

  private View viewLlInform;

  private View viewLlWelfareCenter;

  private View viewLlMine3d;

  private View viewLlFans;

  private View viewLlFollow;

  private View viewLlCalibrationVideo;

  private View viewLlReceiveMembrane;

  private View viewMineInviteBanner;

  private View viewMineSettingFire;

  private View viewLlMyUpVideo;

  private View viewMineFeedbackLayout;

  /**
   * Binds in lookup order and stops at the first failure. If a lookup throws, the exception leaves
   * the constructor, so no binder exists to unbind, but fields already written into target stay
   * set.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The status bar spacer is bound as a plain View with no type cast, so any view type is
    // accepted at this id.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivVipType = Utils.findRequiredViewAsType(source, R.id.iv_user_vip_type, "field 'ivVipType'", ImageView.class);
    target.ivPhotoBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_photo_bg, "field 'ivPhotoBg'", ImageView.class);
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    target.tvMineVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip_status, "field 'tvMineVipStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvName'", TextView.class);
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    // layoutPack is cast to LinearLayout; a different view type at that id throws
    // IllegalStateException here instead of a ClassCastException later.
    target.layoutPack = Utils.findRequiredViewAsType(source, R.id.layout_equity_pack, "field 'layoutPack'", LinearLayout.class);
    // This lookup feeds both the fragment's llMine3d field and the binder's own viewLlMine3d. The
    // second copy is what unbind uses to detach the listener, since target.llMine3d is already
    // null by then.
    view = Utils.findRequiredView(source, R.id.ll_mine_3d, "field 'llMine3d' and method 'onClick'");
    target.llMine3d = view;
    viewLlMine3d = view;
    // Each listener captures the final target parameter rather than reading this.target, so it
    // keeps calling onClick with the tapped view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same double binding as the 3D entry: the fragment field ll_calibration_video and the
    // binder's viewLlCalibrationVideo share one view.
    view = Utils.findRequiredView(source, R.id.ll_calibration_video, "field 'll_calibration_video' and method 'onClick'");
    target.ll_calibration_video = view;
    viewLlCalibrationVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only as a field; this text view gets no listener.
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    // From here on, each view is bound only for clicks. The description names just the method, the
    // view is kept in a binder field, and no fragment field is written. All these listeners call
    // the same onClick, so the view passed in is the only sign of which one was tapped.
    view = Utils.findRequiredView(source, R.id.iv_mine_sign, "method 'onClick'");
    viewIvMineSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_vip, "method 'onClick'");
    viewIvMyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_icon, "method 'onClick'");
    viewRlMineIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local_video, "method 'onClick'");
    viewLlLocalVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local_image, "method 'onClick'");
    viewLlLocalImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "method 'onClick'");
    viewLlMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_youth_model, "method 'onClick'");
    viewLlYouthModel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onClick'");
    viewLlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order, "method 'onClick'");
    viewMineOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    viewLlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onClick'");
    viewMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collect, "method 'onClick'");
    viewLlMyCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_note_case, "method 'onClick'");
    viewLlUserNoteCase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClick'");
    viewRlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inform, "method 'onClick'");
    viewLlInform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welfare_center, "method 'onClick'");
    viewLlWelfareCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    viewLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_membrane, "method 'onClick'");
    viewLlReceiveMembrane = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_invite_banner, "method 'onClick'");
    viewMineInviteBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_fire, "method 'onClick'");
    viewMineSettingFire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_up_video, "method 'onClick'");
    viewLlMyUpVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the twenty-six click bindings. Once the constructor returns, every
    // binder view field is non-null, and unbind relies on that when it calls setOnClickListener on
    // each one without a check.
    view = Utils.findRequiredView(source, R.id.mine_feedback_layout, "method 'onClick'");
    viewMineFeedbackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second call: this.target is nulled right after, so calling unbind again
    // throws here instead of dereferencing the now-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fourteen fragment fields set by the constructor, so the fragment no longer holds
    // views from a destroyed layout.
    target.statusBarView = null;
    target.ivPhoto = null;
    target.ivVipType = null;
    target.ivPhotoBg = null;
    target.ivRedDot = null;
    target.tvMineVipStatus = null;
    target.tvName = null;
    target.tvControl = null;
    target.tvFollowCount = null;
    target.tvFansCount = null;
    target.layoutPack = null;
    // Only the fragment's references to these two views are cleared here; their listeners are
    // removed further down through the binder's own fields.
    target.llMine3d = null;
    target.ll_calibration_video = null;
    target.tvChannelName = null;

    // Detaching each listener also drops that listener's hold on the fragment through the captured
    // target. The pairs are independent, so their order, which follows the field declarations
    // rather than the binding order, does not matter.
    viewIvMineSign.setOnClickListener(null);
    viewIvMineSign = null;
    viewIvMyVip.setOnClickListener(null);
    viewIvMyVip = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewRlMineIcon.setOnClickListener(null);
    viewRlMineIcon = null;
    viewLlLocalVideo.setOnClickListener(null);
    viewLlLocalVideo = null;
    viewLlLocalImage.setOnClickListener(null);
    viewLlLocalImage = null;
    viewLlMyWallet.setOnClickListener(null);
    viewLlMyWallet = null;
    viewLlYouthModel.setOnClickListener(null);
    viewLlYouthModel = null;
    viewLlUpdate.setOnClickListener(null);
    viewLlUpdate = null;
    viewMineOrder.setOnClickListener(null);
    viewMineOrder = null;
    viewLlAboutUs.setOnClickListener(null);
    viewLlAboutUs = null;
    viewMineSetting.setOnClickListener(null);
    viewMineSetting = null;
    viewLlMyCollect.setOnClickListener(null);
    viewLlMyCollect = null;
    viewLlUserNoteCase.setOnClickListener(null);
    viewLlUserNoteCase = null;
    viewRlNotice.setOnClickListener(null);
    viewRlNotice = null;
    viewLlInform.setOnClickListener(null);
    viewLlInform = null;
    viewLlWelfareCenter.setOnClickListener(null);
    viewLlWelfareCenter = null;
    viewLlMine3d.setOnClickListener(null);
    viewLlMine3d = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
    viewLlCalibrationVideo.setOnClickListener(null);
    viewLlCalibrationVideo = null;
    viewLlReceiveMembrane.setOnClickListener(null);
    viewLlReceiveMembrane = null;
    viewMineInviteBanner.setOnClickListener(null);
    viewMineInviteBanner = null;
    viewMineSettingFire.setOnClickListener(null);
    viewMineSettingFire = null;
    viewLlMyUpVideo.setOnClickListener(null);
    viewLlMyUpVideo = null;
    viewMineFeedbackLayout.setOnClickListener(null);
    viewMineFeedbackLayout = null;
  }
}
