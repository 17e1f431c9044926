/*
 * Holds one shared Paint with anti-aliasing and bitmap filtering enabled.
 */
package app.imagecache;

import android.graphics.Paint;

public abstract class ImageDefaults {
  public static final Paint DEFAULT_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
}
