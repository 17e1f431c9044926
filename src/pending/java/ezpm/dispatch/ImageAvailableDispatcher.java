/*
 * Routes an image-available notification from an ImageReaderProxy to one of two static handlers,
 * chosen by the opcode fixed at construction, passing the bound target and the proxy that fired.
 */
package ezpm.dispatch;

import androidx.camera.camera2.adapter.ZslControlImpl;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.impl.ImageReaderProxy;

public final class ImageAvailableDispatcher implements ImageReaderProxy.OnImageAvailableListener {
    public final int opcode;
    public final Object target;

    public ImageAvailableDispatcher(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void onImageAvailable(ImageReaderProxy proxy) {
        switch (opcode) {
            case 0:
                ZslControlImpl.b((ZslControlImpl) target, proxy);
                return;
            // Any opcode other than 0 treats target as a MetadataImageReader.
            default:
                MetadataImageReader.b((MetadataImageReader) target, proxy);
                return;
        }
    }
}
