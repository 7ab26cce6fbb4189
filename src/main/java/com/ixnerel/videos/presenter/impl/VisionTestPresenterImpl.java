/*
 * Runs a vision test with a letter E: it draws the E at the current level facing one direction,
 * listens for a spoken answer through the iFlytek SpeechRecognizer, and scores that answer.
 * Recognised speech is gathered in sb until the final chunk arrives, then converted to pinyin and
 * matched to up, down, left or right. correctOrError then updates the counters and may change the
 * level, and setEImage draws the next E and restarts listening. Three correct answers at a level
 * raise it and two errors lower it, and the updated and downed flags end the test as soon as the
 * level turns back the other way. uploadVisionData stores the finished result locally and sends it
 * to the server.
 */
package com.ixnerel.videos.presenter.impl;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.ViewGroup;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.MyRecognizerListener;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.ChineseUtils;
import com.ixnerel.videos.common.utils.DimenUtil;
import com.ixnerel.videos.common.utils.DownCountUtil;
import com.ixnerel.videos.common.utils.EUtil;
import com.ixnerel.videos.common.utils.JsonUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.VisionData;
import com.ixnerel.videos.presenter.VisionTestPresenter;
import com.ixnerel.videos.view.activity.view.VisionTestView;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class VisionTestPresenterImpl implements VisionTestPresenter {
    
    private VisionTestView mVisionTestView;
    
    /**
     * Speech recogniser created in the constructor with the application context; every start and
     * stop of listening goes through it.
     */
    private SpeechRecognizer mListener;
    
    /**
     * Holds the code returned by the latest startListening call.
     */
    int ret = 0;
    
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    
    // 难度是否已经提升过
    private boolean updated = false;
    
    /**
     * Set once the level has been lowered; after that, the next upLevel ends the test instead of
     * raising the level. Only releaseDownOrUp clears it.
     */
    private boolean downed = false;
    
    private String resultType = "json";
    
    // 是否显示E字
    private boolean isEVisible = false;
    
    /**
     * Index into both EUtil.levels and EUtil.levels_size_compute; it starts at 5 unless
     * setCurrentLevelIndex changes it.
     */
    private int curLevelsIndex = 5;
    
    /**
     * Direction of the E now shown; correctOrError compares answers with it, and setEImage passes
     * it to EUtil.generateDirection to get the next one.
     */
    private String curEDirection = "right";
    
    /**
     * Collects the recogniser's partial results until the last chunk of an utterance arrives.
     */
    private StringBuilder sb = new StringBuilder();
    
    /**
     * Counts answers at the current level only; they are reset on each level change and by
     * resetTestCount.
     */
    private int correctCount = 0;
    
    private int errorCount = 0;
    
    /**
     * Running totals shown through setCounter; neither resetTestCount nor a level change resets
     * them.
     */
    private int correctShow = 0;
    
    private int errorShow = 0;
    
    private DownCountUtil downCountUtil;
    
    /**
     * Listening stops before each result is handled, so no new audio is taken while the answer is
     * scored; resultType is only ever set to "json" in this class.
     */
    private RecognizerListener mRecognizerListener = new MyRecognizerListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (resultType.equals("json")) {
                stopXunFeiListening();
                printResult(results, isLast);
            }
        }
    };
    
    public VisionTestPresenterImpl(VisionTestView visionTestView) {
        this.mVisionTestView = visionTestView;
        // mIatInitListener appears further down, but instance field initialisers run before the
        // constructor body, so it is not null here.
        mListener = SpeechRecognizer.createRecognizer(App.getInstance(), mIatInitListener);
        // 设置长语音断点
        mListener.setParameter("vad_bos", "60000");
    }
    
    @Override
    public void setEVisible(boolean isEVisible) {
        this.isEVisible = isEVisible;
    }
    
    @Override
    public int setCurrentLevelIndex(int curPosition) {
        // Returns the index it was given, unchanged.
        curLevelsIndex = curPosition;
        return curLevelsIndex;
    }
    
    @Override
    public void resetTestCount() {
        errorCount = 0;
        correctCount = 0;
    }
    
    /**
     * 难度提升，刷新E字显示状态,若难度到了最高，此时结束测试。
     */
    public void upLevel() {
        // The level already went down, so going up now means the answer has settled between two
        // levels; the test ends with the current level as its result.
        if (downed) {
            mVisionTestView.gameOver(EUtil.levels[curLevelsIndex]);
            return;
        }
        // Records that the level has risen, so a later downLevel ends the test instead of lowering
        // it.
        updated = true;
        correctCount = 0;
        errorCount = 0;
        curLevelsIndex++;
        // Values are compared with equals, so the test ends on reaching an entry equal to the last
        // one, and it reports the second-to-last level. Example: with 10 levels, rising from index
        // 8 to 9 ends the test with levels[8].
        if (EUtil.levels[curLevelsIndex].equals(EUtil.levels[EUtil.levels.length - 1])) {
            //结束测试
            mVisionTestView.gameOver(EUtil.levels[EUtil.levels.length - 2]);
        }
    }
    
    /**
     * 难度下降，刷新E字显示状态，若难度降到了最低，此时结束测试
     */
    public void downLevel() {
        if (updated) {
            // The level rose before, so falling now ends the test at the level below the current
            // index. Example: three correct answers at index 6 raise it to 7; two errors at 7 then
            // end the test with levels[6].
            mVisionTestView.gameOver(EUtil.levels[curLevelsIndex - 1]);
            return;
        }
        downed = true;
        correctCount = 0;
        errorCount = 0;
        curLevelsIndex--;
        // Reaching an entry equal to levels[0] ends the test with that lowest level.
        if (EUtil.levels[curLevelsIndex].equals(EUtil.levels[0])) {
            //结束测试
            mVisionTestView.gameOver(EUtil.levels[0]);
        }
    }
    
    @Override
    public void correctOrError(String theResult) {
        stopXunFeiListening();
        startXunFeiListening();
        // The counters are sent once this answer is counted and before a level change, which may
        // end the test, so the display and the test's result include it.
        if (curEDirection.equals(theResult)) {
            correctShow++;
            mVisionTestView.setCounter(correctShow,
                    errorShow);
            playCorrectMusic();
            correctCount++;
            // An answer of the other kind does not reset these counters. Example: correct, wrong,
            // correct, correct gives correctCount 3 with errorCount 1, so upLevel runs, and
            // upLevel then clears both.
            if (correctCount >= 3) {
                upLevel();
            }
        } else {
            errorShow++;
            mVisionTestView.setCounter(correctShow,
                    errorShow);
            playErrorMusic();
            errorCount++;
            if (errorCount >= 2) {
                downLevel();
            }
        }
    }
    
    @Override
    public void misjudge() {
        // Lowers the level without checking errorCount. setEImage runs after downLevel, so the
        // new E is drawn at the lowered level.
        playErrorMusic();
        downLevel();
        setEImage();
    }
    
    /**
     * 关闭语音识别等待
     */
    @Override
    public void stopXunFeiListening() {
        if (mListener != null) {
            mListener.stopListening();
        }
    }
    
    /**
     * 打开语音识别等待
     */
    @Override
    public void startXunFeiListening() {
        // Listening starts only while App.isListening is set; otherwise any session in progress is
        // stopped.
        if (App.isListening && mListener != null) {
            ret = mListener.startListening(mRecognizerListener);
        } else {
            stopXunFeiListening();
        }
    }
    
    @Override
    public void releaseDownOrUp() {
        // With both flags cleared, the next level change in either direction no longer ends the
        // test by itself.
        downed = false;
        updated = false;
    }
    
    /**
     * 向内存和后台上传视力数据
     */
    @Override
    public void uploadVisionData(VisionData data) {
        
        // Without a current child nothing is updated, either locally or on the server.
        Children currentChildren = PaperUtils.readCurrentChildren();
        if (currentChildren == null) return;
        // When App.getCurrentDistance() is 330, only the two-eye value is kept and the whole child
        // record is sent; for any other distance the left and right values are kept and the vision
        // data itself is sent.
        if (App.getCurrentDistance() == 330) {
            currentChildren.setTwoEyeVisionJin(data.getTwoEyeVision());
        } else {
            currentChildren.setLeftVisionData(data.getLeftVision());
            currentChildren.setRightVisionData(data.getRightVision());
        }
        // The local copy is written before any request is made, so it holds the new values
        // whatever the server replies.
        PaperUtils.writeCurrentChildren(currentChildren);
        
        if (App.getCurrentDistance() == 330) {
            UserDataApi.updateChildrenInfo(currentChildren, new OnHttpFinishListener<Children>() {
                @Override
                public void onSuccess(Children result) {
                }
                
                @Override
                public void onFail(MyException e) {
                
                }
            });
        } else {
            // The child's id goes into the data as its user id before the data is sent.
            data.setUserId(currentChildren.getId());
            UserDataApi.commitVisionData(data, new OnHttpFinishListener() {
                @Override
                public void onSuccess(Object result) {
                
                }
                
                @Override
                public void onFail(MyException e) {
                
                }
            });
        }
    }
    
    @Override
    public void playBVoice() {
        MediaPlayer bPlayer = MediaPlayer.create(App.getInstance(), R.raw.b);
        bPlayer.start();
        // Listening begins only after the prompt has finished, and the same callback releases the
        // player.
        bPlayer.setOnCompletionListener(mediaPlayer -> {
            mediaPlayer.release();
            startXunFeiListening();
        });
    }
    
    private void playCorrectMusic() {
        // Each sound gets a new player that is released when it finishes, so overlapping calls
        // each use their own player.
        MediaPlayer player = MediaPlayer.create(App.getInstance(), R.raw.correct);
        player.start();
        player.setOnCompletionListener(mp -> {
            mp.release();
        });
    }
    
    private void playErrorMusic() {
        MediaPlayer player = MediaPlayer.create(App.getInstance(), R.raw.error);
        player.start();
        player.setOnCompletionListener(mp -> {
            mp.release();
        });
    }
    
    /**
     * 显示图片 在主线程刷新图片显示E字的方向
     * 更新E字图片
     */
    @Override
    public void setEImage() {
        // While the E is hidden nothing is drawn, and listening is not restarted either.
        if (!isEVisible) {
            return;
        }
        mVisionTestView.onVisionDataChange(EUtil.levels[curLevelsIndex] + "");
        // The size comes from the level's entry in EUtil.levels_size_compute;
        // EUtil.computeIconSize turns it into the value used below as the view's width and height.
        float mLength = EUtil.levels_size_compute[curLevelsIndex];
        int ePxLength = EUtil.computeIconSize(mLength);
        // The current direction is passed in, and the returned one becomes the direction that
        // answers are checked against.
        curEDirection = EUtil.generateDirection(curEDirection);
        DimenUtil.dpToPx(App.getInstance(), ePxLength);
        String direction = curEDirection;
        // A direction outside the four cases leaves 0, and setBackgroundResource(0) clears the
        // background.
        int eDirection = 0;
        switch (direction) {
            case "up":
                eDirection = R.drawable.e_up1;
                break;
            case "down":
                eDirection = R.drawable.e_down1;
                break;
            case "left":
                eDirection = R.drawable.e_left1;
                break;
            case "right":
                eDirection = R.drawable.e_right1;
                break;
        }
        // Width and height get the same value, so the E's view is square.
        ViewGroup.LayoutParams lp = mVisionTestView.getEIcon2D().getLayoutParams();
        lp.width = ePxLength;
        lp.height = ePxLength;
        mVisionTestView.getEIcon2D().setLayoutParams(lp);
        mVisionTestView.getEIcon2D().setBackgroundResource(eDirection);
        if (App.isListening) {
            ret = mListener.startListening(mRecognizerListener);
        } else {
            mListener.stopListening();
        }
    }
    
    private void printResult(RecognizerResult results, boolean isLast) {
        String text = JsonUtil.parseIatResult(results.getResultString());
        
        // Partial results only accumulate here; nothing is scored until isLast.
        sb.append(text);
        if (!isLast) {
            return;
        }
        String chineseDirection = sb.toString();
        // Matching on pinyin lets any character with a matching sound count as that direction.
        String pinyinStr = ChineseUtils.chineseToPinYin(chineseDirection);
        mVisionTestView.setListeningDirection(chineseDirection);
        // The branch depends on the length of the whole phrase. Any other length, including an
        // empty phrase, takes the second branch, and the buffer is still cleared.
        if (chineseDirection.length() == 1) {
            // For a single character the order is up, down, left, right, and "yo" also matches
            // "you".
            if ((pinyinStr.contains("shang") || pinyinStr.contains("sang"))) {
                correctOrError("up");
                setEImage();
            } else if ((pinyinStr.contains("xia"))) {
                correctOrError("down");
                setEImage();
            } else if ((pinyinStr.contains("zuo") || pinyinStr.contains("zhuo"))) {
                correctOrError("left");
                setEImage();
            } else if ((pinyinStr.contains("yo"))) {
                correctOrError("right");
                setEImage();
            } else {
                // An unrecognised word is not scored: the user sees a toast and listening restarts
                // for another try.
                ToastUtil.showShortTimeMsg((App.getInstance()
                        .getString(R.string.cannot_distinguish)));
                stopXunFeiListening();
                Log.d("VisionTest", "chineseDirection.length() == 1");
                startXunFeiListening();
            }
        } else {
            // Longer phrases are checked in the order up, left, right, down. Up has to come before
            // down because "shang" contains "sha" and "sang" contains "sa", which the down check
            // also accepts.
            if ((pinyinStr.contains("shang") || pinyinStr.contains("sang"))) {
                correctOrError("up");
                setEImage();
            } else if (pinyinStr.contains("zuo") || pinyinStr.contains("zhuo")) {
                correctOrError("left");
                setEImage();
            } else if ((pinyinStr.contains("you"))) {
                correctOrError("right");
                setEImage();
            } else if ((pinyinStr.contains("xia") || pinyinStr.contains("sha") || pinyinStr
                    .contains("sa"))) {
                correctOrError("down");
                setEImage();
            } else {
                //停止识别
                ToastUtil.showShortTimeMsg((App.getInstance()
                        .getString(R.string.cannot_distinguish)));
                stopXunFeiListening();
                startXunFeiListening();
            }
        }
        // Clearing after every final result means the next utterance starts with an empty buffer.
        sb.delete(0, sb.length());
    }
    
    private InitListener mTtsInitListener = code -> {
    };
    
    /**
     * Passed to createRecognizer; it ignores its code argument.
     */
    private InitListener mIatInitListener = code -> {
    };
}
