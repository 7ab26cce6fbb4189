/*
 * Reports the area around four red blobs once they have stayed four for long enough. process
 * copies the bitmap into pixels, and scan makes one box per red pixel not yet inside a box. With
 * exactly four boxes, region is set from them, and listener fires only after timeLeft, started at
 * 5000 and reduced by each tick, reaches zero. getBitmap returns the copied frame with region
 * outlined.
 */
package com.ixlavio.mirror_test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import telviro.GeometryUtil;
import telviro.Stopwatch;

import java.util.ArrayList;
import java.util.List;

public class RedRegionDetector {

    private static final int RADIUS = 30;
    private static final int TIMEOUT = 5000;

    private Paint paint;
    private Bitmap overlay;
    private int width;
    private int height;
    private int[] pixels;
    private List<Rect> rects;
    private RectF region = null;
    private Stopwatch timer;
    private float timeLeft;

    public interface RegionListener {
        void onRegionFound(RectF rect);
    }

    public RegionListener listener = null;

    public RedRegionDetector(int width, int height){
        paint = new Paint();
        overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
        rects = new ArrayList<>();
        timer = new Stopwatch();
        timeLeft = TIMEOUT;
    }

    /**
     * The box starts at the seed and grows over red pixels in a window reaching 30 px each way,
     * clamped to the image, so a larger blob splits into several boxes. Seed 32100 at width 640 is
     * (100, 50), giving a window of x 70..130 and y 20..80.
     */
    private Rect findRegion(int pos){
        int x = pos % width;
        int y = pos / width;
        int fromX = x - RADIUS;
        int fromY = y - RADIUS;
        int toX = x + RADIUS;
        int toY = y + RADIUS;
        if(fromX < 0) {
            fromX = 0;
        }
        if(fromY < 0) {
            fromY = 0;
        }
        if(toX >= width) {
            toX = width - 1;
        }
        if(toY >= height) {
            toY = height - 1;
        }
        int minX = x;
        int minY = y;
        int maxX = x;
        int maxY = y;

        for (int i = fromY; i <= toY; i++) {
            int offset = width * i;
            for (int j = fromX; j <= toX; j++) {
                if(isRed(pixels[offset+j])) {
                    minX = Math.min(j, minX);
                    maxX = Math.max(j, maxX);
                    minY = Math.min(i, minY);
                    maxY = Math.max(i, maxY);
                }
            }
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    /**
     * Visiting in row order seeds each box at the first red pixel reached in its blob; red pixels
     * already inside a box are skipped.
     */
    private void scan(int from, int to) {
        for (int i = 0; i < pixels.length; i++) {
            if(isCovered(i)) {
                continue;
            }
            if(isRed(pixels[i])) {
                Rect rect = findRegion(i);
                rects.add(rect);
            }
        }
    }

    private boolean isCovered(int pos){
        int x = pos % width;
        int y = pos / width;
        for (int i = 0; i < rects.size(); i++) {
            Rect r = rects.get(i);
            if(x >= r.left && x <= r.right) {
                if(y >= r.top && y <= r.bottom) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Alpha is ignored. (200, 100, 90) is red, with gaps of 100 and 110, but (200, 130, 50) is
     * not, because red beats green by only 70.
     */
    private boolean isRed(int cl) {
        int r = Color.red(cl);
        int g = Color.green(cl);
        int b = Color.blue(cl);
        if(r - g >= 80 && r - b >= 80){
            return true;
        } else {
            return false;
        }
    }

    public Bitmap getBitmap(){
        overlay.setPixels(pixels, 0, width, 0, 0, width, height);
        if(region != null) {
            Canvas canvas = new Canvas(overlay);
            canvas.drawRect(region, paint);
        }
        return overlay;
    }

    public void process (Bitmap bitmap) {
        float dt = (float) timer.tick();
        timeLeft -= dt;
        rects.clear();
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        scan(0, pixels.length);
        // Any other count, five included, clears region and restarts the countdown; while four
        // boxes persist, timeLeft keeps falling below zero, so listener fires on every later
        // frame.
        if(rects.size() == 4) {
            region = GeometryUtil.unionBounds(rects);
            if(timeLeft <= 0 && listener != null) {
                listener.onRegionFound(region);
            }
        } else {
            region = null;
            timeLeft = TIMEOUT;
        }
    }

    public void recycle() {
        overlay.recycle();
    }
}
