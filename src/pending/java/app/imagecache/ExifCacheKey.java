package app.imagecache;

import coil.decode.ExifOrientationPolicy;

import java.util.Objects;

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
     * Two ExifCacheKeys are equal when their policy and orientation are equal. The hash is built
     * from the same fields, so keys with different fields stay apart.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExifCacheKey)) return false;
        ExifCacheKey that = (ExifCacheKey) other;
        return Objects.equals(exifOrientationPolicy, that.exifOrientationPolicy)
                && Objects.equals(decodeOrientation, that.decodeOrientation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(exifOrientationPolicy, decodeOrientation);
    }
}
