/*
 * Close listener for a ForwardingImageProxy that holds two ImageProxy references. When an image
 * closes, it passes both, plus the closing image, to ImageProcessingUtil.b for mode 0 or
 * ImageProcessingUtil.a otherwise.
 */
package app.camera.wrap;

import androidx.camera.core.ForwardingImageProxy;
import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.ImageProxy;

public final class ImageCloseListener implements ForwardingImageProxy.OnImageCloseListener {

    public final int mode;

    public final ImageProxy firstImage;

    public final ImageProxy secondImage;

    @Override
    public final void onImageClose(ImageProxy onImageClose) {
        switch (mode) {
            case 0:
                ImageProcessingUtil.b(firstImage, secondImage, onImageClose);
                return;
            default:
                ImageProcessingUtil.a(firstImage, secondImage, onImageClose);
                return;
        }
    }

    /**
     * Mode comes last; both images are kept as given, without any check.
     */
    public ImageCloseListener(ImageProxy firstImage, ImageProxy secondImage, int mode) {
        this.mode = mode;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
