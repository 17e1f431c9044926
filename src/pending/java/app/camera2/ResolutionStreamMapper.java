/*
 * Function1 that casts its argument to MultiResolutionStreamInfo and returns the result of
 * AndroidMultiResolutionImageReader.a for it. Any other argument type throws ClassCastException.
 */
package app.camera2;

import android.hardware.camera2.params.MultiResolutionStreamInfo;

import androidx.camera.camera2.pipe.media.AndroidMultiResolutionImageReader;

import kotlin.jvm.functions.Function1;

public final class ResolutionStreamMapper implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        return AndroidMultiResolutionImageReader.a((MultiResolutionStreamInfo) p1);
    }

}
