/*
 * Runs a prize-draw dialog with two tabs: a 3x3 grid whose centre cell starts a draw, and a list
 * of the user's prizes. Tapping the centre sets the adapter's isRun flag and calls the listener's
 * onDrawStart. The caller then calls startDraw, which starts a worker thread in refreshView that
 * moves a highlight round the eight outer cells every 100 ms. The worker posts message 128 so the
 * main-thread handler redraws the cells. Message 129, sent 3000 ms later, sets the winning cell,
 * and the loop ends when the highlight reaches it, after which message 130 calls onDrawFinish.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.model.bean.bean.MyPrizeBean;
import com.ixnerel.videos.model.bean.bean.PrizeBean;
import com.ixnerel.videos.model.bean.bean.PrizeResultBean;
import com.ixnerel.videos.view.adapter.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LuckDrawDialog extends BaseDialogBuild {

    @BindView(R.id.ll_luck_draw_title)
    LinearLayout llLuckDrawTitle;
    @BindView(R.id.rv_luck_draw)
    RecyclerView rvLuckDraw;
    @BindView(R.id.tv_diamonds_consume)
    TextView tvDiamondsConsume;

    @BindView(R.id.rl_luck_draw_out)
    RelativeLayout rlLuckDrawOut;//幸运大转盘
    @BindView(R.id.rl_my_prize)
    RelativeLayout rlMyPrize;//我的奖品
    @BindView(R.id.rv_my_prize)
    RecyclerView rvMyPrize;
    @BindView(R.id.tv_my_prize_empty)
    TextView tvMyPrizeEmpty;

    private LuckDrawAdapter luckDrawAdapter;
    private MyPrizeAdapter myPrizeAdapter;
    private PrizeResultBean msgResultBean;

    protected class LuckDrawAdapter extends BaseQuickAdapter<PrizeBean, BaseViewHolder> {
        /**
         * Run flag shared with the worker loop in refreshView: set here on a centre tap, cleared
         * by that loop or by stopDraw. While it is true, further taps on the centre cell are
         * ignored.
         */
        public boolean isRun = false;

        public LuckDrawAdapter(List<PrizeBean> prizeList) {
            super(R.layout.item_luck_draw, prizeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, PrizeBean prizeBean) {

            LinearLayout llLuckDraw = helper.getView(R.id.ll_luck_draw);
            ImageView ivLuckPhoto = helper.getView(R.id.iv_luck_photo);
            TextView tvLuckName = helper.getView(R.id.tv_luck_name);
            ImageView ivDefault = helper.getView(R.id.iv_default);
            // 中间格子为开始抽奖按钮
            if (helper.getAdapterPosition() == 4) {
                ivDefault.setVisibility(View.VISIBLE);
                ivDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the flag before calling onDrawStart matters: refreshView's loop
                        // only runs while it is true, so startDraw must come after this tap.
                        if (!isRun) {
                            isRun = true;
                            mListener.onDrawStart();
                        }
                    }
                });
            } else {
                ivDefault.setVisibility(View.GONE);
                // The selected flag is written by refreshView on the worker thread; message 128
                // rebinds the old and new cells so their backgrounds follow the moving highlight.
                if (prizeBean.isSelected()) {
                    llLuckDraw.setBackgroundResource(R.drawable.bg_yellow_ffe515_10dp);
                } else {
                    llLuckDraw.setBackgroundResource(R.drawable.bg_red_fff3f3_10dp);
                }
                ImageLoaderUtils.loadImage(mContext, ivLuckPhoto, prizeBean.getPrizePhoto());
                tvLuckName.setText(prizeBean.getPrizeName());
            }
        }
    }

    protected class MyPrizeAdapter extends BaseQuickAdapter<MyPrizeBean, BaseViewHolder> {

        public MyPrizeAdapter(List<MyPrizeBean> prizeList) {
            super(R.layout.item_my_prize, prizeList);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyPrizeBean prizeBean) {
            helper.setText(R.id.tv_prize_level, prizeBean.getPrizeLevel());
            helper.setText(R.id.tv_prize_name, prizeBean.getPrizeName());
            helper.setText(R.id.tv_prize_time, DateUtils.convertToString(String.valueOf(prizeBean.getPrizeTime())));
            // Status 0 shows a red "can exchange" label, 1 and 2 show gray labels. Any other value
            // sets nothing, so the view keeps whatever it last showed.
            if (prizeBean.getPrizeStatus() == 0) {
                helper.setText(R.id.tv_prize_status, mContext.getString(R.string.can_exchange));
                helper.setBackgroundResource(R.id.tv_prize_status, R.drawable.bg_red_ff4631_10dp);
            } else if (prizeBean.getPrizeStatus() == 1) {
                helper.setText(R.id.tv_prize_status, mContext.getString(R.string.have_exchange));
                helper.setBackgroundResource(R.id.tv_prize_status, R.drawable.bg_gray_dddddd_10dp);
            } else if (prizeBean.getPrizeStatus() == 2) {
                helper.setText(R.id.tv_prize_status, mContext.getString(R.string.overdue));
                helper.setBackgroundResource(R.id.tv_prize_status, R.drawable.bg_gray_dddddd_10dp);
            }
        }
    }

    @Override
    public void bindView(View v) {

    }

    private List<PrizeBean> prizeList;
    /**
     * Step counter for the ring; count % 8 picks the slot in array. For example, count 11 gives 11
     * % 8 = 3, so array[3] = cell 5 is lit. It is not reset here, so each draw picks up where the
     * last one stopped.
     */
    private volatile int count = 0;
    // 转盘外圈格子按顺时针排列的下标
    private int array[] = new int[]{0, 1, 2, 5, 8, 7, 6, 3};
    /**
     * 9 lies outside the grid's cells 0 to 8, so while result holds it the loop never matches and
     * keeps spinning.
     */
    private int result = 9;
    /**
     * Written by the worker thread and read by the handler on the main thread to choose which two
     * cells to redraw.
     */
    public int currentPosition = 0;
    public int oldPosition = 0;

    private List<MyPrizeBean> myPrizeBeanList;

    /**
     * The listener is called without a null check in both the centre-cell tap and message 130.
     */
    public LuckDrawDialog(Context context, LuckDrawStartListener listener) {

        super(context);
        this.mListener = listener;
    }

    public void setShowExpendContent(String content){
        tvDiamondsConsume.setText(content);
    }

    /**
     * Gives the prize panel the same height as the draw panel, so switching tabs does not resize
     * the dialog.
     */
    @Override
    public void initAfter() {
        super.initAfter();
        //设置我的奖品的高度
        int height = DisplayUtils.getViewHeight(rlLuckDrawOut, true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlMyPrize.getLayoutParams();
        layoutParams.height = height;
        rlMyPrize.setLayoutParams(layoutParams);

        if (prizeList == null) {
            prizeList = new ArrayList<>();
        }
        // The adapter is built on prizeList, the same list that refreshView indexes by cell.
        // notifyLuckDrawData and notifyMyPrizeData need this method to have run first.
        luckDrawAdapter = new LuckDrawAdapter(prizeList);
        // Three columns lay nine items out row by row, so position 4 is the centre start cell and
        // array lists the other eight in ring order.
        rvLuckDraw.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvLuckDraw.setAdapter(luckDrawAdapter);
        rvLuckDraw.addItemDecoration(new SpaceItemDecoration(mContext, 3, DisplayUtils.dp2px(mContext, 2)));

        if (myPrizeBeanList == null) {
            myPrizeBeanList = new ArrayList<>();
        }
        myPrizeAdapter = new MyPrizeAdapter(myPrizeBeanList);
        rvMyPrize.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvMyPrize.setAdapter(myPrizeAdapter);
    }

    public void notifyLuckDrawData(List<PrizeBean> prizeList) {
        luckDrawAdapter.setList(prizeList);
    }

    public void notifyMyPrizeData(List<MyPrizeBean> myPrizeBeanList) {
        // Expects a non-null list. When it is empty, the method returns before setList, so the
        // adapter keeps its old rows but they stay hidden.
        if (myPrizeBeanList.isEmpty()) {//没有奖品隐藏列表显示没有奖品
            tvMyPrizeEmpty.setVisibility(View.VISIBLE);
            rvMyPrize.setVisibility(View.GONE);
            return;
        }
        tvMyPrizeEmpty.setVisibility(View.GONE);
        rvMyPrize.setVisibility(View.VISIBLE);
        myPrizeAdapter.setList(myPrizeBeanList);
    }

    // 更新我的奖品数据并切换空列表提示
    public void upDateMyPrizeData(List<MyPrizeBean> myPrizeBeanList) {
        // Unlike notifyMyPrizeData, this always hands the list to the adapter and treats null the
        // same as empty when choosing which view to show.
        myPrizeAdapter.setList(myPrizeBeanList);
        if (myPrizeBeanList != null && myPrizeBeanList.size() > 0) {
            tvMyPrizeEmpty.setVisibility(View.GONE);
            rvMyPrize.setVisibility(View.VISIBLE);
        } else {
            tvMyPrizeEmpty.setVisibility(View.VISIBLE);
            rvMyPrize.setVisibility(View.GONE);
        }
    }

    /**
     * Call only after a centre-cell tap has set isRun. Otherwise the worker's loop ends at once
     * and the delayed result is stored without being used.
     */
    public void startDraw(PrizeResultBean result) {

        //启动线程刷新界面
        new Thread() {

            @Override
            public void run() {
                super.run();
                refreshView();
            }
        }.start();

        // The 3000 ms delay keeps result at 9, so the spin lasts at least three seconds. After
        // that it stops within one more lap of eight steps.
        Message message = new Message();
        message.what = 129;
        message.obj = result;
        mainHandler.sendMessageDelayed(message, 3000);
    }

    public interface LuckDrawStartListener {
        void onDrawStart();

        void onDrawFinish();
    }

    /**
     * Clearing isRun ends the worker's loop after its current sleep. Removing messages 128 and 130
     * stops any queued redraw or finish callback.
     */
    public void stopDraw() {
        if (mainHandler != null) {
            mainHandler.sendEmptyMessageDelayed(129, 0);
            mainHandler.removeMessages(129);
            mainHandler.removeMessages(128);
            mainHandler.removeMessages(130);
            result = 9;
            luckDrawAdapter.isRun = false;
        }
    }

    private LuckDrawStartListener mListener;
    /**
     * Handler() binds to the Looper of the thread that builds the dialog, so handleMessage, and
     * through it onDrawFinish, run on that thread.
     */
    private Handler mainHandler = new MainHandler();

    private class MainHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 128:// 刷新当前和上一个选中的格子
                    luckDrawAdapter.notifyItemChanged(currentPosition);
                    luckDrawAdapter.notifyItemChanged(oldPosition);
                    break;
                case 129:// 设置中奖位置
                    // A null obj leaves result at 9, so the spin goes on until stopDraw is called.
                    msgResultBean = (PrizeResultBean) msg.obj;
                    if (msgResultBean != null) {
                        result = msgResultBean.getWinningIndex();
                    } else {
                        result = 9;
                    }
                    break;
                case 130:// 抽奖结束
                    result = 9;
                    // The listener hears about the end of the draw here, on the handler's thread,
                    // rather than from the worker thread.
                    mListener.onDrawFinish();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Synchronized, so a second worker blocks until the first loop exits instead of moving the
     * highlight at the same time.
     */
    private synchronized void refreshView() {
        try {
            while (luckDrawAdapter.isRun) {
                Thread.sleep(100);
                // With count 3, index is 3, the highlight moves to cell 5, and the previously lit
                // cell is cleared.
                int index = count % 8;
                oldPosition = currentPosition;
                currentPosition = array[index];
                prizeList.get(currentPosition).setSelected(true);
                prizeList.get(oldPosition).setSelected(false);
                //发送消息让主线程更新界面
                mainHandler.sendEmptyMessage(128);
                count++;

                // The check comes after the highlight move, so the winning cell stays lit when the
                // loop stops.
                if (currentPosition == result) {
                    mainHandler.sendEmptyMessage(130);
                    luckDrawAdapter.isRun = false;
                }
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_luck_draw, R.id.tv_my_prize_title})
    public void onClick(View view) {
        switch (view.getId()) {
            // Closing stops the draw first, so no queued message runs against a dismissed dialog.
            case R.id.iv_close:
                stopDraw();
                dismiss();
                break;
            case R.id.tv_luck_draw:
                changeTabAndContent(View.VISIBLE, View.GONE, R.drawable.bg_luck_draw_dialog_left);
                break;
            case R.id.tv_my_prize_title:
                changeTabAndContent(View.GONE, View.VISIBLE, R.drawable.bg_luck_draw_dialog_right);
                break;
        }
    }

    /**
     * Shows one panel, hides the other and swaps the title strip's background, so the active tab
     * is marked.
     */
    private void changeTabAndContent(int luckDrawShow, int myPrizeShow, int dialogBgRes) {
        rlLuckDrawOut.setVisibility(luckDrawShow);
        rlMyPrize.setVisibility(myPrizeShow);
        llLuckDrawTitle.setBackgroundResource(dialogBgRes);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_luck_draw;
    }
}
