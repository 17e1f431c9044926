/*
 * Package-private IHccImageLoaderStrategy whose methods all have empty bodies: loading, cache
 * clearing and image saving do no work, and nothing is drawn into the given view.
 */
package hik.common.os.hcc.imageloader.picasso;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.hcc.imageloader.core.HccImageOptions;
import hik.common.os.hcc.imageloader.core.interfaces.IHccImageLoaderStrategy;
import hik.common.os.hcc.imageloader.core.listener.IResultCallback;
import hik.common.os.hcc.imageloader.core.listener.ImageLoadingListener;

class PicassoImageLoaderStrategy implements IHccImageLoaderStrategy {

    public PicassoImageLoaderStrategy() {
    }

    /**
     * The listener is never called, so a caller waiting on it receives neither success nor
     * failure.
     */
    @Override
    public void loadImage(@NonNull Object image,
                          @NonNull View imageView,
                          @Nullable HccImageOptions options,
                          @Nullable ImageLoadingListener listener) {

    }

    @Override
    public void clearDiskCache(@NonNull Context context) {

    }

    @Override
    public void clearMemoryCache(@NonNull Context context) {

    }

    /**
     * resultCallback is never invoked, and nothing is written to fileDir.
     */
    @Override
    public void saveImage(@NonNull Context context,
                          @NonNull String image,
                          @NonNull String fileDir,
                          int width,
                          int height,
                          @NonNull IResultCallback resultCallback) {

    }
}
