/*
 * Shows a list of doctors. onCreate attaches a FriendsActivityPresenterImpl, sets up a
 * RecyclerView with a DoctorAdapter over doctorList, and asks the presenter for doctors behind a
 * loading dialog. The presenter answers through onGetDoctorsSuccess, which hides the dialog,
 * refills the list in place and notifies the adapter. Each row is a DoctorHolder that shows the
 * user's username.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.presenter.FriendsActivityPresenter;
import com.ixnerel.videos.presenter.impl.FriendsActivityPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.FriendsView;
import com.ixnerel.videos.view.adapter.BaseAdapter;
import com.ixnerel.videos.view.adapter.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class FriendsActivity extends BaseActivity implements FriendsView {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private DoctorAdapter doctorAdapter;
    /**
     * Never reassigned, so the click listener's doctorList.get(position) reads the same list that
     * onGetDoctorsSuccess fills.
     */
    private List<User> doctorList = new ArrayList<>();
    private FriendsActivityPresenter mFriendsPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        // Attached before initData, which is what calls getDoctors.
        mFriendsPresenter = new FriendsActivityPresenterImpl();
        mFriendsPresenter.attachView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        doctorAdapter = new DoctorAdapter(doctorList);
        doctorAdapter.setOnItemClickListener((view, position) -> {
            User fileBean = doctorList.get(position);
        });
        recyclerView.setAdapter(doctorAdapter);
        initView();
        initData();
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
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the item listener drops the lambda that refers to this activity's list.
        doctorAdapter.setOnItemClickListener(null);
    }

    private void initView() {
        setFinishTextVisible(View.GONE);
        setMyTitle(getResources().getString(R.string.doctor_list));
    }

    private void initData() {
        // The dialog stays up until onGetDoctorsSuccess hides it.
        showLoadingDialog();
        mFriendsPresenter.getDoctors();
    }

    @Override
    public void onGetDoctorsSuccess(List<User> userList) {
        hideLoadingDialog();
        // Clearing before addAll replaces the old rows instead of appending to them; an empty
        // userList leaves the list empty.
        doctorList.clear();
        doctorList.addAll(userList);
        doctorAdapter.notifyDataSetChanged();
    }

    public class DoctorAdapter extends BaseAdapter<User> {
        public DoctorAdapter(List<User> list) {
            super(list);
        }

        @Override
        protected BaseHolder<User> newHolder(ViewGroup parent, int type) {
            // The row is inflated with the parent for its layout params but not attached, since
            // the RecyclerView adds rows itself.
            return new DoctorHolder(LayoutInflater.from(FriendsActivity.this).inflate(R.layout.item_doctor, parent, false));
        }
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the enclosing activity.
     */
    public class DoctorHolder extends BaseHolder<User> {
        @BindView(R.id.tv_doctor_name)
        TextView doctorName;

        public DoctorHolder(View view) {
            super(view);
        }

        @Override
        public void refresh() {
            // Shows the username of mData, the User this holder has been given.
            doctorName.setText(mData.getUsername());
        }
    }

    @Override
    public void showLoadingDialog() {
        getLoadingProgress().show();
    }

    @Override
    public void hideLoadingDialog() {
        getLoadingProgress().dismiss();
    }
}
