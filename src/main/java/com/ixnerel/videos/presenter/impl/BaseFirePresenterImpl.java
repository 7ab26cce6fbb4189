/*
 * Runs the "fire" (hot value) screen on top of the parent's note-case and diamond-password
 * requests. Four FireApi calls forward their results to a BaseFireView. calculatorChartData turns
 * a ChartViewDataResp into a hellocharts LineChartData, and an RxJava interval calls the view on
 * the main thread. The chart path first runs getAxisXLabels and getAxisPoints, which refill the
 * shared lists xValue and pointValues. It then wraps them in one cubic Line and two axes on a
 * single lineChartData that is reused across calls. The callbacks here call mView without a null
 * check, so the view must be non-null.
 */
package com.ixnerel.videos.presenter.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.FireApi;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.model.bean.bean.FireChartBean;
import com.ixnerel.videos.model.bean.bean.FirePoolBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.resp.ChartViewDataResp;
import com.ixnerel.videos.presenter.BaseFirePresenter;
import com.ixnerel.videos.view.activity.view.BaseFireView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

public class BaseFirePresenterImpl extends BaseUserDiamondsPresenterImpl implements BaseFirePresenter {

    /**
     * The parent keeps its view in a private field, so this class holds its own reference to the
     * same object.
     */
    private BaseFireView mView;
    /**
     * These lists and lineChartData are created once and then cleared and refilled on each
     * calculatorChartData call, so the view receives the same LineChartData instance every time.
     */
    private List<Line> lines = new ArrayList<>();
    private List<AxisValue> xValue = new ArrayList<>();
    private List<AxisValue> yValue = new ArrayList<>();
    private LineChartData lineChartData = new LineChartData();
    private List<PointValue> pointValues = new ArrayList<>();

    /**
     * Holds the subscription from the most recent startTimeTask. Calling start again replaces it,
     * and stopTimeTask disposes only the one held here.
     */
    private Disposable mDisposable;

    public BaseFirePresenterImpl(BaseFireView view) {
        // Passing the view up lets the inherited note-case and diamond-password requests report to
        // this same screen.
        super(view);
        mView = view;
    }

    @Override
    public void getHotIndicatorTendencyChart(String videoId) {
        JSONObject object = new JSONObject();
        object.put("videoId", videoId);
        FireApi.hotIndicatorTendencyChart(object.toJSONString(), new OnHttpFinishListener<ChartViewDataResp>() {
            @Override
            public void onSuccess(ChartViewDataResp t) {
                mView.getHotChartDataSuccess(t);
            }

            @Override
            public void onFail(MyException e) {
                mView.getHotChartDataFail();
            }
        });
    }

    @Override
    public void getFirePoolAndTotalHot(String videoId) {
        JSONObject object = new JSONObject();
        object.put("videoId", videoId);
        FireApi.firePoolAndTotalHot(object.toJSONString(), new OnHttpFinishListener<FirePoolBean>() {
            @Override
            public void onSuccess(FirePoolBean t) {
                mView.firePoolAndTotalHotSuccess(t);
            }

            @Override
            public void onFail(MyException e) {
                mView.firePoolAndTotalHotFail();
            }
        });
    }

    @Override
    public void judgeFrontFire(String videoId, String hotValue, int squareType) {
        JSONObject object = new JSONObject();
        object.put("videoId", videoId);
        // hotValue is sent as the caller's string, unparsed, while squareType is sent as a number.
        object.put("inputHotValue", hotValue);
        object.put("squareType", squareType);
        FireApi.judgeFrontFire(object.toJSONString(), new OnHttpFinishListener<Object>() {
            @Override
            public void onSuccess(Object t) {
                mView.judgeFrontFireSuccess();
            }

            @Override
            public void onFail(MyException e) {
                mView.judgeFrontFireFail(e.getMessage());
            }
        });
    }

    @Override
    public void addDiamond(String jsonString) {
        // The caller builds the whole body, and jsonString is passed through unchanged.
        FireApi.addDiamond(jsonString, new OnHttpFinishListener<Object>() {
            @Override
            public void onSuccess(Object t) {
                mView.addDiamondSuccess();
            }

            @Override
            public void onFail(MyException e) {
                mView.addDiamondFail(e.getMessage());
            }
        });
    }

    /**
     * @param chartBeans 点赞图表x，y轴数值，例：（时间与钻石）的集合
     */
    @Override
    public void calculatorChartData(ChartViewDataResp chartBeans) {
        // Labels and points must be rebuilt before the Line and axes are made, because setValues
        // takes the refilled xValue and pointValues lists.
        getAxisXLabels(chartBeans);
        getAxisPoints(chartBeans);

        Line line = new Line();
        line.setColor(App.getInstance().getResources().getColor(R.color.money_type_color));
        line.setCubic(true);
        line.setHasLines(true);//是否显示折线
        line.setHasLabels(true);
        line.setHasPoints(true);//是否显示点（折线图中的点）
        line.setPointRadius(3);
        line.setStrokeWidth(2);
        line.setValues(pointValues);//添加点数据
        // Clearing first keeps exactly one line on repeated calls instead of stacking a new one
        // each time.
        lines.clear();
        lines.add(line);
        lineChartData.setLines(lines);

        Axis axis = new Axis();//创建X轴
        axis.setHasTiltedLabels(true); // 设置标签为倾斜显示
        axis.setTextColor(Color.GRAY); // 设置X轴字体的颜色
        axis.setTextSize(8);
        axis.setMaxLabelChars(5); // 设置默认显示字符数
        axis.setValues(xValue);
        lineChartData.setAxisXBottom(axis);
        // This still takes effect after setAxisXBottom, because lineChartData holds a reference to
        // this same Axis object.
        axis.setHasLines(false);//分割线

        // This is the digit count of the maximum, for example 12345 gives 5.
        int length = String.valueOf(chartBeans.getMax()).length();

        Axis axisY = new Axis();
        axisY.setName("");
        axisY.setTextSize(8);
        axisY.setHasLines(true);//分割线
        // Counts of two digits or fewer are padded by 3: a max of 7 gives 4, a max of 85 gives 5,
        // and 12345 stays at 5. This leaves Y labels room to fit.
        axisY.setMaxLabelChars(length <= 2 ? length += 3 : length);
        lineChartData.setValueLabelBackgroundAuto(false);
        lineChartData.setValueLabelBackgroundColor(App.getInstance().getColor(R.color.white));
        lineChartData.setValueLabelsTextColor(App.getInstance().getColor(R.color.money_type_color));
        lineChartData.setAxisYLeft(axisY);
        mView.calculatorChartData(lineChartData);
    }

    @Override
    public void startTimeTask(int time, TimeUnit unit) {
        // interval first emits after one full period and then once per period. For example,
        // startTimeTask(5, SECONDS) calls onTimeTaskStart at 5 s, 10 s and so on until disposed.
        // observeOn moves each call onto the main thread.
        Observable.interval(time, unit)//计时
                .observeOn(AndroidSchedulers.mainThread())//此方法，表示下面代码执行所在的线程
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // subscribe(Observer) returns nothing, so this callback is the only place
                        // to get the handle that stopTimeTask disposes.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mView.onTimeTaskStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDisposable.dispose();
                    }

                    @Override
                    public void onComplete() {
                        mDisposable.dispose();

                    }
                });
    }

    @Override
    public void stopTimeTask() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 标点
     */
    private void getAxisPoints(ChartViewDataResp tendencyChartVOList) {
        // Clearing first means the list holds exactly one point per entry of the current response.
        pointValues.clear();
        List<FireChartBean> tendencyChartVo = tendencyChartVOList.getList();
        for (int i = 0; i < tendencyChartVo.size(); i++) {
            // x is the entry's index and y is its hot value parsed from a string. A non-numeric
            // value throws NumberFormatException and stops the chart build.
            PointValue value = new PointValue(i, Float.parseFloat(tendencyChartVo.get(i).getHotValue()));
            // With n entries, the point at index n-4 gets the people icon, but only when n > 3.
            // For example, n=10 marks index 6 and n=4 marks index 0.
            if (tendencyChartVo.size() > 3 && i == tendencyChartVo.size() - 4) {
                value.setShowBitmap(true);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inScaled=false decodes the icon at the resource's own pixel size, with no
                // density scaling.
                options.inScaled = false;
                Bitmap newBmp = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.icon_people, options);
                value.setBitmap(newBmp);
            }

            // The last point always gets the robot icon. With 1 to 3 entries it is the only marked
            // point, and an empty list produces no points at all.
            if (i == tendencyChartVo.size() - 1) {
                value.setShowBitmap(true);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = false;
                Bitmap newBmp = BitmapFactory.decodeResource(App.getInstance().getResources(), R.drawable.icon_diamonds_robot, options);
                value.setBitmap(newBmp);
            }


            pointValues.add(value);
        }

    }


    /**
     * X轴的显示
     */
    private void getAxisXLabels(ChartViewDataResp tendencyChartVOList) {
        xValue.clear();
        // yValue is cleared here but nothing is added to it in this method.
        yValue.clear();
        List<FireChartBean> tendencyChartVo = tendencyChartVOList.getList();
        for (int i = 0; i < tendencyChartVo.size(); i++) {
            // Each label is the entry's createTime formatted by DateUtils.stampToMonthAndDay. It
            // uses the same index i as its point, so labels and points line up.
            String time = DateUtils.stampToMonthAndDay(tendencyChartVo.get(i).getCreateTime());
            xValue.add(new AxisValue(i).setLabel(time));
        }
    }
}
