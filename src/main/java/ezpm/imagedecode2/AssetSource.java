/*
 * Carries an asset file descriptor as Coil image-source metadata for the decoder that reads it.
 */
package ezpm.imagedecode2;

import android.content.res.AssetFileDescriptor;

import coil3.decode.ImageSource;

public final class AssetSource extends ImageSource.Metadata {
    public final AssetFileDescriptor descriptor;

    public AssetSource(AssetFileDescriptor assetFileDescriptor) {
        this.descriptor = assetFileDescriptor;
    }
}
