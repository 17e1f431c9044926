/*
 * Process-wide image-loading facade that forwards cache clearing, loading and saving to a
 * replaceable strategy, Glide-based by default. The single instance is created lazily with a
 * default configuration already in place, so getHccImageConfig has a value before any explicit
 * init. loadImage fills in default options and a no-op listener when null is passed, so a strategy
 * always receives non-null arguments. Calling init or setStrategy affects every caller because the
 * instance is shared.
 */
package hik.common.os.hcc.imageloader;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.hcc.imageloader.core.HccImageConfig;
import hik.common.os.hcc.imageloader.core.HccImageOptions;
import hik.common.os.hcc.imageloader.core.interfaces.BaseHccImageLoader;
import hik.common.os.hcc.imageloader.core.interfaces.IHccImageLoaderStrategy;
import hik.common.os.hcc.imageloader.core.listener.IResultCallback;
import hik.common.os.hcc.imageloader.core.listener.ImageLoadingListener;
import hik.common.os.hcc.imageloader.core.listener.SimpleImageLoadingListener;
import hik.common.os.hcc.imageloader.glide.GlideImageLoaderStrategy;

public class HccImageLoader extends BaseHccImageLoader {
    private HccImageConfig mHccImageConfig;
    /**
     * Replaced by setStrategy; since the instance is shared, a swap changes the strategy for every
     * later call from any caller.
     */
    private IHccImageLoaderStrategy mStrategy = new GlideImageLoaderStrategy();
    private static final String TAG = "HccImageLoader";
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile HccImageLoader mSingleton;

    private HccImageLoader() {
        // init(null) builds the default config, so mHccImageConfig is non-null from construction
        // on.
        init(null);
    }

    public static HccImageLoader getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from creating two instances.
        if (mSingleton == null) {
            synchronized (HccImageLoader.class) {
                if (mSingleton == null) {
                    mSingleton = new HccImageLoader();
                }
            }
        }
        return mSingleton;
    }

    @Override
    public void clearDiskCache(@NonNull Context context) {
        mStrategy.clearDiskCache(context);
    }

    @Override
    public void clearMemoryCache(@NonNull Context context) {
        mStrategy.clearMemoryCache(context);
    }

    /**
     * 获取图片配置
     */
    @NonNull
    public HccImageConfig getHccImageConfig() {
        return mHccImageConfig;
    }

    /**
     * 初始化- 没有配置，使用默认
     */
    public synchronized void init(HccImageConfig config) {
        // A null config becomes a default one with the disk path left unset, so HccImageConfig
        // later falls back to external storage for it; a non-null config replaces the current one
        // as given.
        mHccImageConfig = config == null ? new HccImageConfig.Builder()
                .diskCacheSize(HccImageConfig.DEFAULT_MAX_DISK_CACHE_SIZE)
                .memoryCacheSize(HccImageConfig.DEFAULT_MAX_MEMORY_CACHE_SIZE)
                .diskCacheName(HccImageConfig.DEFAULT_DISK_CACHE_NAME)
                .build():config;
    }

    @Override
    public void loadImage(@NonNull Object path, @NonNull View targetView, @Nullable HccImageOptions options, @Nullable ImageLoadingListener listener) {
        // Null options become a fresh default set, which caches in memory and on disk.
        HccImageOptions hccImageOptions = options == null? new HccImageOptions.Builder().build() : options;
        ImageLoadingListener imageLoadingListener = listener == null? new SimpleImageLoadingListener() : listener;
        mStrategy.loadImage(path, targetView,hccImageOptions, imageLoadingListener);
    }

    @Override
    public void saveImage(@NonNull Context context, @NonNull String imageUrl, @NonNull String filePath, int imageHeight, int imageWidth, @NonNull IResultCallback callback) {
        mStrategy.saveImage(context, imageUrl, filePath, imageHeight, imageWidth, callback);
    }

    /**
     * 设置图片加载策略
     */
    public void setStrategy(@NonNull IHccImageLoaderStrategy strategy) {
        // Not synchronized, unlike init; the new strategy serves only calls made after the
        // assignment.
        this.mStrategy = strategy;
    }
}
