/*
 * Runs a full-screen landscape calibration screen for the baseview value. The seek bar and the
 * plus and minus buttons change tuningGlobalVariable.baseview, wrap it into 1..32, push it to
 * Holography and ask the GL view to redraw; a broadcast can reload the value from Holography. The
 * confirm buttons store it under new_baseview and call Holography.save, and these plus the exit
 * button set jiaozhun, while the retry and back buttons start AngleActivity. txinfoHander applies
 * the baseview on message 1 and speaks a prompt on message 2. onPause stops the camera, and
 * onDestroy unregisters both receivers and releases the face detector.
 */
package com.ixnerel.angle;

import QuaviVia.CameraManager;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnerel.FaceDetector.FaceDetector;
import com.ixnerel.FaceDetector.tuningGlobalVariable;
import com.ixnerel.GlSurfaceView.EyeTrackGLSurfaceView;
import com.ixnerel.Holography.Holography;
import com.ixnerel.util.HomeWatcher;
import com.ixnerel.util.NumTipSeekBar;
import com.ixnerel.util.OnHomePressedListener;
import com.ixnerel.util.SettingUtils;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.video.FFPlayerListener;
import com.ixnerel.videosdk.R;

import java.util.List;

/**眼球追踪矫正工具*/
public class EyeTrackActivity  extends SpeakBaseActivity implements FFPlayerListener {

	private static final String TAG = EyeTrackActivity.class.getSimpleName();
	/** 加号，减号按钮 */
	Button btndec, btninc;
	/** 打点、校正按钮 */
	Button btLast, btNext;
	/** 是否进入了加号、减号按钮 */
	private Boolean isaddClick = false, isduceClick = isaddClick;
	/** 是否进入了打点 */
	private boolean isNextClick;
	/** 校正成功失败提示框 */
	RelativeLayout rl_chuanguang_fail, rl_chuanguang_success;
	/** 加载布局相关图片、提示文字 */
	Context mContext;
	ImageView iv;
	private ImageView zeye_hit, yeye_hit;
	TextView iv_eyes_tv, iv_eyes_tacking, tevinfo;
	private TextView tvhit;
	/** 校正成功、失败布局按钮 */
	Button succese_agin, success, fail_agin, fail;
	/** baseview调节滑条 */
	private NumTipSeekBar seekBar;
	/**
	 * The last progress the seek bar reported, starting at 50. onChange turns the difference from
	 * it into a baseview step, and the plus and minus buttons move the bar half a unit from it.
	 */
	float oldProgress = 50;
	private EyeTrackGLSurfaceView mGLView;
	private boolean isUpdate;
	public HomeWatcher mHomeWatcher;

	Handler delayHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};
	
	 //广播接收，更新追踪状态显示
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.android.action.update")) {
                SettingUtils.isShowTrackingStatus(mContext);
            }
        }
    };
    
  //广播接收,更新baseview
    private BroadcastReceiver baseviewInitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
           Log.i("Test", "onReceive init: getBaseView "+Holography.getBaseView());
           // Copies the native baseview into the shared field, so later seek-bar deltas start from
           // the value Holography reports.
           tuningGlobalVariable.baseview = Holography.getBaseView();
        }
    };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "onCreate");
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//沉浸模式
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉信息栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		mContext = this;
		setContentView(R.layout.activity_angle_basevieweye);
		mGLView = (EyeTrackGLSurfaceView) findViewById(R.id.mSurfaceView1);
		// Registers the activity with the GL view as its listener.
		mGLView.setLister(this);
		// init looks views up with findViewById, so it has to run after setContentView.
		init();
		initHomeWatcher();
		//动态代码注册广播
        IntentFilter tabFilter = new IntentFilter();
        tabFilter.addAction("com.android.action.update");
        registerReceiver(updateReceiver, tabFilter);
        isUpdate = SharedPrefsUtil.getValue(this, "needupdate", false);
		
		// In setScreenBrightness, 254 becomes 254 / 255, about 0.996 window brightness.
		setScreenBrightness(254);
	}
	
	private void initHomeWatcher(){
		mHomeWatcher = new HomeWatcher(this);
		// 设置监听
		mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				stop();
				Log.i(TAG, "onHomePressed: stop");
			}

			@Override
			public void onHomeLongPressed() {
			}
		});
		// 开始监听
		mHomeWatcher.startWatch();
	}
	
	/**监听返回按钮，停止*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Stops before passing the event on, so the default back handling still runs afterward.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			stop();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Message tt = new Message();
		tt.what = 2;
		Log.i(TAG, "onResume: what "+tt.what);
		// A message with what 2 makes txinfoHander speak the prompt 1200 ms after every resume,
		// not only the first.
		txinfoHander.sendMessageDelayed(tt, 1200);
	}

	/**
	 * 初始化布局
	 * 设置按钮、滑条监听
	 * 注册baseview更新广播
	 */
	public void init() {
		rl_chuanguang_fail = (RelativeLayout) findViewById(R.id.rl_chuanguang_fail);
		rl_chuanguang_success = (RelativeLayout) findViewById(R.id.rl_chuanguang_success);
		succese_agin = (Button) findViewById(R.id.success_agin);
		success = (Button) findViewById(R.id.success_ok);
		fail_agin = (Button) findViewById(R.id.fail_agin);
		fail = (Button) findViewById(R.id.fail_ok);
		iv = (ImageView) findViewById(R.id.iv_tip_success);
		
		/**布局*/
		iv.setImageResource(R.mipmap.successimage);
		seekBar = (NumTipSeekBar) findViewById(R.id.seek_bar);
		/**监听校正成功提示操作-----按钮按键的识别*/
		/**再次校准*/
		succese_agin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
				Intent intent = new Intent();
                intent.setClass(EyeTrackActivity.this, AngleActivity.class);
                startActivity(intent);
				/** 任务不止一个时结束本页面 */
				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				// Asks for up to 20 running tasks. The page finishes only when the count is not
				// exactly 1, so with a single task it stays open while AngleActivity starts.
				List<RunningTaskInfo> list = am.getRunningTasks(20);
				if (list.size() != 1) {
					finish();
				}
			}
		});
		/**完成校准*/
		success.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/** 保存当前baseview值 */
				SharedPrefsUtil.putValue(EyeTrackActivity.this, "new_baseview", tuningGlobalVariable.baseview);
				// The current baseview is written to new_baseview before stop and Holography.save
				// run, so the preference holds the value the user picked.
				stop();
				Holography.save();
				/** 标记已校准 */
				SharedPrefsUtil.putValue(EyeTrackActivity.this, "jiaozhun", true);
				finish();
			}
		});
		/**重新尝试校准*/
		fail_agin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
				Intent intent = new Intent();
                intent.setClass(EyeTrackActivity.this, AngleActivity.class);
                startActivity(intent);
				finish();
			}
		});
		/**退出校准*/
		fail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
				Holography.save();
				/** 标记已校准 */
				SharedPrefsUtil.putValue(EyeTrackActivity.this, "jiaozhun", true);
				/** 任务不止一个时结束本页面 */
				ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				List<RunningTaskInfo> list = am.getRunningTasks(20);
				if (list.size() != 1) {
					finish();
				}
			}
		});
		
		/**监听操作提示文字下的上一步，下一步按钮*/
		/**上一步*/
		btLast = (Button) findViewById(R.id.btlast);
		btLast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
				Intent intent = new Intent();
                intent.setClass(EyeTrackActivity.this, AngleActivity.class);
                startActivity(intent);
				finish();
			}
		});
		/**下一步*/
		btNext = (Button) findViewById(R.id.btnext);
		btNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/** 保存当前baseview值 */
				SharedPrefsUtil.putValue(EyeTrackActivity.this, "new_baseview", tuningGlobalVariable.baseview);
				stop();
				Holography.save();
				/** 标记已校准 */
				SharedPrefsUtil.putValue(EyeTrackActivity.this, "jiaozhun", true);
				finish();
			}
		});
		/**调大或调小校准值*/
		/**调大*/
		btninc = (Button) findViewById(R.id.btninc);
		btninc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each press moves the bar 0.5 from the last reported progress. If the bar reports
				// that through onChange, the factor 2.0 there makes it one baseview step; for
				// example, 50 to 50.5 adds 1.
				float progress = (float) (oldProgress + 0.5);
				seekBar.setSelectProgress(progress);
			}
		});
		/**调小*/
		btndec = (Button) findViewById(R.id.btndec);
		btndec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				float progress = (float) (oldProgress - 0.5);
				seekBar.setSelectProgress(progress);
			}
		});
		
		/**监听seekbar改变响应的事件*/
		seekBar.setOnProgressChangeListener(new NumTipSeekBar.OnProgressChangeListener() {
			@Override
			public void onChange(float progress, int tipWidth) {
				isduceClick = true;
				/** 按进度差调整baseview，并保持在1到32之间 */
				tuningGlobalVariable.baseview = (int) (tuningGlobalVariable.baseview + (progress - oldProgress) * 2.0F);
				while (tuningGlobalVariable.baseview > 32) {
					tuningGlobalVariable.baseview = tuningGlobalVariable.baseview - 32;
				}
				while (tuningGlobalVariable.baseview < 1) {
					tuningGlobalVariable.baseview = tuningGlobalVariable.baseview + 32;
				}
				Log.v("tuningGlobalVariable:", tuningGlobalVariable.baseview + "");
				Holography.setBaseView(tuningGlobalVariable.baseview);
				// The new value goes to Holography first, and only then is the GL view asked to
				// redraw with it.
				mGLView.needUpdate();
				// Updated last, so the next change is measured from this progress rather than from
				// 50.
				oldProgress = progress;
			}
		});
		
		//发送当前状态消息
		Message tt = new Message();
		// txinfoHander is a field and is already built before onCreate runs, so it can take
		// messages here; it acts only on what values 1 and 2.
		tt.what = com.ixnerel.FaceDetector.tuning.AREA.getstate();
		txinfoHander.sendMessage(tt);
		
		getString(R.string.eye_prompt_txt);
		getString(R.string.eye_prompt);
		//注册baseview更新广播
		registerReceiver(baseviewInitReceiver, new IntentFilter("com.ixnerel.video.baseview"));
		 Log.i("Test", "init: baseview "+tuningGlobalVariable.baseview);
		 Log.i("Test", "init: getBaseView "+Holography.getBaseView());
	}


	@Override
	public void onSurfaceChanged(int w, int h) {
		Log.i(TAG, "dai onSurfaceChanged: ");
		Message tt = new Message();
		tt.what = com.ixnerel.FaceDetector.tuning.AREA.getstate();
		txinfoHander.sendMessage(tt);
	}

	/**baseview设置，语音提示*/
	Handler txinfoHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				/**应用当前baseview*/
				case 1:
					Log.i("Test", "baseview " + tuningGlobalVariable.baseview);
					Holography.setBaseView(tuningGlobalVariable.baseview);
					break;
				/**语音提示*/
				case 2:
					Log.i(TAG, "onCreate: init speak");
					speak(getString(R.string.speck));
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	/** 暂停时停止相机 */
	@Override
	protected void onPause() {
		super.onPause();
		// The camera is stopped on every pause, independent of the stop() calls made by buttons
		// and keys.
		CameraManager.stop();
	}
	
	@Override
	protected void onDestroy() {
		// Teardown mirrors setup: the receivers registered in onCreate and init are unregistered
		// here, and unregistering one that was never registered would throw
		// IllegalArgumentException.
		stop();
		mHomeWatcher.stopWatch();
		unregisterReceiver(updateReceiver);
		unregisterReceiver(baseviewInitReceiver);
		// The native face detector is released on a separate thread, so the release does not hold
		// up the main thread during destroy.
		new Thread() {
			@Override
			public void run() {
				FaceDetector.nativeRelease();
			}
		}.start();
		super.onDestroy();
	}

	@Override
	public void onSurfaceCreated() {
		
	}
	
	/**
	 * Converts a 0..255 value to the 0..1 scale of screenBrightness and applies it to this window
	 * only.
	 */
	private void setScreenBrightness(int value){
		Window mWindow = getWindow();
		WindowManager.LayoutParams params = mWindow.getAttributes();
		float f = value / 255.0F;
		params.screenBrightness = f;
		mWindow.setAttributes(params);
	}
}
