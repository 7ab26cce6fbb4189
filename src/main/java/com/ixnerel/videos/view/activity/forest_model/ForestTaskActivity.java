/*
 * Shows day, week and month task lists as three tabbed pages and offers a header button that
 * claims rewards for finished tasks. onCreate fills the title and fragment lists in matching
 * order, then builds the pager adapter over them and links the TabLayout to the pager. Task data
 * arrives from outside through setTaskBeans. onFinishClick uses it, together with the selected
 * tab, to build a ReceiveRewardReq, which is sent as JSON through the forest service.
 */
package com.ixnerel.videos.view.activity.forest_model;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.TaskBean;
import com.ixnerel.videos.model.bean.req.ReceiveRewardReq;
import com.ixnerel.videos.presenter.business.ForestService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.fragment.DayTaskFragment;
import com.ixnerel.videos.view.fragment.MonthTaskFragment;
import com.ixnerel.videos.view.fragment.WeekTaskFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *  树林模块任务二级页面
 */
public class ForestTaskActivity extends BaseActivity {

  @BindView(R.id.vp_task)
  ViewPager vpTask;

  @BindView(R.id.tl_task)
  TabLayout tabLayout;

  /**
   * Read by getCount and getPageTitle. It must stay the same length and order as fragmentList,
   * because getItem indexes that list with the same position.
   */
  private List<String> title = new ArrayList<>();

  private List<Fragment> fragmentList = new ArrayList<>();

  private MyAdapter myAdapter;

  /**
   * Starts empty and is replaced by setTaskBeans. A null value passed there makes onFinishClick
   * return without doing anything.
   */
  private List<TaskBean> taskBeans = new ArrayList<>();

  /**
   * Serves pages from the two lists above. The page count comes from title, so a title without a
   * matching fragment would make getItem throw.
   */
  private class MyAdapter extends FragmentPagerAdapter {
    public MyAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return fragmentList.get(position);
    }

    @Override
    public int getCount() {
      return title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return title.get(position);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forest_task, true);
    // Both lists must be filled before the adapter is created and attached. setupWithViewPager
    // then builds one tab per page, labelled by getPageTitle.
    initView();
    initTitle();
    initFragment();
    myAdapter = new MyAdapter(getSupportFragmentManager());
    vpTask.setAdapter(myAdapter);
    tabLayout.setupWithViewPager(vpTask);
    // ViewPager raises any limit below 1 to 1, so the page next to the current one is still
    // created and kept.
    vpTask.setOffscreenPageLimit(0);
  }

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    ImmersionBar.with(this).fitsSystemWindows(true)
        .statusBarColor(R.color.white)
        .navigationBarColor(R.color.white)
        .statusBarDarkFont(true)
        .navigationBarDarkIcon(true)
        .keyboardEnable(false)
        .init();
  }

  public void setTaskBeans(List<TaskBean> taskBeans) {
    this.taskBeans = taskBeans;
  }

  @OnClick(R.id.tv_finish_my_title)
  public void onFinishClick(View view) {
    // Each task whose status is "1" adds its id and a '#' to this builder. For example, ids 3 and
    // 7 give "3#7#", and the trailing '#' is cut below to send "3#7".
    StringBuilder sb = new StringBuilder();
    ReceiveRewardReq req = new ReceiveRewardReq();
    // Tab positions 0, 1 and 2 map to cycles "0", "1" and "2" in the same order as initFragment.
    // Any other position, such as -1 when no tab is selected, leaves the cycle unset.
    switch (tabLayout.getSelectedTabPosition()) {
      case 0:
        req.setTaskCycle("0");
        break;
      case 1:
        req.setTaskCycle("1");
        break;
      case 2:
        req.setTaskCycle("2");
        break;
      default:
        break;
    }
    if (taskBeans == null) {
      return;
    }
    for (int i = 0; i < taskBeans.size(); i++) {
      TaskBean taskBean = taskBeans.get(i);
      if (taskBean.getStatus().equals("1")) {
        sb.append(taskBean.getId());
        sb.append("#");
      }
    }
    String id = sb.toString();
    // A non-empty result always ends with '#', so this keeps everything before the last '#'. If no
    // task qualified, the string stays empty and the user gets a "no reward" toast instead of a
    // request.
    if (id.contains("#") && id.endsWith("#")) {
      id = id.substring(0, id.lastIndexOf("#"));
    } else {
      id = "";
    }
    if (id.isEmpty()) {
      ToastUtil.showShortTimeMsg(getString(R.string.no_reward));
      return;
    }
    req.setTaskId(id);
    receiveReward(req);
  }

  private void receiveReward(ReceiveRewardReq req) {
    // Looks the service up by its registry key and casts it. The request is serialized through its
    // getters by fastjson and handed to getTasks.
    ForestService forestService = (ForestService) ServiceManager.get("forest_service_id");
    forestService.getTasks(JSONObject.toJSONString(req));
  }

  private void initView() {
    setMyTitle(getString(R.string.task));
    setFinishText(getString(R.string.received_on_click));
  }

  private void initFragment() {
    fragmentList.add(new DayTaskFragment());
    fragmentList.add(new WeekTaskFragment());
    fragmentList.add(new MonthTaskFragment());
  }

  private void initTitle() {
    title.add(getString(R.string.task_day));
    title.add(getString(R.string.task_week));
    title.add(getString(R.string.task_month));
  }
}
