/*
 * Configures the app's Glide instance: URL fetches go through OkHttp, an SVG decoding path is
 * added, and memory and disk caches are sized from the HccImageLoader singleton's config. Glide
 * applies this once, when it first initializes, so that config must be set before the first Glide
 * call.
 */
package hik.common.os.hcc.imageloader.glide;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import hik.common.os.hcc.imageloader.HccImageLoader;
import hik.common.os.hcc.imageloader.glide.svgdecoder.SvgDecoder;
import hik.common.os.hcc.imageloader.glide.svgdecoder.SvgDrawableTranscoder;

import java.io.InputStream;

/**
 * From this module the annotation processor generates a Glide entry class named HCCGlide.
 */
@GlideModule(glideName = "HCCGlide")
public class HccGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Skips modules declared in the manifest, so only this annotated module configures Glide.
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Swaps the GlideUrl loader for OkHttp's and adds an InputStream-to-SVG decoder plus an
        // SVG-to-PictureDrawable transcoder, which together serve as(PictureDrawable.class)
        // requests.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory())
                .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        long memoryCacheSize = HccImageLoader.getInstance().getHccImageConfig().getMaxMemoryCacheSize();
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        //磁盘缓存
        builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, HccImageLoader.getInstance().getHccImageConfig().getDiskCacheName(), HccImageLoader.getInstance().getHccImageConfig().getMaxDiskCacheSize()));
        // Either branch sets the disk cache again, replacing the one set just above; "mounted" is
        // the external storage state for read-write access.
        boolean readwrite = "mounted".equals(Environment.getExternalStorageState());
        if (readwrite) {
            // The cache directory is the config path joined with the cache name, e.g. "p" and "n"
            // give "p/n", capped at the configured maximum size.
            String filePath = HccImageLoader.getInstance().getHccImageConfig().getDiskCachePath() + "/" + HccImageLoader.getInstance().getHccImageConfig().getDiskCacheName();
            long size = HccImageLoader.getInstance().getHccImageConfig().getMaxDiskCacheSize();
            //外部存储(SD卡)
            builder.setDiskCache(new DiskLruCacheFactory(filePath, size));
        } else {
            //内部存储
            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(context, HccImageLoader.getInstance().getHccImageConfig().getDiskCacheName(), HccImageLoader.getInstance().getHccImageConfig().getMaxDiskCacheSize()));
        }
    }
}
