package com.ixnerel.Holography;

/**
 * Stand-in for the Holography 3D engine (a native GL engine that cannot be had here). It keeps the
 * values its callers set (screen and raster size, delta, grating angle and width, baseview) and
 * makes and draws nothing: there is no raster texture.
 */
public class Holography {

    private static int sWidth;
    private static int sHeight;
    private static int sRaserWidth;
    private static int sRaserHeight;
    private static int sDelt;
    private static float sAngle;
    private static float sGWidth;
    private static int sBaseView;
    private static boolean sInitialized;

    private Holography() {
    }

    public static synchronized void HolographyInit(int width, int height) {
        sWidth = width;
        sHeight = height;
        sInitialized = true;
    }

    public static synchronized void deinitHolography() {
        sInitialized = false;
    }

    public static synchronized void sendDelt(int delt) {
        sDelt = delt;
    }

    public static synchronized void initRaserData(int width, int height) {
        sRaserWidth = width;
        sRaserHeight = height;
    }

    /**
     * The engine rebuilds its raster texture from the angle and width here; the stand-in has none.
     */
    public static void updateRaserTexture() {
    }

    /**
     * The raster texture for a grating angle and width: 0, as the stand-in makes no texture.
     */
    public static int calRaserWidth(float angle, float gWidth) {
        return 0;
    }

    public static synchronized float getAngle() {
        return sAngle;
    }

    public static synchronized void setAngle(float angle) {
        sAngle = angle;
    }

    public static synchronized float getGWidth() {
        return sGWidth;
    }

    public static synchronized void setGWidth(float gWidth) {
        sGWidth = gWidth;
    }

    public static synchronized int getBaseView() {
        return sBaseView;
    }

    public static synchronized void setBaseView(int baseView) {
        sBaseView = baseView;
    }

    /**
     * The engine stores its parameters in its own file here; the stand-in keeps them in memory only.
     */
    public static void save() {
    }
}
