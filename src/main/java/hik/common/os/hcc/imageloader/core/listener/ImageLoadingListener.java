/*
 * Receives the states of an image load: cancelled, failed, decoding failed, or completed with a
 * bitmap.
 */
package hik.common.os.hcc.imageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadingListener {
    void onLoadingCancelled();

    void onLoadingFailed(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap imageBitmap);

    void onDecodingFailed(String imageUri, View view);
}
