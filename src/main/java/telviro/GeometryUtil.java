/*
 * Static 2D helpers: the direction angle from one point to another in degrees, the distance
 * between two points, and the bounding box of a list of rectangles.
 */
package telviro;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

public class GeometryUtil
{
    public static double angleBetween(Point a, Point b){
        // atan2 gives radians in (-π, π], and these are scaled to degrees; for a=(0,0) and b=(1,1)
        // the result is 45.
        return Math.atan2(b.y-a.y,b.x-a.x)*180/Math.PI;
    }

    public static RectF unionBounds(List<Rect> bounds){
        // The extreme start values let the first rectangle set all four edges. An empty list
        // returns an inverted box built from those start values.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;

        for (int i = 0; i < bounds.size(); i++)
        {
            Rect bound = bounds.get(i);
            if(bound.left < minX) minX = bound.left;
            if(bound.right > maxX) maxX = bound.right;
            if(bound.top < minY) minY = bound.top;
            if(bound.bottom > maxY) maxY = bound.bottom;
        }
        return new RectF(minX, minY, maxX, maxY);
    }

    public static double distance(Point a, Point b){
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        return Math.sqrt(dx*dx + dy*dy);
    }
}
