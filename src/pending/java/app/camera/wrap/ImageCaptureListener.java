/*
 * Stateless listener that passes each reader reporting an available image to ImageCapture.b.
 */
package app.camera.wrap;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.ImageReaderProxy;

public final class ImageCaptureListener implements ImageReaderProxy.OnImageAvailableListener {

    @Override
    public final void onImageAvailable(ImageReaderProxy proxy) {

        ImageCapture.b(proxy);
    }
}
