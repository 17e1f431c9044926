package app.imagecache;

import coil.decode.ExifOrientationPolicy;

import ezpm.orientation.Orientation;
import ezpm.orientation.OrientationFactory;

public final class ExifCacheKey {

    public final ExifOrientationPolicy exifOrientationPolicy;
    public final Orientation decodeOrientation;

    public ExifCacheKey(int decodeOrientation, ExifOrientationPolicy exifOrientationPolicy) {
        this.exifOrientationPolicy = exifOrientationPolicy;
        this.decodeOrientation = OrientationFactory.of(decodeOrientation);
    }

    /**
     * Every ExifCacheKey equals every other, whatever its policy or orientation. The constant hash
     * matches that, so the fields never separate keys.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof ExifCacheKey;
    }

    @Override
    public int hashCode() {
        return ExifCacheKey.class.hashCode();
    }
}
