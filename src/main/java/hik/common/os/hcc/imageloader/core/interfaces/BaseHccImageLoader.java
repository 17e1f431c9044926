/*
 * Supplies shorter overloads on top of the strategy interface, each forwarding to the full
 * loadImage or saveImage with null options, a null listener or a fixed size, and leaves the four
 * interface methods to subclasses.
 */
package hik.common.os.hcc.imageloader.core.interfaces;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.hcc.imageloader.core.HccImageOptions;
import hik.common.os.hcc.imageloader.core.listener.IResultCallback;
import hik.common.os.hcc.imageloader.core.listener.ImageLoadingListener;

/**
 * <功能描述> 基础类，添加默认参数，简单实现了接口
 *
 */
public abstract class BaseHccImageLoader implements IHccImageLoaderStrategy {
    /**
     * Passes null for both options and listener, so the full method decides what null means.
     */
    public void loadImage(@NonNull Object imgUrl,
                          @NonNull View imgView) {
        loadImage(imgUrl, imgView, null, null);
    }

    public void saveImage(@NonNull Context ct, @NonNull String imgUrl, @NonNull String filePath, @NonNull IResultCallback callback) {
        // Defaults the requested bitmap size to 200 by 200 pixels.
        saveImage(ct, imgUrl, filePath, 200, 200, callback);
    }

    public void loadImage(@NonNull Object imgUrl, @NonNull View imgView, @Nullable HccImageOptions imageOptions) {
        loadImage(imgUrl, imgView, imageOptions, null);
    }

    public void loadImage(@NonNull Object imgUrl, @NonNull View imgView, @Nullable ImageLoadingListener imageLoadingListener) {
        loadImage(imgUrl, imgView, null, imageLoadingListener);
    }

}
