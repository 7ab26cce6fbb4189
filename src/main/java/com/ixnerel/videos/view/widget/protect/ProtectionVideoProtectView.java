/*
 * Shows one eye-protection category as a title, an optional "more" link and a swipeable stack of
 * video cards. The constructor inflates the layout into this view and binds the fields, so setData
 * can be called after construction with a category bean. Each setData refills the shared list,
 * replaces the touch helper, adapter and layout manager, and stores the bean that onClick later
 * reads to choose the screen to open. Card taps and "more" taps are passed to the base class
 * helpers onBaseItemClick and onMoreClick.
 */
package com.ixnerel.videos.view.widget.protect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.ClassifyChildBean;
import com.ixnerel.videos.model.bean.bean.EyeProtectionClassificationChildBean;
import com.ixnerel.videos.view.widget.swipecard.SwipeCardAdapter;
import com.ixnerel.videos.view.widget.swipecard.SwipeCardCallBack;
import com.ixnerel.videos.view.widget.swipecard.SwipeCardLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ProtectionVideoProtectView extends BaseProtectView {

    @BindView(R.id.rv_video)
    RecyclerView rvVideo;

    @BindView(R.id.tv_video_more)
    TextView tvMore;

    @BindView(R.id.tv_video)
    TextView tvVideo;

    /**
     * Cleared and refilled from the bean on every setData, then handed to the new adapter.
     */
    private List<ClassifyChildBean> mDatas = new ArrayList<>();
    private SwipeCardAdapter mSwipeCardAdapter;
    private ItemTouchHelper mItemTouchHelper;

    /**
     * Set by setData. onClick dereferences it, so setData must run before the "more" link can be
     * tapped.
     */
    private EyeProtectionClassificationChildBean bean;

    private Context mContext;

    public ProtectionVideoProtectView(Context context) {
        this(context, null);
    }

    public ProtectionVideoProtectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProtectionVideoProtectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // inflate with this as root attaches the layout and returns this view, so ButterKnife
        // binds the fields against this view's own children.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.layout_protection_video, this));

    }


    public void setData(EyeProtectionClassificationChildBean childBeans) {
        bean = childBeans;

        // Only the exact string "0" hides the link; null, "1" or any other value leaves it
        // visible.
        tvMore.setVisibility("0".equals(childBeans.getIsShowMore()) ? View.GONE : View.VISIBLE);

        tvVideo.setText(childBeans.getChildClassifyName());

        mDatas.clear();
        mDatas.addAll(childBeans.getClassifyChildBeans());

        rvVideo.setLayoutManager(new LinearLayoutManager(mContext));
        SwipeCardCallBack callBack = new SwipeCardCallBack(mContext);
        // Detaching the helper from an earlier setData keeps two swipe handlers from acting on the
        // same RecyclerView.
        if (mItemTouchHelper != null) {
            mItemTouchHelper.attachToRecyclerView(null);
        }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callBack);
        mItemTouchHelper = itemTouchHelper;
        itemTouchHelper.attachToRecyclerView(rvVideo);
        mSwipeCardAdapter = new SwipeCardAdapter(mContext, mDatas);
        // The layout manager gets the same touch helper. Its click listener opens the last entry
        // in the adapter's data, for example index 2 when three cards are loaded, and does nothing
        // when the list is empty.
        rvVideo.setLayoutManager(new SwipeCardLayoutManager(mContext, rvVideo, itemTouchHelper, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSwipeCardAdapter != null) {
                    mSwipeCardAdapter.getData();
                    if (mSwipeCardAdapter.getData().size() > 0) {
                        onBaseItemClick(mContext, mSwipeCardAdapter.getData().get(mSwipeCardAdapter.getData().size() - 1));
                    }
                }
            }
        }));
        rvVideo.setAdapter(mSwipeCardAdapter);
    }

    @OnClick(R.id.tv_video_more)
    public void onClick() {
        // The bean's getMoreActivity value is the key looked up in App.jumpActivity, and the
        // result is passed to onMoreClick.
        onMoreClick(mContext, App.jumpActivity.get(bean.getMoreActivity()));
    }
}
