/*
 * Implements the image loader strategy interface with every operation left empty, so loading,
 * saving and cache clearing return at once and change nothing.
 */
package hik.common.os.hcc.imageloader.fresco;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.hcc.imageloader.core.HccImageOptions;
import hik.common.os.hcc.imageloader.core.interfaces.IHccImageLoaderStrategy;
import hik.common.os.hcc.imageloader.core.listener.IResultCallback;
import hik.common.os.hcc.imageloader.core.listener.ImageLoadingListener;

/**
 * <功能描述> fresco实现图片加载策略
 *
 */


public class FrescoImageLoaderStrategy implements IHccImageLoaderStrategy {

    /**
     * The context argument is accepted but not stored.
     */
    public FrescoImageLoaderStrategy(@NonNull Context ct) {
    }

    @Override
    public void clearDiskCache(@NonNull Context ct) {
    }

    @Override
    public void clearMemoryCache(@NonNull Context context) {
    }

    /**
     * Neither onSuccess nor onFailed is ever called on the callback.
     */
    @Override
    public void saveImage(@NonNull Context ct, @NonNull String imgUrl, @NonNull String filePath, int width, int height, @NonNull IResultCallback callback) {

    }

    /**
     * Neither the view nor the listener is touched.
     */
    @Override
    public void loadImage(@NonNull Object imgUrl, @NonNull View view, @Nullable HccImageOptions opts, @Nullable ImageLoadingListener listener) {
    }
}
