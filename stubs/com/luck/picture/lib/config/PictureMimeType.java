/* Stand-in for PictureSelector 2.x (com.github.LuckSiege.PictureSelector, not served): media kinds. */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
