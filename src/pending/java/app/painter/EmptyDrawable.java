/*
 * DrawableSource whose getDrawable always returns null, so it supplies no drawable.
 */
package app.painter;

import android.graphics.drawable.Drawable;

import ezpm.image.DrawableSource;

public final class EmptyDrawable implements DrawableSource {
    @Override
    public final Drawable getDrawable() {
        return null;
    }
}
