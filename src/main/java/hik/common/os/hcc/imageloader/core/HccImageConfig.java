/*
 * Disk and memory cache settings for the image loader, built through a Builder that ignores empty
 * names or paths and non-positive sizes. Ignored or never-set values stay null or 0, and each
 * getter substitutes the matching default when it reads them. A config built with no setter calls
 * therefore still reports a 100 MB disk cache, a 20 MB memory cache, the name "image_cache" and
 * the external storage path.
 */
package hik.common.os.hcc.imageloader.core;

import android.os.Environment;
import android.text.TextUtils;

public class HccImageConfig {

    private String mDiskCacheName;
    private String mDiskCachePath;

    /**
     * Stored as long, but the Builder only accepts int, so at most 2147483647 bytes can be set.
     */
    private long mMaxDiskCacheSize;
    private int mMaxMemoryCacheSize;

    /**
     * 磁盘缓存默认大小：100MB
     */
    public static final int DEFAULT_MAX_DISK_CACHE_SIZE = 100 * 1024 * 1024;

    /**
     * 内存缓存默认大小：20MB
     */
    public static final int DEFAULT_MAX_MEMORY_CACHE_SIZE = 20 * 1024 * 1024;

    /**
     * 默认缓存名称
     */
    public static final String DEFAULT_DISK_CACHE_NAME = "image_cache";

    public HccImageConfig(Builder builder) {
        this.mDiskCacheName = builder.diskCacheName;
        this.mDiskCachePath = builder.diskCachePath;
        this.mMaxDiskCacheSize = builder.diskCacheSize;
        this.mMaxMemoryCacheSize = builder.memoryCacheSize;
    }

    public String getDiskCacheName() {
        return TextUtils.isEmpty(mDiskCacheName) ? DEFAULT_DISK_CACHE_NAME : mDiskCacheName;
    }

    public String getDiskCachePath() {
        // The fallback is read from Environment on every call, not stored.
        return TextUtils.isEmpty(mDiskCachePath) ? Environment.getExternalStorageDirectory().getAbsolutePath() : mDiskCachePath;
    }

    public long getMaxDiskCacheSize() {
        // 0 means unset; for example Builder().diskCacheSize(-5).build() keeps 0 here and reports
        // 104857600.
        return mMaxDiskCacheSize == 0 ? DEFAULT_MAX_DISK_CACHE_SIZE: mMaxDiskCacheSize;
    }

    public int getMaxMemoryCacheSize() {
        return mMaxMemoryCacheSize == 0 ? DEFAULT_MAX_MEMORY_CACHE_SIZE: mMaxMemoryCacheSize;
    }

    public static class Builder {
        private String diskCacheName;
        private String diskCachePath;

        private long diskCacheSize;
        private int memoryCacheSize;

        /**
         * Builder的构造函数
         */
        public Builder() {
        }

        /**
         * 创建HccImageConfig实例
         */
        public HccImageConfig build() {
            return new HccImageConfig(this);
        }

        /**
         * 设置磁盘缓存名字- 不设置，取默认
         */
        public Builder diskCacheName(String name) {
            // A null or empty name leaves any earlier value in place instead of clearing it.
            if (!TextUtils.isEmpty(name)) {
                this.diskCacheName = name;
            }
            return this;
        }

        /**
         * 设置磁盘缓存路径 - 不设置，默认取外置SD
         */
        public Builder diskCachePath(String path) {
            if (!TextUtils.isEmpty(path)) {
                this.diskCachePath = path;
            }
            return this;
        }

        /**
         * 设置磁盘缓存大小 - 不设置，取默认 注：byte（字节）
         */
        public Builder diskCacheSize(int size) {
            // Zero and negative sizes are ignored, leaving the field at 0 (or at an earlier
            // positive value) so the getter's default applies.
            if (size > 0) {
                this.diskCacheSize = size;
            }
            return this;
        }

        /**
         * 设置内存缓存大小 - 不设置，取默认 注：byte（字节）
         */
        public Builder memoryCacheSize(int maxCacheSize) {
            if (maxCacheSize > 0) {
                this.memoryCacheSize = maxCacheSize;
            }
            return this;
        }
    }

}
