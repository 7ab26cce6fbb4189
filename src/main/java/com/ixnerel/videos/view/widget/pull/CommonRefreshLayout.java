/*
 * Pull-to-refresh container that installs a PtrClassicCommonHeader as its header in every
 * constructor, so callers get a working header without configuring one.
 */
package com.ixnerel.videos.view.widget.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommonRefreshLayout extends PtrFrameLayout {

    private PtrClassicCommonHeader mPtrClassicHeader;

    private int startX;
    private int startY;

    public CommonRefreshLayout(Context context) {
        super(context);
        initViews();
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Registering the header as a UI handler after setting it is what feeds it the reset, prepare,
     * begin, complete and position callbacks that drive its tip text and icons.
     */
    private void initViews() {
        mPtrClassicHeader = new PtrClassicCommonHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }


    /**
     * Returns the instance created in initViews; it is set by every constructor.
     */
    public PtrClassicCommonHeader getHeader() {
        return mPtrClassicHeader;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
