/*
 * A first-run privacy dialog, 90% of the screen wide, that back and outside taps cannot dismiss.
 * Its text joins six string resources and turns the second and fourth pieces into tappable links.
 * Each link opens H5ManagerActivity on a page and sets a flag. Confirm calls ConfirmListener only
 * when both flags are set and otherwise shows a toast. Disagree ends the process.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;

public class PrivacyHintDialog extends BaseDialogBuild {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    private ConfirmListener listener;
    /**
     * Set when the agreement link is tapped and never reset, so one visit counts for the dialog's
     * lifetime.
     */
    private boolean isUser = false;
    /**
     * Set by the privacy link; confirm needs it and isUser both true.
     */
    private boolean isPrivacy = false;


    public PrivacyHintDialog(Context context) {
        // Height follows the text; on a 1080 px wide screen the width is 972 px.
        super(context, (int) (UIUtils.getScreenWidth(context) * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void bindView(View v) {
        ButterKnife.bind(v);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        String text1 = mContext.getString(R.string.first_time_privacy_text01);
        String text2 = mContext.getString(R.string.first_time_privacy_text02);
        String text3 = mContext.getString(R.string.first_time_privacy_text03);
        String text4 = mContext.getString(R.string.first_time_privacy_text04);
        String text5 = mContext.getString(R.string.first_time_privacy_text05);
        String text6 = mContext.getString(R.string.first_time_privacy_text06);


        // Link offsets come from the lengths of the pieces, so they track whatever text the
        // resources hold. If text1 has 10 chars and text2 has 6, the first link spans offsets 10
        // to 16.
        String allText = text1 + text2 + text3 + text4 + text5 + text6;
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        SpannableString spannableString = new SpannableString(allText);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                H5Bean h5Bean = new H5Bean();
                h5Bean.setTitle(mContext.getString(R.string.mine_agreement));
                h5Bean.setUrl("https://static.example/html/user_agreement.html");
                // The H5Bean travels as a Serializable extra under the key "url".
                bundle.putSerializable("url", h5Bean);
                Intent intent = new Intent(mContext, H5ManagerActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                isUser = true;
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overrides the default link style with a fixed colour and no underline.
                ds.setColor(Color.parseColor("#E63222"));
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannableString.setSpan(clickableSpan1, (text1).length(), (text1 + text2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                H5Bean h5Bean = new H5Bean();
                h5Bean.setTitle(mContext.getString(R.string.self));
                h5Bean.setUrl("https://static.example/html/privacy.html");
                bundle.putSerializable("url", h5Bean);
                Intent intent = new Intent(mContext, H5ManagerActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                isPrivacy = true;
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#E63222"));
                ds.setUnderlineText(false);
            }
        };
        // The second link covers exactly text4, from the length of text1 to text3 up to the length
        // of text1 to text4.
        spannableString.setSpan(clickableSpan2, (text1 + text2 + text3).length(), (text1 + text2 + text3 + text4).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableString);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_privacy_hint_show;
    }

    @OnClick({R.id.tv_disagree, R.id.tv_confirm})
    public void onclick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // Both links must have been opened at least once. Otherwise the toast asks the user to
            // read the complete policy and the dialog stays.
            if (isUser && isPrivacy) {
                if (null != listener) {
                    listener.confirm();
                }
            } else {
                ToastUtil.showShortTimeMsg(mContext.getResources().getString(R.string.please_earnest_read_complete_privacy));
            }
        } else if (view.getId() == R.id.tv_disagree) {
            // System.exit(0) ends the whole process, not only the dialog.
            System.exit(0);
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        listener = confirmListener;
    }

    public interface ConfirmListener {
        void confirm();
    }

}
