/*
 * Shows a non-cancelable notice whose message and button labels depend on three checks: whether
 * the 3D engine status string equals "OK", whether the "sp_qasc_load" preference is true, and
 * whether the device is a tablet. initAfter picks the texts from these checks, and onViewClick
 * evaluates the same checks again to decide what the cancel button does. When the engine is not
 * ready, cancel closes the dialog and re-initialises the engine. Otherwise cancel either closes
 * the dialog or hands control to the listener. The yes button only delegates to the listener.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.params.ParamsManage;
import com.ixnerel.videos.utitls.DeviceTool;
import com.ixlavio.qas.Qas3DEngineManage;
import com.ucircuit.licensemanager.LicenseManager;

public class ActiveCalibrationDialog extends BaseDialogBuild {


    /**
     * setafterbtn is bound to notice_yesbtn and tonowbtn to notice_canclebtn, so the yes button
     * carries the play-on or set-after label and the cancel button carries the action label.
     */
    @BindView(R.id.notice_yesbtn)
    Button setafterbtn;
    @BindView(R.id.notice_canclebtn)
    Button tonowbtn;
    @BindView(R.id.notice_tv2)
    TextView contenttv;
    /**
     * May stay null. Every use checks for null, so without a listener the yes button and the
     * phone-side cancel cases do nothing.
     */
    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }


    public ActiveCalibrationDialog(Context context) {
        // Width of 280 dp, converted to pixels for this device.
        super(context, UIUtils.dip2px(context, 280));

    }

    @OnClick({R.id.notice_canclebtn, R.id.notice_yesbtn})
    public void onViewClick(View v) {
        // Read on every click rather than stored, so a change made after the dialog was built is
        // picked up.
        boolean isLoad = SharedPrefsUtil.getValue(App.getInstance(), "sp_qasc_load", false);
        switch (v.getId()) {
            case R.id.notice_canclebtn:
                // Any status other than exactly "OK", including null, counts as not loaded. The
                // dialog closes before init, so the outcome appears only as a toast from the
                // callback.
                if (!"OK".equals(Qas3DEngineManage.getQasSDKStatus())) {//3D引擎未加载,重新初始化
                    dismiss();
                    Qas3DEngineManage.init(mContext,
                            new LicenseManager.OnReceivedLicenseDataChangedListener() {
                                @Override
                                public void onReceivedLicenceData(String s) {
                                    if ("OK".equals(s)) {
                                        ToastUtil.showLongTimeMsg(R.string.sdk_3D_init_success);
                                    } else {
                                        ToastUtil.showLongTimeMsg(R.string.sdk_3D_init_fail);
                                    }
                                }
                            });
                } else {
                    // With the preference set, tablets re-initialise the SDK parameters and close
                    // the dialog here, while phones leave closing to the listener.
                    if (isLoad) {
                        if (DeviceTool.isTablePC()) {
                            ParamsManage.initSDKParam(App.getInstance(), true);
                            dismiss();
                        } else {
                            if (onBtnClickListener != null) {
                                onBtnClickListener.onClickCancelBtn();
                            }
                        }
                    } else {
                        // Without the preference, tablets just close the dialog and phones again
                        // defer to the listener. On phones this method never dismisses the dialog
                        // itself.
                        if (DeviceTool.isTablePC()) {
                            dismiss();
                        } else {
                            if (onBtnClickListener != null) {
                                onBtnClickListener.onClickCancelBtn();
                            }
                        }
                    }
                }
                break;
            case R.id.notice_yesbtn:
                if (onBtnClickListener != null) {
                    onBtnClickListener.onClickYesBtn();
                }
                break;
        }
    }

    @Override
    public void initAfter() {
        super.initAfter();
        // Together these block back presses and outside taps, so the two buttons are the only way
        // to leave.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Engine not OK gives the error text with play-on and retry labels. Preference set gives
        // the tablet or phone activation texts. Otherwise the not-loaded description is shown.
        if (!"OK".equals(Qas3DEngineManage.getQasSDKStatus())) {
            contenttv.setText(R.string.qas_sdk_init_error);
            setafterbtn.setText(R.string.play_on);
            tonowbtn.setText(R.string.renew_init);
        } else {
            boolean isLoad = SharedPrefsUtil.getValue(App.getInstance(), "sp_qasc_load", false);
            if (isLoad) {
                if (DeviceTool.isTablePC()) {
                    contenttv.setText(R.string.table_activebefore);
                    setafterbtn.setText(R.string.play_on);
                    tonowbtn.setText(R.string.renew_calibration);
                } else {
                    contenttv.setText(R.string.activebefore);
                    setafterbtn.setText(R.string.setafter);
                    tonowbtn.setText(R.string.nowactive);
                }
            } else {
                contenttv.setText(R.string.qase_un_load_desc);
                setafterbtn.setText(R.string.play_on);
                tonowbtn.setText(R.string.negative);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.notice_dialog;
    }

    /**
     * Left empty; the annotated fields are filled by ActiveCalibrationDialog_ViewBinding.
     */
    @Override
    public void bindView(View v) {

    }

    public interface OnBtnClickListener {
        void onClickYesBtn();

        void onClickCancelBtn();
    }


}
