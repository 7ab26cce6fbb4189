/*
 * Shows the children listed for the stored user's id, fetched through the children service, and
 * lets the user pick one. onResume shows the loading dialog and sends the request. The answer
 * arrives as an EventBus event, which is why the activity registers in onCreate and unregisters in
 * onDestroy. Both the success and the failure handler dismiss the dialog and redraw. Tapping a row
 * sets that child as the result, sends its id to the presenter's setHomeChildren, and finishes
 * from the callback given to the presenter. With an empty list, an empty note and an add button
 * take the list's place.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListFail;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListSuccess;
import com.ixnerel.videos.model.bean.req.GetChildrenListReq;
import com.ixnerel.videos.presenter.business.ChildrenService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.FileChildrenPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.AddChildrenActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the user's children. The tapped child is returned under "resultKey"; with none, an archive
 * can be added.
 */
public class ChooseChildrenActivity extends BaseActivity {

    private RecyclerView rvChildren;
    private TextView tvEmpty;
    private TextView tvAddChildren;

    /**
     * Shared by the adapter and the event handlers. The handlers refill this same list instance,
     * so the adapter sees the new rows after notifyDataSetChanged without being handed a new list.
     */
    private final List<Children> childrenList = new ArrayList<>();
    private ChildrenAdapter childrenAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_children);
        // Done here, before onResume looks the children service up by its id.
        ServiceManager.initialize(this);
        // Registered before the first request goes out in onResume, so the result event has a
        // subscriber when it arrives.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        setMyTitle(getString(R.string.choose_children_title));
        rvChildren = findViewById(R.id.rv_children);
        tvEmpty = findViewById(R.id.tv_children_empty);
        tvAddChildren = findViewById(R.id.tv_children_add);
        rvChildren.setLayoutManager(new LinearLayoutManager(this));
        childrenAdapter = new ChildrenAdapter(childrenList);
        childrenAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            // position indexes childrenList directly because the adapter holds that same list. A
            // Children object put as an extra must be Serializable or Parcelable.
            intent.putExtra("resultKey", childrenList.get(position));
            setResult(RESULT_OK, intent);
            // setResult runs first, so the result is already in place when the presenter's
            // callback calls finish. The child id is sent as a string along with the stored user
            // id.
            new FileChildrenPresenterImpl(id -> finish()).setHomeChildren(String.valueOf(childrenList.get(position).getId()), PaperUtils.readUserData().getUserid());
        });
        rvChildren.setAdapter(childrenAdapter);
        // The activity itself is the listener, and onClick below opens AddChildrenActivity for
        // this button.
        tvAddChildren.setOnClickListener(this);
    }

    /**
     * Fetched on every resume, so a child added meanwhile is listed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getLoadingProgress().show();
        GetChildrenListReq req = new GetChildrenListReq();
        req.setParentsId(PaperUtils.readUserData().getUserid());
        req.setType("0");
        JSONObject jsonObject = new JSONObject();
        // The request is serialized to JSON text and wrapped under the method's name before it is
        // handed to the service.
        jsonObject.put("getChildrenList", JSONObject.toJSONString(req));
        ((ChildrenService) ServiceManager.get("children_service_id"))
                .invoke("getChildrenList", jsonObject, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first, and only the add button is handled here.
        if (v.getId() == R.id.tv_children_add) {
            startActivity(AddChildrenActivity.class);
        }
    }

    private void refreshUI() {
        // An empty list shows the note and the add button and hides the list; a non-empty list
        // does the reverse. notifyDataSetChanged runs either way, so the rows match the refilled
        // list.
        boolean empty = childrenList.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvAddChildren.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvChildren.setVisibility(empty ? View.GONE : View.VISIBLE);
        childrenAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onChildrenSuccess(EventChildrenListSuccess event) {
        getLoadingProgress().dismiss();
        // Clearing first replaces the rows instead of appending them, so repeated resumes never
        // duplicate children. A null list in the event leaves the screen in its empty state.
        childrenList.clear();
        if (event.getChildrenList() != null) {
            childrenList.addAll(event.getChildrenList());
        }
        refreshUI();
    }

    @Subscribe
    public void onChildrenFail(EventChildrenListFail event) {
        getLoadingProgress().dismiss();
        // The list is not cleared on failure, so children loaded earlier stay on screen.
        refreshUI();
    }

    /**
     * One child: photo, name, and age with the vision of both eyes.
     */
    private class ChildrenAdapter extends BaseQuickAdapter<Children, BaseViewHolder> {

        ChildrenAdapter(List<Children> data) {
            super(R.layout.item_choose_children, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Children item) {
            ImageView ivPhoto = holder.getView(R.id.iv_children_photo);
            UIUtils.glideLoadRoundHeadPic(getContext(), item.getPhoto(), ivPhoto);
            holder.setText(R.id.tv_children_name, item.getNickName());
            // The age comes from DateUtils.toAge on the birthday and is followed by the age label.
            // Each eye's label and vision value come after it, separated by two spaces.
            holder.setText(R.id.tv_children_info, DateUtils.toAge(item.getBirthday()) + getString(R.string.age_detail)
                    + "  " + getString(R.string.left_eye1) + item.getLeftVisionData()
                    + "  " + getString(R.string.right_eye1) + item.getRightVisionData());
        }
    }
}
