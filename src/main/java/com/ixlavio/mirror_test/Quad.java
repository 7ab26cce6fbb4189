/*
 * Holds four corner points and computes from them a truncated centroid, an inclusive x-range test,
 * the mean of the two side-edge angle values, and a snap that straightens nearly vertical sides.
 * Callers set the public points directly, and drawOutline strokes the outline with a blue
 * two-pixel paint built once in the constructor.
 */
package com.ixlavio.mirror_test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import telviro.GeometryUtil;

public class Quad {

    public Point topLeft,topRight,bottomLeft,bottomRight;
    private Paint paint;

    public Quad(){
        topLeft = new Point(0,0);
        topRight = new Point(0,0);
        bottomLeft = new Point(0,0);
        bottomRight = new Point(0,0);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLUE); // blue color
    }

    public Point getCenter(){
        // Each coordinate is averaged as a double and then cast, which truncates toward zero, so x
        // values 0, 10, 0 and 11 give 5.
        return new Point(
                (int) ((topLeft.x + topRight.x + bottomLeft.x + bottomRight.x) / 4.0),
                (int) ((topLeft.y + topRight.y + bottomLeft.y + bottomRight.y) / 4.0)
        );
    }
    /** 네 꼭짓점 사이의 선을 그려주는 메서드 */
    public void drawOutline(Bitmap bitmap) {
        // The Canvas draws straight into the given bitmap, so that bitmap must be mutable; edges
        // go TL, TR, BR, BL and back to TL.
        Canvas canvas = new Canvas(bitmap);
        canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, paint);
        canvas.drawLine(topRight.x, topRight.y, bottomRight.x, bottomRight.y, paint);
        canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, paint);
        canvas.drawLine(bottomLeft.x, bottomLeft.y, topLeft.x, topLeft.y, paint);
    }

    /** 특정 x좌표 범위 내에 모든 꼭짓점이 들어 있는지 확인 */
    public boolean isWithinBounds(int xmin, int xmax) {
        // 각 꼭짓점의 x좌표 범위 체크
        if (topLeft.x < xmin) return false;
        // Both bounds are inclusive, so a corner exactly at xmin or xmax passes.
        if (topRight.x < xmin) return false;
        if (bottomLeft.x < xmin) return false;
        if (bottomRight.x < xmin) return false;

        if (topLeft.x > xmax) return false;
        if (topRight.x > xmax) return false;
        if (bottomLeft.x > xmax) return false;
        if (bottomRight.x > xmax) return false;

        return true;
    }

    /** 네 꼭짓점 좌표로부터 사각형의 면적 계산 */
    public double area() {
        // 셰이스 공식 (Shoelace formula) 이용
        return 0.5 * Math.abs(
                topLeft.x * topRight.y + topRight.x * bottomRight.y + bottomRight.x * bottomLeft.y + bottomLeft.x * topLeft.y -
                        (topRight.x * topLeft.y + bottomRight.x * topRight.y + bottomLeft.x * bottomRight.y + topLeft.x * bottomLeft.y));
    }

    /** 좌우 변에 대한 측정값의 평균 */
    public double averageHeight() {
        // The left edge runs topLeft to bottomLeft and the right edge runs topRight to
        // bottomRight.
        return (GeometryUtil.angleBetween(topLeft, bottomLeft) + GeometryUtil.angleBetween(topRight, bottomRight)) / 2.0;
    }

    /** 좌우 변의 x좌표 차이가 1 이하이면 안쪽 x좌표로 맞춤 */
    public void snapXEdges() {
        // A side whose two x values differ by at most one is made exactly vertical by moving the
        // outer x inward: topLeft.x 10 and bottomLeft.x 11 set topLeft.x to 11.
        if (Math.abs(topLeft.x - bottomLeft.x) <= 1) {
            if (topLeft.x < bottomLeft.x) {
                topLeft.x = bottomLeft.x;
            } else {
                bottomLeft.x = topLeft.x;
            }
        }

        if (Math.abs(topRight.x - bottomRight.x) <= 1) {
            // On the right side the larger x is lowered to the smaller one.
            if (topRight.x > bottomRight.x) {
                topRight.x = bottomRight.x;
            } else {
                bottomRight.x = topRight.x;
            }
        }
    }
}
