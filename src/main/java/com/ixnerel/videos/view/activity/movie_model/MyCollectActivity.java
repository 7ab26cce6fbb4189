/*
 * Shows the signed-in user's collected videos and reloads the first page of ten on every resume.
 * Requests go through the user service, and their replies come back as EventBus events that update
 * the shared movieBeans list and switch between the list and the empty image. A tap on a row opens
 * the detail screen by one of two paths. Videos that are not platform videos open it directly.
 * Platform videos that are not free first need viewing permission, either from the local eyevip
 * flag or from a server check, and then pass the "jiaozhun" calibration check in getOnlineVideo.
 * The follow button adds or removes a collection entry for the row saved in mClickPosition, which
 * the success handlers later update.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.eventbus.EventAddCollectFail;
import com.ixnerel.videos.model.bean.eventbus.EventAddCollectSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventCheckPermissionFail;
import com.ixnerel.videos.model.bean.eventbus.EventCheckPermissionSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventCollectFail;
import com.ixnerel.videos.model.bean.eventbus.EventCollectSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventDelCollectFail;
import com.ixnerel.videos.model.bean.eventbus.EventDelCollectSuccess;
import com.ixnerel.videos.model.bean.req.CollectReq;
import com.ixnerel.videos.model.bean.req.DeleteCollectReq;
import com.ixnerel.videos.model.bean.req.MovieReq;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.adapter.BaseHolder;
import com.ixnerel.videos.view.adapter.CollectVideoAdapter;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.dialog.OpenVipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏
 */

public class MyCollectActivity extends BaseActivity implements CollectVideoAdapter.OnFollClickListener{

    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Index of the row whose follow button was tapped last; the add and delete success handlers
     * act on this index, so a second tap before a reply arrives changes which row they update.
     */
    private int mClickPosition;
    private CollectVideoAdapter modeAdapter;
    /**
     * Stays 1 in this class, so each load asks for the first page only.
     */
    private int collectionCurrentPage = 1;
    /**
     * The same list instance is handed to the adapter, so it is changed in place (clear, addAll,
     * remove) rather than replaced, or the adapter would keep showing the old rows.
     */
    private List<MovieBeanDTO> movieBeans = new ArrayList<>();
    private OpenVipDialog openVipDialog;
    /**
     * Video waiting on the server permission check; onEventCheckPermissionSuc reads it back to
     * continue.
     */
    private MovieBeanDTO clickMovieDTO;
    private ActiveCalibrationDialog activeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect, true);
        // Registered before any request is sent so the replies posted on the bus reach this
        // activity; onDestroy unregisters.
        EventBus.getDefault().register(this);
        rvCollect.setLayoutManager(new LinearLayoutManager(this));
        modeAdapter = new CollectVideoAdapter(movieBeans,this);
        modeAdapter.setOnFollClick(this);
        rvCollect.setAdapter(modeAdapter);
        modeAdapter.setOnItemClickListener(new BaseHolder.OnItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View v, int position) {
                if (movieBeans != null && movieBeans.size() > 0) {
                    MovieBeanDTO movieBeanDTO = movieBeans.get(position);
                    if (movieBeanDTO.getIsPlatformVideo() == 1){//平台视频
                        // The test is whether the report string is contained in "FREE", so a
                        // report of "FREE" takes the free path while an empty report or "VIP"
                        // needs the permission check.
                        if (TextUtils.isEmpty(movieBeanDTO.getReport()) || (!TextUtils.isEmpty(movieBeanDTO.getReport()) && !"FREE".contains(movieBeanDTO.getReport()))) {//不是免费视频，需要校验观影权限
                            // Without stored user data or an eyevip value the tap does nothing.
                            if (PaperUtils.readUserData() == null || TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                                return;
                            }
                            clickMovieDTO = movieBeanDTO;
                            checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), clickMovieDTO);
                        }else {
                            getOnlineVideo(movieBeanDTO);
                        }
                    }else {
                        // Videos that are not platform videos skip both the permission and the
                        // calibration checks and open with enterDetailType 1.
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(MyCollectActivity.this, MovieDetailActivity.class);
                        bundle.putInt("enterDetailType",1);
                        bundle.putSerializable("moviePlayerBean", movieBeanDTO);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });
        setMyTitle(getString(R.string.my_collect));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list after returning from the detail,
        // VIP or login screens; the progress dialog shown is dismissed by the success or failure
        // event.
        initCollectionMovie();
    }

    /**
     * 检查是否可以进入视频详情页
     */
    private void checkIntoVideoDetail(String eyevip, MovieBeanDTO movieBeanDTO) {
        if (movieBeanDTO == null) {
            return;
        }

        // Only the exact string "1" grants access locally; any other value asks the server, whose
        // answer arrives as EventCheckPermissionSuccess or EventCheckPermissionFail.
        if ("1".equals(eyevip)) {//拥有观影权限
            getOnlineVideo(movieBeanDTO);
        } else {//向服务端校验观影权限
            requestCheckPermission(movieBeanDTO);
        }
    }

    private void getOnlineVideo(MovieBeanDTO movieBeanDTO) {
        // Reads false when the flag was never stored. When true, the detail screen opens with
        // enterDetailType 0; otherwise the user first chooses between calibrating and continuing.
        boolean isJiaozhun = SharedPrefsUtil.getValue(MyCollectActivity.this, "jiaozhun", false);
        if (isJiaozhun) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(MyCollectActivity.this, MovieDetailActivity.class);
            bundle.putInt("enterDetailType",0);
            bundle.putSerializable("moviePlayerBean", movieBeanDTO);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            activeDia(movieBeanDTO);
        }
    }

    private void activeDia(MovieBeanDTO movieBean) {
        // The dialog is built once and reused, but its listener is set again on each call so the
        // continue button opens the movie from the latest tap.
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(this);
        }
        activeDialog.setOnBtnClickListener(
                new ActiveCalibrationDialog.OnBtnClickListener() {
                    @Override
                    public void onClickCancelBtn() { //立即校准
                        activeDialog.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(MyCollectActivity.this, MirrorCalibrationActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onClickYesBtn() { //忽略继续播放
                        activeDialog.dismiss();
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(MyCollectActivity.this, MovieDetailActivity.class);
                        bundle.putInt("enterDetailType",0);
                        bundle.putSerializable("moviePlayerBean", movieBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
        activeDialog.show();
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

    @Subscribe
    public void onEventCollectSuc(EventCollectSuccess eventCollectSuccess){
        getLoadingProgress().dismiss();
        if (eventCollectSuccess != null) {
            List<MovieBeanDTO> movieBeanDTOList = eventCollectSuccess.getMovieBeanDTOList();
            // An empty or missing list only switches to the empty image and returns, leaving the
            // previous rows in movieBeans behind the hidden list.
            if (movieBeanDTOList == null  || movieBeanDTOList.size() == 0 ){
                showEmptyView();
                return;
            }
            showContentView();
            if (movieBeans != null) {
                // Clear then addAll replaces the rows in place, keeping the list instance the
                // adapter holds.
                movieBeans.clear();
                movieBeans.addAll(movieBeanDTOList);
            }
            if (modeAdapter != null) {
                modeAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onEventAddCollectSuc(EventAddCollectSuccess addCollectSuccess){
        getLoadingProgress().dismiss();
        // "1" marks the row as collected; onFollClick treats any value other than "2" as
        // collected, so the next tap on this row deletes it.
        movieBeans.get(mClickPosition).setCollection("1");
        modeAdapter.notifyItemChanged(mClickPosition);
    }

    @Subscribe
    public void onEventDelCollectSuc(EventDelCollectSuccess delCollectSuccess){
        getLoadingProgress().dismiss();
        // When the last row goes, the list is hidden instead of notifying the adapter.
        movieBeans.remove(mClickPosition);
        if (movieBeans.isEmpty()) {
            showEmptyView();
        } else {
            modeAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventAddCollectFail(EventAddCollectFail addCollectFail){
        getLoadingProgress().dismiss();
    }

    @Subscribe
    public void onEventDelCollectFail(EventDelCollectFail delCollectFail){
        getLoadingProgress().dismiss();
    }

    @Subscribe
    public void onEventCollectFail(EventCollectFail collectFail){
        getLoadingProgress().dismiss();
        // A failed load shows the empty image even if rows from an earlier load are present.
        showEmptyView();
    }

    private void showEmptyView(){
        ivEmpty.setVisibility(View.VISIBLE);
        rvCollect.setVisibility(View.GONE);
    }

    private void showContentView(){
        ivEmpty.setVisibility(View.GONE);
        rvCollect.setVisibility(View.VISIBLE);
    }

    /**
     * 校验观影权限
     */
    public void requestCheckPermission(MovieBeanDTO movieBeanDTO) {
        if (movieBeanDTO == null) {
            return;
        }
        // Dismissed by either permission event handler.
        getLoadingProgress().show();
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("videoId", movieBeanDTO.getId());
        UserService mMainService = (UserService) ServiceManager.get("user_service_id");
        mMainService.requestCheckPermission(jsonObject);
    }

    @Subscribe
    public void onEventCheckPermissionSuc(EventCheckPermissionSuccess delCollectSuccess){
        getLoadingProgress().dismiss();
        // Continues with the video saved at tap time, which still passes through the calibration
        // check before opening.
        getOnlineVideo(clickMovieDTO);
    }

    @Subscribe
    public void onEventCheckPermissionFail(EventCheckPermissionFail addCollectFail){
        getLoadingProgress().dismiss();
        // A refused permission always offers the VIP dialog.
        showOpenVipDialog();
    }

    private void showOpenVipDialog() {
        // The dialog is reused until the "think" button drops it, after which the next refusal
        // builds a new one.
        if (openVipDialog == null) {
            openVipDialog = new OpenVipDialog(this);
        }
        openVipDialog.setPositiveClickListener(new OpenVipDialog.OnClickListener() {
            @Override
            public void onClick() {
                // Opens the VIP screen and leaves the dialog as it is.
                startActivity(VipActivity.class);
            }

            @Override
            public void onClickThink() {
                if (openVipDialog != null) {
                    openVipDialog.dismiss();
                    openVipDialog = null;
                }
            }
        });
        openVipDialog.show();
    }

    /**
     * 查询已经收藏的视频
     */
    public void initCollectionMovie(){
        getLoadingProgress().show();

        MovieReq movieReq = new MovieReq();
        // Requests page collectionCurrentPage with ten items per page.
        movieReq.setStartPage(collectionCurrentPage);
        movieReq.setPageSize(10);
        UserService mMainService = (UserService) ServiceManager.get("user_service_id");
        mMainService.requestCollectVideo(JSONObject.toJSONString(movieReq));
    }

    @Override
    public void onFollClick(int position) {
        // Saved before any request so the reply handlers know which row to update.
        mClickPosition = position;
        // Without user data the login screen opens and no request is sent.
        if (PaperUtils.readUserData() == null) {
            startActivity(VerifyCodeLoginActivity.class);
        }else {
            // Only the exact string "2" means not collected; null or any other value takes the
            // delete path.
            if ("2".equals(movieBeans.get(position).getCollection())){//2==未收藏，-->收藏
                collectMethod(position);

            }else  { //其他==已经收藏,--->取消收藏
                deleteCollectMethod(position);
            }
        }
    }

    /**
     * 调取关注操作
     */
    private void collectMethod(int position) {
        getLoadingProgress().show();

        CollectReq collectReq = new CollectReq();
        // User data was checked non-null in onFollClick, the only caller.
        collectReq.setUserId(PaperUtils.readUserData().getUserid());
        collectReq.setVideoId(movieBeans.get(position).getId());
        String json = JSON.toJSONString(collectReq);
        UserService mMainService = (UserService) ServiceManager.get("user_service_id");
        mMainService.collectMethod(json);

    }

    /**
     * 取消关注操作
     */
    private void deleteCollectMethod(int position) {
        getLoadingProgress().show();
        DeleteCollectReq deleteCollectReq = new DeleteCollectReq();
        // Deletion is keyed by the row's collector id, not its video id.
        deleteCollectReq.setId(movieBeans.get(position).getCollectorId());
        String json = JSON.toJSONString(deleteCollectReq);
        UserService mMainService = (UserService) ServiceManager.get("user_service_id");
        mMainService.deleteCollectMethod(json);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus events reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
