/*
 * Shows goods in a two-column grid and opens ZQLGoodsDetailsActivity for the tapped item. onCreate
 * registers with EventBus, builds the adapter on goodsBeans, and then asks ProtectionService for
 * the list while a loading indicator shows. On the success event goodsBeans is cleared and
 * refilled and the adapter is notified; the click handler reads the tapped item from the same
 * list. GoodsHolder.refresh puts one CYTSGoodsBean's image, name and prices into its views.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.CYTSGoodsBean;
import com.ixnerel.videos.model.bean.eventbus.EventCYTSGoodsListFail;
import com.ixnerel.videos.model.bean.eventbus.EventCYTSGoodsListSuc;
import com.ixnerel.videos.presenter.business.ProtectionService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.adapter.BaseAdapter;
import com.ixnerel.videos.view.adapter.BaseHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description : 商品列表页面
 */
public class ZQLGoodsListActivity extends BaseActivity {
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    private GoodsAdapter goodsAdapter;
    /**
     * Made once and never reassigned. The adapter is given this reference, and onGoodsSuccess
     * refills it in place.
     */
    private List<CYTSGoodsBean> goodsBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_z_q_l_goods_list, true);
        ServiceManager.initialize(this);
        EventBus.getDefault().register(this);
        // init runs before initData, so the adapter exists before a success event calls
        // notifyDataSetChanged on it.
        init();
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
        EventBus.getDefault().unregister(this);
    }

    private void initData(){
        getLoadingProgress().show();
        ProtectionService protectionService = (ProtectionService) ServiceManager.get("protection_service_id");
        protectionService.getCYTSGoodsList();
    }

    private void init() {
        setMyTitle(getString(R.string.CYTS_goods_list));
        // Two columns: for example, 5 goods take three rows, and the last row holds one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        rvGoodsList.setLayoutManager(gridLayoutManager);
        goodsAdapter = new GoodsAdapter(goodsBeans);
        rvGoodsList.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener(new BaseHolder.OnItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                Intent intent = new Intent(ZQLGoodsListActivity.this, ZQLGoodsDetailsActivity.class);
                // position indexes goodsBeans, and the extra key must match the one
                // ZQLGoodsDetailsActivity reads.
                intent.putExtra("cyts_goods_id",goodsBeans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onGoodsSuccess(EventCYTSGoodsListSuc eventCYTSGoodsListSuc){
        getLoadingProgress().dismiss();
        // Clearing before addAll replaces the items instead of appending them, so a repeated
        // success event does not duplicate items.
        goodsBeans.clear();
        goodsBeans.addAll(eventCYTSGoodsListSuc.getCytsGoodsBeans());
        goodsAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onGoodsFail(EventCYTSGoodsListFail eventCYTSGoodsListFail){
        // On failure the list keeps whatever it held before.
        getLoadingProgress().dismiss();
    }

    protected class GoodsAdapter extends BaseAdapter<CYTSGoodsBean>{
        public GoodsAdapter(List<CYTSGoodsBean> dataList) {
            super(dataList);
        }

        @Override
        protected BaseHolder<CYTSGoodsBean> newHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached, because RecyclerView attaches item
            // views itself.
            return new GoodsHolder(LayoutInflater.from(ZQLGoodsListActivity.this).inflate(R.layout.item_c_y_t_s_goods,parent,false));
        }
    }

    protected class GoodsHolder extends BaseHolder<CYTSGoodsBean> {
        @BindView(R.id.iv_card_img)
        ImageView ivCardImage;
        @BindView(R.id.tv_card_name)
        TextView tvCardName;
        @BindView(R.id.tv_goods_item_vip)
        TextView tvVipPrice;
        @BindView(R.id.tv_goods_item_vip1)
        TextView tvNormalPrice;
        public GoodsHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void refresh() {
            // Glide is tied to the activity, so this load follows the activity's lifecycle.
            Glide.with(ZQLGoodsListActivity.this)
                    .load(mData.getGoodsPhoto())
                    .into(ivCardImage);
            tvCardName.setText(mData.getGoodsName());
            // For example, vipPrice 99 shows as ¥99.
            tvVipPrice.setText("¥"+mData.getVipPrice());
            // For example, a price of 199 shows 普通价¥199/年. setFlags sets
            // Paint.STRIKE_THRU_TEXT_FLAG and replaces every other paint flag on this text view.
            tvNormalPrice.setText("普通价¥"+ mData.getPrice()+"/年");
            //价格数字上显示删除线
            tvNormalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        }
    }

}
