/*
 * An AlertDialog whose content is inflated from a layout id and whose window is sized in dp.
 * setLayout must come before the first show, because onCreate inflates mLayoutId then. setParams
 * must also come before show, which applies the size after the window is displayed.
 */
package com.ixnerel.videos.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ixnerel.videos.common.utils.DimenUtil;

/**
 * 自己定义的 dialog .
 * <p>
 *     <pre>
 *              MyDialog dialog = new MyDialog(this);
 *              dialog.setLayout(R.layout.dialog_recharge);  //put the layout file here;
 *              dialog.setParams(200, 160);
 *              dialog.show();    //same as normal alertdialog
 *              View view = dialog.getRootView();
 *     </pre>
 * </p>
 */
public class MyDialog extends AlertDialog {

    private Context         mContext;
    private View            mRootView;
    private int             mLayoutId;
    /**
     * Width and height are in dp. They are converted by DimenUtil.dpToPx in show, including the
     * default -1.
     */
    private int             mWidth = -1, mHeight = -1;

    public MyDialog(Context context) {
        super(context);
        mContext = context;
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRootView = LayoutInflater.from(mContext).inflate(mLayoutId,null);
        setContentView(mRootView);
    }

    /**
     * Returns null until onCreate has run, which happens during the first show.
     */
    public View getRootView(){
        return mRootView;
    }
    /**
     * @param layoutId  dialog 布局
     */
    public void setLayout(int layoutId){
        mLayoutId = layoutId;
    }

    /**
     * @param width     dialog的宽度
     * @param height    dialog的高度
     */
    public void setParams(int width, int height){
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void show() {
        super.show();
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when it has no text field at creation. Clearing
        // it lets an input field in the custom layout bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(DimenUtil.dpToPx(mContext,mWidth), DimenUtil.dpToPx(mContext,mHeight));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
