/*
 * Draws a radar chart of three rings around a centre point, with spokes to each axis, a dot and a
 * label on the outer ring, and a filled polygon for the three values. onMeasure fixes the centre
 * at half the measured width and a little below half the height. onDraw rebuilds the name-to-value
 * map from the three name and value fields, draws the rings through drawStroke, then draws the
 * value polygon. Axis angles run clockwise from straight up, and getPointX and getPointY turn an
 * angle and a distance into screen coordinates through getNewAngle and getQr. The x, y, lastX and
 * lastY fields are shared by onDraw and drawStroke as scratch vertex positions.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ixnerel.videos.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RadarView extends View {
    Context context;
    /**
     * Number of axes used for the rings and for avgAngle; it must be positive, because onDraw
     * divides 360 by it.
     */
    private int count = 3;//数据个数
    private String firstName;
    private String twoName;
    private String threeName;
    private float dotSize;//顶点圆点的半径
    private int nameSize;//文字大小
    private float centerlineSize;//中心辐射线的长度
    private int[] marks = new int[3];//对应中心辐射线的刻度
    /**
     * Ring distances from the centre, at one, two and three times centerlineSize, truncated to
     * whole pixels; the last one is the outer ring that carries the dots and labels.
     */
    private int[] radius;
    /**
     * The value that reaches the outer ring; it must be non-zero, because the value polygon
     * divides by it.
     */
    private int maxNumber;
    private String[] keys = new String[3];
    /**
     * Insertion order is kept, so keys and marks come out in first, two, three order.
     */
    LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
    private double x, y;//x,y点（指向某个刻度的点）
    private double lastX, lastY;
    private Path path;
    private int firstNumber = 0;
    private int twoNumber = 0;
    private int threeNumber = 0;
    private int heights;//中心点的纵坐标
    /**
     * Holds half the measured width and serves as the centre's x coordinate in every point
     * calculation.
     */
    private int maxRadius;

    private Paint paintCicle;//画圆点的画笔
    private Paint paintText;
    private Paint paintLine;
    private Paint paintMarkLine;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.RadarView);
        firstName = array.getString(2);
        twoName = array.getString(7);
        threeName = array.getString(6);
        dotSize = array.getDimensionPixelSize(1, 5);
        nameSize = array.getDimensionPixelSize(4, 16);
        int mark_paintColor = array.getColor(5, Color.parseColor("#FFA704"));
        centerlineSize = array.getDimension(0, 10);
        maxNumber = array.getInteger(3, 100);
        array.recycle();

        paintLine = new Paint();
        paintLine.setColor(Color.parseColor("#9EA5AC"));
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(1);

        paintCicle = new Paint();
        paintCicle.setColor(Color.WHITE);

        paintText = new Paint();
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(nameSize);

        paintMarkLine = new Paint();
        paintMarkLine.setAntiAlias(true);
        paintMarkLine.setColor(mark_paintColor);
        paintMarkLine.setStyle(Paint.Style.FILL_AND_STROKE);
        path = new Path();

        radius = new int[]{(int) centerlineSize, (int) (centerlineSize * 2), (int) (centerlineSize * 3)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The centre y sits centerlineSize*3/4 below half the height: a measured height of 200
        // with centerlineSize 40 gives 100 + 30 = 130.
        heights = (int) (getMeasuredHeight() / 2 + (centerlineSize * 3) / 4);
        maxRadius = getMeasuredWidth() / 2;
    }

    /**
     * x=cosx,y=sinx
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division: 360/3 gives 120, and 360/7 gives 51, dropping the remainder; count 0
        // throws ArithmeticException.
        double avgAngle = 360 / count;
        // Clearing first means any map given through setMap is emptied and refilled from the three
        // name and value fields on every draw.
        map.clear();
        map.put(firstName, firstNumber);
        map.put(twoName, twoNumber);
        map.put(threeName, threeNumber);
        int i = 0;
        Set<Map.Entry<String, Integer>> set = map.entrySet();
        // Copies the entries, in insertion order, into the parallel keys and marks arrays that
        // drawStroke and the polygon loop read.
        for (Map.Entry<String, Integer> entry : set) {
            String key = entry.getKey();
            Integer number = entry.getValue();
            marks[i] = number;
            keys[i] = key;
            i++;
        }
        // The rings are drawn first so that the value polygon lies on top of them.
        for (i = 0; i < radius.length; i++) {
            drawStroke(canvas, avgAngle, radius[i]);
        }
        path.reset();
        for (i = 0; i < marks.length; i++) {
            // Each value is scaled so that maxNumber lands on the outer ring: with centerlineSize
            // 10 and maxNumber 100, a value of 50 sits at 30/100*50 = 15 px from the centre.
            x = getPointX(avgAngle * i, (centerlineSize * 3 / maxNumber) * marks[i]);
            y = getPointY(avgAngle * i, (centerlineSize * 3 / maxNumber) * marks[i]);
            if (i == 0) {
                path.moveTo((float) x, (float) y);
            } else {
                path.lineTo((float) x, (float) y);
            }
            lastX = x;
            lastY = y;
        }
        // The path is left open, but drawing it with a fill style closes it implicitly, giving a
        // filled triangle.
        canvas.drawPath(path, paintMarkLine);
    }

    /*
    画多边形
     */
    private void drawStroke(Canvas canvas, double avgAngle, double radius) {
        // For each axis this draws a dot, a spoke from the centre, and an edge back to the
        // previous vertex held in lastX and lastY; the last axis also gets an edge back to the
        // angle-0 vertex, which closes the ring.
        for (int i = 0; i < count; i++) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#E0E5E9"));
            paint.setStyle(Paint.Style.FILL);
            x = getPointX(avgAngle * i, radius);
            y = getPointY(avgAngle * i, radius);
            canvas.drawPoint((float) x, (float) y, paint);
            canvas.drawLine(maxRadius, heights, (float) x, (float) y, paintLine);
            //三角形描边
            if (i > 0) {
                canvas.drawLine((float) lastX, (float) lastY, (float) x, (float) y, paintLine);
            }
            if (i == count - 1) {
                canvas.drawLine((float) x, (float) y, (float) getPointX(0, radius), (float) getPointY(0, radius), paintLine);
            }
            lastX = x;
            lastY = y;
            // The parameter shadows the field, so this.radius is the ring array; comparing the
            // double with its last int element matches because every call passes an element of
            // that array.
            if (radius == this.radius[this.radius.length - 1]) {
                canvas.drawCircle((float) lastX, (float) lastY, dotSize, paintCicle);
                // Only the angle-0 vertex has x equal to the centre, so its label goes 30 px above
                // it and the others 50 px below. The x offset approximates half the label width as
                // textSize times character count; axes without a key get no label.
                if (i >= keys.length || keys[i] == null) {
                    continue;
                }
                if (lastX == maxRadius) {
                    canvas.drawText(keys[i], (float) lastX - (paintText.getTextSize() * keys[i].length() / 2), (float) lastY - 30, paintText);
                } else {
                    canvas.drawText(keys[i], (float) lastX - (paintText.getTextSize() * keys[i].length() / 2), (float) lastY + 50, paintText);
                }
            }

        }
    }

    //设置每个端点的数值
    public void setNumber(int first, int two, int three) {
        // invalidate schedules onDraw, which rebuilds the map from these values.
        firstNumber = first;
        twoNumber = two;
        threeNumber = three;
        invalidate();
    }

    //设置每个端点的名字
    public void setName(String one, String two, String three) {
        firstName = one;
        twoName = two;
        threeName = three;
        invalidate();
    }

    private double getPointX(double angle, double maxR) {
        double x;
        // Angle 0 (straight up) gives a new angle of 90, so x stays at the centre; angle 120 is in
        // quarter 2 with a new angle of 30, so x = centre + r*cos 30, to the right.
        x = maxR * Math.cos(getNewAngle(angle) / 180.0 * Math.PI);
        // Quarters 1 and 2 lie right of the centre and quarters 3 and 4 lie left of it; any angle
        // outside 0 to 360 gets x = 0.
        switch (getQr(angle)) {
            case 1:
                x = maxRadius + x;
                break;
            case 2:
                x = maxRadius + x;
                break;
            case 3:
                x = maxRadius - x;
                break;
            case 4:
                x = maxRadius - x;
                break;
            default:
                x = 0;
                break;
        }
        return x;
    }

    private double getPointY(double angle, double maxR) {
        double y;
        // 角度转弧度
        double radia = (getNewAngle(angle) / 180.0) * Math.PI;
        // sinA = 对边 / 斜边 所以对边 = sinA * 斜边
        y = maxR * Math.sin(radia);
        // Quarters 1 and 4 lie above the centre (smaller screen y) and quarters 2 and 3 lie below
        // it: angle 120 with r 30 gives y = heights + 15.
        switch (getQr(angle)) {
            case 1:
                y = heights - y;
                break;
            case 2:
                y = heights + y;
                break;
            case 3:
                y = heights + y;
                break;
            case 4:
                y = heights - y;
                break;
            default:
                y = 0;
                break;
        }
        return y;
    }

    /*把角度转换为三角函数中的角度*/
    private double getNewAngle(double angle) {
        // Turns a clockwise angle measured from straight up into its acute angle against the
        // horizontal axis: 0 becomes 90, while 120, 240 and 300 all become 30; values outside 0 to
        // 360 pass through unchanged.
        double a;
        if ((angle >= 0 && angle <= 90)) {
            a = 90 - angle;
        } else if (angle > 90 && angle <= 180) {
            a = angle - 90;
        } else if (angle > 180 && angle <= 270) {
            a = 270 - angle;
        } else if (angle > 270 && angle <= 360) {
            a = angle - 270;
        } else {
            a = angle;
        }
        return a;
    }

    //每个角度属于哪个象限
    private int getQr(double angle) {
        // Each boundary belongs to the lower quarter, so 90 is quarter 1, 180 is quarter 2 and 270
        // is quarter 3; anything outside 0 to 360 returns 0.
        int qr = 0;
        if ((angle >= 0 && angle <= 90)) {//第一象限
            qr = 1;
        } else if (angle > 90 && angle <= 180) {//第二象限
            qr = 2;
        } else if (angle > 180 && angle <= 270) {//第三象限
            qr = 3;
        } else if (angle > 270 && angle <= 360) {//第四象限
            qr = 4;
        }
        return qr;
    }

    //设置map，key是名字，value是对应刻度
    public void setMap(LinkedHashMap<String, Integer> map) {
        this.map = map;
    }


    public LinkedHashMap<String, Integer> getMap() {
        return map;
    }

    public int getCount() {
        return count;
    }

    /**
     * Changes the axis count used for the rings and avgAngle but requests no redraw; the value
     * polygon still reads exactly three marks.
     */
    public void setCount(int count) {
        this.count = count;
    }
}
