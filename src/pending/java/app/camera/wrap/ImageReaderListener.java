/*
 * Image-available listener that binds a reader proxy and a downstream listener. On each callback
 * it passes both, with the reporting reader, to SafeCloseImageReaderProxy.a for mode 0 or
 * NoMetadataImageReader.a otherwise.
 */
package app.camera.wrap;

import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.camera.core.imagecapture.NoMetadataImageReader;
import androidx.camera.core.impl.ImageReaderProxy;

public final class ImageReaderListener implements ImageReaderProxy.OnImageAvailableListener {

    public final int mode;

    /**
     * Declared as the general interface but cast at callback time, so its class must match mode.
     * Mode 0 needs a SafeCloseImageReaderProxy and any other mode needs a NoMetadataImageReader,
     * or the cast throws ClassCastException.
     */
    public final ImageReaderProxy proxy;
    /**
     * Passed through unchanged as the second argument of whichever helper runs.
     */
    public final ImageReaderProxy.OnImageAvailableListener listener;

    @Override
    public final void onImageAvailable(ImageReaderProxy onImageAvailable) {
        switch (mode) {
            case 0:
                SafeCloseImageReaderProxy.a((SafeCloseImageReaderProxy) proxy, listener, onImageAvailable);
                break;
            default:
                NoMetadataImageReader.a((NoMetadataImageReader) proxy, listener, onImageAvailable);

        }
    }

    public ImageReaderListener(ImageReaderProxy proxy, ImageReaderProxy.OnImageAvailableListener listener, int mode) {
        this.mode = mode;
        this.proxy = proxy;
        this.listener = listener;
    }

}
