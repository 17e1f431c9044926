// Stand-in for the vendor's stream player (CydaLinWaterMarkEx), written for this
// project from its callers: a watermark picture and where it goes, for one level.
package com.ez.player;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class CydaLinWaterMarkEx {
    public int nLevel;
    public final ImageInfo stImageInfo = new ImageInfo();

    public static class ImageInfo {
        public Bitmap src;
        public RectF stRect;
    }
}
