/*
 * Implements the loader strategy with Glide: loadImage turns HccImageOptions into Glide
 * RequestOptions and picks a GIF, SVG or bitmap request for an ImageView, while saveImage fetches
 * a bitmap synchronously and writes it as a JPEG file. Blocking work is moved to a new thread when
 * called from the main thread and run inline otherwise, so callbacks arrive on whichever thread
 * did the work.
 */
package hik.common.os.hcc.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import hik.common.os.hcc.imageloader.core.HccImageOptions;
import hik.common.os.hcc.imageloader.core.interfaces.IHccImageLoaderStrategy;
import hik.common.os.hcc.imageloader.core.listener.IResultCallback;
import hik.common.os.hcc.imageloader.core.listener.ImageLoadingListener;
import hik.common.os.hcc.imageloader.core.listener.SimpleImageLoadingListener;
import hik.common.os.hcc.imageloader.glide.svgdecoder.SvgSoftwareLayerSetter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class GlideImageLoaderStrategy implements IHccImageLoaderStrategy {
    private static final String CREATE_FILE_ERROR = "create file error";
    // Glide requires disk cache clearing and synchronous loads off the main thread
    private static void runTask(@NonNull Runnable runnable) {
        // Each call starts a new, unpooled thread that nothing joins, so the calling method
        // returns before the task finishes.
        new Thread(runnable).start();
    }
    @Override
    public void clearDiskCache(@NonNull final Context ct) {
        // On the main-thread path the try only covers starting the thread; an exception thrown
        // later inside that thread is outside it.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runTask(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(ct).clearDiskCache();
                    }
                });
            } else {
                Glide.get(ct).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void clearMemoryCache(@NonNull Context ct) {
        // Glide asserts that clearMemory runs on the main thread, so unlike clearDiskCache there
        // is no thread switch here and the caller must be on the main thread.
        Glide.get(ct).clearMemory();
    }
    @Override
    public void loadImage(@NonNull Object imgUrl, @NonNull View view, @Nullable HccImageOptions opts, @Nullable ImageLoadingListener listener) {
        // Null options become ones built from a default Builder, so the getters below need no null
        // checks.
        if (opts == null) {
            opts = new HccImageOptions(new HccImageOptions.Builder());
        }
        if (listener == null) {
            listener = new SimpleImageLoadingListener(); // 避免空指针回调
        }
        // Only an ImageView can be a target; any other view reports cancellation and nothing is
        // loaded.
        ImageView iv = view instanceof ImageView ? (ImageView) view : null;
        if (iv == null) {
            listener.onLoadingCancelled();
            return;
        }
        Context ct = view.getContext();
        if (ct == null) {
            listener.onLoadingCancelled();
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // Maps the two cache flags to Glide settings: memory only disables the disk cache, disk
        // only skips the memory cache, neither does both, and both true leaves Glide's defaults.
        if (opts.isCacheInMemory() && !opts.isCacheOnDisk()) {
            requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else if (!opts.isCacheInMemory() && opts.isCacheOnDisk()) {
            requestOptions = requestOptions.skipMemoryCache(true);
        } else if (!opts.isCacheInMemory() && !opts.isCacheOnDisk()) {
            requestOptions = requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        requestOptions = requestOptions.placeholder(opts.getImageOnLoading());
        // The encryption flag chooses the failure drawable: getImageOnEncrypt when set, otherwise
        // getImageOnFail.
        if (opts.isOblatixEncryption()) {
            requestOptions = requestOptions.error(opts.getImageOnEncrypt());
        } else {
            requestOptions = requestOptions.error(opts.getImageOnFail());
        }
        if (opts.isCenterCrop()) {
            requestOptions = requestOptions.centerCrop();
        }
        if (opts.isCenterInside()) {
            requestOptions = requestOptions.centerInside();
        }
        if (opts.isOverride()) {
            requestOptions = requestOptions.override(opts.getTargetWidth(), opts.getTargetHeight());
        }
        RequestManager requestManager = Glide.with(ct);
        // The GIF flag wins; otherwise a String ending exactly in ".svg" (case-sensitive, so
        // "a.SVG" does not match) goes through the SVG pipeline to a PictureDrawable, and anything
        // else, including non-String sources, decodes as a bitmap.
        RequestBuilder builder = opts.isGif() ? requestManager.asGif()
                : (imgUrl instanceof String && ((String) imgUrl).endsWith(".svg")) ? requestManager.as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter()) : requestManager.asBitmap();
        builder.apply(requestOptions).load(imgUrl).into(iv);
    }
    @Override
    public void saveImage(@NonNull final Context ct, @NonNull final String imgUrl, @NonNull final String filePath, final int width, final int height, @NonNull final IResultCallback callback) {
        Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // get() blocks until decoding finishes, which is why this runs off the
                        // main thread. Width and height are the requested size in pixels.
                        Bitmap bitmap = Glide.with(ct).asBitmap().load(imgUrl).submit(width, height).get();
                        if (bitmap != null) {
                            // Each save gets a random UUID name, e.g. filePath "dir" gives
                            // "dir/<uuid>.jpg", so repeated saves of one URL never overwrite each
                            // other.
                            File saveFile = new File(filePath + "/" + UUID.randomUUID().toString() + ".jpg");
                            if (!saveFile.exists()) {
                                // The parent is created only when missing; if it or the empty file
                                // cannot be created, onFailed gets CREATE_FILE_ERROR and nothing
                                // is written.
                                boolean parentCreate = saveFile.getParentFile().exists() || saveFile.getParentFile().mkdirs();
                                boolean childCreate = saveFile.createNewFile();
                                if (!parentCreate || !childCreate) {
                                    callback.onFailed(CREATE_FILE_ERROR);
                                    return;
                                }
                            }
                            FileOutputStream out = new FileOutputStream(saveFile);
                            try {
                            // Quality 100 is the highest JPEG quality; the finally closes the
                            // stream even when compress or flush throws, and that exception then
                            // reaches the catch below.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            } finally {
                            out.close();
                            }
                            // Both callbacks run off the main thread.
                            callback.onSuccess(saveFile.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Failures in fetching, creating or writing all end here; the message
                        // passed on may be null.
                        callback.onFailed(e.getMessage());
                    }
                }
        };
        // From the main thread the blocking task moves to a new thread; from any other thread it
        // runs inline and the callbacks fire before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runTask(task);
        } else {
            task.run();
        }
    }
}
