/*
 * Shows one exchange order in a dialog. setData fills the shop title, coupon price and goods URL
 * text fields, then renders the goods URL as a 100×100 QR code into ivUserCode. That QR code is
 * built with the signed-in user's avatar bitmap when one is stored and loads, and otherwise with
 * the bundled default head image through showDefaultHeadCode. The view fields are filled by
 * VideoSignPackDetailDialog_ViewBinding, which must have run before setData is called.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.CodeUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;

public class VideoSignPackDetailDialog extends BaseDialogBuild {

    @BindView(R.id.tv_exchange_shop)
    TextView tvShopName;
    @BindView(R.id.tv_exchange_diamond)
    TextView tvDiamondCount;
    @BindView(R.id.tv_exchange_code)
    TextView tvExchangeCode;
    /**
     * Receives the QR code image, or the error drawable when createQRCode returns null.
     */
    @BindView(R.id.iv_user_qr_code)
    ImageView ivUserCode;


    public VideoSignPackDetailDialog(Context ctx) {
        super(ctx);
    }

    /**
     * Dismisses on the close icon; the binding registers no other view for this handler.
     */
    @OnClick({R.id.iv_close})
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }


    /**
     * A null order leaves every view untouched. The goods URL serves both as the visible exchange
     * code and as the QR payload.
     */
    public void setData(final MineExchangeOrderBean billDetailBean) {
        if (billDetailBean == null) {
            return;
        }
        tvShopName.setText(billDetailBean.getTitle());
        tvDiamondCount.setText(billDetailBean.getCouponPrice());
        tvExchangeCode.setText(billDetailBean.getGoodsUrl());
        // Stored user data is read up to three times here. Both it and its avatar URL must be
        // non-null to try the avatar; otherwise the default head is used at once.
        if (PaperUtils.readUserData() != null && PaperUtils.readUserData().getUserimg() != null) {
            // The avatar loads asynchronously, so the QR image appears only once the load
            // finishes; a failed load falls back to the default head image.
            Glide.with(mContext).asBitmap().load(PaperUtils.readUserData().getUserimg()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Encodes the goods URL at 100×100 with the loaded avatar as the image
                    // argument; a null result means encoding failed and shows the error icon
                    // instead.
                    Bitmap bitmap = CodeUtils.createQRCode(billDetailBean.getGoodsUrl(), 100, 100, resource);
                    if (bitmap != null) {
                        ivUserCode.setImageBitmap(bitmap);
                    } else {
                        ivUserCode.setImageResource(R.drawable.icon_error_ar_code);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    showDefaultHeadCode(billDetailBean);
                }
            });
        } else {
            showDefaultHeadCode(billDetailBean);
        }
    }

    /**
     * Uses the same encoding as the avatar path but with the head_default drawable. If that
     * resource cannot be decoded, nothing is set and ivUserCode keeps whatever it showed before.
     */
    private void showDefaultHeadCode(MineExchangeOrderBean billDetailBean) {
        Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.head_default);
        if (logo != null) {
            Bitmap bitmap = CodeUtils.createQRCode(billDetailBean.getGoodsUrl(), 100, 100, logo);
            if (bitmap != null) {
                ivUserCode.setImageBitmap(bitmap);
            } else {
                ivUserCode.setImageResource(R.drawable.icon_error_ar_code);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_video_sign_pack_detail;
    }

    /**
     * Left empty; the views this dialog uses are the annotated fields above.
     */
    @Override
    public void bindView(View v) {
    }
}
