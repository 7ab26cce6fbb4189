/*
 * A title bar for screens hosted by a BaseTitleActivity: once inflated from XML it finds its back
 * icon, finish text and title text children, and sends clicks on the back icon and finish text to
 * the host's onFinish. The setters change the title and finish text's content, colour and
 * visibility, and setMyTitleFinish controls whether the finish text closes the screen. If the host
 * context is not a BaseTitleActivity, the cast throws ClassCastException.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.base_activity.BaseTitleActivity;

/**
 * Description: 标题栏
 */
public class MyTitleBar extends RelativeLayout implements View.OnClickListener {

    private ImageView ivBack;
    private TextView title, tvBack;
    /**
     * Defaults to true, so the finish text closes the screen until disabled; the back icon ignores
     * this flag.
     */
    private boolean mFinish = true;
    private BaseTitleActivity mContext;

    public MyTitleBar(Context context) {
        super(context);
    }

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = (BaseTitleActivity) getContext();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needed because the two-argument constructor used for XML inflation never sets mContext.
        mContext = (BaseTitleActivity) getContext();
        // The layout must contain these three ids, or the listener calls below throw
        // NullPointerException; every setter also relies on these fields being set here.
        ivBack = findViewById(R.id.iv_back_my_title);
        tvBack = findViewById(R.id.tv_finish_my_title);
        title = findViewById(R.id.tv_title);
        ivBack.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_my_title:
            mContext.onFinish();
            break;
            case R.id.tv_finish_my_title:
            // When disabled, taps on the finish text are silently ignored.
            if (!mFinish) {
                return;
            }
            mContext.onFinish();
            break;
        }
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    public void setFinishText(String finishText) {
        tvBack.setText(finishText);
    }

    public void setFinishTextColor(int color) {
        tvBack.setTextColor(color);
    }

    public void setMyTitleFinish(boolean isFinish) {
        this.mFinish = isFinish;
    }

    public void setTitleVisible(int t) {
        title.setVisibility(t);
    }

    public void setFinishTextVisible(int t) {
        tvBack.setVisibility(t);
    }
}
