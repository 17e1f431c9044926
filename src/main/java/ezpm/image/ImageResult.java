/*
 * Immutable holder for the outcome of one image request: the drawable, whether it was sampled, its
 * Coil data source and a memory key string.
 */
package ezpm.image;

import android.graphics.drawable.Drawable;

import coil.decode.DataSource;

/**
 * A request's result.
 */
public final class ImageResult {

    public final Drawable drawable;

    public final boolean isSampled;

    public final DataSource dataSource;

    public final String memoryKey;

    /**
     * Each argument is stored as given, and none is checked for null.
     */
    public ImageResult( Drawable drawable, boolean isSampled, DataSource dataSource, String memoryKey) {
        this.drawable = drawable;
        this.isSampled = isSampled;
        this.dataSource = dataSource;
        this.memoryKey = memoryKey;
    }
}
