package app.reflect.factory;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;

/**
 * Region decoder contract: init takes a Context and Uri, returns a Point, and may fail;
 * decodeRegion then yields Bitmaps.
 */
public interface RegionDecoder {
    Bitmap decodeRegion(Rect rect, int sampleSize);

    Point init(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException;

    boolean isReady();

    void recycle();
}
