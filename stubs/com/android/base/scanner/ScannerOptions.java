/* Stand-in for a zxing scanner-view widget library (kept under com.android.base.scanner, not served): the view's look and sound. */
package com.android.base.scanner;

public final class ScannerOptions {
    public enum LaserStyle {COLOR_LINE, RES_LINE, RES_GRID}

    boolean showFrameImage;
    String tipText;
    int tipTextSize;
    int tipTextColor;
    boolean useExposure;
    int tipTextMargin;
    LaserStyle laserStyle = LaserStyle.COLOR_LINE;
    int laserRes;
    int soundResId;
    int laserColor;
    boolean touchFocusEnabled;
    int cornerColor;
    boolean frameVisible = true;
    boolean laserMoving = true;
    int frameTopMargin;
    int frameSize;

    public static final class Builder {
        private final ScannerOptions options = new ScannerOptions();

        public Builder setShowFrameImage(boolean show) {
            options.showFrameImage = show;
            return this;
        }

        public Builder setTipText(String text) {
            options.tipText = text;
            return this;
        }

        public Builder setTipTextSize(int size) {
            options.tipTextSize = size;
            return this;
        }

        public Builder setTipTextColor(int color) {
            options.tipTextColor = color;
            return this;
        }

        public Builder setUseExposure(boolean use) {
            options.useExposure = use;
            return this;
        }

        public Builder setTipTextMargin(int margin) {
            options.tipTextMargin = margin;
            return this;
        }

        public Builder setLaserStyle(LaserStyle style, int res) {
            options.laserStyle = style;
            options.laserRes = res;
            return this;
        }

        public Builder setSoundResId(int resId) {
            options.soundResId = resId;
            return this;
        }

        public Builder setLaserColor(int color) {
            options.laserColor = color;
            return this;
        }

        public Builder setTouchFocusEnabled(boolean enabled) {
            options.touchFocusEnabled = enabled;
            return this;
        }

        public Builder setCornerColor(int color) {
            options.cornerColor = color;
            return this;
        }

        public Builder setFrameVisible(boolean visible) {
            options.frameVisible = visible;
            return this;
        }

        public Builder setLaserMoving(boolean moving) {
            options.laserMoving = moving;
            return this;
        }

        public Builder setFrameTopMargin(int margin) {
            options.frameTopMargin = margin;
            return this;
        }

        public Builder setFrameSize(int size) {
            options.frameSize = size;
            return this;
        }

        public ScannerOptions build() {
            return options;
        }
    }
}
