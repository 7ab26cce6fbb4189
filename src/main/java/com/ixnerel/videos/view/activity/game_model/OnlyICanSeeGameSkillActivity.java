/*
 * Shows a game's skill screen, with three panels switched by three dot indicators, and starts the
 * play screen. It reads the training project passed in under projectKey and forwards the same
 * object unchanged when play starts. Every click, including the dots, first plays the button sound
 * through the inherited presenter and is then dispatched by view id.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.TrainingPlanProjectBean;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt makes AutoSize skip its screen-density adaptation for this activity.
 */
public class OnlyICanSeeGameSkillActivity extends GameBaseActivity implements CancelAdapt {

  @BindView(R.id.iv_small_circle1)
  ImageView ivSmallCircle1;
  @BindView(R.id.iv_small_circle2)
  ImageView ivSmallCircle2;
  @BindView(R.id.iv_small_circle3)
  ImageView ivSmallCircle3;
  @BindView(R.id.ll_circle1)
  LinearLayout llCircle1;
  @BindView(R.id.ll_circle2)
  LinearLayout llCircle2;
  @BindView(R.id.ll_circle3)
  LinearLayout llCircle3;

  private TrainingPlanProjectBean trainingPlanBean;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_only_i_can_see_game_skill);
    // This is null if the extra is missing, and it is passed on to the play screen as it is.
    trainingPlanBean = (TrainingPlanProjectBean) getIntent().getSerializableExtra("projectKey");
  }

  @Override
  @OnClick({R.id.tv_start_change,
      R.id.iv_back, R.id.iv_small_circle1, R.id.iv_small_circle2, R.id.iv_small_circle3})
  public void onClick(View view) {
    baseGamePresenter.playBtnBgm();
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_start_change:
        Bundle bundle = new Bundle();
        bundle.putSerializable("projectKey", trainingPlanBean);
        startActivity(OnlyICanSeeGamePlayActivity.class, bundle);
        break;
      // Selecting a dot keeps the dot and panel indexes aligned. Tapping the second dot, for
      // example, paints dot 2 red and the others gray, and shows ll_circle2 while hiding
      // ll_circle1 and ll_circle3 with GONE so they take no space.
      case R.id.iv_small_circle1:
        setSmallCircleStatus(true, false, false);
        setBigCircleVisibility(View.VISIBLE, View.GONE, View.GONE);
        break;
      case R.id.iv_small_circle2:
        setSmallCircleStatus(false, true, false);
        setBigCircleVisibility(View.GONE, View.VISIBLE, View.GONE);
        break;
      case R.id.iv_small_circle3:
        setSmallCircleStatus(false, false, true);
        setBigCircleVisibility(View.GONE, View.GONE, View.VISIBLE);
        break;
    }
  }

  /**
   * Takes View visibility constants in panel order, 1 to 3.
   */
  private void setBigCircleVisibility(int visibility1, int visibility2, int visibility3) {
    llCircle1.setVisibility(visibility1);
    llCircle2.setVisibility(visibility2);
    llCircle3.setVisibility(visibility3);
  }

  /**
   * True paints the matching dot with the red fill and false with the gray fill. Callers pass
   * exactly one true, so one dot reads as selected.
   */
  private void setSmallCircleStatus(boolean smallCircle1, boolean smallCircle2, boolean smallCircle3) {
    if (smallCircle1) {
      ivSmallCircle1.setBackgroundResource(R.drawable.bg_red_circle_fill_ff5858);
    } else {
      ivSmallCircle1.setBackgroundResource(R.drawable.bg_gray_circle_fill_bebebe);
    }

    if (smallCircle2) {
      ivSmallCircle2.setBackgroundResource(R.drawable.bg_red_circle_fill_ff5858);
    } else {
      ivSmallCircle2.setBackgroundResource(R.drawable.bg_gray_circle_fill_bebebe);
    }

    if (smallCircle3) {
      ivSmallCircle3.setBackgroundResource(R.drawable.bg_red_circle_fill_ff5858);
    } else {
      ivSmallCircle3.setBackgroundResource(R.drawable.bg_gray_circle_fill_bebebe);
    }
  }
}
