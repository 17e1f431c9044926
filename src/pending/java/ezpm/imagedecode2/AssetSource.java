package ezpm.imagedecode2;

import android.content.res.AssetFileDescriptor;

import dynamite.DialogTaskState;

/**
 * Source state holding an AssetFileDescriptor. This class neither opens nor closes it.
 */
public final class AssetSource extends DialogTaskState {
    public final AssetFileDescriptor descriptor;

    public AssetSource(AssetFileDescriptor assetFileDescriptor) {
        this.descriptor = assetFileDescriptor;
    }
}
