/*
 * Turns an in-memory value into a fetch result, with kind fixing how input is read: 0 as a byte
 * array copied into an Okio Buffer, 1 as a ByteBuffer streamed through ByteBufferSource with its
 * metadata, any other kind as a Drawable. Kinds 0 and 1 return a SourceFetchResult over a
 * SourceHandle using the context's file system; other kinds return a FetchResult, with vector
 * drawables turned into a bitmap first. Every path reports DataSource.MEMORY.
 */
package ezpm.image2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import coil3.decode.DataSource;
import coil3.size.Precision;

import app.coil.ImageUtils2;
import app.executors.ContentHelpers;
import ezpm.imagedecode2.ByteBufferMetadata;
import ezpm.imagedecode2.SourceHandle;
import ezpm.measure.Size2;
import ezpm.parcel.BitmapConfigs;
import app.image.result.BitmapDefaults;
import app.image.result.FetchContext;
import app.image.result.RequestDefaults;

import java.nio.ByteBuffer;

import okio.Buffer;
import okio.Okio;

public final class ResourceFetcher implements Fetcher {

    /**
     * Must match input's runtime type, 0 byte[], 1 ByteBuffer, otherwise Drawable, or the cast in
     * fetch throws ClassCastException.
     */
    public final int kind;

    public final Object input;

    public final FetchContext options;

    public ResourceFetcher(Object input, FetchContext dest, int kind) {
        this.kind = kind;
        this.input = input;
        options = dest;
    }

    @Override
    public final Object fetch() {
        int kind = this.kind;
        Object input = this.input;
        FetchContext op = options;
        switch (kind) {
            case 0: {
                Buffer buffer = new Buffer();
                // Okio copies the array's bytes here, so later changes to the array do not reach
                // the source.
                buffer.write((byte[]) input);
                return new SourceFetchResult(
                        new SourceHandle(
                                buffer,
                                op.fileSystem,
                                null
                        ),
                        null,
                        DataSource.MEMORY
                );
            }

            case 1: {
                // ByteBufferSource slices from the buffer's current position, so only bytes from
                // there up to its limit are read.
                ByteBuffer buffer = (ByteBuffer) input;
                return new SourceFetchResult(
                        new SourceHandle(
                                Okio.buffer(new ByteBufferSource(buffer)),
                                op.fileSystem,
                                new ByteBufferMetadata(buffer)
                        ),
                        null,
                        DataSource.MEMORY
                );
            }

            default: {
                Drawable drawable = (Drawable) input;
                boolean isVector = false;
                Bitmap.Config[] VERY_HIGH_QUALITY = BitmapConfigs.configs;
                // Both the platform and the compat vector classes count as vector; any other
                // drawable passes through unchanged.
                if (drawable instanceof VectorDrawable) {
                    isVector = true;
                } else if (drawable instanceof VectorDrawableCompat) {
                    isVector = true;
                }
                // Vector drawables are rasterized to a bitmap of the requested size.
                if (isVector) {
                    // Bitmap config, dimension, scale and resolved size all come from the fetch
                    // context, and INEXACT precision is passed as true.
                    Bitmap bitmap = ContentHelpers.drawableToBitmap(
                            drawable,
                            BitmapDefaults.getBitmapConfig(op),
                            op.dimension,
                            op.scale,
                            (Size2) ImageUtils2.resolveSize(
                                    op,
                                    RequestDefaults.cacheOptions
                            ),
                            op.precision == Precision.INEXACT
                    );
                    // Wrapping the bitmap in a BitmapDrawable with the context's resources lets
                    // raster and vector inputs share the return below.
                    drawable = new BitmapDrawable(
                            op.context.getResources(),
                            bitmap
                    );
                }
                // isVector becomes the result's flag, true only when the drawable was rasterized.
                return new FetchResult(
                        ImageUtils2.toSizedDrawable((drawable)),
                        isVector,
                        DataSource.MEMORY
                );
            }

        }
    }

}
