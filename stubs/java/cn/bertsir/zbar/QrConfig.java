/*
 * Stand-in for the ZBar scanner (cn.bertsir.zbar, JitPack only, not served by any registry here):
 * the settings of the scan screen.
 */
package cn.bertsir.zbar;

/**
 * Scan screen settings (texts, colours, scan types, sound, zoom, looping...), made with Builder.
 * With no camera scanner here they are kept but nothing reads them.
 */
public class QrConfig {
    private String desText;
    private boolean showDes;
    private boolean showLight;
    private boolean showTitle;
    private boolean showAlbum;
    private int cornerColor;
    private int lineColor;
    private int lineSpeed;
    private int scanType;
    private int scanViewType;
    private int custombarcodeformat;
    private boolean playSound;
    private boolean needCrop;
    private int dingPath;
    private boolean isOnlyCenter;
    private String titleText;
    private int titleBackgroudColor;
    private int titleTextColor;
    private boolean showZoom;
    private boolean autoZoom;
    private boolean fingerZoom;
    private int screenOrientation;
    private boolean doubleEngine;
    private String openAlbumText;
    private boolean looperScan;
    private int looperWaitTime;
    private int scanLineStyle;
    private boolean autoLight;
    private boolean showVibrator;
    private int backImageRes;

    private QrConfig() {
    }

    /**
     * Sets the scan screen options one by one; create() gives the config.
     */
    public static class Builder {

        private final QrConfig mConfig = new QrConfig();

        public Builder() {
        }

        public Builder setDesText(String desText) {
            mConfig.desText = desText;
            return this;
        }

        public Builder setShowDes(boolean showDes) {
            mConfig.showDes = showDes;
            return this;
        }

        public Builder setShowLight(boolean showLight) {
            mConfig.showLight = showLight;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            mConfig.showTitle = showTitle;
            return this;
        }

        public Builder setShowAlbum(boolean showAlbum) {
            mConfig.showAlbum = showAlbum;
            return this;
        }

        public Builder setCornerColor(int cornerColor) {
            mConfig.cornerColor = cornerColor;
            return this;
        }

        public Builder setLineColor(int lineColor) {
            mConfig.lineColor = lineColor;
            return this;
        }

        public Builder setLineSpeed(int lineSpeed) {
            mConfig.lineSpeed = lineSpeed;
            return this;
        }

        public Builder setScanType(int scanType) {
            mConfig.scanType = scanType;
            return this;
        }

        public Builder setScanViewType(int scanViewType) {
            mConfig.scanViewType = scanViewType;
            return this;
        }

        public Builder setCustombarcodeformat(int custombarcodeformat) {
            mConfig.custombarcodeformat = custombarcodeformat;
            return this;
        }

        public Builder setPlaySound(boolean playSound) {
            mConfig.playSound = playSound;
            return this;
        }

        public Builder setNeedCrop(boolean needCrop) {
            mConfig.needCrop = needCrop;
            return this;
        }

        public Builder setDingPath(int dingPath) {
            mConfig.dingPath = dingPath;
            return this;
        }

        public Builder setIsOnlyCenter(boolean isOnlyCenter) {
            mConfig.isOnlyCenter = isOnlyCenter;
            return this;
        }

        public Builder setTitleText(String titleText) {
            mConfig.titleText = titleText;
            return this;
        }

        public Builder setTitleBackgroudColor(int titleBackgroudColor) {
            mConfig.titleBackgroudColor = titleBackgroudColor;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            mConfig.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setShowZoom(boolean showZoom) {
            mConfig.showZoom = showZoom;
            return this;
        }

        public Builder setAutoZoom(boolean autoZoom) {
            mConfig.autoZoom = autoZoom;
            return this;
        }

        public Builder setFingerZoom(boolean fingerZoom) {
            mConfig.fingerZoom = fingerZoom;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            mConfig.screenOrientation = screenOrientation;
            return this;
        }

        public Builder setDoubleEngine(boolean doubleEngine) {
            mConfig.doubleEngine = doubleEngine;
            return this;
        }

        public Builder setOpenAlbumText(String openAlbumText) {
            mConfig.openAlbumText = openAlbumText;
            return this;
        }

        public Builder setLooperScan(boolean looperScan) {
            mConfig.looperScan = looperScan;
            return this;
        }

        public Builder setLooperWaitTime(int looperWaitTime) {
            mConfig.looperWaitTime = looperWaitTime;
            return this;
        }

        public Builder setScanLineStyle(int scanLineStyle) {
            mConfig.scanLineStyle = scanLineStyle;
            return this;
        }

        public Builder setAutoLight(boolean autoLight) {
            mConfig.autoLight = autoLight;
            return this;
        }

        public Builder setShowVibrator(boolean showVibrator) {
            mConfig.showVibrator = showVibrator;
            return this;
        }

        public Builder setBackImageRes(int backImageRes) {
            mConfig.backImageRes = backImageRes;
            return this;
        }

        public QrConfig create() {
            return mConfig;
        }
    }
}
