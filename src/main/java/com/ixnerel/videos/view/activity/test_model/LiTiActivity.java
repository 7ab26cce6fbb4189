package com.ixnerel.videos.view.activity.test_model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.presenter.ChildrenDetailPresenter;
import com.ixnerel.videos.presenter.impl.ChildrenDetailPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.ASSettings;
import com.ixlavio.qas.FaceDetectorBase;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 立体视检测
 */
public class LiTiActivity extends BaseActivity implements CancelAdapt, FaceDetectorBase.EyePositionListener, FaceDetectorBase.ViewOffsetListener {
	@BindView(R.id.as_liti)
	ASAdjustmentView asLiTi;
	/**
	 * 细眼距离
	 */
	@BindView(R.id.tv_eye_distance)
	TextView tvEyeDistance;
	float deltaShift = 0;
	/**
	 * 偏移系数
	 */
	private float[] shiftCoeff;
	// 上次应用的偏移量
	float lastDeltaShift = 0;
	public static final String DIAMOND = "diamond";
	public static final String TRIANGLE = "triangle";
	public static final String CIRCLE = "circle";
	private String result;
	/**
	 * generateResource draws an index below resourceMap.size() and uses it on keyArray. Adding a
	 * shape therefore needs both this array and initResource updated.
	 */
	private String[] keyArray = {DIAMOND, TRIANGLE, CIRCLE};
	private Map<String, Integer> resourceMap = new HashMap<>();
	/**
	 * 记录当前答案
	 */
	private String currentShape;
	private ChildrenDetailPresenter childrenDetailPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_li_ti);
		// Must run before generateResource. With an empty map, nextInt(0) throws
		// IllegalArgumentException.
		initResource();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		childrenDetailPresenter = new ChildrenDetailPresenterImpl();
		ASSettings settings = new ASSettings(this);
		// onEyePosition reads indices 0 to 2 and writes index 3, so this array needs at least four
		// entries.
		shiftCoeff = settings.getShiftCoefs();
		generateResource();
		asLiTi.load(ASAdjustmentView.DEFAULT_SETTINGS);
		asLiTi.setMode(ASAdjustmentView.AdjustMode.Picture);
		asLiTi.setOffsetListener(this);
		asLiTi.setEyeListener(this);
		asLiTi.setDistanceCorrectionEnabled(true);
		asLiTi.useFaceDetection(true);
		App.CURRENT_TEST = "li_ti";
	}

	/**
	 * 生成资源
	 */
	private void generateResource() {
		Random random = new Random();
		int index = random.nextInt(resourceMap.size());
		currentShape = keyArray[index];
		int resId = resourceMap.get(currentShape);
		// 根据随机的int 生成随机的图片并显示
		Bitmap m_LeftBmp = BitmapFactory.decodeResource(getResources(), resId);
		asLiTi.setBitmap(m_LeftBmp);
	}

	/**
	 * 初始化资源
	 */
	private void initResource() {
		resourceMap.put(DIAMOND, R.drawable.diamond);
		resourceMap.put(TRIANGLE, R.drawable.triangle);
		resourceMap.put(CIRCLE, R.drawable.circle);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Called after onCreate and every time the view becomes visible again, for instance when returning to the app.
		if (null != asLiTi) {
			asLiTi.onResume();
		}
	}

	/**
	 * All six ids share this handler. The two calibration ids only open the confirm dialog and
	 * return without a result.
	 */
	@OnClick({R.id.iv_answer1, R.id.iv_answer2, R.id.iv_answer3, R.id.iv_answer4, R.id.iv_calibration_back_blue, R.id.tv_calibration_finish_blue})
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this, NormalResultActivity.class);
		String choice = "";
		switch (view.getId()) {
			case R.id.iv_calibration_back_blue:
			case R.id.tv_calibration_finish_blue:
				getConfirmDialog().show();
				return;
			case R.id.iv_answer1:
				choice = DIAMOND;
				break;
			case R.id.iv_answer2:
				choice = TRIANGLE;
				break;
			case R.id.iv_answer3:
				choice = CIRCLE;
				break;
			// "error" never equals a shape key, so choosing this answer always records an abnormal
			// result.
			case R.id.iv_answer4:
				choice = "error";
				break;
		}
		if (currentShape.equals(choice)) {
			result = getString(R.string.normal);
		} else {
			result = getString(R.string.abnormal_liti);
		}
		// The result is uploaded only when logged in with a child selected. The result screen
		// opens either way.
		if (App.isLogin && PaperUtils.readCurrentChildren() != null) {
			Children children = PaperUtils.readCurrentChildren();
			children.setLiti(result);
			childrenDetailPresenter.uploadChildrenData(children);
		}
		intent.putExtra("normalResultKey", result);
		startActivity(intent);
		finish();
	}

	/**
	 * When eye position change, the listener of this class will be called
	 *
	 * @param leftPt  left eye position in the screen
	 * @param rightPt right eye position in the screen
	 */
	@Override
	public void onEyePosition(PointF leftPt, PointF rightPt) {
		// Pass coordinates to the view
		asLiTi.onEyePosition(leftPt, rightPt);
		// Recomputes only when deltaShift differs from the value last applied. Both start at 0, so
		// nothing changes until deltaShift is set.
		if (lastDeltaShift != deltaShift) {
			// Current shift between the left and right bitmap
			float curDelta = asLiTi.getViewShift();
			PointF eyesCenter = new PointF((leftPt.x + rightPt.x) / 2.0f, (leftPt.y + rightPt.y) / 2.0f);
			// With eyes at (80,200) and (120,200), the centre is (100,200). With curDelta 2 and
			// deltaShift 1, index 3 becomes 100·c0 + 200·c1 + 3·c2.
			shiftCoeff[3] = shiftCoeff[0] * eyesCenter.x + shiftCoeff[1] * eyesCenter.y + shiftCoeff[2] * (curDelta + deltaShift);
			asLiTi.setShiftCoefs(shiftCoeff);
			lastDeltaShift = deltaShift;
		}
	}

	/**
	 * When the view offset or the eye distance changes, the listener of this class will be called
	 *
	 * @param offset      the view offset
	 * @param eyeDistance the distance of the eyes from the screen
	 */
	@Override
	public void onViewOffset(float offset, float eyeDistance) {
		// give the value to the ASview as normal
		asLiTi.onViewOffset(offset, eyeDistance);
		// display eye distance in the screen
		tvEyeDistance.setText((int) eyeDistance + "cm");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Distance correction was enabled in onCreate and is switched off again here.
		asLiTi.setDistanceCorrectionEnabled(false);
	}
}
