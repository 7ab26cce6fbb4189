/*
 * Handles the welfare centre screen. Three requests to WelfareCenterApi claim a task reward by id,
 * claim a box diamond reward and load task data, and each passes its result or failure to the
 * view. A countdown reports the remaining time once per second: startSchedule splits the given
 * milliseconds into day, hour, minute and second counters with initData. A Timer task then calls
 * startCount every second and passes its text to timeSchedule. Once the seconds flag is cleared,
 * the task cancels itself and calls startSnatch. The counters and flags are static, so every
 * instance of the presenter shares them.
 */
package com.ixnerel.videos.presenter.impl;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.WelfareCenterApi;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.WelfareCenterTaskResp;
import com.ixnerel.videos.presenter.WelfareCenterPresenter;
import com.ixnerel.videos.view.activity.view.WelfareCenterView;

import java.util.Timer;
import java.util.TimerTask;

public class WelfareCenterPresenterImpl implements WelfareCenterPresenter {
    
    private WelfareCenterView mView;
    
    public WelfareCenterPresenterImpl(WelfareCenterView mView) {
        this.mView = mView;
    }
    
    @Override
    public void receivedReward(long id) {
        JSONObject json = new JSONObject();
        json.put("id", id);
        // The id in the JSON body names the reward to claim, and the Integer result goes to the
        // view unchanged.
        WelfareCenterApi.receivedReward(json.toJSONString(), new OnHttpFinishListener<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (mView != null) {
                    mView.receivedTaskSuccess(result);
                }
            }
            
            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.receivedTaskFail(e.getMessage());
                }
            }
        });
    }
    
    @Override
    public void getBoxDiamondReward() {
        WelfareCenterApi.taskDiamond(new OnHttpFinishListener<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                mView.receivedRewardSuccess(result);
            }
            
            @Override
            public void onFail(MyException e) {
                mView.receivedRewardFail(e.getMessage());
            }
        });
    }
    
    @Override
    public void taskText() {
        WelfareCenterApi.returnText(new OnHttpFinishListener<WelfareCenterTaskResp>() {
            @Override
            public void onSuccess(WelfareCenterTaskResp result) {
                mView.welfareTaskSuccess(result);
            }
            
            @Override
            public void onFail(MyException e) {
                mView.welfareTaskFail();
            }
        });
    }
    
    /**
     * Created lazily by startSchedule and discarded by stopSchedule.
     */
    private Timer mTimer;
    
    @Override
    public void startSchedule(long distanceTime) {
        
        initData(distanceTime);
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // java.util.Timer runs this task on its own background thread with no initial delay and a
        // one-second period. The first tick therefore comes at once and already takes off a
        // second: 5000 ms starts at second 5, and the first text shows second 4.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (secondNotAlready) {
                    mView.timeSchedule(startCount());
                } else {
                    // cancel() stops only this task; the Timer itself stays alive until
                    // stopSchedule.
                    cancel();
                    mView.startSnatch();
                }
            }
        }, 0, 1 * 1000);
    }
    
    @Override
    public void stopSchedule() {
        if (mTimer != null) {
            // A cancelled Timer cannot schedule more tasks, so the field is cleared and the next
            // startSchedule creates a new Timer.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }
    
    /**
     * secondNotAlready stays true while any time remains; each larger flag marks a unit that still
     * has time to lend to the smaller ones.
     */
    private static long day;
    private static long hour;
    private static long minute;
    private static long second;
    private static boolean dayNotAlready;
    private static boolean hourNotAlready;
    private static boolean minuteNotAlready;
    private static boolean secondNotAlready;
    
    /**
     * Splits milliseconds into units, and each larger unit is filled only when the smaller one
     * overflows. For example, 3,725,000 ms is 3725 s, which becomes 1 h 2 min 5 s. A time under
     * one second leaves every flag false, so the first tick calls startSnatch.
     */
    private static void initData(long distanceTime) {
        resetData(); //倒计时初始化之前，先重置数据
        long time = distanceTime;
        if (time >= 1000) {
            secondNotAlready = true;
            second = time / 1000;
            if (second >= 60) {
                minuteNotAlready = true;
                minute = second / 60;
                second = second % 60;
                if (minute >= 60) {
                    hourNotAlready = true;
                    hour = minute / 60;
                    minute = minute % 60;
                    // Only more than 24 hours become days, so exactly 24 stays as 24 hours. The
                    // text shows day * 24 + hour either way, so the output is the same.
                    if (hour > 24) {
                        dayNotAlready = true;
                        day = hour / 24;
                        hour = hour % 24;
                    }
                }
            }
        }
        System.out.println("初始格式化后——>" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒");
    }
    
    /**
     * 重置计时器
     */
    private static void resetData() {
        day = 0;
        hour = 0;
        minute = 0;
        second = 0;
        dayNotAlready = false;
        hourNotAlready = false;
        minuteNotAlready = false;
        secondNotAlready = false;
    }
    
    /**
     * 开始获取剩余时间
     */
    public static String startCount() {
        // Each call removes one second and borrows from the next larger unit when the smaller one
        // is at zero. Example: at 1 min 0 s with no hours, a call sets minute 0 and second 59 and
        // clears minuteNotAlready. When second later drops from 1 to 0, secondNotAlready is
        // cleared, and the next timer tick stops the countdown.
        if (secondNotAlready) {
            if (second > 0) {
                second--;
                if (second == 0) {
                    if (!minuteNotAlready) { //如果不存在比"分钟"还大的单位，则表示计时结束
                        secondNotAlready = false;
                    }
                }
            } else {
                if (minuteNotAlready) {
                    if (minute > 0) {
                        minute--;
                        second = 59;
                        if (minute == 0) {
                            if (!hourNotAlready) {
                                minuteNotAlready = false;
                            }
                        }
                    } else {
                        if (hourNotAlready) {
                            if (hour > 0) {
                                hour--;
                                minute = 59;
                                second = 59;
                                if (hour == 0) {
                                    if (!dayNotAlready) {
                                        hourNotAlready = false;
                                    }
                                }
                            } else {
                                if (dayNotAlready) {
                                    day--;
                                    hour = 23;
                                    minute = 59;
                                    second = 59;
                                    if (day == 0) {
                                        dayNotAlready = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        System.out.println("距离截止日期还有——>" + day + "天" + hour + "小时" + minute + "分钟" + second + "秒");
        
        // Days are folded into the hour part, so 1 day 2 h shows 26 hours;
        // StringUtil.addZeroForNum is applied with length 2 to each of the three parts.
        return StringUtil.addZeroForNum((day * 24 + hour) + "", 2) + ":" + StringUtil
                .addZeroForNum(minute + "", 2) + ":" + StringUtil.addZeroForNum(second + "", 2);
    }
}
