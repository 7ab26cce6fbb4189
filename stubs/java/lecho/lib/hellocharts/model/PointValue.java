/*
 * Stand-in for PointValue of the HelloCharts build the app was made with: the served
 * hellocharts-library 1.5.8 lacks the point marker picture (setShowBitmap/setBitmap) that the fire
 * chart sets. This class replaces the library's own PointValue (same API, written from it) and adds
 * the marker; the library's renderer draws the point as usual and keeps no marker picture.
 */
package lecho.lib.hellocharts.model;

import android.graphics.Bitmap;

import java.util.Arrays;

public class PointValue {

    private float x;
    private float y;
    private float originX;
    private float originY;
    private float diffX;
    private float diffY;
    private char[] label;
    private boolean showBitmap;
    private Bitmap bitmap;

    public PointValue() {
        set(0, 0);
    }

    public PointValue(float x, float y) {
        set(x, y);
    }

    public PointValue(PointValue pointValue) {
        set(pointValue.x, pointValue.y);
        this.label = pointValue.label;
        this.showBitmap = pointValue.showBitmap;
        this.bitmap = pointValue.bitmap;
    }

    /** Moves the point a part (0..1) of the way from where it was to its target. */
    public void update(float scale) {
        x = originX + diffX * scale;
        y = originY + diffY * scale;
    }

    /** Ends an animation at the target. */
    public void finish() {
        set(originX + diffX, originY + diffY);
    }

    public PointValue set(float x, float y) {
        this.x = x;
        this.y = y;
        this.originX = x;
        this.originY = y;
        this.diffX = 0;
        this.diffY = 0;
        return this;
    }

    /** Where an animation takes the point, from where it is now. */
    public PointValue setTarget(float targetX, float targetY) {
        set(x, y);
        this.diffX = targetX - originX;
        this.diffY = targetY - originY;
        return this;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public char[] getLabel() {
        return label;
    }

    public PointValue setLabel(String label) {
        this.label = label.toCharArray();
        return this;
    }

    public char[] getLabelAsChars() {
        return label;
    }

    public PointValue setLabel(char[] label) {
        this.label = label;
        return this;
    }

    public void setShowBitmap(boolean showBitmap) {
        this.showBitmap = showBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "PointValue [x=" + x + ", y=" + y + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PointValue that = (PointValue) o;
        return Float.compare(that.x, x) == 0 && Float.compare(that.y, y) == 0
                && Float.compare(that.diffX, diffX) == 0 && Float.compare(that.diffY, diffY) == 0
                && Float.compare(that.originX, originX) == 0 && Float.compare(that.originY, originY) == 0
                && Arrays.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(x);
        result = 31 * result + Float.floatToIntBits(y);
        result = 31 * result + Float.floatToIntBits(originX);
        result = 31 * result + Float.floatToIntBits(originY);
        result = 31 * result + Float.floatToIntBits(diffX);
        result = 31 * result + Float.floatToIntBits(diffY);
        result = 31 * result + Arrays.hashCode(label);
        return result;
    }
}
