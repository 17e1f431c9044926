/*
 * Watches display changes for a DeviceOrientationManager. On each change it passes the display's
 * current rotation to the owner's rotation listener when one is set, then recomputes the device
 * orientation. It acts only when that orientation differs from the one last stored on the owner,
 * recording it and handing it off for reporting. Display add and remove events are ignored.
 */
package ezpm.camera2;

import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

import app.lambdas.DispatchingLambda;

public final class DisplayRotationListener implements DisplayManager.DisplayListener {

    public final DeviceOrientationManager owner;

    public DisplayRotationListener(final DeviceOrientationManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onDisplayAdded(final int n) {
    }

    @Override
    public final void onDisplayChanged(final int n) {
        final DeviceOrientationManager owner = this.owner;
        final DispatchingLambda rotationListener = owner.rotationListener;
        if (rotationListener != null) {
            rotationListener.invoke(owner.getDisplay().getRotation());
        }
        final PlatformChannel.DeviceOrientation deviceOrientation = owner.getDeviceOrientation();
        // Updating lastOrientation only after comparing keeps repeated change events with an
        // unchanged orientation from posting duplicate reports.
        if (deviceOrientation != owner.lastOrientation) {
            owner.lastOrientation = deviceOrientation;
            // Report the new orientation on the main thread.
            new Handler(Looper.getMainLooper()).post(new unnamed.RunnableDispatcher(29, owner, deviceOrientation));
        }
    }

    @Override
    public final void onDisplayRemoved(final int n) {
    }
}
