/*
 * Holds shared MultiCallback2 constants, each built with the argument 14. They wrap an
 * InstanceHolder instance, a bitmap config, null twice, TRUE twice and FALSE once. getBitmapConfig
 * looks up an option in a fetch context through ImageUtils2.getOption, passing defaultOptions, and
 * casts the result to Bitmap.Config.
 */
package app.image.result;

import android.graphics.Bitmap;

import ezpm.bitmap.BitmapConfigs;
import ezpm.extdev.MultiCallback2;
import ezpm.holder.InstanceHolder;
import app.coil.ImageUtils2;

public abstract class BitmapDefaults {
    public static final MultiCallback2 defaultDecoder = new MultiCallback2(InstanceHolder.INSTANCE, 14);
    public static final MultiCallback2 defaultOptions = new MultiCallback2(BitmapConfigs.config, 14);

    public static final MultiCallback2 nullValue = new MultiCallback2(null, 14);

    public static final MultiCallback2 trueValue = new MultiCallback2(Boolean.TRUE, 14);

    public static final MultiCallback2 noneValue = new MultiCallback2(null, 14);

    public static final MultiCallback2 enabledValue = new MultiCallback2(Boolean.TRUE, 14);
    public static final MultiCallback2 falseValue = new MultiCallback2(Boolean.FALSE, 14);

    public static final Bitmap.Config getBitmapConfig(FetchContext fetchContext) {
        // A result that is not a Bitmap.Config throws ClassCastException here; a null result is
        // returned as null.
        return (Bitmap.Config) ImageUtils2.getOption(fetchContext, defaultOptions);
    }
}
