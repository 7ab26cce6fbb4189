/*
 * Shows a list of games fetched through a service and opens the matching game screen when a row is
 * tapped. onCreate builds the layout, registers with EventBus, attaches the adapter built from
 * gameListBeans and then requests the list. The answer comes back only as an EventGameListSuccess
 * or EventGameListFail event; both dismiss the loading dialog, and success also refills
 * gameListBeans and refreshes the adapter. Row taps check the row's type string and the login
 * state before starting a game activity. The EventBus registration made in onCreate is removed in
 * onDestroy.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.GameListBean;
import com.ixnerel.videos.model.bean.eventbus.EventGameListFail;
import com.ixnerel.videos.model.bean.eventbus.EventGameListSuccess;
import com.ixnerel.videos.presenter.business.TrainPlanService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.MainActivity;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.adapter.BaseAdapter;
import com.ixnerel.videos.view.adapter.BaseHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GameListActivity extends BaseActivity {
    private GameAdapter mAdapter;

    @BindView(R.id.rv_game_list)
    RecyclerView rvGameList;

    /**
     * Created once and passed to the adapter in onCreate; onGameListSuccess clears and refills
     * this same object instead of assigning a new list, then notifies mAdapter.
     */
    private List<GameListBean> gameListBeans = new ArrayList<>();
    /**
     * Read from the "intent_key_dth_type" extra; stays 0 when the intent has no extras or lacks
     * that key.
     */
    private int enterType;//进入类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list, true);
        ServiceManager.initialize(this);
        // Registration comes before initData sends the request, so a result event posted in reply
        // can reach the two subscriber methods below.
        EventBus.getDefault().register(this);
        //初始化
        mAdapter = new GameAdapter(gameListBeans);
        rvGameList.setLayoutManager(new LinearLayoutManager(this));
        rvGameList.setAdapter(mAdapter);
        // Chooses the screen from the tapped row's type string: "1" opens OnlyICanSeeGameActivity
        // and "0" opens DigitalTurntableHomeActivity, both only after login, and any other value
        // shows the "developing" toast.
        mAdapter.setOnItemClickListener((itemView, position) -> {
            //判断游戏的类型：现在只有仅双点和数字圆盘
            //1:仅双点
            if (gameListBeans.get(position).getType().equals("1")) {
                // When not logged in, only the login screen opens and App.GAME_TYPE is left
                // unchanged, so the user has to tap the row again after logging in.
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                // The shared static App.GAME_TYPE is set to the row's type before the game screen
                // starts.
                App.GAME_TYPE = "1";
                startActivity(OnlyICanSeeGameActivity.class);
                //0:数字圆盘(dth)
            } else if (gameListBeans.get(position).getType().equals("0")) {
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                App.GAME_TYPE = "0";
                startActivity(DigitalTurntableHomeActivity.class);
            } else {
                ToastUtil.showShortTimeMsg(getString(R.string.developing));
            }
        });
        setMyTitle(getString(R.string.game_title));
        initData();
        if (getIntent().getExtras() != null) {
            enterType = getIntent().getExtras().getInt("intent_key_dth_type", 0);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Gives white status and navigation bars with dark icons, and makes the content fit inside
        // the system windows.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @OnClick({R.id.iv_back_my_title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_my_title:
                //退回到MainActivity页面
                AppManagerUtil.getAppManager().returnToActivity(MainActivity.class);
                break;
            // Only the back button is bound to this method, so any other id does nothing.
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取数据
     */
    private void initData() {
        // The dialog stays up until one of the two event handlers dismisses it. The service
        // registered as "train_plan_service_id" is asked to run "getGameList" with no arguments,
        // and its result arrives only through those handlers.
        getLoadingProgress().show();
        ((TrainPlanService) ServiceManager.get("train_plan_service_id")).invoke("getGameList", null, null);
    }

    /**
     * With EventBus's default thread mode this runs on the thread that posted the event. It
     * replaces the whole list, so a repeated event rebuilds the same rows instead of adding
     * duplicates.
     */
    @Subscribe
    public void onGameListSuccess(EventGameListSuccess event) {
        getLoadingProgress().dismiss();
        gameListBeans.clear();
        gameListBeans.addAll(event.getGameListBeans());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * On failure the list keeps its previous contents, which are empty on the first load, and no
     * message is shown.
     */
    @Subscribe
    public void onGameListFail(EventGameListFail event) {
        getLoadingProgress().dismiss();
    }

    protected class GameAdapter extends BaseAdapter<GameListBean> {

        public GameAdapter(List<GameListBean> lists) {
            super(lists);
        }

        @Override
        protected BaseHolder<GameListBean> newHolder(ViewGroup parent, int viewType) {
            // The row is inflated with its parent only for layout parameters and is not attached,
            // because the RecyclerView adds rows itself.
            View view = LayoutInflater.from(GameListActivity.this).inflate(R.layout.item_game_list, parent, false);
            return new GameHolder(view);
        }

        protected class GameHolder extends BaseHolder<GameListBean> {
            @BindView(R.id.iv_game_photo)
            ImageView ivGamePhoto;
            @BindView(R.id.tv_game_title)
            TextView tvGameTitle;
            @BindView(R.id.tv_game_content)
            TextView tvGameContent;

            public GameHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void refresh() {
                // The same pic_default drawable is shown while Glide loads the image from
                // getGameUrl and also when that load fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.pic_default)
                        .error(R.drawable.pic_default);
                Glide.with(GameListActivity.this)
                        .load(mData.getGameUrl())
                        .apply(options)
                        .into(ivGamePhoto);
                // The content view shows getGameTitle and the title view shows getGameName.
                tvGameContent.setText(mData.getGameTitle());
                tvGameTitle.setText(mData.getGameName());
            }
        }
    }
}
