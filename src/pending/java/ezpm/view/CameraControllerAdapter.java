/*
 * Wraps a CameraController in two roles. As a function, it applies torch, linear zoom or zoom
 * ratio according to kind. As a rotation listener, it forwards each new rotation.
 */
package ezpm.view;

import androidx.arch.core.util.Function;
import androidx.camera.view.CameraController;
import androidx.camera.view.RotationProvider;

public final class CameraControllerAdapter implements Function, RotationProvider.Listener {

    public final int kind;
    public final CameraController controller;

    public CameraControllerAdapter(CameraController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            // The input must be a Boolean for kind 0 and a Float otherwise. The controller's
            // return value is passed back.
            case 0: return controller.enableTorch((boolean) input);
            case 1: return controller.setLinearZoom(((float) input));
            default: return controller.setZoomRatio((float) input);
        }
    }

    @Override
    public void onRotationChanged(int rotation) {
        // Ignores kind, so every instance forwards rotations the same way.
        CameraController.c(controller, rotation);
    }
}
