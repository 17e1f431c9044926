/*
 * Wraps its Bitmap in a BitmapImage and returns it as a FetchResult with the flag false and
 * DataSource.MEMORY as source.
 */
package ezpm.image2;

import android.graphics.Bitmap;

import coil3.decode.DataSource;

import app.coil.BitmapImage;

public final class BitmapFetcher implements Fetcher {

    public final Bitmap bitmap;

    public BitmapFetcher(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Object fetch() {
        return new FetchResult(
            new BitmapImage(bitmap),
            false,
            DataSource.MEMORY
        );
    }

}
