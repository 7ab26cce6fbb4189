/*
 * Presents a child's detail screen. Four methods send requests through UserDataApi and report each
 * outcome as an event on the default EventBus instead of calling the view. generateChartData turns
 * a list of VisionData into a two-line hellocharts chart and hands it to the view. The global
 * App.LINE_TYPE decides how each point's X position is derived (parsed timestamps, week numbers or
 * list indexes), and App.showLeftLine and App.showRightLine decide which eye's values get points.
 * The line, axis-value, axis and chart-data fields live as long as the presenter and are rebuilt
 * on every chart call.
 */
package com.ixnerel.videos.presenter.impl;

import android.graphics.Color;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.DimenUtil;
import com.ixnerel.videos.model.bean.bean.CashBean;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.VisionData;
import com.ixnerel.videos.model.bean.eventbus.EventAddRecord;
import com.ixnerel.videos.model.bean.eventbus.EventAddRecordFail;
import com.ixnerel.videos.model.bean.eventbus.EventCash;
import com.ixnerel.videos.model.bean.eventbus.EventFail;
import com.ixnerel.videos.model.bean.eventbus.EventFailVisionData;
import com.ixnerel.videos.model.bean.eventbus.EventGetChildrenDetailSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventVisionData;
import com.ixnerel.videos.model.bean.req.GetChildrenDetailReq;
import com.ixnerel.videos.model.bean.req.GetVisionDataReq;
import com.ixnerel.videos.presenter.ChildrenDetailPresenter;
import com.ixnerel.videos.view.activity.view.ChildrenDetailView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.formatter.LineChartValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.greenrobot.eventbus.EventBus;

public class ChildrenDetailPresenterImpl implements ChildrenDetailPresenter {

    /**
     * Shared buffers for generateChartData, cleared at its start so a second call does not append
     * to the previous chart's lines and ticks.
     */
    private List<Line> lines = new ArrayList<>();
    private List<AxisValue> xValue = new ArrayList<>();
    private List<AxisValue> yValue = new ArrayList<>();
    /**
     * Must equal the length of colorArray, since each line index picks its color from that array
     * by position.
     */
    private final int lineNumber = 2;
    /**
     * This chart-data object and the two axes below are created once and reconfigured, not
     * recreated, on each chart build.
     */
    private LineChartData lineChartData = new LineChartData();
    Axis axisX = new Axis();
    Axis axisY = new Axis();
    LineChartValueFormatter chartValueFormatter = new SimpleLineChartValueFormatter(2);
    /**
     * Index 0 colors the left-vision line and index 1 the right-vision line.
     */
    private int[] colorArray = new int[]{R.color.orange_line, R.color.blue_line};
    private ChildrenDetailView mChildrenDetailView;

    public ChildrenDetailPresenterImpl(ChildrenDetailView view) {
        mChildrenDetailView = view;
    }

    /**
     * Leaves the view null, but generateChartData pushes its result to the view, so building a
     * chart needs an instance made with the view constructor.
     */
    public ChildrenDetailPresenterImpl() {
    }

    @Override
    public void uploadChildrenData(Children children) {
        // Sends the child record and posts EventAddRecord with the Children the server returns, or
        // EventAddRecordFail with the error text, so the outcome reaches EventBus subscribers
        // rather than the caller.
        UserDataApi.updateChildrenInfo(children, new OnHttpFinishListener<Children>() {
            @Override
            public void onSuccess(Children children) {
                EventAddRecord eventAddRecord = new EventAddRecord();
                eventAddRecord.setChildren(children);
                EventBus.getDefault().post(eventAddRecord);
            }

            @Override
            public void onFail(MyException e) {
                EventAddRecordFail eventAddRecordFail = new EventAddRecordFail();
                eventAddRecordFail.setMessage(e.getMessage());
                EventBus.getDefault().post(eventAddRecordFail);
            }
        });
    }

    @Override
    public void getVisionData(int userId, int limit) {
        GetVisionDataReq req = new GetVisionDataReq();
        req.setChildrenId(userId);
        req.setLimit(limit);
        // The request carries the current App.LINE_TYPE, the same global that generateChartData
        // later reads to lay out the returned points.
        req.setStatus(App.LINE_TYPE);
        UserDataApi.getVisionDatas(req, new OnHttpFinishListener<List<VisionData>>() {
            @Override
            public void onSuccess(List<VisionData> visionData) {
                EventVisionData eventVisionData = new EventVisionData();
                eventVisionData.setVisionDatas(visionData);
                EventBus.getDefault().post(eventVisionData);
            }

            @Override
            public void onFail(MyException e) {
                EventFailVisionData eventFailVisionData = new EventFailVisionData();
                eventFailVisionData.setMessage(e.getMessage());
                EventBus.getDefault().post(eventFailVisionData);
            }
        });
    }

    @Override
    public void getMedicalTreatment(int userId) {
        GetChildrenDetailReq.GetMedicalTreatmentReq req = new GetChildrenDetailReq.GetMedicalTreatmentReq();
        req.setChildrenid(userId);
        // On success, posts EventCash wrapping the returned CashBean.
        UserDataApi.getMedicalTreatment(req, new OnHttpFinishListener<CashBean>() {
            @Override
            public void onSuccess(CashBean cashBean) {
                EventCash eventCash = new EventCash();
                eventCash.setCashBean(cashBean);
                EventBus.getDefault().post(eventCash);
            }

            @Override
            public void onFail(MyException e) {
            }
        });
    }

    @Override
    public void generateChartData(List<VisionData> visionData, LineChartView mLineChartView) {

        // Reset the shared buffers before rebuilding.
        xValue.clear();
        yValue.clear();
        lines.clear();
        List<VisionData> mVisionData = null;
        // Mode 0: X positions are the createTime values parsed as numbers, and tick labels come
        // from stampToMonth.
        if (App.LINE_TYPE == 0) {
            // Reverses the caller's own list in place before it is formatted.
            Collections.reverse(visionData);
            try {
                mVisionData = DateUtils.formatTime(visionData);
            } catch (ParseException e) {
                e.printStackTrace();
                // On a parse failure the chart is built from an empty list, so the size checks
                // below still run and only empty lines are drawn.
                mVisionData = new ArrayList<>();
            }
            // With fewer than ten records all of them are used in order; with ten or more only the
            // newest ten are taken.
            if (mVisionData.size() < 10) {
                for (int i = 0; i < mVisionData.size(); i++) {
                    VisionData data = mVisionData.get(i);
                    AxisValue v = new AxisValue(Float.parseFloat(data.getCreateTime()));
                    v.setLabel(DateUtils.stampToMonth(Long.parseLong(data.getCreateTime())));
                    xValue.add(v);
                    AxisValue v1 = new AxisValue((float) data.getLeftVision());
                    v1.setLabel(data.getLeftVision() + "");
                    yValue.add(v1);
                }
            } else {
                // Walks backwards from the last index, and the break stops it after ten items. For
                // example, size 14 visits 13 down to 4 and breaks at 3. The i < size condition
                // never ends this loop.
                for (int i = mVisionData.size() - 1; i < mVisionData.size(); i--) {
                    if (i < mVisionData.size() - 10) {
                        break;
                    }
                    VisionData data = mVisionData.get(i);
                    AxisValue v = new AxisValue(Float.parseFloat(data.getCreateTime()));
                    v.setLabel(DateUtils.stampToMonth(Long.parseLong(data.getCreateTime())));
                    xValue.add(v);
                    AxisValue v1 = new AxisValue((float) data.getLeftVision());
                    v1.setLabel(data.getLeftVision() + "");
                    yValue.add(v1);
                }
            }
        } else if (App.LINE_TYPE == 1) {

            // Mode 1: each record's createTime is overwritten with its week number, so a point's X
            // is its week. This changes the caller's objects.
            List<VisionData> larList = new ArrayList<>();
            int monthAxis = 0;
            for (int i = 0; i < visionData.size(); i++) {
                VisionData data = visionData.get(i);

                data.setCreateTime(data.getWeek() + "");

                larList.add(data);

                // Only records that carry a month start an X tick. The tick sits at the running
                // total of earlier months' counts, so counts 4 then 5 give ticks at 0 and 4, and
                // the next would be at 9.
                if (data.getMonth() != null) {
                    AxisValue v = new AxisValue(monthAxis);
                    v.setLabel(data.getMonth() + "月");
                    xValue.add(v);
                    monthAxis += data.getCount();
                }

                AxisValue v1 = new AxisValue((float) data.getLeftVision());
                v1.setLabel(data.getLeftVision() + "");
                yValue.add(v1);
            }
            mVisionData = new ArrayList<>();
            mVisionData.addAll(larList);

        } else if (App.LINE_TYPE == 2) {

            // Mode 2: each record's createTime becomes its list index, so points sit at 0, 1, 2
            // and so on, and every record gets a month tick at its own index.
            List<VisionData> lowList = new ArrayList<>();

            for (int i = 0; i < visionData.size(); i++) {
                VisionData data = visionData.get(i);

                data.setCreateTime(i + "");

                lowList.add(data);

                AxisValue v = new AxisValue(i);
                v.setLabel(data.getMonth() + "月");
                xValue.add(v);

                AxisValue v1 = new AxisValue((float) data.getLeftVision());
                v1.setLabel(data.getLeftVision() + "");
                yValue.add(v1);
            }
            mVisionData = new ArrayList<>();
            mVisionData.addAll(lowList);
        }

        // Always builds two lines: index 0 for left vision and index 1 for right. A line whose
        // show flag is off is still added with no points, which keeps each color tied to its
        // position.
        for (int i = 0; i < lineNumber; i++) {
            List<PointValue> line = new ArrayList<>();
            Line ln = new Line();
            if (i == 0 && App.showLeftLine) {
                // More than ten records keeps only the newest ten, collected from the end
                // backwards with the same walk as the axis loop above.
                if (mVisionData.size() > 10) {
                    for (int j = mVisionData.size() - 1; j < mVisionData.size(); j--) {
                        if (j < mVisionData.size() - 10) {
                            break;
                        }
                        VisionData data = mVisionData.get(j);
                        PointValue p = new PointValue(Float.parseFloat(data.getCreateTime()), (float) data.getLeftVision());
                        line.add(p);
                    }
                } else {
                    for (int j = 0; j < mVisionData.size(); j++) {
                        VisionData data = mVisionData.get(j);
                        PointValue p = new PointValue(Float.parseFloat(data.getCreateTime()), (float) data.getLeftVision());
                        line.add(p);
                    }
                }
            } else if (i == 1 && App.showRightLine) {
                if (mVisionData.size() > 10) {
                    for (int j = mVisionData.size() - 1; j < mVisionData.size(); j--) {
                        if (j < mVisionData.size() - 10) {
                            break;
                        }
                        VisionData data = mVisionData.get(j);
                        PointValue p = new PointValue(Float.parseFloat(data.getCreateTime()), (float) data.getRightVision());
                        line.add(p);
                    }
                } else {
                    for (int j = 0; j < mVisionData.size(); j++) {
                        VisionData data = mVisionData.get(j);
                        PointValue p = new PointValue(Float.parseFloat(data.getCreateTime()), (float) data.getRightVision());
                        line.add(p);
                    }
                }
            }
            ln.setValues(line);
            ln.setShape(ValueShape.CIRCLE);
            // getColor resolves the color resource, and stroke width and point radius are
            // converted from dp to pixels for the device.
            ln.setPointColor(App.getInstance().getResources().getColor(colorArray[i]));
            ln.setColor(App.getInstance().getResources().getColor(colorArray[i]));
            ln.setStrokeWidth(DimenUtil.dpToPx(App.getInstance(), (float) 0.5));
            ln.setPointRadius(DimenUtil.dpToPx(App.getInstance(), 1.0f));
            ln.setCubic(false); //弧线
            ln.setHasLines(true);
            ln.setHasPoints(true);
            lines.add(ln);
        }

        lineChartData.setLines(lines);

        // Axis X takes the tick values gathered above, while axis Y gets only styling.
        axisX.setValues(xValue).setHasLines(false).setTextColor(Color.WHITE).setLineColor(App.getInstance().getResources().getColor(R.color.gray_line)).setTextSize(8);
        axisY.setHasLines(false).setTextColor(Color.WHITE).setLineColor(App.getInstance().getResources().getColor(R.color.gray_line));

        lineChartData.setAxisXBottom(axisX);
        lineChartData.setAxisYLeft(axisY);

        // The data goes to the view first; only then is the viewport set on the LineChartView
        // passed in.
        mChildrenDetailView.setChartView(lineChartData);

        mLineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        // Copies the chart's computed maximum viewport and fixes its vertical span at 4.0 to 5.2
        // whatever the data, keeping the computed horizontal bounds. Zoom is then disabled.
        final Viewport v = new Viewport(mLineChartView.getMaximumViewport());
        v.top = 5.2f;
        v.bottom = 4.0f;
        mLineChartView.setMaximumViewport(v);
        mLineChartView.setZoomEnabled(false);
        mLineChartView.setCurrentViewport(v);
    }

    /**
     * Requests the child's detail and posts EventGetChildrenDetailSuccess, or an EventFail with no
     * message. The detail reaches callers only through the event.
     */
    @Override
    public Children getChildrenDetail(int childrenId) {

        GetChildrenDetailReq req = new GetChildrenDetailReq();
        req.setChildrenId(childrenId);
          UserDataApi.getChildrenDetail(req, new OnHttpFinishListener<Children>() {
            @Override
            public void onSuccess(Children children) {
                EventGetChildrenDetailSuccess eventGetChildrenDetailSuccess = new EventGetChildrenDetailSuccess();
                eventGetChildrenDetailSuccess.setChildren(children);
                EventBus.getDefault().post(eventGetChildrenDetailSuccess);
            }

            @Override
            public void onFail(MyException e) {
                EventFail eventFail = new EventFail();
                EventBus.getDefault().post(eventFail);
            }
        });
        return null;
    }
}
