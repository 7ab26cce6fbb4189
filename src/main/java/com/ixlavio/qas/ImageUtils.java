package com.ixlavio.qas;

/**
 * Pixel format conversions for camera frames.
 */
public final class ImageUtils {

    private static final int MAX_CHANNEL = 262143;

    private ImageUtils() {
    }

    /**
     * Converts planar or semi-planar YUV 4:2:0 planes (as Image.getPlanes gives them) to ARGB_8888
     * pixels with the BT.601 video-range formula. With halfSize the output is width/2 x height/2,
     * taking every other pixel; otherwise out needs width * height entries.
     */
    public static void convertYUV420ToARGB8888(byte[] yData, byte[] uData, byte[] vData, int[] out,
                                               int width, int height, int yRowStride,
                                               int uvRowStride, int uvPixelStride, boolean halfSize) {
        int step = halfSize ? 2 : 1;
        int outIndex = 0;
        for (int j = 0; j + step - 1 < height; j += step) {
            int yRow = yRowStride * j;
            int uvRow = uvRowStride * (j >> 1);
            for (int i = 0; i + step - 1 < width; i += step) {
                int uvOffset = uvRow + (i >> 1) * uvPixelStride;
                out[outIndex++] = yuvToArgb(
                        0xff & yData[yRow + i],
                        0xff & uData[uvOffset],
                        0xff & vData[uvOffset]);
            }
        }
    }

    private static int yuvToArgb(int y, int u, int v) {
        y = Math.max(y - 16, 0);
        u -= 128;
        v -= 128;
        // Fixed point with 10 fractional bits: 1192 = 1.164 * 1024 and so on.
        int y1192 = 1192 * y;
        int r = y1192 + 1634 * v;
        int g = y1192 - 833 * v - 400 * u;
        int b = y1192 + 2066 * u;
        r = Math.min(Math.max(r, 0), MAX_CHANNEL);
        g = Math.min(Math.max(g, 0), MAX_CHANNEL);
        b = Math.min(Math.max(b, 0), MAX_CHANNEL);
        return 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
    }
}
