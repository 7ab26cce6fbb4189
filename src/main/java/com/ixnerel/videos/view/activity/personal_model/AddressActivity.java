/*
 * Loads and deletes addresses through UserService.invoke, passing JSON-encoded requests under its
 * keys. The results come back as EventBus events that refill the adapter, and the registration
 * spans onCreate to onDestroy. Every resume and every successful delete asks for the list again. A
 * row tap either returns the address in choose mode or opens AddAddressActivity with it, while the
 * edit button always edits. After each answer, showList switches between the list and the empty
 * label.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.AddressBean;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.eventbus.EventDeleteAddressFail;
import com.ixnerel.videos.model.bean.eventbus.EventDeleteAddressSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGetAddressFail;
import com.ixnerel.videos.model.bean.eventbus.EventGetAddressSuccess;
import com.ixnerel.videos.model.bean.req.BaseUserReq;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses. Add and edit go to AddAddressActivity, a long press deletes.
 * Started with "choose_address" = true (for a result), a tap returns the address under
 * "choose_address_result", with "address_refresh" = false.
 */
public class AddressActivity extends BaseActivity {

    public static final String CHOOSE_ADDRESS = "choose_address";
    public static final String CHOOSE_ADDRESS_RESULT = "choose_address_result";
    public static final String ADDRESS_REFRESH = "address_refresh";
    /**
     * The extra under which AddAddressActivity takes the address to edit.
     */
    public static final String EDIT_ADDRESS_BEAN = "address_bean";

    private RecyclerView rvAddress;
    private TextView tvEmpty;
    private AddressAdapter addressAdapter;
    private final List<AddressBean> addressList = new ArrayList<>();
    /**
     * Read once in onCreate. It decides whether a row tap returns a result or opens the editor.
     */
    private boolean isChoose;
    /**
     * True while a delete started here is pending, so only that one is answered with a toast.
     */
    private boolean isDeleting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address, true);
        // Registered before any request, so the answers posted as events reach the subscribers
        // below.
        EventBus.getDefault().register(this);
        // Runs before the ServiceManager.get lookups made from onResume and deleteAddress.
        ServiceManager.initialize(this);
        isChoose = getIntent().getBooleanExtra(CHOOSE_ADDRESS, false);
        initView();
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
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so an address added or edited in AddAddressActivity shows up.
        getAddressList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        setMyTitle(getString(R.string.scr_address_title));
        setFinishTextVisible(View.GONE);
        rvAddress = findViewById(R.id.rv_address);
        tvEmpty = findViewById(R.id.tv_address_empty);
        findViewById(R.id.tv_add_address).setOnClickListener(this);

        addressAdapter = new AddressAdapter(addressList);
        // Registers the edit button, so its taps go to the child-click listener instead of the row
        // listener.
        addressAdapter.addChildClickViewIds(R.id.tv_address_edit);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Read from the adapter's data at tap time; setList replaces that data with each
                // answer.
                AddressBean bean = addressAdapter.getData().get(position);
                if (isChoose) {
                    Intent data = new Intent();
                    data.putExtra(CHOOSE_ADDRESS_RESULT, bean);
                    // Tells the caller that its own list does not need refreshing on this return.
                    data.putExtra(ADDRESS_REFRESH, false);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    editAddress(bean);
                }
            }
        });
        addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_address_edit) {
                    editAddress(addressAdapter.getData().get(position));
                }
            }
        });
        addressAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDeleteDialog(addressAdapter.getData().get(position));
                // Returning true consumes the long press, so the row's click does not also fire.
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add_address) {
            startActivity(AddAddressActivity.class);
        } else {
            super.onClick(view);
        }
    }

    private void editAddress(AddressBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EDIT_ADDRESS_BEAN, bean);
        startActivity(AddAddressActivity.class, bundle);
    }

    private void getAddressList() {
        User user = PaperUtils.readUserData();
        // With no logged-in user nothing is requested, and whatever the adapter holds is shown.
        if (user == null) {
            showList();
            return;
        }
        BaseUserReq req = new BaseUserReq();
        req.setUserId(user.getUserid());
        JSONObject data = new JSONObject();
        // The request travels as a JSON string nested under GET_ADDRESS_KEY inside the outer
        // object.
        data.put(UserService.GET_ADDRESS_KEY, JSONObject.toJSONString(req));
        ((UserService) ServiceManager.get("user_service_id")).invoke("getAddressList", data, null);
    }

    private void showDeleteDialog(final AddressBean bean) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setMessage(getString(R.string.scr_address_delete_confirm));
        builder.setNegativeString(getString(R.string.scr_cancel));
        builder.setPositiveString(getString(R.string.scr_confirm));
        final ConfirmDialog dialog = builder.create();
        // The dialog closes first, and the server call starts only from the positive button.
        dialog.setOnSureClickListener(() -> {
            dialog.dismiss();
            deleteAddress(bean);
        });
        dialog.setParams(280, 188);
        dialog.show();
    }

    private void deleteAddress(AddressBean bean) {
        // Set before invoke, so a result event that arrives at once already sees it.
        isDeleting = true;
        JSONObject object = new JSONObject();
        // The whole address bean is serialized as the delete payload.
        object.put(UserService.DELETE_ADDRESS_KEY, JSONObject.toJSONString(bean));
        ((UserService) ServiceManager.get("user_service_id")).invoke("deleteAddress", object, null);
    }

    private void showList() {
        boolean empty = addressAdapter.getData().isEmpty();
        rvAddress.setVisibility(empty ? View.GONE : View.VISIBLE);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onGetAddressSuccess(EventGetAddressSuccess event) {
        List<AddressBean> beans = event.getAddressBeans();
        // A null list from the event is shown as an empty list.
        addressAdapter.setList(beans == null ? new ArrayList<AddressBean>() : beans);
        showList();
    }

    @Subscribe
    public void onGetAddressFail(EventGetAddressFail event) {
        ToastUtil.showShortTimeMsg(getString(R.string.scr_address_load_fail));
        showList();
    }

    @Subscribe
    public void onDeleteSuccess(EventDeleteAddressSuccess event) {
        // Delete results not started here skip the toast but still cause a reload.
        if (isDeleting) {
            isDeleting = false;
            ToastUtil.showShortTimeMsg(getString(R.string.scr_address_delete_success));
        }
        // The list is fetched again rather than the row removed locally, so it matches the server.
        getAddressList();
    }

    @Subscribe
    public void onDeleteFail(EventDeleteAddressFail event) {
        // A failed delete leaves the list as it is and does not reload it.
        if (isDeleting) {
            isDeleting = false;
            ToastUtil.showShortTimeMsg(getString(R.string.scr_address_delete_fail));
        }
    }

    /**
     * One row per address: receiver, phone, region with detail, a tag on the default address
     * (status "1") and an edit button.
     */
    private static class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

        AddressAdapter(List<AddressBean> data) {
            super(R.layout.item_address, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressBean item) {
            helper.setText(R.id.tv_address_name, item.getName());
            helper.setText(R.id.tv_address_phone, item.getPhone());
            // Null parts become empty strings, so the text never contains "null". For example,
            // region "A" with a null detail shows just "A".
            String region = item.getRegion() == null ? "" : item.getRegion();
            String address = item.getAddress() == null ? "" : item.getAddress();
            helper.setText(R.id.tv_address_detail, region + address);
            // The default tag is hidden unless the status equals "1", and TextUtils.equals treats
            // a null status as not equal.
            helper.setGone(R.id.tv_address_default, !TextUtils.equals(item.getStatus(), "1"));
        }
    }
}
