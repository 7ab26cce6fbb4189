/*
 * Runs a screen where the user tunes the viewing angle of a holographic picture drawn by an
 * AngleGLSurfaceView, then stores that angle and a width value called dw through Holography and
 * SharedPrefsUtil. onCreate finds the views, attaches the listeners, reads the device model from
 * preferences and picks starting angle and dw values from per-model lookup chains. On a first run,
 * or when the stored version changed, it posts message 500 to apHander, which applies those values
 * and saves them. Seek bar moves and the step buttons shift GlobalVariable.angle by 0.04 per
 * progress unit. The next button posts UPDATE, which subtracts a per-model offset from the angle,
 * saves, and then moves on to eye tracking or closes the screen.
 */
package com.ixnerel.angle;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnerel.GlSurfaceView.AngleGLSurfaceView;
import com.ixnerel.Holography.Holography;
import com.ixnerel.util.Constants;
import com.ixnerel.util.HomeWatcher;
import com.ixnerel.util.HttpPostUtil;
import com.ixnerel.util.NumTipSeekBar;
import com.ixnerel.util.OnHomePressedListener;
import com.ixnerel.util.SendShell;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.util.UpdateListener;
import com.ixnerel.util.Utils;
import com.ixnerel.videosdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares its state with the rest of the app through the static GlobalVariable fields and through
 * preferences. mGLView reports its surface and animation callbacks here after onCreate registers
 * this activity with setLister.
 */
public class AngleActivity extends SpeakBaseActivity implements MediaUtils.FFPlayerListener, UpdateListener {


    private final static String TAG = "AngleActivity";

    /**
     * Per-model offsets that getAngle subtracts from the stored angle before UPDATE passes it to
     * Holography.setAngle. They are public, static and not final, so any code can change them for
     * the whole process.
     */
    public static float huaweip10 = 0.76f;
    public static float nova3 = 0.36f;
    public static float huaweiP10Plus = 0.80f;
    public static float mi6x = 0.74f;
    public static float huawei9i = 0.37f;
    public static float rongyaov20 = 0.78f;
    public static float huaweinova3 = 0.84f;
    public static float huawei8X = 0.44f;
    public static float redminote7 = 0.36f;
    public static float mix2s = 0.92f;
    /**
     * A zero offset leaves the angle as it is when getAngle uses it.
     */
    public static float redmiNote4 = 0.0f;
    public static float redmiNote3 = 0.0f;
    public static float oppoA7x = 0.76f;
    public static float xiaomiNote5 = 0.14f;
    public static float huaweiMate20 = 0.26f;
    public static float sanxingA8s = 0.84f;
    public static float vivoZ3 = 0.54f;
    public static float rongyao10 = 0.80f;
    public static float hi9Pro = 0.48f;
    public static float rongyao10v = 1.02f;
    public static float huaweirongyao20 = 0.86f;
    public static float huaweiP20 = 0.32f;
    public static float xiaomiMix2 = 0.90f;
    public static  float huaweip9 = 0.92f;
    public static  float ETST;

    /**
     * Decides whether startEyeTrack and the success button open EyeTrackActivity or only close
     * this screen. It is static, so the choice applies to every instance.
     */
    public static  boolean isFrontCamera = true;

    private AngleGLSurfaceView mGLView;
    private RelativeLayout rl_botany;
    Button btnAngleInc;
    Button btnAngleDec;
    Button btnnext;
    Button btsplah;
    Button btlast;
    private boolean isduceClick;
    private boolean isaddClick;
    Button fail;
    Button fail_agin;
    Button success;
    Button succese_agin;
    ImageView ivbotany;
    ImageView ivbotanys;
    ImageView ivbotanyx;
    ImageView ivshell;
    Button help_know;
    private RelativeLayout rl_help;
    SendShell mSendShell;
    private ProgressDialog m_pDialog;

    private NumTipSeekBar seekBar;
    private TextView seekText;
    /**
     * Last progress seen by the seek bar listener, starting at 50. Each change adds (new - old) *
     * 0.04 to GlobalVariable.angle, so 50 to 51 adds 0.04.
     */
    private float oldProgress = 50;

    private EditText angleEdit;
    private EditText dwEdit;

    public HomeWatcher mHomeWatcher;

    RelativeLayout rl_chuanguang_fail;
    RelativeLayout rl_chuanguang_success;

    /**
     * keyList and valueList are parallel lists of POST parameter names and values for
     * HttpPostUtil, so entry i of one pairs with entry i of the other.
     */
    List<String> keyList = new ArrayList<String>();
    List<String> valueList = new ArrayList<String>();
    private String phoneModel;
    /**
     * isfirst is the first-run flag read in onCreate. isConsistent is true when the stored version
     * equals the recorded old_model.
     */
    private boolean isfirst;
    private boolean isConsistent;
    /**
     * Starting angle and dw picked for this model by the lookup methods; message 500 and UPDATE
     * read them later.
     */
    public float newAngle;
    public float newDw;
    public int screenWidth;
    public int screenHeight;
    /**
     * Pixel size of one dp. It is cached in preferences together with the screen size by
     * initScreen.
     */
    public int oneDp;
    private boolean isbtnClick;
    private long lastjiaClick;
    private long lastjianClick;
    /**
     * What codes for apHander. GET_ANGLE is given to HttpPostUtil as the code for its reply
     * message.
     */
    public static final int UPDATE = 3;
    public static final int GET_ANGLE = 4;
    public static final int SPEAK = 5;
    public static String PATH_VERSION = "/sdcard/dw_angle.txt";



    /**
     * The handler is created along with the activity, so its messages run on the main thread's
     * looper and can touch the views and the GL view directly.
     */
    @SuppressLint("HandlerLeak")
    Handler apHander = new Handler() {
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                // Commits the tuned angle. startEyeTrack runs first, but the rest of this case
                // still runs in the same message, because finish only asks for the close.
                case UPDATE://下一步跳转进行对称位
                    startEyeTrack();
                    SharedPrefsUtil.putValue(AngleActivity.this, "", false);
                    GlobalVariable.dw = newDw;
                    // The stored movie_dw value, written by setPhoneAngelDw, wins over newDw.
                    // newDw is used only when nothing has been stored yet.
                    final float value = SharedPrefsUtil.getValue(AngleActivity.this,"movie_dw",newDw);
                    Holography.setGWidth(value);
                    // The worker stores both the raw angle (movie_angle) and the angle after the
                    // model offset (movie_angle_new). Only the offset one is sent to Holography.
                    Thread angleThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            float angle = getAngle(GlobalVariable.angle);
                            Log.v("GlobalVariable::::",""+angle);
                            Holography.setAngle(angle);
                            SharedPrefsUtil.putValue(AngleActivity.this, "movie_angle", GlobalVariable.angle);
                            SharedPrefsUtil.putValue(AngleActivity.this, "movie_angle_new", angle);
                        }
                    });
                    angleThread.start();
                    Log.i(TAG, "set dw : " + value);
                    Utils.removeFile();
                    // The save keeps the angle the thread sets, so it waits for that thread.
                    try {
                        angleThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Holography.save();
                    mGLView.needUpdate();
                    SharedPrefsUtil.putValue(AngleActivity.this, "", true);
                    // Dismisses the spinner that the next button showed before it posted this
                    // message.
                    cancleProgressDialog();
                    finish();
                    break;
                // Applies the per-model defaults that onCreate scheduled through updateNewData. dw
                // is taken from GlobalVariable.geteyeGWidth().
                case 500:
                    if(!isfirst && isConsistent) {
                        GlobalVariable.dw = GlobalVariable.geteyeGWidth();
                    } else {
                        GlobalVariable.dw = GlobalVariable.geteyeGWidth();
                    }
                    // The old angle is set before the new one, and the save keeps the new one, so
                    // each thread is waited for.
                    Thread oldAngleThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Holography.setAngle(GlobalVariable.angle);
                        }
                    });
                    oldAngleThread.start();
                    try {
                        oldAngleThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Holography.setGWidth(GlobalVariable.dw);
                    // From here on GlobalVariable.angle holds the per-model default, so later seek
                    // bar steps build on it.
                    GlobalVariable.angle = newAngle;
                    Log.i(TAG, "set dw : " + GlobalVariable.dw);
                    Thread newAngleThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Holography.setAngle(newAngle);
                        }
                    });
                    newAngleThread.start();
                    try {
                        newAngleThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.i(TAG, "set angle : " + GlobalVariable.angle);
                    Utils.removeFile();
                    Log.i(TAG, "set removeFile : " + GlobalVariable.angle);
                    Holography.save();
                    Log.i(TAG, "set save : " + GlobalVariable.angle);
                    mGLView.needUpdate();
                    Log.i(TAG, "set needUpdate : " + GlobalVariable.angle);
                    // Turns GL updates back on so the view redraws with the newly saved values.
                    mGLView.setUpdate(true);
                    break;
                case 2:
                    startEyeTrack();
                    break;
                case 1111:
                    msg.obj.toString();
                    break;
                // Speaks the first instruction. onResume queues this 1200 ms after each resume.
                case SPEAK:
                    String shockSign = getString(R.string.step1);
                    speak(shockSign);
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before setListener and update, because those use the views it finds, and
        // setLister must precede them so GL callbacks reach this activity.
        super.onCreate(savedInstanceState);
        // Set screen orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_angle_adjust);
        mGLView = (AngleGLSurfaceView) findViewById(R.id.angleGLSurfaceView);
        RelativeLayout angle_fullrela = (RelativeLayout) findViewById(R.id.angle_fullrela);
        // The model string stored under Constants.MODEL decides which branch each lookup method
        // takes.
        phoneModel = SharedPrefsUtil.getValue(this, Constants.MODEL, "");

        Log.v("updateNewData start1", "");
        mGLView.setLister(AngleActivity.this);
        init();
        setListener();
        initdata();
        initScreen();
        initHomeWatcher();
        update();
        Log.v("updateNewData start", "");
        // isfirst defaults to true when no flag is stored. version defaults to 2.
        isfirst = SharedPrefsUtil.getValue(this, "", true);
        int version = SharedPrefsUtil.getValue(this, "", 2);
        // old_model defaults to version, so a device with no recorded model counts as consistent.
        int oldModel = SharedPrefsUtil.getValue(this, "old_model", version);
        Log.v("updateNewData start", version+":"+oldModel);
        // Version 2 sends the phone model to Constants.GET_ANGLE_DW on a background thread, with
        // the reply addressed to apHander as GET_ANGLE. Meanwhile the local table gives a dw right
        // away, and a dw of exactly 0.0 shows a notice.
        if(version == 2) {
            keyList.add("phoneType");
            valueList.add(phoneModel);
            HttpPostUtil httpUtil = new HttpPostUtil(apHander, Constants.GET_ANGLE_DW, keyList,
                    valueList, GET_ANGLE);
            new Thread(httpUtil).start();
            setPhonelDw();
            if(newDw == 0.0f) {
                Toast.makeText(this, R.string.use_one, Toast.LENGTH_LONG).show();
            }
        } else if(version == 1) {
            setOldDw();
            if(newDw == 0.0f) {
                Toast.makeText(this, R.string.use_two, Toast.LENGTH_LONG).show();
            }
        }
        if(version == oldModel) {
            isConsistent = true;
        }else {
            isConsistent = false;
        }
        // On a first run or a version change, the per-model defaults go into GlobalVariable.
        // old_model is set to the current version so the next launch counts as consistent, and
        // updateNewData schedules message 500 to apply and save them.
        if(isfirst || !isConsistent){
            if(version == 2) {
                setPhoneAngelDw();
            } else {
                setOldPhoneAngelDw();
            }
            GlobalVariable.setIsFirst(true);
            SharedPrefsUtil.putValue(this,"old_model",version);
            GlobalVariable.setAngle(newAngle);
            GlobalVariable.setDw(newDw);
            updateNewData();
        } else {
            GlobalVariable.setIsFirst(false);
        }
         Log.v("updateNewData end", "false::isfirst:"+isfirst+""+version+"::isConsistent:"+isConsistent);
    }

    /**
     * Enables GL updates, then applies the defaults through message 500 after a delay: 200 ms for
     * one model string, 500 ms for all the others.
     */
    private void updateNewData() {
        mGLView.setUpdate(true);
        if(phoneModel.equals("MIX 2S")) {
            apHander.sendEmptyMessageDelayed(500, 200);
        } else {
            apHander.sendEmptyMessageDelayed(500, 500);
        }
    }

    /**
     * Asks the GL view to refresh its texture id. onCreate calls this after the screen metrics are
     * loaded.
     */
    private void update() {
        Log.v("GlobalVariable angle", ""+GlobalVariable.angle);
        mGLView.updateTextureId();
    }

    /**
     * The watcher is started here and stopped in onDestroy, so the two calls must stay paired.
     */
    private void initHomeWatcher() {
        // 创建广播监听Home键
        mHomeWatcher = new HomeWatcher(this);
        // 设置监听
        mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {

            @Override
            public void onHomePressed() {
                // Pressing Home calls stop, the same call used on back and before leaving through
                // the buttons.
                stop();
                Log.i(TAG, "onHomePressed: stop");
            }

            @Override
            public void onHomeLongPressed() {
            }
        });
        mHomeWatcher.startWatch();
    }

    /**
     * 初始化屏幕
     */
    private void initScreen() {
        // Reuses the cached size. If any of the three values is 0, for example on the first
        // launch, it measures the display and writes all three back, and later launches skip the
        // measurement.
        screenWidth = SharedPrefsUtil.getValue(this, "screenWidthangle", 0);
        screenHeight = SharedPrefsUtil.getValue(this, "screenHeightangle", 0);
        oneDp = SharedPrefsUtil.getValue(this, "oneScreenDp", 0);
        if (screenWidth == 0 || screenHeight
                == 0 || oneDp == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            oneDp = Utils.dip2px(1.0f);
            Log.i(TAG, "initScreen: " + oneDp);
            SharedPrefsUtil.putValue(this, "screenWidthangle", screenWidth);
            SharedPrefsUtil.putValue(this, "screenHeightangle", screenHeight);
            SharedPrefsUtil.putValue(this, "oneScreenDp", oneDp);
        }
    }

    /**
     * 初始化数据
     */
    private void initdata() {
        // The activeSuccess extra defaults to false and is only logged.
        boolean activeSuccess = getIntent().getBooleanExtra("activeSuccess", false);
        Log.i(TAG, "initdata " + activeSuccess);
        if (activeSuccess) {
            Log.i(TAG, "success");
        }
    }

    /*
    进度条显示
     */
    private void showProgressDialog() {
        // Create progress dialog
        m_pDialog = new ProgressDialog(AngleActivity.this);
        // Set ProgressDialog Style
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Set ProgressDialog Message
        m_pDialog.setMessage("Saving");
        // Cannot be cancelled by the user. The dialog stays until cancleProgressDialog runs in the
        // UPDATE case or in onDestroy.
        m_pDialog.setCancelable(false);

        // Set current progress status
        m_pDialog.setProgress(0);

        // Adding 1 and then taking 1 away leaves the progress at 0, and the indeterminate mode set
        // next shows a spinning animation anyway.
        m_pDialog.incrementProgressBy(1);

        m_pDialog.incrementProgressBy(-1);

        // Indeterminate = Play anim when no data present to display
        m_pDialog.setIndeterminate(true);

        // Display the Progress Dialog
        m_pDialog.show();
    }

    private void cancleProgressDialog() {
        // m_pDialog stays null until the next button creates it, so this check lets onDestroy call
        // the method on any path.
        if (m_pDialog != null) {
            m_pDialog.dismiss();
        }
    }

    public void setListener() {
        // The step buttons only move the seek bar by 0.5. The angle changes only in the bar's
        // change listener, at 0.5 * 0.04 = 0.02 per press if the bar reports that move.
        btnAngleInc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isaddClick = true;
                isbtnClick = true;
                SharedPrefsUtil.putValue(AngleActivity.this, "needupdate", isbtnClick);
                float progress = (float) (oldProgress + 0.5);
                seekBar.setSelectProgress(progress);
                Log.v("GlobalVariable angle", ""+GlobalVariable.angle);
            }
        });
        btnAngleDec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isduceClick = true;
                isbtnClick = true;
                SharedPrefsUtil.putValue(AngleActivity.this, "needupdate", isbtnClick);
                float progress = (float) (oldProgress - 0.5);
                seekBar.setSelectProgress(progress);
            }
        });
        btlast.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stop();
                finish();
            }
        });
        // Freezes GL updates and shows the saving spinner. It posts UPDATE 500 ms later, and that
        // message writes the angle and closes the screen.
        btnnext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mGLView.setUpdate(false);
                apHander.sendEmptyMessageDelayed(UPDATE,500);
                showProgressDialog();
                SharedPrefsUtil.putValue(AngleActivity.this, "needupdate", true);
                Log.i(TAG, "onClick: " + GlobalVariable.angle);
                stop();
            }
        });
        apHander.sendEmptyMessage(0);
        //关闭帮助提示
        help_know.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Speaks the mounting instruction with tag "1" and hides the help overlay.
                String shockSign = getString(R.string.front_mounting);
                speak(shockSign, "1");
                rl_help.setVisibility(View.GONE);
            }
        });
        //开启成功重新测量
        succese_agin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stop();
                Intent intent = new Intent();
                intent.setClass(AngleActivity.this, AngleActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //开启成功返回
        success.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPrefsUtil.putValue(AngleActivity.this, "", true);
                if (isFrontCamera) {
                    startEyeTrack();
                }
                finish();
            }
        });
        //开启失败重新测量
        fail_agin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stop();
                Intent intent = new Intent();
                intent.setClass(AngleActivity.this, AngleActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //开启失败返回
        fail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPrefsUtil.putValue(AngleActivity.this, "", true);
                finish();
            }
        });
        // Turns GL updates on only when neither the old nor the new progress is 50. For example,
        // 50 to 52 adds 0.08 to the angle without that call, and 52 to 51 subtracts 0.04 and does
        // make it.
        seekBar.setOnProgressChangeListener(new NumTipSeekBar.OnProgressChangeListener() {
            @Override
            public void onChange(float progress, int tipWidth) {
                if(oldProgress != 50 && progress != 50) {
                    mGLView.setUpdate(true);
                }
                isaddClick = true;
                isbtnClick = true;
                SharedPrefsUtil.putValue(AngleActivity.this, "needupdate", isbtnClick);
                lastjiaClick = System.currentTimeMillis();
                float a = progress - oldProgress;
                // The product is computed as a double and then cast to float before it is added.
                // oldProgress is updated afterwards so the next change is measured from this
                // position.
                GlobalVariable.angle += (float) (a * 0.04);
                Log.v("GlobalVariable:","GlobalVariable:"+ GlobalVariable.angle+"--progress:"+progress);
                Log.v("GlobalVariable angle", ""+GlobalVariable.angle);
                oldProgress = progress;
            }
        });


    }

    /**
     * 实例化控件
     */
    public void init() {
        ivbotany = (ImageView) this.findViewById(R.id.btbotany);
        ivbotanys = (ImageView) this.findViewById(R.id.btbotanys);
        ivbotanyx = (ImageView) this.findViewById(R.id.btbotanyx);
        btnAngleInc = (Button) this.findViewById(R.id.btninc);
        btnAngleDec = (Button) this.findViewById(R.id.btndec);
        btnnext = (Button) this.findViewById(R.id.btnext);
        btsplah = (Button) this.findViewById(R.id.btsplah);
        btlast = (Button) this.findViewById(R.id.btlast);
        rl_botany = (RelativeLayout) this.findViewById(R.id.rl_botany);
        initshell();
        //开启失败，开启成功
        rl_chuanguang_fail = (RelativeLayout) this.findViewById(R.id.rl_chuanguang_fail);
        rl_chuanguang_success = (RelativeLayout) this.findViewById(R.id.rl_chuanguang_success);
        succese_agin = (Button) this.findViewById(R.id.success_agin);
        success = (Button) this.findViewById(R.id.success_ok);
        fail_agin = (Button) this.findViewById(R.id.fail_agin);
        fail = (Button) this.findViewById(R.id.fail_ok);

        seekBar = (NumTipSeekBar) findViewById(R.id.seek_bar);
        seekText = (TextView) findViewById(R.id.seek_text);

        angleEdit = (EditText) findViewById(R.id.angle_edit);
        dwEdit = (EditText) findViewById(R.id.dw_edit);

        angleEdit.setVisibility(View.GONE);
        dwEdit.setVisibility(View.GONE);

    }

    /**
     * Both branches store the same flag and finish. Only with the front camera is EyeTrackActivity
     * launched first, in a new task.
     */
    private void startEyeTrack() {
        if (isFrontCamera) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(this, EyeTrackActivity.class);
            startActivity(intent);
            SharedPrefsUtil.putValue(AngleActivity.this, "", true);
            finish();
        } else {
            SharedPrefsUtil.putValue(AngleActivity.this, "", true);
            finish();
        }
    }

    /**
     * 帮助提示布局
     */
    private void initshell() {
        help_know = (Button) this.findViewById(R.id.help_know);
        rl_help = (RelativeLayout) this.findViewById(R.id.rl_help_hit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looks up the help views again, turns GL updates off until the user moves the bar, and
        // queues the spoken prompt for 1.2 s later.
        initshell();

        mGLView.setUpdate(false);
        Message message = new Message();
        message.what = SPEAK;
        apHander.sendMessageDelayed(message, 1200);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        Log.i(TAG, "dai onSurfaceChanged: ");
        apHander.sendEmptyMessage(0);
    }

    @Override
    public void onSurfaceCreated() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls stop and then falls through to the default handling, which closes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            stop();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the Home watcher and dismisses any open spinner so it is not left tied to a
        // destroyed window.
        mHomeWatcher.stopWatch();
        cancleProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onBlewAnimationEnd() {
        float a1 = oldProgress - 1;
        seekBar.setSelectProgress(a1);
    }

    @Override
    public void onAboveAnimationEnd() {
        float a1 = oldProgress + 1;
        seekBar.setSelectProgress(a1);
    }

    /**
     * 设置角度和对称位
     */
    public  void setPhoneAngelDw() {
          if (phoneModel.equals("Redmi Note 5")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("MIX 2S")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("MIX 2")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");

        } else if (phoneModel.equals("Redmi Note 7") || phoneModel.equals("Redmi Note 7 Pro")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("EZpad M4")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("PADM00")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("OPPO R9s")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("ARE-")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("COL-")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("Redmi Note 4")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("Redmi Note 3")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.equals("GOME 2017M27A")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
              newAngle = decryptBASE64("");
              newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("ETST-VR1.0.5")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
             newAngle = decryptBASE64("");
             newDw = decryptBASE64("");
        } else {
             // The fallback sets only the angle, taken from Holography.getAngle(). newDw keeps the
             // value that setPhonelDw gave it earlier in onCreate.
             newAngle = Holography.getAngle();
        }
        // Stores dw as movie_dw. The UPDATE case reads it back in preference to newDw.
        SharedPrefsUtil.putValue(this,"movie_dw",newDw);

    }
    /**
     * 设置对称位
     */
    public  void setPhonelDw() {
        if (phoneModel.equals("Redmi Note 5")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("MIX 2S")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("MIX 2")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");

        } else if (phoneModel.equals("Redmi Note 7") || phoneModel.equals("Redmi Note 7 Pro")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("EZpad M4")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("PADM00")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("OPPO R9s")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("ARE-")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("COL-")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("Redmi Note 4")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("Redmi Note 3")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("GOME 2017M27A")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("ETST-VR1.0.5")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else {
            newDw = Holography.getGWidth();
        }
        GlobalVariable.setDw(newDw);
    }

    /**
     * 最初版本对称位查询
     */
    public  void setOldDw() {
        if (phoneModel.equals("Redmi Note 5")) {
            decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("MIX 2S")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("MIX 2")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("EZpad M4")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("OPPO R9s")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else {
            newDw = Holography.getGWidth();
        }
        GlobalVariable.setDw(newDw);
    }

    /**
     * 最初版本角度和对称位查询
     */
    public  void setOldPhoneAngelDw() {
        if (phoneModel.equals("Redmi Note 5")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("MIX 2S")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("MIX S")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("EZpad M4")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newDw = decryptBASE64("");
            newAngle = decryptBASE64("");

        } else if (phoneModel.contains("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.contains("")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else if (phoneModel.equals("OPPO R9s")) {
            newAngle = decryptBASE64("");
            newDw = decryptBASE64("");
        } else {
            newAngle = Holography.getAngle();
        }
    }
    /*** 将BASE64转换为float */
    public static float decryptBASE64(String key) {
        byte[] bkey = Base64.decode(key, Base64.DEFAULT);
        String srt = new String(bkey);
        Log.e("Base64","Base64---->"+srt);
        Float s =  Float.valueOf(srt);
        return s;
    }

    /**
     * Returns the angle minus the model's offset. For models in the unchanged lists, and for any
     * model matched by no branch, it returns the angle as given. It reads only phoneModel and the
     * static fields, which lets the UPDATE worker thread call it.
     */
    public  float getAngle(float angle) {
        float value = 0f;
        if (phoneModel.equals("Redmi Note 5")) {
            value = xiaomiNote5;
        } else if (phoneModel.contains("")) {
            value = nova3;
        } else if (phoneModel.equals("MIX 2S")) {
            value = mix2s;
        } else if (phoneModel.equals("")) {
            value = mi6x;
        } else if (phoneModel.contains("")) {
            value = huawei9i;
        } else if (phoneModel.equals("")) {
            return angle;
        } else if (phoneModel.contains("")) {
            value = huawei8X;
        } else if (phoneModel.equals("") || phoneModel.equals("")
                || phoneModel.equals("") ) {
            return angle;
        } else if (phoneModel.equals("Redmi Note 7") || phoneModel.equals("Redmi Note 7 Pro") ) {
            value = redminote7;
            angle = angle - value;
            return angle;
        } else if (phoneModel.equals("EZpad M4")) {
            return angle;
        } else if (phoneModel.equals("")) {
            value = huaweiP10Plus;
        } else if (phoneModel.contains("")) {
            value = huaweiP20;
        } else if (phoneModel.contains("")) {
            value = huaweiMate20;
        } else if (phoneModel.contains("")) {
            value = huaweip10;
        } else if (phoneModel.equals("PADM00") || phoneModel.equals("")) {
            return angle;
        } else if (phoneModel.contains("")) {
            value = nova3;
        } else if (phoneModel.equals("")) {
            value = oppoA7x;
        } else if (phoneModel.contains("")) {
            value = vivoZ3;
        } else if (phoneModel.contains("COL-")) {
            value = rongyao10;
        } else if (phoneModel.contains("")) {
            value = rongyao10v;
        } else if (phoneModel.contains("")) {
            value = rongyaov20;
        } else if (phoneModel.equals("MIX 2")) {
            value = xiaomiMix2;
        } else if (phoneModel.contains("")) {
            value = huaweip9;
        } else if (phoneModel.equals("Redmi Note 4")) {
            value = redmiNote4;
        } else if (phoneModel.equals("Redmi Note 3")) {
            value = redmiNote3;
        } else if (phoneModel.equals("GOME 2017M27A") || phoneModel.equals("") ) {
            return angle;
        } else if (phoneModel.contains("")) {
            value = hi9Pro;
        } else if (phoneModel.contains("")) {
            value = huaweinova3;
        } else if (phoneModel.contains("")) {
            value = huaweirongyao20;
        } else if (phoneModel.contains("")) {
            value = sanxingA8s;
        } else {
            return angle;
        }
        // For example, an offset of 0.36 and a stored angle of 2.0 give 1.64, which UPDATE passes
        // to Holography.setAngle and stores as movie_angle_new.
        angle = angle - value;
        return angle;
    }

}
