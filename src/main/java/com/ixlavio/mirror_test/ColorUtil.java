package com.ixlavio.mirror_test;

import android.graphics.Color;

public class ColorUtil {

    /**
     * Shared by isGreenHue and isRedHue. Each call overwrites it before the hue is read.
     */
    private static float[] hsvBuffer = new float[3];


    /**
     * 두 색의 거리(RGB 유클리디언 거리)를 계산함
     */
    public static double colorDistance(int c1, int c2) {
        int r1 = Color.red(c1), g1 = Color.green(c1), b1 = Color.blue(c1);
        int r2 = Color.red(c2), g2 = Color.green(c2), b2 = Color.blue(c2);

        // Alpha is ignored. The result ranges from 0 to sqrt(3 * 255^2), about 441.7.
        return Math.sqrt(Math.pow(r2 - r1, 2) + Math.pow(g2 - g1, 2) + Math.pow(b2 - b1, 2));
    }

    /**
     * 픽셀 배열의 평균 밝기를 구함
     */
    public static float averageBrightness(int[] pixels) {
        float sum = 0f;
        float[] hsv = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            Color.colorToHSV(pixels[i], hsv);
            sum += hsv[2]; // V 성분
        }
        // An empty array gives 0f / 0, which is NaN. Otherwise the result lies in 0..1, the V
        // range of colorToHSV.
        return sum / pixels.length;
    }

    /**
     * 픽셀 배열과 단일 색상 간의 거리 합을 구함
     */
    public static int sumColorDistance(int[] pixels, int targetColor) {
        int sum = 0;
        for (int i = 0; i < pixels.length; i++) {
            // Using += on an int truncates the running total to int on every step. At about 441
            // per pixel, the int overflows after roughly 4.86 million pixels.
            sum += colorDistance(pixels[i], targetColor);
        }
        return sum;
    }

    /**
     * 행 y에서 x부터 왼쪽으로 스캔하여 처음 어둡지 않은 픽셀의 x좌표 반환
     */
    public static int scanDarkUp(int[] pixels, int width, int x, int y) {
        int base = y * width;
        // The scan includes x itself and column 0. With x = 0 only one pixel is tested, and the
        // result is 0 either way.
        for (int offset = base + x; offset >= base; offset--) {
            if (!isDarkPixel(pixels[offset])) {
                return offset - base;
            }
            // 아직 어두움
        }
        return x; // 못 찾은 경우 x를 그대로 반환
    }

    /**
     * 수평 영역에 대해 target과의 거리 합 계산
     */
    public static int sumColorDistanceRegion(int[] pixels, int width, int xStart, int xEnd, int y, int targetColor) {
        int base = y * width;
        int end = base + xEnd;
        int sum = 0;
        // xEnd is inclusive, and both ends must lie within the row.
        for (int offset = base + xStart; offset <= end; offset++) {
            sum += colorDistance(pixels[offset], targetColor);
        }
        return sum;
    }

    /**
     * 픽셀의 밝기를 증가
     */
    public static void brightenPixels(int[] pixels, float brightness) {
        float[] hsv = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            Color.colorToHSV(pixels[i], hsv);
            hsv[2] += brightness;
            // HSVToColor(hsv) returns a fully opaque color, so the original alpha is dropped.
            pixels[i] = Color.HSVToColor(hsv);
        }
    }

    /**
     * 명암 및 밝기 보정
     */
    public static void adjustContrast(int[] pixels, float contrast, float brightness) {
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int a = Color.alpha(color);
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);

            // Contrast pivots on 128. For example, r = 200 with contrast 1.5 gives 236, and
            // brightness -20 then gives 216.
            r = (int) ((r - 128) * contrast + 128f);
            g = (int) ((g - 128) * contrast + 128f);
            b = (int) ((b - 128) * contrast + 128f);

            r = (int) (r + brightness);
            g = (int) (g + brightness);
            b = (int) (b + brightness);

            // Clamping happens only after both steps, so truncation toward zero runs first (-0.5
            // becomes 0). Alpha is kept as it was.
            r = Math.max(0, Math.min(255, r));
            g = Math.max(0, Math.min(255, g));
            b = Math.max(0, Math.min(255, b));

            pixels[i] = Color.argb(a, r, g, b);
        }
    }

    /**
     * 해당 픽셀이 어두운지 여부를 판단
     */
    public static boolean isDarkPixel(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // All three channels must be below 70. Alpha is ignored.
        return r < 70 && g < 70 && b < 70;
    }

    /**
     * 행 y에서 x부터 오른쪽으로 스캔하여 처음 어둡지 않은 픽셀의 x좌표 반환
     */
    public static int scanDarkDown(int[] pixels, int width, int x, int y) {
        int base = y * width;
        int end = base + width;
        for (int offset = base + x; offset < end; offset++) {
            if (!isDarkPixel(pixels[offset])) {
                return offset - base;
            }
        }
        return x;
    }

    /**
     * 수직 영역에 대해 target과의 거리 합 계산
     */
    public static int sumColorDistanceColumn(int[] pixels, int width, int yStart, int yEnd, int x, int targetColor) {
        int end = yEnd * width + x;
        int step = width;
        int sum = 0;
        // yEnd is inclusive. The loop steps one row at a time down column x.
        for (int offset = yStart * width + x; offset <= end; offset += step) {
            sum += colorDistance(pixels[offset], targetColor);
        }
        return sum;
    }

    /**
     * 픽셀이 초록색 hue 범위에 있는지 판단
     */
    public static boolean isGreenHue(int color) {
        Color.colorToHSV(color, ColorUtil.hsvBuffer);
        float hue = ColorUtil.hsvBuffer[0];
        // True only for a hue strictly between 80 and 135 degrees.
        return hue > 80f && hue < 135f;
    }

    /**
     * (x,y)위치의 픽셀 값 반환
     */
    public static int pixelAt(int[] pixels, int width, int x, int y) {
        return pixels[y * width + x];
    }

    /**
     * 픽셀이 빨간색 hue 범위에 있는지 판단
     */
    public static boolean isRedHue(int color) {
        Color.colorToHSV(color, ColorUtil.hsvBuffer);
        float hue = ColorUtil.hsvBuffer[0];
        // Hue wraps at 360, so red is both ends of the range: below 30 or above 330.
        return hue < 30f || hue > 330f;
    }
}
