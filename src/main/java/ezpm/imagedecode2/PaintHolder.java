/*
 * Shared Paint whose flags of 3 combine ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG.
 */
package ezpm.imagedecode2;

import android.graphics.Paint;

public abstract class PaintHolder {
    public static final Paint DEFAULT_PAINT = new Paint(3);
}
