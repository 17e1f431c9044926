/*
 * Holds the image decoder settings. The only constructor fixes every value: EXIF orientation uses
 * RESPECT_PERFORMANCE, memory, disk and network caching are all enabled, and concurrency is capped
 * at four.
 */
package app.image2;

import coil.decode.ExifOrientationPolicy;

public final class DecoderOptions {

    public final boolean memoryCacheEnabled;
    public final boolean diskCacheEnabled;
    public final boolean networkCacheEnabled;
    public final int maxConcurrency;
    public final ExifOrientationPolicy exifOrientationPolicy;

    public DecoderOptions(){
        this.exifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE;
        this.memoryCacheEnabled = true;
        this.diskCacheEnabled = true;
        this.networkCacheEnabled = true;
        this.maxConcurrency = 4;
    }
}
