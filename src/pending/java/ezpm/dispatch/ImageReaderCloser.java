/*
 * Runs one of two ZslControlImpl static methods on a bound SafeCloseImageReaderProxy as a
 * Runnable: opcode 0 picks a, and any other value picks c.
 */
package ezpm.dispatch;

import androidx.camera.camera2.adapter.ZslControlImpl;
import androidx.camera.core.SafeCloseImageReaderProxy;

public final class ImageReaderCloser implements Runnable {
    public final int opcode;
    public final SafeCloseImageReaderProxy reader;

    public ImageReaderCloser(SafeCloseImageReaderProxy reader, int opcode) {
        this.opcode = opcode;
        this.reader = reader;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0:
                ZslControlImpl.a(reader);
                return;
            default:
                ZslControlImpl.c(reader);
                return;
        }
    }
}
