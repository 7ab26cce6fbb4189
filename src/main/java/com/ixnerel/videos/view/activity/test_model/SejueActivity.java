/*
 * Runs a two-plate colour check, red plate first and then green. Each answer tap compares the
 * tapped button's text with the expected answer from resources and stores a normal or abnormal
 * label for that colour. After the red answer the image switches to the green plate and the four
 * buttons get new numbers. After the green answer both labels are joined with "/", stored on the
 * current child, uploaded and shown in NormalResultActivity. CURRENT_SEJUE decides which step a
 * tap belongs to, and face detection only updates the distance readout.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.presenter.ChildrenDetailPresenter;
import com.ixnerel.videos.presenter.impl.ChildrenDetailPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.FaceDetectorBase;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 识别色觉是否异常
 */
public class SejueActivity extends BaseActivity implements CancelAdapt, FaceDetectorBase.ViewOffsetListener, FaceDetectorBase.EyePositionListener {
    @BindView(R.id.iv_color_test_resource)
    ImageView ivColorTestResource;
    @BindView(R.id.tv_answer1)
    TextView answer1;
    @BindView(R.id.tv_answer2)
    TextView answer2;
    @BindView(R.id.tv_answer3)
    TextView answer3;
    @BindView(R.id.tv_answer4)
    TextView answer4;
    @BindView(R.id.as_sejue)
    ASAdjustmentView asSejue;
    @BindView(R.id.tv_eye_distance)
    TextView tvEyeDistance;
    /**
     * Expected answers, loaded in onCreate; a tap counts as correct only if the button text equals
     * one of them exactly.
     */
    private String redTestAnswer;
    private String greenTestAnswer;
    private final String RED = "red";
    private final String GREEN = "green";
    /**
     * Holds one label for RED and one for GREEN; each step writes its own key once.
     */
    private Map<String, String> resultMap = new HashMap<>();
    /**
     * Current plate; it starts as RED and becomes GREEN after the first answer.
     */
    private String CURRENT_SEJUE = RED;
    private ChildrenDetailPresenter childrenDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sejue);
        redTestAnswer = getResources().getString(R.string.read_test_answer);
        greenTestAnswer = getResources().getString(R.string.green_test_answer);
        childrenDetailPresenter = new ChildrenDetailPresenterImpl();

        asSejue.load(ASAdjustmentView.DEFAULT_SETTINGS);
        asSejue.setMode(ASAdjustmentView.AdjustMode.Bars);
        asSejue.setOffsetListener(this);
        asSejue.setEyeListener(this);
        asSejue.setDistanceCorrectionEnabled(true);
        asSejue.useFaceDetection(true);
    }

    @Override
    @OnClick({R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4,R.id.iv_calibration_back_blue, R.id.tv_calibration_finish_blue})
    public void onClick(View view) {
        // Back and finish only show the confirm dialog and never count as an answer.
        switch (view.getId()) {
            case R.id.iv_calibration_back_blue:
            case R.id.tv_calibration_finish_blue:
                getConfirmDialog().show();
                return;
        }
        // Reads the label of the tapped view by its id; only the four answer TextViews reach this
        // line.
        String answer = ((TextView)(findViewById(view.getId()))).getText().toString();
        if(CURRENT_SEJUE.equals(RED)){
            if(answer.equals(redTestAnswer)){
                resultMap.put(RED, "红色色觉正常");
            }else{
                resultMap.put(RED, "红色色觉异常");
            }
            // Shows the green plate and replaces the four button labels with its choices.
            ivColorTestResource.setBackgroundResource(R.drawable.green_test);
            answer1.setText("36");
            answer2.setText("38");
            answer3.setText("85");
            answer4.setText("88");
            // The next answer tap is scored against the green answer.
            CURRENT_SEJUE = GREEN;
        }else if(CURRENT_SEJUE.equals(GREEN)){
            if(answer.equals(greenTestAnswer)){
                resultMap.put(GREEN, "绿色色觉正常");
            }else{
                resultMap.put(GREEN, "绿色色觉异常");
            }
            Children children = PaperUtils.readCurrentChildren();
            if(children != null){
                // Example: a wrong red answer and a right green one store the red abnormal label,
                // "/", then the green normal label.
                children.setSejue(resultMap.get(RED)+"/"+resultMap.get(GREEN));
                // Skipped when there is no current child; the result screen opens either way.
                childrenDetailPresenter.uploadChildrenData(children);
            }
            Intent intent = new Intent(SejueActivity.this, NormalResultActivity.class);
            // The result screen receives the same combined string that was stored.
            intent.putExtra("normalResultKey", resultMap.get(RED)+"/"+resultMap.get(GREEN));
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onViewOffset(float ox, float distance) {
        // The distance is cast to int before showing, so 63.4 shows "63cm".
        tvEyeDistance.setText((int) distance + "cm");
    }

    @Override
    public void onEyePosition(PointF left, PointF right) {

    }
}
