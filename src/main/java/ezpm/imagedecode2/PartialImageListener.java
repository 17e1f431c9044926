/*
 * Returning true asks ImageDecoder to keep the partially decoded image rather than fail when the
 * data is incomplete or broken.
 */
package ezpm.imagedecode2;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override // android.graphics.ImageDecoder.OnPartialImageListener
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return true;
    }
}
