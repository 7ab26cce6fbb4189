/*
 * Finds a narrow vertical red stripe in a row-major pixel array, where (x, y) is pixels[y * width
 * + x] and only exact Color.RED and Color.BLACK values match. locate picks a red pixel on the
 * start row and takes the black pixels on either side as the top corners. It then follows the red
 * stripe down to the end row and takes the black pixels there as the bottom corners, keeping all
 * of them in edges.
 */
package com.ixlavio.mirror_test;

import android.graphics.Color;
import android.graphics.Point;

public class EdgeScanner {

    private static final int SEARCH_STEP = 1;

    public Quad edges = new Quad();

    private Point findRedRight(int[] pixels, int width, int fromX, int y) {
        int xrow = y * width;
        int end = xrow + width;
        for (int i = fromX + xrow; i < end; i ++) {
            if(pixels[i] == Color.RED) {
                return new Point(i - xrow, y);
            }
        }
        return new Point(width - 1, y);
    }

    /**
     * Scans leftward from fromX inclusive and falls back to x 0 on a row with no black pixel; the
     * rightward searches fall back to width - 1.
     */
    private Point findBlackLeft(int[] pixels, int width, int fromX, int y) {
        int xrow = y * width;
        for (int i = fromX +xrow; i >= xrow; i--) {
            if (pixels[i] == Color.BLACK) {
                return new Point(i - xrow, y);
            }
        }
        return new Point(0, y);
    }

    private Point findRedLeft(int[] pixels, int width, int fromX, int y) {
        int xrow = y * width;
        for (int i = fromX +xrow; i >= xrow; i--) {
            if (pixels[i] == Color.RED) {
                return new Point(i - xrow, y);
            }
        }
        return new Point(0, y);
    }

    /**
     * The leftward scan runs first, so any red pixel left of sx wins over a nearer one on the
     * right: with sx 50 and red at 10 and 51, x 10 is used.
     */
    private boolean hasRedEdge(int[] pixels, int width, int sx, int searchRow) {
        int xrow = searchRow * width;
        int headOfLine = xrow;
        int endOfLine = headOfLine + width;
        int offset = xrow + sx;
        for (int i = offset; i >= headOfLine; i--) {
            if (pixels[i] == Color.RED) {
                edges.topLeft = findBlackLeft(pixels, width, i - xrow, searchRow);
                edges.topRight = findBlackRight(pixels, width, i - xrow, searchRow);
                return true;
            }
        }
        for (int i = offset; i < endOfLine; i++) {
            if (pixels[i] == Color.RED) {
                edges.topLeft = findBlackLeft(pixels, width, i - xrow, searchRow);
                edges.topRight = findBlackRight(pixels, width, i - xrow, searchRow);
                return true;
            }
        }
        return false;
    }

    private Point findBlackRight(int[] pixels, int width, int fromX, int y) {
        int xrow = y * width;
        int end = xrow + width;
        for (int i = fromX + xrow; i < end; i ++) {
            if(pixels[i] == Color.BLACK) {
                return new Point(i - xrow, y);
            }
        }
        return new Point(width - 1, y);
    }

    // Follows the red edge downwards, row by row, toward the nearer red pixel
    private Point trackEdge(int[] pixels, int width, int initX, int initY, int maxDepth) {
        int depth = initY;
        int sx = initX;
        // Each pass moves SEARCH_STEP rows down and jumps to the nearer red pixel, with ties going
        // left. From sx 100 with red at 98 and 103, sx becomes 98; if the pixel at sx is red, sx
        // stays.
        while (depth < maxDepth) {
            depth += SEARCH_STEP;
            int offset = depth * width + sx;
            if(offset >= pixels.length) {
                break;
            }
            Point pL = findRedLeft(pixels, width, sx, depth);
            Point pR = findRedRight(pixels, width, sx, depth);
            int dX = Math.abs(sx - pL.x);
            int dY = Math.abs(sx - pR.x);
            if(dX > dY) {
                sx = pR.x;
            } else {
                sx = pL.x;
            }
        }
        return new Point(sx, depth);
    }

    public boolean locate(int[] pixels, int width, int offset, int searchWhere, int searchTo) {
        if(!hasRedEdge(pixels, width, offset, searchWhere)) {
            return false;
        }
        // Tracking starts at the black pixel left of the red one; edges stays overwritten even
        // when a later check returns false.
        int sx = edges.topLeft.x;
        Point p = trackEdge(pixels, width, sx, searchWhere, searchTo);
        edges.bottomLeft = findBlackLeft(pixels, width, p.x, p.y);
        edges.bottomRight = findBlackRight(pixels, width, p.x, p.y);
        // Each row's black boundaries may be at most 35 px apart, e.g. 120 and 150 pass; the
        // bounds are 10% and 90% of width, 100 and 900 for width 1000.
        int horizontalDelta = 35;
        if(Math.abs(edges.topLeft.x - edges.topRight.x) > horizontalDelta) {
            return false;
        }
        if(Math.abs(edges.bottomLeft.x - edges.bottomRight.x) > horizontalDelta) {
            return false;
        }
        if(!edges.isWithinBounds((int)(width * 0.1f), (int)(width * 0.9f))) {
            return false;
        }
        return true;
    }
}
