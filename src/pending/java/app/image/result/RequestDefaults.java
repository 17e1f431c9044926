/*
 * Builds shared MultiCallback2 constants, each with the argument 14: an empty Kotlin list, a 4096
 * by 4096 pixel size, FALSE and TRUE.
 */
package app.image.result;

import ezpm.extdev.MultiCallback2;
import ezpm.measure.PixelSize;
import ezpm.measure.Size2;
import ezpm.utils.AppUtils2;

import kotlin.collections.CollectionsKt;

public abstract class RequestDefaults {
    public static final MultiCallback2 emptyList = new MultiCallback2(CollectionsKt.emptyList(), 14);
    public static final MultiCallback2 cacheOptions;

    static {
        // Each dimension goes through checkPixelValue before its PixelSize is created, so the
        // check runs once for width and once for height.
        AppUtils2.checkPixelValue(4096);
        PixelSize width = new PixelSize(4096);
        AppUtils2.checkPixelValue(4096);
        PixelSize height = new PixelSize(4096);
        cacheOptions = new MultiCallback2(new Size2(width, height), 14);
    }

    public static final MultiCallback2 falseValue = new MultiCallback2(Boolean.FALSE, 14);
    public static final MultiCallback2 trueValue = new MultiCallback2(Boolean.TRUE, 14);
}
