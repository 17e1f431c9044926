/*
 * Decodes images from a content Uri while keeping within a size limit and the heap.
 * calculateInSampleSize picks a power-of-two sample size from an image's dimensions and a limit.
 * That limit is queried from EGL on the first call and cached in a static field. decodeSampled
 * decodes with the given options. On OutOfMemoryError it doubles options.inSampleSize and retries.
 */
package app.util4;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public abstract class BitmapDecoder {
    /**
     * 0 until the first calculateInSampleSize call fills it; that call stores 2048 or more.
     */
    public static int maxTextureSize;
    /**
     * Passed as the padding output of every decode, so each decode overwrites it.
     */
    public static final Rect sharedRect = new Rect();

    /**
     * Returns the smallest power of two that brings both the height and the width, by integer
     * division, to no more than maxTextureSize. Example with a 2048 limit and a 5000 by 3000
     * image: 1 gives 5000 and 2 gives 2500. 4 gives 1250 and 750, so the result is 4.
     */
    public static int calculateInSampleSize(int outHeight, int outWidth) {
        if (maxTextureSize == 0) {
            int size = 2048;
            // Largest EGL_MAX_PBUFFER_WIDTH over all configs, at least 2048
            try {
                EGL10 egl = (EGL10) EGLContext.getEGL();
                EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                egl.eglInitialize(display, new int[2]);
                int[] configsCount = new int[1];
                egl.eglGetConfigs(display, null, 0, configsCount);
                EGLConfig[] configs = new EGLConfig[configsCount[0]];
                egl.eglGetConfigs(display, configs, configsCount[0], configsCount);
                int[] value = new int[1];
                int maxSize = 0;
                int i = 0;
                int i2 = configsCount[0];
                while (i < i2) {
                    egl.eglGetConfigAttrib(display, configs[i], 12332, value);
                    if (maxSize < value[0]) {
                        maxSize = value[0];
                    }
                    i++;
                }
                egl.eglTerminate(display);
                size = Math.max(maxSize, 2048);
            } catch (Exception e) {
            }
            // Stored even when an EGL call threw before size was reassigned, so the probe runs
            // only on the first call and the value is at least 2048 either way.
            maxTextureSize = size;
        }
        int sampleSize = 1;
        if (maxTextureSize > 0) {
            while (true) {
                if (outHeight / sampleSize <= maxTextureSize && outWidth / sampleSize <= maxTextureSize) {
                    break;
                }
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    // Doubles the sample size and retries while decoding runs out of memory
    public static Bitmap decodeSampled(ContentResolver contentResolver, Uri uri, BitmapFactory.Options options) throws FileNotFoundException {
        // Each attempt opens a fresh stream, because the failed decode already consumed part of
        // the previous one. finally closes the stream whether decoding returns or throws.
        while (true) {
            InputStream stream = null;
            try {
                try {
                    stream = contentResolver.openInputStream(uri);
                    // A null result from decodeStream is returned as is, and FileNotFoundException
                    // from openInputStream propagates without a retry.
                    return BitmapFactory.decodeStream(stream, sharedRect, options);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e2) {
                        }
                    }
                }
            } catch (OutOfMemoryError e3) {
                // The doubling changes the caller's options object, so afterwards inSampleSize
                // holds the value that succeeded. Starting at 1, retries run at 2, 4 and so on up
                // to 512. A failure at 512 makes it 1024, and the method gives up.
                options.inSampleSize *= 2;
                if (options.inSampleSize > 512) {
                    throw new RuntimeException("Failed to decode image: " + uri);
                }
            }
        }
    }
}
