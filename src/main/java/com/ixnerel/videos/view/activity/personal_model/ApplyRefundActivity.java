/*
 * Shows a redeemed order passed in by the caller and collects a name, phone number and note for a
 * refund request. onCreate creates the presenter, reads the order bean from the intent and fills
 * the read-only order views. Every edit in any of the three inputs re-evaluates whether submit is
 * enabled. Submit hands the inputs and the order id to the presenter, which reports back through
 * onUpApplyRefundInfoSuc or onUpApplyRefundInfoFail. On success the updated order is returned to
 * the caller and the screen closes.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;
import com.ixnerel.videos.presenter.ApplyRefundPresenter;
import com.ixnerel.videos.presenter.impl.ApplyRefundPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.ApplyRefundView;

import java.util.List;

/**
 * 申请退款
 */
public class ApplyRefundActivity extends BaseActivity implements ApplyRefundView {
    /**
     * Created in onCreate and used on submit; it calls back into this activity through the
     * ApplyRefundView methods.
     */
    private ApplyRefundPresenter applyRefundPresenter;
    /**
     * Order under refund, taken from the intent extra "key_order_bean"; the copy and submit
     * handlers do nothing while it is null.
     */
    private MineExchangeOrderBean exchangeOrderBean;
    @BindView(R.id.riv_shop)
    RoundedImageView roundedImageView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.tv_parameter)
    TextView tvParameter;
    @BindView(R.id.tv_shop_count)
    TextView tvShopCount;
    @BindView(R.id.tv_total_diamond)
    TextView tvTotalDiamond;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        setMyTitle(getString(R.string.apply_refund));
        if (applyRefundPresenter == null) {
            applyRefundPresenter = new ApplyRefundPresenterImpl(this);
        }
        Intent intent = getIntent();
        // The caller must put the order under "key_order_bean"; the same key is used for the
        // result in onUpApplyRefundInfoSuc.
        exchangeOrderBean = (MineExchangeOrderBean) intent.getExtras().getSerializable("key_order_bean");
        showView(exchangeOrderBean);
    }

    /**
     * 显示界面
     * @param exchangeOrderBean
     */
    private void showView(MineExchangeOrderBean exchangeOrderBean) {
        if (exchangeOrderBean == null) return;
        // The image field is a comma-separated string and only the first entry is shown, so
        // "a.jpg,b.jpg" loads a.jpg.
        List<String> imgs = StringUtil.str2List(exchangeOrderBean.getGoodImgList(), ",");
        ImageLoaderUtils.loadImage(this, roundedImageView, imgs.get(0));
        tvName.setText(exchangeOrderBean.getTitle());
        tvUnitPrice.setText(exchangeOrderBean.getCouponPrice());
        // Quantity is shown with an x prefix, so a count of 3 reads "x3".
        tvShopCount.setText("x" + exchangeOrderBean.getNums());
        // When the order has no parameter, this row is not set and keeps whatever text the layout
        // gives it.
        if (!TextUtils.isEmpty(exchangeOrderBean.getParameter())) {
            tvParameter.setText(getString(R.string.unit_parameter_colon) + exchangeOrderBean.getParameter());
        }
        tvTotalDiamond.setText(exchangeOrderBean.getTotalPrices());
        tvOrderNum.setText(exchangeOrderBean.getId());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // White status and navigation bars with dark icons; keyboardEnable(false) means
        // ImmersionBar does not adjust the layout for the keyboard.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @OnClick({R.id.tv_copy, R.id.tv_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:// 复制
                if (exchangeOrderBean == null) return;
                DeviceUtils.copyText(exchangeOrderBean.getId());
                ToastUtil.showShortTimeMsg(getString(R.string.copy_success));
                break;
            case R.id.tv_submit:// 提交
                if (exchangeOrderBean == null) return;
                // An invalid phone number ends the submit here, before the presenter is called.
                if (!DataUtils.checkPhoneNumber(etPhoneNum.getText().toString())) return;
                applyRefundPresenter.upApplyRefundInfo(etRealName.getText().toString(), etPhoneNum.getText().toString(), etNote.getText().toString(), exchangeOrderBean.getId());
                break;
        }
    }

    @OnTextChanged({R.id.et_real_name, R.id.et_phone_num, R.id.et_note})
    public void onTextChange() {
        // Submit is enabled only when all three fields are non-empty; for example, a name and a
        // phone number with a blank note keep it disabled.
        if (!TextUtils.isEmpty(etRealName.getText().toString()) && !TextUtils.isEmpty(etPhoneNum.getText().toString()) && !TextUtils.isEmpty(etNote.getText().toString())) {
            tvSubmit.setEnabled(true);
            tvSubmit.setClickable(true);
        } else {
            tvSubmit.setEnabled(false);
            tvSubmit.setClickable(false);
        }
    }

    /**
     * 提交申请信息成功
     * @param exchangeOrderBean
     */
    @Override
    public void onUpApplyRefundInfoSuc(MineExchangeOrderBean exchangeOrderBean) {
        // A null result is ignored and the screen stays open.
        if (exchangeOrderBean != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_order_bean", exchangeOrderBean);
            intent.putExtras(bundle);
            // The calling screen receives result code 1639 with the updated order under
            // "key_order_bean".
            setResult(1639, intent);
            finish();
        }
    }

    /**
     * 提交申请信息失败
     * @param msg
     */
    @Override
    public void onUpApplyRefundInfoFail(String msg) {
        // The presenter's message is shown unchanged, and the form keeps its input for another
        // attempt.
        ToastUtil.showShortTimeMsg(msg);
    }
}
