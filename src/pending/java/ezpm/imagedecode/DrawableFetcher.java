/*
 * Turns an in-memory image source into a fetch result, with the kind code choosing how data is
 * read. Kind 0 wraps a Bitmap as a BitmapDrawable. Kind 1 copies a ByteBuffer into an okio Buffer
 * and returns an ImageResult built from it. Any other kind takes a Drawable and rasterises vector
 * drawables to the request's width, height, config and scale. Every result is tagged as a memory
 * source.
 */
package ezpm.imagedecode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import coil.decode.DataSource;

import app.imagecache.BufferedResponseBody;
import app.image.request.ImageRequest2;
import app.image2.ImageUtils2;
import ezpm.reflect2.BitmapConverter;

import java.nio.ByteBuffer;

import kotlin.coroutines.Continuation;

import okio.Buffer;

/** Fetches and decodes Bitmaps, Drawables, and ByteBuffers. */
public final class DrawableFetcher implements ImageFetcher {
    /**
     * This code must match the runtime type of data, since each branch casts without checking; a
     * mismatch throws ClassCastException.
     */
    public final int kind;

    public final Object data;
    public final ImageRequest2 request;

    public DrawableFetcher(Object data, ImageRequest2 request, int kind) {
        this.kind = kind;
        this.data = data;
        this.request = request;
    }

    @Override
    public Object fetch(Continuation completion) {
        try {
            int kind = this.kind;
            Object data = this.data;
            ImageRequest2 req = this.request;
            boolean isVector = false;

            switch (kind) {
                case 0: {
                    Bitmap bitmap = (Bitmap) data;

                    Resources resources = req.context.getResources();
                    Drawable drawable = new BitmapDrawable(resources, bitmap);
                    return new DrawableResult(drawable, false, DataSource.MEMORY);
                }

                case 1:
                    ByteBuffer byteBuffer = (ByteBuffer) data;
                    Buffer buffer;
                    // Writing advances the ByteBuffer's position; the finally block resets it to 0
                    // so the same buffer can be read again, even when the copy fails.
                    try {
                        buffer = new Buffer();
                        buffer.write(byteBuffer);
                    } finally {
                        ((java.nio.Buffer) byteBuffer).position(0);
                    }
                    BufferedResponseBody body = coil.decode.b.a(buffer, req.context);
                    return new ImageResult(body, null, DataSource.MEMORY);

                default:
                    Drawable drawable = (Drawable) data;

                    Bitmap.Config[] allowedConfigs = ImageUtils2.INSTANCE.getAllowedConfigs();
                    if (drawable instanceof VectorDrawable || drawable instanceof VectorDrawableCompat) {
                        isVector = true;
                    }
                    if (isVector) {
                        Bitmap bitmap = BitmapConverter.toBitmap(
                                drawable, req.width, req.height, req.config, req.scale);
                        Resources resources = req.context.getResources();
                        drawable = new BitmapDrawable(resources, bitmap);
                    }
                    // isVector is passed as the result's second argument and is true only when a
                    // vector drawable was rasterised.
                    return new DrawableResult(drawable, isVector, DataSource.MEMORY);
            }
        } catch (Throwable t) {
            // Any failure, checked exceptions included, propagates unchanged rather than wrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
