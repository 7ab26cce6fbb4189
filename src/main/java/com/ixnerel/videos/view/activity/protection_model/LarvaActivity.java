/*
 * Asks LarvaDetailPresenter for data at creation and, for each LarvaBean returned, inflates an
 * item_larva section into llVideoContent with a title image and a horizontal movie list. A section
 * with no movies shows the wait image instead of the list. Tapping a movie opens
 * MovieDetailActivity with that MovieBeanDTO and enterDetailType 0. A failed load leaves the
 * screen empty.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.LarvaBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.presenter.LarvaDetailPresenter;
import com.ixnerel.videos.presenter.impl.LarvaDetailPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.view.LarvaView;
import com.ixnerel.videos.view.adapter.HobbyAdapter;
import com.ixnerel.videos.view.widget.HorizontalRecycleView;

import java.util.ArrayList;
import java.util.List;

public class LarvaActivity extends BaseActivity implements LarvaView {
    @BindView(R.id.ll_video_content)
    LinearLayout llVideoContent;
    private List<LarvaBean> larvaBeans;
    private LarvaDetailPresenter mPresenter;
    private HobbyAdapter hobbyAdapter;

    public LarvaActivity() {
        larvaBeans = new ArrayList<>();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_larva);
        // The presenter gets this activity as its LarvaView and answers through onLarvaSuccess or
        // onLarvaFail.
        mPresenter = new LarvaDetailPresenterImpl(this);
        initData();
    }

    private void initData() {
        mPresenter.getLarvaDetail(1);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void addLarvaView(LarvaBean bean) {
        List<MovieBeanDTO> movieBeans = bean.getMovieBeans();
        // Inflated without a parent, so the root has no layout params of its own; the section
        // instead takes llContent's params with a 53dp top margin, converted to pixels by
        // UIUtils.dip2px.
        LinearLayout larvaView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_larva, null);
        LinearLayout llContent = larvaView.findViewById(R.id.ll_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        layoutParams.topMargin = UIUtils.dip2px(LarvaActivity.this, 53);
        larvaView.setLayoutParams(layoutParams);
        HorizontalRecycleView sequelRecycler = larvaView.findViewById(R.id.hrv_sequel);
        ImageView waitView = larvaView.findViewById(R.id.iv_wait);
        ImageView ivSequel = larvaView.findViewById(R.id.iv_sequel);

        Glide.with(LarvaActivity.this).load(bean.getTitleImage()).into(ivSequel);
        // Either the wait image or the movie list is visible, never both.
        if (movieBeans.isEmpty()) {
            waitView.setVisibility(View.VISIBLE);
            sequelRecycler.setVisibility(View.GONE);
        } else {
            waitView.setVisibility(View.GONE);
            sequelRecycler.setVisibility(View.VISIBLE);
        }

        // The field is overwritten for each section and ends up holding the last one's adapter;
        // each click listener reads its own section's movieBeans, so positions map to the right
        // movie.
        hobbyAdapter = new HobbyAdapter(movieBeans, LarvaActivity.this);
        LinearLayoutManager manager = new LinearLayoutManager(LarvaActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sequelRecycler.setLayoutManager(manager);
        sequelRecycler.setAdapter(hobbyAdapter);
        llVideoContent.addView(larvaView);

        hobbyAdapter.setOnItemClickListener((view, position) -> {
            MovieBeanDTO movieBean = movieBeans.get(position);
            Bundle bundle = new Bundle();
            Intent i = new Intent(this, MovieDetailActivity.class);
            bundle.putInt("enterDetailType",0);
            bundle.putSerializable("moviePlayerBean", movieBean);
            i.putExtras(bundle);
            startActivity(i);
        });
    }

    @Override
    public void onLarvaSuccess(List<LarvaBean> data) {
        // Sections are appended in the order of the returned list; each successful call adds to
        // what is already shown.
        for (int i = 0; i < data.size(); i++) {
            addLarvaView(data.get(i));
        }
    }

    @Override
    public void onLarvaFail() {
    }
}
