/*
 * Loads the signed-in parent's child archives into a list and runs a manage mode for ticking and
 * deleting them. Fetching and deleting go out as JSON requests to the children service taken from
 * ServiceManager. The replies come back as EventBus events, so onCreate registers before
 * onResume's first fetch, and onDestroy unregisters. childrenList and selectIds are shared by the
 * click handlers, the event handlers and the adapter, which reads both on each bind;
 * refreshSelectUI and refreshEmptyUI redraw from them after every change. A successful delete
 * leaves manage mode and fetches the list again.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListFail;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventDeleteChildrenFail;
import com.ixnerel.videos.model.bean.eventbus.EventDeleteChildrenSuccess;
import com.ixnerel.videos.model.bean.req.GetChildrenListReq;
import com.ixnerel.videos.presenter.business.ChildrenService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.FileChildrenPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The children's archives. A tap picks the archive the vision-test home shows (result code 1, its
 * index under "file_current_postion"); in manage mode archives are ticked and deleted, and new
 * ones are added.
 */
public class FileManagerActivity extends BaseActivity {

    /**
     * Views used by initView, the click handler and the refresh methods; each must be bound to the
     * layout before initView runs, or its first use throws a NullPointerException.
     */
    RecyclerView rvEyeprotection;
    TextView tvAddArchivesLayout;
    TextView tv_right_function;
    TextView tv_left_function;
    LinearLayout function_layout;
    TextView tv_manager_file;
    RelativeLayout rl_manager;
    View mengcengV;
    TextView tv_delete_file;
    TextView tv_add_manage;
    TextView tvEmpty;

    /**
     * Handed to the adapter in initView and never reassigned, only cleared and refilled, so an
     * adapter position indexes straight into it.
     */
    private final List<Children> childrenList = new ArrayList<>();
    /**
     * Ids of the ticked archives.
     */
    private final Set<Integer> selectIds = new HashSet<>();
    /**
     * Read by the adapter to show the tick boxes, and by onFileClick to choose between ticking an
     * archive and picking it.
     */
    private boolean isManage;
    private FileAdapter fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        // ServiceManager is set up here, before getChildren looks the children service up in it.
        ServiceManager.initialize(this);
        // Registering before onResume means the reply to the first fetch has a subscriber.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        rvEyeprotection.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new FileAdapter(childrenList);
        fileAdapter.setOnItemClickListener((adapter, view, position) -> onFileClick(position));
        rvEyeprotection.setAdapter(fileAdapter);
        tv_add_manage.setText(getString(R.string.add_archives));
        tv_delete_file.setText(getString(R.string.file_delete_confirm));
        tv_right_function.setText(getString(R.string.dele));
        // Starting outside manage mode hides the function bar and the confirm overlay and sets the
        // select-all label.
        setManage(false);
    }

    /**
     * The list is fetched on every resume, so an archive added meanwhile shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getChildren();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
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

    /**
     * Shows the loading dialog and asks for the parent's archives with type "0", the request bean
     * serialised to a JSON string under "getChildrenList"; the reply comes as
     * EventChildrenListSuccess or EventChildrenListFail, and both dismiss the dialog.
     */
    private void getChildren() {
        getLoadingProgress().show();
        GetChildrenListReq req = new GetChildrenListReq();
        req.setParentsId(PaperUtils.readUserData().getUserid());
        req.setType("0");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("getChildrenList", JSONObject.toJSONString(req));
        ((ChildrenService) ServiceManager.get("children_service_id"))
                .invoke("getChildrenList", jsonObject, null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_manager_file:
                // Entering and leaving manage mode both clear the ticks through setManage.
                setManage(!isManage);
                break;
            case R.id.tv_add_archives_layout:
            case R.id.tv_add_manage:
                startActivity(AddChildrenActivity.class);
                break;
            case R.id.tv_left_function:
                // Ticks every archive, or clears the ticks when all are ticked already.
                if (selectIds.size() == childrenList.size()) {
                    selectIds.clear();
                } else {
                    for (Children children : childrenList) {
                        selectIds.add(children.getId());
                    }
                }
                refreshSelectUI();
                break;
            case R.id.tv_right_function:
                // With nothing ticked only a toast shows, and the confirm overlay stays closed.
                if (selectIds.isEmpty()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.file_choose_delete));
                    return;
                }
                showDeleteConfirm(true);
                break;
            // Tapping the dimmed overlay cancels the confirm without deleting.
            case R.id.mengceng_v:
                showDeleteConfirm(false);
                break;
            case R.id.tv_delete_file:
                // The ticks stay in selectIds until onDeleteSuccess, which needs them to tell
                // whether the current archive was deleted.
                showDeleteConfirm(false);
                deleteChildren();
                break;
        }
    }

    /**
     * In manage mode a tap toggles that archive's tick; otherwise it picks the archive as the home
     * one, and the activity finishes only from the presenter's callback, whose argument is
     * ignored.
     */
    private void onFileClick(int position) {
        if (isManage) {
            int id = childrenList.get(position).getId();
            // remove returns false when the id was not ticked, so one call both unticks and
            // detects the case that needs an add.
            if (!selectIds.remove(id)) {
                selectIds.add(id);
            }
            refreshSelectUI();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("file_current_postion", position);
        // The result is set before the request, so it is already in place when the callback
        // finishes the activity.
        setResult(1, intent);
        new FileChildrenPresenterImpl(id -> finish()).setHomeChildren(String.valueOf(childrenList.get(position).getId()), PaperUtils.readUserData().getUserid());
    }

    /**
     * Manage mode shows the tick boxes and the select-all / delete bar; leaving it clears the ticks.
     */
    private void setManage(boolean manage) {
        isManage = manage;
        selectIds.clear();
        tv_manager_file.setText(getString(manage ? R.string.finish : R.string.file_manage));
        function_layout.setVisibility(manage ? View.VISIBLE : View.GONE);
        showDeleteConfirm(false);
        refreshSelectUI();
    }

    private void showDeleteConfirm(boolean show) {
        // The overlay and the confirm button always show and hide together.
        mengcengV.setVisibility(show ? View.VISIBLE : View.GONE);
        tv_delete_file.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void refreshSelectUI() {
        // The isEmpty check stops an empty list from reading as all selected, since 0 equals 0;
        // with 3 archives, 2 ticks show select all and 3 show unselect all.
        boolean allSelected = !childrenList.isEmpty() && selectIds.size() == childrenList.size();
        tv_left_function.setText(getString(allSelected ? R.string.file_unselect_all : R.string.file_select_all));
        // Redraws every row, so each tick box picks up the current selectIds and isManage.
        fileAdapter.notifyDataSetChanged();
    }

    private void refreshEmptyUI() {
        boolean empty = childrenList.isEmpty();
        tvEmpty.setText(getString(R.string.no_children));
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvAddArchivesLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvEyeprotection.setVisibility(empty ? View.GONE : View.VISIBLE);
        rl_manager.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Leaving manage mode here keeps the select-all and delete bar from staying open while the
        // manage button is hidden.
        if (empty && isManage) {
            setManage(false);
        }
    }

    /**
     * The ticked ids go in one request, joined by commas, e.g. "3,7".
     */
    private void deleteChildren() {
        // Walks childrenList rather than selectIds, so ids come out in list order and only ids
        // still listed are sent; ticks {7, 3} over a list 3, 5, 7 give "3,7".
        StringBuilder ids = new StringBuilder();
        for (Children children : childrenList) {
            if (selectIds.contains(children.getId())) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(children.getId());
            }
        }
        // Nothing to send means no request and no loading dialog.
        if (ids.length() == 0) {
            return;
        }
        getLoadingProgress().show();
        JSONObject jsonObject = new JSONObject();
        // The ids go under the key "id" as a plain string, not as a serialised bean like the list
        // request.
        jsonObject.put("id", ids.toString());
        ((ChildrenService) ServiceManager.get("children_service_id"))
                .invoke("deleteChildren", jsonObject, null);
    }

    @Subscribe
    public void onChildrenSuccess(EventChildrenListSuccess event) {
        getLoadingProgress().dismiss();
        childrenList.clear();
        // A null list from the event is treated as empty.
        if (event.getChildrenList() != null) {
            childrenList.addAll(event.getChildrenList());
        }
        // Ticks of archives that are gone are dropped.
        Set<Integer> ids = new HashSet<>();
        for (Children children : childrenList) {
            ids.add(children.getId());
        }
        selectIds.retainAll(ids);
        // refreshEmptyUI may leave manage mode, which clears the ticks; refreshSelectUI then sets
        // the select-all label for the new list.
        refreshEmptyUI();
        refreshSelectUI();
    }

    @Subscribe
    public void onChildrenFail(EventChildrenListFail event) {
        // On failure the old list stays, and the empty state is redrawn from it.
        getLoadingProgress().dismiss();
        refreshEmptyUI();
    }

    /**
     * A deleted archive that was the current one is forgotten, then the list is fetched again.
     */
    @Subscribe
    public void onDeleteSuccess(EventDeleteChildrenSuccess event) {
        getLoadingProgress().dismiss();
        Children current = PaperUtils.readCurrentChildren();
        // This check must come before setManage(false) below, which clears selectIds.
        if (current != null && selectIds.contains(current.getId())) {
            PaperUtils.deleteCurrentChildren();
        }
        ToastUtil.showShortTimeMsg(getString(R.string.delete_success));
        setManage(false);
        getChildren();
    }

    @Subscribe
    public void onDeleteFail(EventDeleteChildrenFail event) {
        getLoadingProgress().dismiss();
        // The ticks and manage mode are kept, so the delete can be tried again.
        ToastUtil.showShortTimeMsg(getString(R.string.delete_fail));
    }

    /**
     * One archive row: photo, name with age, and the vision of both eyes; the tick box shows in
     * manage mode only.
     */
    private class FileAdapter extends BaseQuickAdapter<Children, BaseViewHolder> {

        FileAdapter(List<Children> data) {
            super(R.layout.item_file_manager, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Children item) {
            ImageView ivPhoto = holder.getView(R.id.iv_file_photo);
            UIUtils.glideLoadRoundHeadPic(getContext(), item.getPhoto(), ivPhoto);
            holder.setText(R.id.tv_file_name, item.getNickName());
            holder.setText(R.id.tv_file_age, DateUtils.toAge(item.getBirthday()) + getString(R.string.age_detail));
            holder.setText(R.id.tv_file_vision, getString(R.string.left_eye1) + item.getLeftVisionData()
                    + "  " + getString(R.string.right_eye1) + item.getRightVisionData());
            CheckBox cbSelect = holder.getView(R.id.cb_file_select);
            cbSelect.setVisibility(isManage ? View.VISIBLE : View.GONE);
            // Set on every bind because rows are reused, so a recycled row never keeps another
            // archive's tick.
            cbSelect.setChecked(selectIds.contains(item.getId()));
        }
    }
}
