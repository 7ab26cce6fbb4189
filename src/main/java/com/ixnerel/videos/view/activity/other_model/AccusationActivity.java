/*
 * Loads report reasons through AccusationPresenterImpl on create, shows them as checkboxes, and on
 * commit sends the ticked reasons, the trimmed description and the video's id. The presenter
 * answers through getAccusationType, which replaces the list and drops all ticks, and through
 * onCommitSuc, which shows a toast and closes. Ticks live in selectTypes rather than in the
 * checkboxes: a row tap toggles the id there and rebinds that row, and convert reads the map to
 * set the box. Commit does nothing without a video and asks for a reason when none is ticked.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.AccusationBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.presenter.AccusationPresenter;
import com.ixnerel.videos.presenter.impl.AccusationPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.AccusationView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports a video. The reasons come from the server; the user ticks one or more, may add a
 * description, and the report is sent for the video passed under "moviePlayerBean".
 */
public class AccusationActivity extends BaseActivity implements AccusationView {

    private TextView tvVideoName;
    private RecyclerView rvAccusationType;
    private EditText etAccusationDesc;
    private TextView tvCommit;

    private AccusationPresenter mPresenter;
    private MovieBeanDTO playerBean;
    private final List<AccusationBean> accusationTypes = new ArrayList<>();
    /**
     * The ticked reasons keyed by their id, in the order they were ticked.
     */
    private final Map<Integer, AccusationBean> selectTypes = new LinkedHashMap<>();
    private AccusationTypeAdapter typeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accusation);
        // Null when the extra is missing; the name line then keeps its layout text and commit
        // returns early.
        playerBean = (MovieBeanDTO) getIntent().getSerializableExtra("moviePlayerBean");
        initView();
        // The presenter is created after initView, so when its reply reaches getAccusationType,
        // typeAdapter already exists.
        mPresenter = new AccusationPresenterImpl(this);
        mPresenter.getAccusationItem();
    }

    private void initView() {
        setMyTitle(getString(R.string.accusation_title));
        tvVideoName = findViewById(R.id.tv_accusation_video_name);
        rvAccusationType = findViewById(R.id.rv_accusation_type);
        etAccusationDesc = findViewById(R.id.et_accusation_desc);
        tvCommit = findViewById(R.id.tv_accusation_commit);
        if (playerBean != null && !TextUtils.isEmpty(playerBean.getName())) {
            tvVideoName.setText(getString(R.string.accusation_video_name, playerBean.getName()));
        }
        rvAccusationType.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new AccusationTypeAdapter(accusationTypes);
        // Toggle by id: tapping a ticked reason removes it, an unticked one adds it.
        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            AccusationBean item = accusationTypes.get(position);
            if (selectTypes.containsKey(item.getId())) {
                selectTypes.remove(item.getId());
            } else {
                selectTypes.put(item.getId(), item);
            }
            // Rebinds only the tapped row, so convert redraws its checkbox from selectTypes.
            typeAdapter.notifyItemChanged(position);
        });
        rvAccusationType.setAdapter(typeAdapter);
        tvCommit.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Keyboard handling is on here, unlike the read-only screens, so the description field can
        // stay usable while the soft keyboard is open.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_accusation_commit) {
            commit();
        }
    }

    private void commit() {
        // Without a video there is nothing to report, so the tap is ignored without a message.
        if (playerBean == null) {
            return;
        }
        if (selectTypes.isEmpty()) {
            ToastUtil.showShortTimeMsg(getString(R.string.accusation_choose_type));
            return;
        }
        // Trimmed, so a description of only spaces is sent as an empty string.
        String desc = etAccusationDesc.getText().toString().trim();
        // The presenter sends the second argument as the description and the third as the video id.
        mPresenter.commitAccusation(selectTypes, desc, playerBean.getId());
    }

    @Override
    public void getAccusationType(List<AccusationBean> accusationTypes) {
        this.accusationTypes.clear();
        // Ticks are dropped along with the old reasons, so no id from the previous list stays
        // selected.
        selectTypes.clear();
        if (accusationTypes != null) {
            this.accusationTypes.addAll(accusationTypes);
        }
        typeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommitSuc() {
        ToastUtil.showShortTimeMsg(getString(R.string.accusation_commit_success));
        finish();
    }

    /**
     * One row per reason, ticked while its id is in selectTypes.
     */
    private class AccusationTypeAdapter extends BaseQuickAdapter<AccusationBean, BaseViewHolder> {

        AccusationTypeAdapter(List<AccusationBean> data) {
            super(R.layout.item_accusation_type, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, AccusationBean item) {
            CheckBox cbType = holder.getView(R.id.cb_accusation_type);
            cbType.setText(item.getReportName());
            // Set on every bind because recycled rows would otherwise keep the previous row's
            // tick.
            cbType.setChecked(selectTypes.containsKey(item.getId()));
        }
    }
}
