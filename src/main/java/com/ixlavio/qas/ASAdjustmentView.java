/*
 * Draws calibration patterns through an OpenGL renderer and drives its shader uniforms from the
 * eye position and viewing distance reported by a face detector. Most setters follow one
 * write-through pattern: they push a value to the inner AdjustmentRenderer for live use and store
 * it in ASSettings, while getters read it back from the renderer or the detector. Detector
 * callbacks feed the renderer. updateDistance interpolates pitches and a base view shift from a
 * table of distance samples, and drawFrame combines that with eye-position and coefficient terms,
 * smooths the result and uploads it. Mirror mode swaps the face detector for a calibration session
 * and restores it afterwards. The string parsers turn comma-separated key,value lists into the
 * coefficient arrays that the setters take.
 */
package com.ixlavio.qas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.opengl.GLES20;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class ASAdjustmentView extends BaseGLView implements FaceDetectorBase.ViewOffsetListener,
		FaceDetectorBase.EyePositionListener {
	private final static String LOG_TAG = "qas.av";
	public static final ASSettings DEFAULT_SETTINGS = null;
	/**
	 * Built in the constructor from the view's context and written by every write-through setter;
	 * load() reads from whatever instance it is given and does not replace this one.
	 */
	private final ASSettings settings;
	/**
	 * Stays null when the view is shown in the layout editor, because the constructor returns
	 * before building the GL pipeline.
	 */
	private final AdjustmentRenderer renderer;
	/**
	 * Set to null while the mirror camera is active and rebuilt from FaceDetectorFactory when
	 * leaving that mode.
	 */
	private FaceDetectorBase faceDetector;
	/**
	 * This listener and the next are remembered so useMirrorCamera can attach them again to a
	 * freshly built detector.
	 */
	public FaceDetectorBase.EyePositionListener eyeListener;
	public FaceDetectorBase.ViewOffsetListener offsetListener;
	/**
	 * Remembered so that onAttachedToWindow and a rebuilt detector keep the on or off choice last
	 * made through useFaceDetection.
	 */
	private boolean faceDetectionActive = true;
	/**
	 * Created only on entering mirror mode when none exists, and dropped when leaving it.
	 */
	private MirrorCalibration.CalibrationSession mirrorCalibrator;

	public MirrorCalibration.CalibrationListener calibrationFinishListener;

	/**
	 * Midpoint of the last eye pair that was complete; it is kept when a detection lacks an eye,
	 * so the renderer is fed the last known position again.
	 */
	private float eyeX = 0f;
	private float eyeY = 0f;
	/**
	 * These two fine-tune values are held on the view and uploaded as shader uniforms on every
	 * drawFrame.
	 */
	private float hpFineTune=0;
	private float vpFineTune=0;

	public enum MirrorCapState {
		MIRROR_CAP_NONE,
		MIRROR_CAP_EYE_POS,
		MIRROR_CAP_READY4CAP,
		MIRROR_CAP_CAPTURE,
		MIRROR_CAP_DONE
	}
	public MirrorCapState mirrorCapState = MirrorCapState.MIRROR_CAP_NONE;

	//States
	public float viewOffset = -1000f;
	/**
	 * Kept so that useMirrorCamera can attach it again to a rebuilt detector.
	 */
	public ASDetectionListener detectionListener = null;

	public enum DragAxis {
		NONE,
		V,
		H
	}
	//Drag operation is started over a direction exclusively
	private DragAxis dragAxis=DragAxis.NONE;
	/**
	 * The first call latches the axis. A later call for the other axis clears both pending nudges
	 * before it applies the new delta, and the latch is not reset here. A V drag writes nudgeH and
	 * an H drag writes nudgeDeltaH. Example: latched on V, a call with (0.2, H) zeroes nudgeH and
	 * nudgeDeltaH and then sets nudgeDeltaH to 0.2.
	 */
	private void applyDragAxis(float delta, DragAxis axis) {
		if(dragAxis==DragAxis.NONE) {
			dragAxis=axis;
		} else if(dragAxis!=axis) {
			renderer.setNudgeH(0f);
			renderer.setNudgeDeltaH(0f);
		}

		if(axis ==DragAxis.V) {
			renderer.setNudgeH(delta);
		} else if(axis ==DragAxis.H) {
			renderer.setNudgeDeltaH(delta);
		}
	}

	//Stores the current shift coefficients and clears the pending deltas
	private void saveShiftCoefs() {
		// Writes five values in the layout that setShiftCoefs reads back: gCoefs row 0, entries 0
		// to 3, then fineOffset at index 4. resetDeltas then zeroes deltaH and deltaV.
		settings.setShiftCoefs(new float[]{renderer.gCoefs[0][0], renderer.gCoefs[0][1], renderer.gCoefs[0][2],
				renderer.gCoefs[0][3], renderer.fineOffset});
		renderer.resetDeltas();
	}

	//Applies the pending nudge of the current drag axis and stores the distance coefficients
	private void applyNudge() {
		// Index 2 of this array is the third horizontal coefficient and index 5 the third vertical
		// one, matching the layout of renderer.getDistanceCoefs.
		float[] distanceCoefs = settings.getDistanceCoefs();
		// The NONE case falls through to the horizontal branch. Only the coefficient of the
		// matching axis is copied into the stored array, although applyNudgeV and applyNudgeH
		// change the third entry of both hCoefs and vCoefs.
		if(dragAxis==DragAxis.V) {
			renderer.applyNudgeV();
			distanceCoefs[5] = renderer.vCoefs[0][2];
		} else {
			renderer.applyNudgeH();
			distanceCoefs[2] = renderer.hCoefs[0][2];
		}
		settings.setDistanceCoefs(distanceCoefs);
	}

	private void setDeltaShiftTest(float delta) {
		renderer.setDeltaShift(delta);
	}

	//In Mirror Mode
	public boolean mirrorCameraActive=false;
	/**
	 * Returns the mode that results from the call. Entering mirror mode releases and drops the
	 * detector, then starts a calibration session only if none exists; the finish listener is
	 * attached before start() so finish events reach it. Leaving mirror mode drops the session
	 * reference and rebuilds the detector only if mirror mode was active, so repeated calls with
	 * the same flag change nothing.
	 */
	public boolean useMirrorCamera(boolean active, Bitmap bmpDefaultLeft, Bitmap bmpDefaultRight) {
		if(active) {
			if (faceDetector!= null) {
				faceDetector.release();
				faceDetector = null;
			}

			if (!mirrorCameraActive) {
				if(mirrorCalibrator==null) {
					mirrorCalibrator = new MirrorCalibration.CalibrationSession(getContext(), this, bmpDefaultLeft, bmpDefaultRight);

					if (calibrationFinishListener != null) {
						mirrorCalibrator.setListener(calibrationFinishListener);
					}

					mirrorCalibrator.start();
				}

				mirrorCameraActive = true;
			}
		}
		else {
			if (mirrorCalibrator!= null) {
				mirrorCalibrator=null;
			}

			if (mirrorCameraActive) {
				if (faceDetector==null) {
					// The rebuilt detector takes its rotation, left calibration and sensor
					// orientation from settings rather than from the released instance.
					faceDetector = FaceDetectorFactory.getDetector(getContext());
					faceDetector.setViewOffsetListener(this);
					faceDetector.setSpinnerStep(getDeviceRotation());
					faceDetector.setLeftCalibration(settings.getDistCoefD());
					faceDetector.setSensorOrientation(settings.getMeasuredVersion());
					if (eyeListener!=null) {
						faceDetector.setEyePositionListener(eyeListener);
					}
					if (detectionListener!=null) {
						faceDetector.setDetectionListener(detectionListener);
					}
					// Attached after this view was registered, so when present it is the offset
					// listener passed last.
					if (offsetListener!=null) {
						faceDetector.setViewOffsetListener(offsetListener);
					}
					// Re-applies the remembered detection state, which either clears the preview
					// or releases the new detector.
					useFaceDetection(faceDetectionActive);
				}

				mirrorCameraActive = false;
			}
		}

		return mirrorCameraActive;
	}

	public ASAdjustmentView(final Context context) {
		this(context, null);
	}
	public ASAdjustmentView(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		Log.d(LOG_TAG, "()");

		// Created before the edit-mode check, so settings is never null even in the layout editor.
		settings = new ASSettings(context);

		// In the layout editor neither the GL pipeline nor a face detector is built.
		if (isInEditMode()) {
			renderer = null;
			return;
		}

		// The client version and the config chooser must be set before setRenderer. Version 2 is
		// needed because the renderer issues GLES20 uniform calls, and false requests no depth
		// buffer.
		setEGLContextClientVersion(2);
		setEGLConfigChooser(false);
		AdjustmentRenderer renderer= new AdjustmentRenderer(this);
		this.renderer = renderer;
		setRenderer(renderer);
		renderer.setRotation(getDeviceRotation());
		// Frames are drawn only on request, which is why the renderer's setters call
		// requestUpdate.
		setRenderMode(RENDERMODE_WHEN_DIRTY);

		// The detector starts without calibration data; load() or the distance setters supply it
		// later.
		faceDetector = FaceDetectorFactory.getDetector(context);
		faceDetector.setViewOffsetListener(this);
		faceDetector.setSpinnerStep(getDeviceRotation());
	}

	//=====================================------------------------
	//Lifecycle
	//=====================================------------------------

	@Override public void onResume() {
		super.onResume();
	}

	@Override public void onPause() {
		super.onPause();
		// The detector is released but kept; onResume does not recreate it.
		if (faceDetector != null) {
			faceDetector.release();
		}
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The preview is cleared only when face detection is switched on, matching
		// useFaceDetection.
		if(this.faceDetectionActive) {
			faceDetector.clearPreview();
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		faceDetector.release();
	}

	/**
	 * Does nothing; display parameters reach the renderer through setDisplay.
	 */
	@Override
	public void setParams(DisplayParams configurations) {
	}

	//=====================================------------------------
	//Face detection event
	//=====================================------------------------

	@Override
	public void onEyePosition(PointF detectedLeft, PointF detectedRight) {
		// Example: left (0.4, 0.5) and right (0.6, 0.5) give an eye point of (0.5, 0.5). A null
		// eye keeps the previous midpoint, which is still sent below.
		if(detectedLeft!=null && detectedRight!=null) {
			eyeX = (detectedLeft.x + detectedRight.x) / 2;
			eyeY = (detectedLeft.y + detectedRight.y) / 2;
		}
		renderer.setEyePosition(eyeX, eyeY);
		invalidate();
	}

	@Override
	public void onViewOffset(float offset, float distance) {
		// The offset argument is ignored. Passing the distance to updateDistance re-interpolates
		// both pitches and the base view shift.
		viewOffset = distance;
		renderer.updateDistance(distance);
	}

	//=====================================------------------------
	//Settings and State Saving
	//=====================================------------------------
	public void load(ASSettings settings) {
		// A null argument falls back to a fresh ASSettings read from the view's context. The DHVO
		// coefficients and list are set before the distance coefficients, and each of these runs
		// updateDistance, so the last recomputation sees every value. Values go only to the
		// renderer and the detector here and are not written back to the view's settings.
		if(settings==null) {
			settings = new ASSettings(getContext());
		}

		renderer.setDHVOCoefs(settings.getDHVOCoefs());
		renderer.setDHVOList(settings.getDHVOList());
		renderer.setEnhanced3DParamsStr(settings.getEnhanced3DParamsStr());

		renderer.setPGDData(settings.getPGDData());
		renderer.setRefLRDistLength(settings.getRefLRDistLength());
		renderer.setMirrorCalibDist(settings.getMirrorCalibDist());
		renderer.setMeasuredVersion(settings.getMeasuredVersion());
		renderer.setRefLensPosition(settings.getRefLensPosition());

		renderer.setDistanceCoefs(settings.getDistanceCoefs());
		renderer.setShiftCoefs(settings.getShiftCoefs());
		faceDetector.setLeftCalibration(settings.getDistCoefD());
		faceDetector.setSensorOrientation(settings.getMeasuredVersion());
	}

	public boolean updateGoldenPointFromCurentPosition() {
		// Stores the current eye midpoint as the golden point in both renderer and settings; the
		// result is always true.
		setGoldenPointX(eyeX);
		setGoldenPointY(eyeY);
		return true;
	}

	//=====================================------------------------
	//Getter & Setter
	//=====================================------------------------
	public void setPGDList(String pgdList) {
		// The input is a flat list of key,value pairs. indexOf(key)+1 points at the value after
		// the key. Example: "Rx1,0.5,Ry1,0.2,..." gives coef[0] = 0.5. A missing key yields index
		// 0, the first token; if that token is a key name, parsing throws there and that entry and
		// all later ones stay 0.
		String[] args = pgdList.split(",");
		List<String> argList = Arrays.asList(args);
		// Twelve values in fixed order, x then y for R, G and B of set 1 and then of set 2,
		// matching the 12-float pgd uniform uploaded in drawFrame.
		float[] coef = new float[12];

		int Rx1 = argList.indexOf("Rx1")+1;
		int Ry1 = argList.indexOf("Ry1")+1;
		int Gx1 = argList.indexOf("Gx1")+1;
		int Gy1 = argList.indexOf("Gy1")+1;
		int Bx1 = argList.indexOf("Bx1")+1;
		int By1 = argList.indexOf("By1")+1;
		int Rx2 = argList.indexOf("Rx2")+1;
		int Ry2 = argList.indexOf("Ry2")+1;
		int Gx2 = argList.indexOf("Gx2")+1;
		int Gy2 = argList.indexOf("Gy2")+1;
		int Bx2 = argList.indexOf("Bx2")+1;
		int By2 = argList.indexOf("By2")+1;

		try {
			coef[0] = Float.parseFloat(args[Rx1]);
			coef[1] = Float.parseFloat(args[Ry1]);
			coef[2] = Float.parseFloat(args[Gx1]);
			coef[3] = Float.parseFloat(args[Gy1]);
			coef[4] = Float.parseFloat(args[Bx1]);
			coef[5] = Float.parseFloat(args[By1]);
			coef[6] = Float.parseFloat(args[Rx2]);
			coef[7] = Float.parseFloat(args[Ry2]);
			coef[8] = Float.parseFloat(args[Gx2]);
			coef[9] = Float.parseFloat(args[Gy2]);
			coef[10] = Float.parseFloat(args[Bx2]);
			coef[11] = Float.parseFloat(args[By2]);
		}catch(Exception ex){
			//keep the values parsed so far
		}

		// The array is stored even after a partial parse, so missing values arrive as zeros.
		this.setPGDData(coef);
	}

	/**
	 * The key that is present selects the layout. "distX" means version 11 with two values after
	 * it, the bridge distance and then the left-right distance. "DistX_ForMirrow" keeps version 9
	 * with the same two values. Otherwise "distX_At32" is looked up, version stays 9, only the
	 * left-right distance follows, and the bridge distance stays 31. Example:
	 * "D1,1.2,D2,3.4,distX,30,62" gives d1 1.2, d2 3.4, bridge 30, left-right 62 and version 11.
	 */
	public void setDHVODistList(String params) {
		String[] args = params.split(",");
		List<String> argList = Arrays.asList(args);

		int d1Index = argList.indexOf("D1");
		int d2Index = argList.indexOf("D2");
		int idxBase = argList.indexOf("distX");
		int measuredVersion = 9;
		boolean hasBridgeDist = true;
		if (idxBase != -1) {
			measuredVersion = 11;
		} else {
			idxBase = argList.indexOf("DistX_ForMirrow");
			if (idxBase == -1) {
				hasBridgeDist = false;
				idxBase = argList.indexOf("distX_At32");
			}
		}

		float d1 = 0;
		float d2 = 0;
		float dBridge = 31f;
		float dLR = 0;

		try {
			d1 = Float.parseFloat(args[d1Index+1]);
			d2 = Float.parseFloat(args[d2Index+1]);
			if (hasBridgeDist) {
				dBridge = Float.parseFloat(args[idxBase+1]);
				dLR = Float.parseFloat(args[idxBase+2]);
			} else {
				dLR = Float.parseFloat(args[idxBase+1]);
			}
		}
		catch(Exception ex) {
			//keep the values parsed so far
		}

		// All five setters run even after a parse failure; each one updates its live target and
		// settings.
		this.setDistCoefD1(d1);
		this.setDistCoefD2(d2);
		this.setMirrorCalibDist(dBridge);
		this.setMeasuredVersion(measuredVersion);
		this.setRefLRDistLength(dLR);
	}

	/**
	 * Reads the values that follow the keys A, B, w1, w2 and w3 into a five-element array in that
	 * order. The pointer is looked up again for each key, and parsing stops at the first failure,
	 * leaving later entries at 0.
	 */
	public void setDHVOCoefsList(String dhvoList) {
		String[] dhvoArgs = dhvoList.split(",");
		List<String> dhvoArgList = Arrays.asList(dhvoArgs);
		float[] coefs = new float[5];
		int ptr = dhvoArgList.indexOf("A")+1;
		try {
			coefs[0] = Float.parseFloat(dhvoArgs[ptr]);
			ptr = dhvoArgList.indexOf("B")+1;
			coefs[1] = Float.parseFloat(dhvoArgs[ptr]);
			ptr = dhvoArgList.indexOf("w1")+1;
			coefs[2] = Float.parseFloat(dhvoArgs[ptr]);
			ptr = dhvoArgList.indexOf("w2")+1;
			coefs[3] = Float.parseFloat(dhvoArgs[ptr]);
			ptr = dhvoArgList.indexOf("w3")+1;
			coefs[4] = Float.parseFloat(dhvoArgs[ptr]);
		}catch(Exception ex){
			//keep the values parsed so far
		}
		// The renderer takes indices 0 and 1 as its eye-position weights and 2 to 4 as the
		// quadratic distance coefficients.
		this.setDHVOCoefs(coefs);
	}

	/**
	 * Like the other paired setters, this updates the renderer for the live view and settings for
	 * persistence.
	 */
	public void setDHVOList(String dhvoList) {
		renderer.setDHVOList(dhvoList);
		settings.setDHVOList(dhvoList);
	}
	public void setEnhanced3DParamsStr(String paramsStr) {
		renderer.setEnhanced3DParamsStr(paramsStr);
		settings.setEnhanced3DParamsStr(paramsStr);
	}
	public String getEnhanced3DParamsStr() {
		// The renderer reads this back from the view's settings, not from its own field.
		return renderer.getEnhanced3DParamsStr();
	}
	public void setDHVOCoefs(float[] coefs) {
		renderer.setDHVOCoefs(coefs);
		settings.setDHVOCoefs(coefs);
	}
	public void setEnhanced3DMode(boolean isEnhancedMode) {
		// Neither the enhanced mode nor the pattern mode below is persisted.
		renderer.setEnhanced3DMode(isEnhancedMode);
	}
	public void setMode(AdjustMode mode) {
		renderer.setMode(mode);
	}
	@Override
	public void setDisplay(final DisplayParams configurations) {
		//Skip when the trial has expired and no licence is activated
		if(ASSettings.isLicenseExpired(this.getContext()) && !isLicActivated()) {
			Log.d(LOG_TAG, "Expired");
			return;
		}

		PolarPoint dimension = new PolarPoint(configurations.width, configurations.height);
		if(isLandscape()) {
			dimension.rotate90();
		}

		// The renderer's parameter names differ: configurations.distanceCoef becomes the
		// renderer's distanceCoef and configurations.viewCoef becomes its viewCoef.
		renderer.setDisplay(dimension, configurations.frame, configurations.viewOffset, configurations.distanceCoef, configurations.viewCoef);
		renderer.setViewOffset(configurations.viewOffset);
	}
	public void setViewOffset(float offset) {
		renderer.setViewOffset(offset);
		settings.setViewOffset(offset);
	}
	public void setGoldenPointX(float offset) {
		renderer.setGoldenPointX(offset);
		settings.setGoldenPointX(offset);
	}
	public void setGoldenPointY(float offset) {
		renderer.setGoldenPointY(offset);
		settings.setGoldenPointY(offset);
	}
	public void setBitmap(Bitmap bmp) {
		renderer.setBitmap(bmp);
	}
	/**
	 * getAngleError returns the renderer's pitchOffset, which is exactly the value set here.
	 */
	public void setAngleError(float v) { renderer.setAngleError(v); settings.setAngleError(v);}
	public float getAngleError() {
		return renderer.getPitchOffset();
	}
	public float getAngle() {
		return renderer.getAngle();
	}
	public float getPitch() {
		return renderer.getPitch();
	}

	public float getHPitchError() { return renderer.getHPitchError(); }
	/**
	 * The renderer clamps the error to plus or minus 0.005, but settings keep the value as passed;
	 * the vertical setter behaves the same way.
	 */
	public void setHPitchError(float v) { renderer.setHPitchError(v); settings.setHPitchError(v); }

	public float getVPitchError() {
		return renderer.getVPitchError();
	}
	public void setVPitchError(float v) {
		renderer.setVPitchError(v);
		settings.setVPitchError(v);
	}
	public String getDHVOList() {
		return renderer.getDHVOList();
	}

	public float[] getDHVOCoefs() {
		return renderer.getDHVOCoefs();
	}

	public float getACoef() {
		return renderer.getACoef();
	}

	public float getBCoef() {
		return renderer.getBCoef();
	}

	public float getWCoef1() {
		return renderer.getWCoef1();
	}

	public float getWCoef2() {
		return renderer.getWCoef2();
	}

	public float getWCoef3() {
		return renderer.getWCoef3();
	}

	public float getViewOffset() {
		return renderer.getViewOffset();
	}

	public float getGoldenPointX() {
		return renderer.getGoldenPointX();
	}

	public float getGoldenPointY() {
		return renderer.getGoldenPointY();
	}

	public float getDistanceCoef() {
		return renderer.getDistanceCoef();
	}

	public float getViewShift() {
		return renderer.getViewShift();
	}

	public float getViewCoef() { return renderer.getViewCoef(); }
	public void setRefLRDistLength(float s) {
		renderer.setRefLRDistLength(s);
		settings.setRefLRDistLength(s);
	}
	public float getRefLRDistLength() { return renderer.getRefLRDistLength(); }

	public void setViewShift(float offset) {
		renderer.setViewShift(offset);
	}
	public boolean isFaceDetectionActive() {
		return faceDetectionActive;
	}
	public void setDistanceCoef(float offset){
		renderer.setDistanceCoef(offset);
		settings.setDistanceCoef(offset);
	}

	public void setDistanceCoefs(float[] offsets) {
		renderer.setDistanceCoefs(offsets);
		settings.setDistanceCoefs(offsets);
	}

	public void setDistanceCoefsP(float[] offsets) {
		renderer.setDistanceCoefsP(offsets);
		settings.setDistanceCoefsP(offsets);
	}
	public float[] getDistanceCoefs() {
		return renderer.getDistanceCoefs();
	}
	public float[] getDistanceCoefsP() {
		return renderer.getDistanceCoefsP();
	}
	public float getHCoef1() {
		return renderer.getHCoef1();
	}
	public float getVCoef1() {
		return renderer.getVCoef1();
	}
	public float getHCoef1P() {
		return renderer.getHCoef1P();
	}
	public float getVCoef1P() {
		return renderer.getVCoef1P();
	}
	public float getHCoef2() {
		return renderer.getHCoef2();
	}
	public float getVCoef2() {
		return renderer.getVCoef2();
	}
	public float getHCoef2P() {
		return renderer.getHCoef2P();
	}
	public float getVCoef2P() {
		return renderer.getVCoef2P();
	}
	public float getHCoef3() {
		return renderer.getHCoef3();
	}
	public float getVCoef3() {
		return renderer.getVCoef3();
	}
	public float getHCoef3P() {
		return renderer.getHCoef3P();
	}
	public float getVCoef3P() {
		return renderer.getVCoef3P();
	}
	/**
	 * The renderer stores this as viewCoef, and settings persist it under the same name.
	 */
	public void setYperiod(float v) { renderer.setYperiod(v); settings.setViewCoef(v); }
	public float getHPitch() { return renderer.getHPitch(); }
	public float getVPitch() { return renderer.getVPitch(); }
	/**
	 * These pitch and fine-tune setters change only live state and write nothing to settings.
	 */
	public void setHpitch(float v) { renderer.setHPitch(v); }
	public void setVpitch(float v) { renderer.setVPitch(v); }
	public void setHpFineTune(float v) { hpFineTune = v; }
	public void setVpFineTune(float v) { vpFineTune = v; }
	public int getMeasuredVersion() {return renderer.getMeasuredVersion();}
	/**
	 * The measured version is kept in three places: the renderer, the detector's sensor
	 * orientation and settings.
	 */
	public void setMeasuredVersion(int measuredVersion) {
		renderer.setMeasuredVersion(measuredVersion);
		faceDetector.setSensorOrientation(measuredVersion);
		settings.setMeasuredVersion(measuredVersion);
	}
	public float getMirrorCalibDist() {return renderer.getMirrorCalibDist();}
	public void setMirrorCalibDist(float dist) {
		renderer.setMirrorCalibDist(dist);
		settings.setMirrorCalibDist(dist);
	}
	public float getMirrorCalibPreferBrightness() {
		// The renderer reloads this from settings on every read, so the settings value wins over
		// one set only on the renderer.
		return renderer.getMirrorCalibPreferBrightness();
	}
	public void setMirrorCalibPreferBrightness(float percent) {
		renderer.setMirrorCalibPreferBrightness(percent);
		settings.setMirrorCalibBrightness(percent);
	}

	/**
	 * Camera distance coefficients live in the detector. D1 and D2 are positions 0 and 1 of its
	 * left calibration array, and the P variants come from its right-side accessors.
	 */
	public float[] getDistCoefD() {
		return faceDetector.getLeftCalibration();
	}
	public float getDistCoefD1() {return faceDetector.getLeftCalibration()[0];}
	public float getDistCoefD2() {return faceDetector.getLeftCalibration()[1];}
	public float getDistCoefD1P() {return faceDetector.getRightSlope();}
	public float getDistCoefD2P() {return faceDetector.getRightIntercept();}
	public float[] getDistCoefDP() {
		return faceDetector.getRightCalibration();
	}
	public float getEyeDistance() {
		return renderer.getEyeDistance();
	}
	public void setEyeDistance(float distance) {
		// Unlike onViewOffset, this does not update the public viewOffset field.
		renderer.updateDistance(distance);
	}
	/**
	 * H3 is index 1 of the distance coefficients, which is hCoefs row 0 entry 1; V3 is index 4,
	 * vCoefs row 0 entry 1; the shift error is index 2 of the shift coefficients.
	 */
	public float getH3Error() { return getDistanceCoefs()[1];}
	public float getV3Error() { return getDistanceCoefs()[4]; }
	public float getShiftError() { return getShiftCoefs()[2];}
	public float[] getPGDData() { return renderer.getPGDData(); }
	public float getEyePositionX() {
		return renderer.getEyePositionX();
	}
	public float getEyePositionY() {
		return renderer.getEyePositionY();
	}
	public float getFarthestDHVODistance() {
		return renderer.getFarthestDHVODistance();
	}
	public void setFilmType(int filmType) {
		renderer.setFilmType(filmType);
		settings.setFilmType(filmType);
	}
	public int getFilmType() {
		return renderer.getFilmType();
	}

	/**
	 * A constant that does not depend on the renderer.
	 */
	public final int getShiftFormulaTypeCount() { return 3; }
	public void setShiftFormulaType(int formulaType) { renderer.setShiftFormulaType(formulaType); }
	public int getShiftFormulaType() {return renderer.getShiftFormulaType(); }

	public void setShiftCoefs(float[] offsets) {
		renderer.setShiftCoefs(offsets);
		settings.setShiftCoefs(offsets);
	}
	public float[] getShiftCoefs() { return renderer.getShiftCoefs(); }

	public void setShiftCoefsP(float[] offsets) { renderer.setShiftCoefsP(offsets); settings.setShiftCoefsP(offsets); }
	public float[] getShiftCoefsP() { return renderer.getShiftCoefsP(); }

	public void setShiftDistCoefs(float[] offsets) { renderer.setShiftDistCoefs(offsets); settings.setShiftDistCoefs(offsets); }
	public float[] getShiftDistCoefs() { return renderer.getShiftDistCoefs(); }

	public void setShiftDistCoefsP(float[] offsets) { renderer.setShiftDistCoefsP(offsets); settings.setShiftDistCoefsP(offsets);}
	public float[] getShiftDistCoefsP() { return renderer.getShiftDistCoefsP(); }

	/**
	 * getDistanceCoefs returns a fresh copy, so the change takes effect only when setDistanceCoefs
	 * writes it back, which also re-runs updateDistance.
	 */
	public void setH3Error(float h) { float[] org=getDistanceCoefs(); org[1]=h; setDistanceCoefs(org); }
	public void setV3Error(float v) { float[] org=getDistanceCoefs(); org[4]=v; setDistanceCoefs(org); }
	/**
	 * Only entry 1 of the old coefficients is kept. Entries 0 and 3 become 0 and fineOffset
	 * becomes 1. Example: old [0.1, 0.2, 0.3, 0.4, 2] with s = 0.05 becomes [0, 0.2, 0.05, 0, 1].
	 */
	public void setShiftError(float s) {
		float[] org=getShiftCoefs();
		float[] params = new float[5];
		params[0] = 0;
		params[1] = org[1];
		params[2] = s;
		params[3] = 0;
		params[4] = 1;
		setShiftCoefs(params);
	}

	public void setPGDData(float[] values) {
		renderer.setPGDData(values);
		settings.setPGDData(values);
	}
	public void setRefLensPosition(float[] params) {
		renderer.setRefLensPosition(params);
		settings.setRefLensPosition(params);
	}
	public float[] getRefLensPosition() { return renderer.getRefLensPosition(); }
	public void setDistCoefD(float[] values) {
		faceDetector.setLeftCalibration(values);
		settings.setDistCoefD(values);
	}

	public void setDistCoefD1(float v) {
		faceDetector.setLeftSlope(v);
		settings.setCamCoefD1(v);
	}
	public void setDistCoefD2(float v) {
		faceDetector.setLeftIntercept(v);
		settings.setCamCoefD2(v);
	}
	public void setDistCoefD1P(float v) {
		faceDetector.setRightSlope(v);
		settings.setCamCoefNP(v);
	}
	public void setDistCoefD2P(float v) {
		faceDetector.setRightIntercept(v);
		settings.setCamCoefKP(v);
	}

	public boolean saveExternal(String filename) {
		// The film type is passed as its absolute value. Every other value is read from the
		// renderer or detector, not from settings.
		byte[] bytedata = buildCalibrationData(getContext(), getHPitch(), getVPitch(),
				renderer.getSlantAngle(), getDistCoefD(), getShiftCoefs(),
				getDistanceCoefs(), getShiftDistCoefs(), Math.abs(getFilmType()),
				getDistanceCoefsP(), getShiftCoefsP(), getDistCoefDP(), getShiftDistCoefsP(),
				getDHVOCoefs(), getDHVOList(), getEnhanced3DParamsStr(), getPGDData(), getRefLRDistLength(),
				getRefLensPosition(), getMirrorCalibDist(), getMeasuredVersion());

		if(bytedata != null) {
			if(FileSaver.save(filename, false, bytedata)){
				// After a successful write, the media scanner is asked to index the file so other
				// apps can see it. A null buffer or a failed save returns false.
				MediaScannerConnection.scanFile(getContext(), new String[]{filename}, null, null);
				return true;
			}
		}
		return false;
	}

	/**
	 * Unlike onEyePosition, this overwrites the midpoint without a null check and does not call
	 * invalidate; the renderer still requests an update.
	 */
	public void set_eye_position(PointF eyePos) {
		eyeX = eyePos.x;
		eyeY = eyePos.y;

		renderer.setEyePosition(eyeX, eyeY);
	}
	/**
	 * The listener is stored for a later detector rebuild and forwarded to the current detector.
	 * setFaceDetectionListener also resets the detector's offset.
	 */
	public void setOffsetListener(FaceDetectorBase.ViewOffsetListener offsetListener) {
		this.offsetListener = offsetListener;
		faceDetector.setViewOffsetListener(offsetListener);
	}
	public void setEyeListener(FaceDetectorBase.EyePositionListener eyeListener) {
		this.eyeListener = eyeListener;
		faceDetector.setEyePositionListener(eyeListener);
	}
	public void setFaceDetectionListener(ASDetectionListener detectionListener) {
		this.detectionListener = detectionListener;
		faceDetector.setDetectionListener(detectionListener);
		faceDetector.resetOffset();
	}
	/**
	 * Switching off releases the detector, and switching on clears its preview; the flag is kept
	 * for reattachment and onAttachedToWindow.
	 */
	public void useFaceDetection(boolean active) {
		faceDetectionActive=active;
		if(active) {
			faceDetector.clearPreview();
		} else {
			faceDetector.release();
		}
	}
	public void setMirrorCalibrationFinish(MirrorCalibration.CalibrationListener listener) {
		calibrationFinishListener = listener;
	}
	@Override public void setDeviceRotation(int rotation) {
		super.setDeviceRotation(rotation);
		// The detector's spinner step follows the device rotation, as it does in the constructor.
		faceDetector.setSpinnerStep(rotation);
	}

	public void release() {
		// Only the renderer is released; the detector is released on pause or detach.
		renderer.release();
	}

	public void update_program(){
		renderer.updateProgram();
	}

	public void setMirrorCalibMode(boolean isMirrorCalib) {
		renderer.setMirrorCalibMode(isMirrorCalib);
	}

	public void setDistanceCorrectionEnabled(boolean enabled){
		// The null check covers mirror mode, where no detector exists. The calibrated flag on the
		// detector is written directly.
		if(faceDetector!=null) {
			faceDetector.calibrated = enabled;
		}
	}

	/**
	 * Each constant maps one-to-one onto a PatternType in AdjustmentRenderer.setMode.
	 */
	static public enum AdjustMode {
		Bars,
		Picture,
		Rainbow,
		Colors,
		Box,
		ROI_Pattern1,
		ROI_Pattern2,
		EDGE,
	}
	/**
	 * An inner class, so it reads the enclosing view's settings, fine-tune fields, pitch getters
	 * and face detector directly.
	 */
	public class AdjustmentRenderer extends ViewRenderer {
		/**
		 * Bounds used to clamp the horizontal and vertical pitch errors.
		 */
		private final static float MAX_H_ERROR = 0.005f, MAX_V_ERROR = 0.005f;
		private final static float MIN_H_ERROR = -0.005f, MIN_V_ERROR = -0.005f;
		private float hPitch, vPitch, displayWidth, pitchOffset, fineTuneV, pitchScale, nudgeH, nudgeDeltaH,
				viewOffsetValue, viewCoef, phase, aisDistance, distanceCoef, hPitchError, vPitchError,
				goldenPointX, goldenPointY, eyeXValue, eyeYValue, viewShiftValue, lastValue, spareH, lastDelta, spareJ,
				fineOffset, aCoef, bCoef, refLRDistLength, mirrorCalibDist, mirrorCalibPreferBrightness;
		private double displayHeight;
		private int measuredVersion;
		/**
		 * These stay -1 until initUniforms. GL ignores glUniform calls at location -1, so
		 * drawFrame before initialisation uploads nothing.
		 */
		private int viewUniform = -1, hpitchUniform = -1, vpitchUniform = -1, hpFineTuneUniform = -1,
				vpFineTuneUniform = -1, pgdUniform = -1;
		private float fineTuneH = 0, spareP = 0, deltaH = 0, deltaV = 0;
		private float detectThreshold = 0.1f;
		private boolean stable=false;
		/**
		 * Row 0 holds the primary coefficients and row 1 the P variant. updateDistance adds
		 * entries 0 and 1 to the pitch; entry 2 is changed only by the nudge methods.
		 */
		private final float[][] hCoefs = new float[][] {new float[3], new float[3]};
		private final float[][] vCoefs = new float[][] {new float[3], new float[3]};
		/**
		 * Quadratic coefficients in the view distance, subtracted from the view shift in
		 * drawFrame.
		 */
		private float[] rCoefs = new float[3];
		private float[] pgdData = new float[12];
		private float[] refLensPosition = new float[2];
		/**
		 * Parallel sample tables indexed together, all replaced by setDHVOList; until then they
		 * hold four zero samples.
		 */
		private double[] distanceSamples=new double[4];
		private double[] hPitchSamples=new double[4];
		private double[] vPitchSamples=new double[4];
		//Compensation applied to the view shift, interpolated by distance
		private double[] offsetSamples=new double[4];
		private double viewShiftBase=0d;
		private boolean fineTuneDisabled = false;
		private long lastFrameTime = 0L;
		private String dhvoText="";

		/**
		 * Row 0 of gCoefs: entry 0 is used only when fine tune is disabled, and entries 1 and 2
		 * are added to the fine-tuned view shift. Row 1 is the P variant.
		 */
		private final float[][] gCoefs = new float[][] {new float[4], new float[4]};

		/**
		 * Read and written only through the shift-dist accessors.
		 */
		private final float[][] hFineCoefs = new float[][] {new float[4], new float[4]};
		private int shiftFormulaType = 0;
		/**
		 * Two vec3 uniforms of uniformCount*2 = 6 elements each take 18 floats, matching the
		 * lengths of the rainbow and zero tables.
		 */
		private final int uniformCount = 3;
		private int filmType = 0;
		private float unitScale = 1f;
		public AdjustMode mode;
		public final float[] uFactorRainbow = new float[] { 0, 1, 0, -1, 0, 0, 0, 0, 1,
				0, -1, 0, 1, 0, 0, 0, 0, -1 };
		public final float[] uOffsetRainbow = new float[] { 1, 0, 0, 1, 1, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 1, 0, 1 };
		public final float[] zeroUniform = new float[6*3]; //6 uniforms of 3 floats, all zero
		public float scaleFactor = 1f;
		public float scaleOffset = 0f;

		//Setup caches
		public int ringSize = 13;
		public int historySize = 25;
		/**
		 * Its length matches ringSize, which averageRecent uses as the modulus and divisor.
		 * recentValues is capped at historySize entries by smoothHistory.
		 */
		public final float[] ringBuffer = new float[13];
		public int ringIndex=0;
		public final List<Float> recentValues = new ArrayList<Float>();

		public AdjustmentRenderer(ASAdjustmentView parent) {
			super(parent);
		}

		private double toDouble(Float v) {
			// A widening conversion used by the stream average in smoothHistory.
			return v.floatValue();
		}

		public String getDHVOList() {
			return ASAdjustmentView.this.settings.getDHVOList();
		}

		public void setViewOffset(float offset) {
			viewOffsetValue = offset;
			requestUpdate();
		}

		/**
		 * Each call stores the current time. The first call returns 0 because there is no earlier
		 * timestamp.
		 */
		public long elapsedMillis() {
			long last = lastFrameTime;
			long now = lastFrameTime = System.currentTimeMillis();
			if (last == 0L) {
				return 0L;
			}
			return now - last;
		}

		public void setViewShift(float offset) {
			// drawFrame overwrites viewShiftValue while fine tune is enabled, so this value only
			// reaches the shader in mirror calibration mode.
			viewShiftValue = (float)(viewShiftBase+offset);
			requestUpdate();
		}

		public float getDistanceCoef() { return distanceCoef; }

		public void setYperiod(float yw) {
			viewCoef=yw;
			requestUpdate();
		}

		public float[] getDistanceCoefs() {
			// Returns a fresh six-element array, horizontal entries 0 to 2 and vertical 3 to 5, so
			// callers may modify it freely.
			float[] offsets = new float[6];
			System.arraycopy(hCoefs[0], 0, offsets, 0, hCoefs[0].length);
			System.arraycopy(vCoefs[0], 0, offsets, 3, vCoefs[0].length);
			return offsets;
		}

		public float[] getDistanceCoefsP() {
			float[] offsets = new float[6];
			System.arraycopy(hCoefs[1], 0, offsets, 0, hCoefs[1].length);
			System.arraycopy(vCoefs[1], 0, offsets, 3, vCoefs[1].length);
			return offsets;
		}

		public String getEnhanced3DParamsStr() { return ASAdjustmentView.this.settings.getEnhanced3DParamsStr(); }

		public float getEyeDistance() { return aisDistance; }
		public float getEyePositionX() { return eyeXValue; }
		public float getEyePositionY() { return eyeYValue; }

		public float getFarthestDHVODistance() {
			// Sorts a clone so the sample order, which must stay aligned with the pitch tables, is
			// untouched; the largest distance is last.
			double[] sorted = distanceSamples.clone();
			Arrays.sort(sorted);
			return (float) sorted[distanceSamples.length - 1];
		}

		public int getFilmType() { return filmType; }
		public float getGoldenPointX() { return goldenPointX; }
		public float getGoldenPointY() { return goldenPointY; }
		public float getPitchScale() { return pitchScale; }

		public float getHCoef1() { return hCoefs[0][0]; }
		public float getHCoef1P() { return hCoefs[1][0]; }
		public float getHCoef2() { return hCoefs[0][1]; }
		public float getHCoef2P() { return hCoefs[1][1]; }
		public float getHCoef3() { return hCoefs[0][2]; }
		public float getHCoef3P() { return hCoefs[1][2]; }
		public float getHPitchError() { return hPitchError; }
		public int getMeasuredVersion() {return measuredVersion;}
		public float getMirrorCalibDist() {return mirrorCalibDist;}
		public float getMirrorCalibPreferBrightness() {
			mirrorCalibPreferBrightness=ASAdjustmentView.this.settings.getMirrorCalibPreferBrightness();
			return mirrorCalibPreferBrightness; }
		public float[] getPGDData() { return pgdData; }
		public float getRefLRDistLength() { return refLRDistLength; }

		public void setEyePosition(float xValue, float yValue) {
			eyeXValue=xValue;
			eyeYValue=yValue;
			requestUpdate();
		}

		public void setMode(AdjustMode nextValue) {
			// Pitches are not recomputed here; the Bars inversion applies at the next
			// updateDistance. The rainbow uniforms depend on the mode current when initUniforms
			// runs.
			mode = nextValue;
			PatternType type;
			switch(nextValue) {
				case Bars:
					type=PatternType.Bars;
					break;
				case Picture:
					type=PatternType.Picture;
					break;
				case Rainbow:
					type = PatternType.Rainbow;
					break;
				case Colors:
					type = PatternType.Colors;
					break;
				case Box:
					type = PatternType.Box;
					break;
				case ROI_Pattern1:
					type = PatternType.ROI_Pattern1;
					break;
				case ROI_Pattern2:
					type=PatternType.ROI_Pattern2;
					break;
				case EDGE:
					type = PatternType.EDGE;
					break;
				default:
					throw new IllegalArgumentException("Unsupported mode "+nextValue);
			}
			super.setPattern(type);
		}

		public void setDisplay(PolarPoint dimension, Frame currentFrame, float viewOffset, float nSelector, float wholeDimension) {
			setFrame(currentFrame);
			displayWidth = dimension.getLength();
			displayHeight = dimension.getAngle();

			// The parameter names differ from the fields: wholeDimension becomes viewCoef and
			// nSelector becomes distanceCoef.
			viewCoef=wholeDimension;

			distanceCoef = nSelector;
			setViewOffset(viewOffset);
		}

		public void setEnhanced3DMode(boolean isEnhancedMode) {
			this.enhanced3DMode=isEnhancedMode;
			enhanced3DChanged=true;
			requestUpdate();
		}

		public void setDHVOCoefs(float[] dhvoCoefs) {
			aCoef=dhvoCoefs[0];
			bCoef=dhvoCoefs[1];
			System.arraycopy(dhvoCoefs, 2, rCoefs, 0, 3);
			// The smoothing threshold grows with the sum of the two eye weights; for example a =
			// 306 and b = 306 give 1.0.
			detectThreshold = (aCoef + bCoef) / 612.0f;
			updateDistance(aisDistance);
		}

		public float[] getRefLensPosition() { return refLensPosition; }

		//Each entry has 5 columns: distance, (unused), h pitch, v pitch, view shift offset
		public void setDHVOList(String first) {
			String[] dhvoArgs = first.split(",");
			// Tokens past the last full group of five are ignored; for example eleven tokens give
			// two samples.
			int total = dhvoArgs.length/ 5;
			distanceSamples = new double[total];
			hPitchSamples = new double[total];
			vPitchSamples = new double[total];
			offsetSamples=new double[total];
			for(int j=0; j<total*5; j+=5){
				distanceSamples[j/5]=Double.parseDouble(dhvoArgs[j]);
				hPitchSamples[j/5]=Double.parseDouble(dhvoArgs[j + 2]);
				vPitchSamples[j/5]=Double.parseDouble(dhvoArgs[j + 3]);
				offsetSamples[j/5]=Double.parseDouble(dhvoArgs[j + 4]);
			}
			// Re-interpolates at the current distance, so the new table takes effect immediately.
			updateDistance(aisDistance);
		}

		public void setMirrorCalibMode(boolean isMirrorCalibMode) {
			this.fineTuneDisabled=isMirrorCalibMode;
		}

		public void setDistanceCoefs(float[] offsets) {
			// Only the first six values are read into row 0; updateDistance is re-run because
			// entries 0 and 1 feed the pitch.
			System.arraycopy(offsets, 0, hCoefs[0], 0, 3);
			System.arraycopy(offsets, 3, vCoefs[0], 0, 3);
			updateDistance(aisDistance);
			requestUpdate();
		}

		public float[] getShiftCoefs() {
			// A fresh five-element array in the layout setShiftCoefs expects. getShiftCoefsP, by
			// contrast, returns the live row, so writes to it change renderer state.
			return new float[]{gCoefs[0][0], gCoefs[0][1], gCoefs[0][2], gCoefs[0][3], fineOffset};
		}

		public void setEnhanced3DParamsStr(String params) { this.enhanced3DParams=params; }

		public void setDistanceCoefsP(float[] offsets) {
			System.arraycopy(offsets, 0, hCoefs[1], 0, 3);
			System.arraycopy(offsets, 3, vCoefs[1], 0, 3);
		}

		public float[] getShiftCoefsP() {
			return gCoefs[1];
		}

		/**
		 * Stores the caller's array itself, so later changes to it reach the pgd uniform.
		 */
		public void setPGDData(float[] pgdData) { this.pgdData = pgdData; }

		@Override
		public boolean shouldSkipDraw(GL10 glUnused) {
			return ASSettings.isLicenseExpired(ASAdjustmentView.this.getContext())
					&& !ASAdjustmentView.this.isLicActivated();
		}

		public float[] getShiftDistCoefs() {
			return hFineCoefs[0];
		}

		public float getDistanceCoefAt(int p) {
			// The index wraps modulo 3, so 4 reads entry 1.
			return hCoefs[0][p%3];
		}

		@Override
		public void drawFrame(GL10 glUnused){
			//Skip when the trial has expired and no licence is activated
			if(ASSettings.isLicenseExpired(ASAdjustmentView.this.getContext()) && !ASAdjustmentView.this.isLicActivated()) {
				return;
			}

			float res;
			if(!fineTuneDisabled) {
				viewShiftValue = 0;
				// The view shift is base + a*eyeX + b*(1-eyeY) - (r0*d^2 + r1*d + r2) + g1 + g2.
				// Example: base 0.1, a 0.2, b 0.3, eye (0.5, 0.4) give an eye term of 0.28; r (0,
				// 0.001, 0.05) at d 300 gives 0.35; with g1 and g2 at 0 the result is 0.1 + 0.28 -
				// 0.35 = 0.03.
				double eyeTerm = aCoef*eyeXValue + bCoef*(1-eyeYValue);
				double hDistance = rCoefs[0]*aisDistance*aisDistance +rCoefs[1]*aisDistance +rCoefs[2];
				viewShiftValue = (float) (0 + viewShiftBase);
				viewShiftValue += (float) eyeTerm;
				viewShiftValue -= (float) hDistance;
				viewShiftValue += gCoefs[0][1];
				viewShiftValue += gCoefs[0][2];

				res = viewShiftValue;
				// The delta is taken against the previous raw value, not the smoothed one. A jump
				// above detectThreshold sends the raw value. On the first calm frame after a jump,
				// the history is cleared so the average does not mix values from before the jump.
				lastDelta = res - lastValue;
				lastValue = res;
				//Smooth only while the value changes slowly
				if (Math.abs(lastDelta) > detectThreshold) {
					stable = false;
				} else {
					if (! stable) {
						stable = true;
						recentValues.clear();
					}
					res = smoothHistory(res);
				}
			}
			else {
				// The mirror calibration path: the shift set through setViewShift plus
				// gCoefs[0][0], with no eye term and no smoothing.
				res = viewShiftValue + gCoefs[0][0];
			}

			GLES20.glUniform1f(viewUniform, res);
			// The pitches come from the view's getters, which read the values updateDistance
			// passed to updateHPitch and updateVPitch.
			GLES20.glUniform1f(hpitchUniform, ASAdjustmentView.this.getHPitch());
			GLES20.glUniform1f(vpitchUniform, ASAdjustmentView.this.getVPitch());

			GLES20.glUniform1f(hpFineTuneUniform, ASAdjustmentView.this.hpFineTune);
			GLES20.glUniform1f(vpFineTuneUniform, ASAdjustmentView.this.vpFineTune);
			GLES20.glUniform1fv(pgdUniform, 12, FloatBuffer.wrap(pgdData));
		}

		public void setRefLensPosition(float[] rlp) { refLensPosition = rlp; }

		public float[] getShiftDistCoefsP() {
			return hFineCoefs[1];
		}

		public float getRowCoef(int p) {
			return vCoefs[0][p%3];
		}

		public void setShiftCoefs(float[] offsets) {
			// Copies four values into gCoefs row 0 and takes index 4 as fineOffset, so the array
			// needs at least five entries.
			System.arraycopy(offsets, 0, gCoefs[0], 0, gCoefs[0].length);
			fineOffset=offsets[4];
			requestUpdate();
		}

		public float getFineTuneH() { return fineTuneH; }

		public void setFilmType(int filmType) { this.filmType=filmType; }

		@Override
		public void initUniforms(GL10 gl10) {
			// Locations are looked up by name in the current program; a name missing from the
			// shader gives -1.
			viewUniform = GLES20.glGetUniformLocation(program, "u_view");
			hpitchUniform = GLES20.glGetUniformLocation(program, "hpitch");
			vpitchUniform = GLES20.glGetUniformLocation(program, "vpitch");
			hpFineTuneUniform = GLES20.glGetUniformLocation(program, "hp_fineTune");
			vpFineTuneUniform = GLES20.glGetUniformLocation(program, "vp_fineTune");
			pgdUniform = GLES20.glGetUniformLocation(program, "pgd");
			// u_factor and u_offset are uploaded only here, as six vec3 values each: the rainbow
			// tables in Rainbow mode and zeros otherwise.
			GLES20.glUniform3fv(GLES20.glGetUniformLocation(program, "u_factor"),
					uniformCount*2, mode==AdjustMode.Rainbow?
							uFactorRainbow: zeroUniform, 0);

			GLES20.glUniform3fv(GLES20.glGetUniformLocation(program, "u_offset"),
					uniformCount*2, mode==AdjustMode.Rainbow?
							uOffsetRainbow: zeroUniform, 0);
		}

		public void setShiftCoefsP(float[] offsets) {
			System.arraycopy(offsets, 0, gCoefs[1], 0, gCoefs[1].length);
		}

		public int getShiftFormulaType()  { return shiftFormulaType; }

		/**
		 * A moving average over at most the last 25 values. The stream path on API 24 and later
		 * and the loop fallback give the same mean; for example 1, 2 and 3 average to 2.
		 */
		public float smoothHistory(float now) {
			recentValues.add(now);
			if(recentValues.size()>historySize){
				recentValues.remove(0);
			}

			float ret;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				ret = (float)recentValues.stream().mapToDouble(this::toDouble).average().getAsDouble();
			} else {
				float sum = 0;
				for(Float f: recentValues) {
					sum += f;
				}
				ret = sum/recentValues.size();
			}

			return ret;
		}

		public void setMeasuredVersion(int measuredVersion) { this.measuredVersion = measuredVersion; }

		public void setShiftDistCoefs(float[] offsets) {
			System.arraycopy(offsets, 0, hFineCoefs[0], 0, hFineCoefs[0].length);
		}

		public float getFineTuneV() { return fineTuneV; }

		/**
		 * Always divides by the full ring size, so unfilled slots count as zero: a first value of
		 * 13 returns 1.0.
		 */
		public float averageRecent(float newValue) {
			ringBuffer[ringIndex]=newValue;
			float val=0;
			for(float f:ringBuffer) {
				val+=f;
			}
			ringIndex = (ringIndex+1)%ringSize;
			return val/ringSize;
		}

		public void setShiftFormulaType(int newType) { shiftFormulaType = newType; }

		public void setShiftDistCoefsP(float[] offsets) {
			System.arraycopy(offsets, 0, hFineCoefs[1], 0, hFineCoefs[1].length);
		}

		public float getVCoef1() { return vCoefs[0][0]; }

		//Rebuilds the dimension with the angle error applied, keeping the horizontal pitch as width
		public void setAngleError(float error) {
			pitchOffset = error;
			float currentHPitch = getHPitch();
			PolarPoint point = PolarPoint.create(displayWidth, displayHeight + pitchOffset);
			// When the x component is positive, y is rescaled by hPitch/x. Example: hPitch 2 with
			// point (4, 3) gives a dimension of (2, 1.5); otherwise y is used unchanged.
			setDimension(new PolarPoint(currentHPitch, point.getY() * (0f < point.getX() ? currentHPitch / point.getX() : 1f)));
		}

		public float getVCoef1P() { return vCoefs[1][0]; }

		public void setDeltaShift(float v) { deltaH=v; }

		public float getVCoef2() { return vCoefs[0][1]; }

		public void setDistanceCoef(float coef) {
			distanceCoef = coef;
			requestUpdate();
		}

		public float getVCoef2P() { return vCoefs[1][1]; }

		//Interpolates the pitches and view shift offset between the nearest DHVO samples
		public void updateDistance(float nextDistance) {
			Log.d(LOG_TAG, ">aisD@"+nextDistance);
			aisDistance = nextDistance;

			if(distanceSamples!=null && distanceSamples.length>0){
				// The initial difference of 100 limits the search: a sample 100 or more away on a
				// side does not count as that side's neighbour.
				double aboveDiff=100, belowDiff=100;
				int belowIndex = -1, aboveIndex = -1;
				for(int i=0; i<distanceSamples.length; i++){
					double aboveD=distanceSamples[i]-aisDistance;
					double belowD=aisDistance-distanceSamples[i];
					if(aboveD>=0 && aboveD<aboveDiff){
						aboveIndex = i;
						aboveDiff = aboveD;
					}
					if(belowD>=0 && belowD<belowDiff){
						belowDiff = belowD;
						belowIndex = i;
					}
				}
				float weight;
				// Example: samples 300, 400, 500 with hPitch 1.0, 1.2, 1.4 and distance 350 give
				// weight 0.5 and hPitch 1.1. An exact match finds the same index on both sides and
				// uses weight 1.
				if(belowIndex!=-1 && aboveIndex!=-1){
					if(belowIndex==aboveIndex){
						weight = 1;
					}else{
						weight=(float) ((aisDistance-distanceSamples[belowIndex])/(distanceSamples[aboveIndex]- distanceSamples[belowIndex]));
					}
				}else{
					// Example with the same samples: distance 250 has no sample below, so weight 1
					// with above index 0 uses the 300 sample; distance 550 has none above, so
					// weight 0 uses the 500 sample alone.
					if(belowIndex==-1){
						weight=1;
						belowIndex=0;
					}else{
						weight=0;
					}
					if(aboveIndex==-1){
						weight=0;
						aboveIndex=0;
					}
				}
				double belowWeight = 1 - weight;
				double aboveWeight = weight;
				vPitch = (float)(vPitchSamples[belowIndex]*belowWeight + vPitchSamples[aboveIndex]*aboveWeight);
				hPitch = (float)(hPitchSamples[belowIndex]*belowWeight + hPitchSamples[aboveIndex]*aboveWeight);
				viewShiftBase = (float) (offsetSamples[belowIndex]*belowWeight + offsetSamples[aboveIndex]*aboveWeight);
			}else{
				vPitch = 0f;
				hPitch = 0f;
				viewShiftBase = 0;
			}

			// Fine tune adds entries 0 and 1 of each coefficient row; mirror calibration mode uses
			// the interpolated pitches as they are.
			if(!fineTuneDisabled) {
				hPitch+=hCoefs[0][1]; vPitch+=vCoefs[0][1];
				hPitch+=hCoefs[0][0]; vPitch+=vCoefs[0][0];
			}
			if(mode==AdjustMode.Bars) {
				// In Bars mode the pitch becomes its negated reciprocal; for example 2 becomes
				// -0.5.
				hPitch = -(1/hPitch); vPitch=-(1/vPitch);
			}

			updateHPitch(hPitch);
			updateVPitch(vPitch);

			// A redraw is requested here only when fine tune is disabled; otherwise drawFrame
			// picks the new pitches up on the next requested frame.
			if(fineTuneDisabled) {
				requestUpdate();
			}
		}

		public float getVCoef3() { return vCoefs[0][2]; }

		public void setPhase(float v) {
			// Keeps only the fractional part; for example 2.75 and -0.25 both give 0.75.
			phase = v - (float) Math.floor(v);
			requestUpdate();
		}

		public float getVCoef3P() { return vCoefs[1][2]; }

		public void setGoldenPointX(float x) {
			goldenPointX = x;
			requestUpdate();
		}

		public float getVPitchError() { return vPitchError; }

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height){
			GLES20.glViewport(0, 0, width, height);
			setSurfaceSize(width, height);

			//Tell faceDetector that preview surface has been updated
			FaceDetectorBase detector = ASAdjustmentView.this.faceDetector;
			if (detector != null) {
				detector.resetOffset();
			}
		}

		public void setGoldenPointY(float y) {
			goldenPointY = y;
			requestUpdate();
		}

		public float getViewOffset() { return viewOffsetValue; }

		public void setPitchScale(float v) {
			pitchScale = v;
			updateDistance(aisDistance);
		}

		public float getViewShift() { return viewShiftValue; }

		public void setNudgeDeltaH(float v) { nudgeDeltaH=v; }

		public float getWCoef1() { return rCoefs[0]; }

		public void setHPitchError(float error) {
			hPitchError=error;
			// Example: an error of 0.01 is clamped to 0.005 before it is added to the horizontal
			// pitch. The vertical setter below works the same way.
			if (hPitchError > MAX_H_ERROR) {
				hPitchError = MAX_H_ERROR;
			}
			if (hPitchError < MIN_H_ERROR) {
				hPitchError = MIN_H_ERROR;
			}
			setHPitch(hPitch + hPitchError);
		}

		public float getWCoef2() { return rCoefs[1]; }

		public void setMirrorCalibDist(float distance) { mirrorCalibDist = distance; }

		public float getWCoef3() { return rCoefs[2]; }

		public void setMirrorCalibPreferBrightness(float preferBrightness) {
			mirrorCalibPreferBrightness = preferBrightness; }

		public float getViewCoef() { return viewCoef; }

		public void setRefLRDistLength(float refLRDistance) { refLRDistLength = refLRDistance; }

		public void resetDeltas() {deltaV = 0; deltaH = 0;}

		public float getACoef() { return aCoef; }

		public void setFineTuneH(float v) { fineTuneH=v; updateDistance(aisDistance); }

		/**
		 * Example with a nudge of 0.2 and fineOffset 2: vCoefs[0][2] gains 0.2 and hCoefs[0][2]
		 * gains 0.1, while applyNudgeV would add 0.4 instead. Both methods clear their nudge, and
		 * neither re-runs updateDistance, which does not read entry 2.
		 */
		public void applyNudgeH() {vCoefs[0][2] += nudgeDeltaH;hCoefs[0][2] += nudgeDeltaH/fineOffset;nudgeDeltaH=0;}

		public float getPitchOffset() { return pitchOffset; }

		public void setFineTuneV(float v) { fineTuneV=v; updateDistance(aisDistance); }

		public void applyNudgeV() {vCoefs[0][2] += nudgeH;hCoefs[0][2] += nudgeH*fineOffset;nudgeH=0;}

		public float getBCoef() { return bCoef; }

		public void setNudgeH(float v) { nudgeH=v; }

		public void setVPitchError(float error) {
			vPitchError=error;
			if (vPitchError > MAX_V_ERROR) {
				vPitchError = MAX_V_ERROR;
			}
			if (vPitchError < MIN_V_ERROR) {
				vPitchError = MIN_V_ERROR;
			}
			setVPitch(vPitch + vPitchError);
		}

		public float[] getDHVOCoefs() {
			// Returns a fresh array [a, b, r0, r1, r2], the same layout setDHVOCoefs reads.
			float[] dhvoCoefs = new float[5];
			dhvoCoefs[0] = aCoef;
			dhvoCoefs[1] = bCoef;
			System.arraycopy(rCoefs, 0, dhvoCoefs, 2, rCoefs.length);

			return dhvoCoefs;
		}
	}
}
