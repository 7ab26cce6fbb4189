/*
 * Shows the start screen for a test. The layout comes from the launching intent, the first
 * description line is chosen from App.CURRENT_TEST, and the start control sets a voice distance of
 * 50 and hands over to DistanceConfirmActivity. The screen reads and writes static state in App,
 * so what it shows depends on which test was chosen before it opened.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 开始检测
 */

public class ReadyActivity extends BaseActivity implements CancelAdapt {

    @BindView(R.id.tv_desc_custom1)
    TextView tvDescCustom1;

    @BindView(R.id.tv_desc_custom2)
    TextView tvDescCustom2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry an int layout_id. Since one activity serves several layouts, each
        // layout passed here must hold the description, start, back and finish views this class
        // uses.
        setContentView(getIntent().getExtras().getInt("layout_id"));
        App.DEFAULT_TEST_ENTRY_TYPE = "0";
        initView();
    }

    private void initView(){
        // Only tvDescCustom1 changes, and only for the four listed tests; tvDescCustom2 and any
        // other test keep the layout's own text.
        switch (App.CURRENT_TEST){
            case "san_guang":
                tvDescCustom1.setText(getResources().getText(R.string.text_start_sanguang));
                break;
            case "rong_he":
                tvDescCustom1.setText(getResources().getText(R.string.text_start_ronghe));
                break;
            case "se_jue":
                tvDescCustom1.setText(getResources().getText(R.string.text_start_sejue));
                break;
            case "li_ti":
                tvDescCustom1.setText(getResources().getText(R.string.text_start_liti1));
                break;
                default:
                    break;
        }
    }


    @Override
    @OnClick({R.id.tv_start_test, R.id.iv_calibration_back, R.id.tv_calibration_finish})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_calibration_back:
            case R.id.tv_calibration_finish:
                finish();
                break;
            case R.id.tv_start_test:
                // Starting is limited to the four tests; for any other CURRENT_TEST the tap does
                // nothing and the screen stays open.
                switch (App.CURRENT_TEST){
                    case "se_jue":
                    case "li_ti":
                    case "rong_he":
                    case "san_guang":
                        App.setVoiceDistance(50);
                        startActivity(DistanceConfirmActivity.class);
                        // Finishing takes this screen off the back stack, so backing out of the
                        // distance step does not return here.
                        finish();
                        break;
                    default:
                        break;
                }
                break;
                default:
                    break;
        }
    }
}
