/*
 * Provider whose get calls one of two static UseCaseCameraConfig methods chosen by kind, passing
 * the held config each time, with no caching.
 */
package app.camera;

import androidx.camera.camera2.config.UseCaseCameraConfig;

import javax.inject.Provider;

public final class CameraConfigProvider2 implements Provider {

    public final int kind;
    public final UseCaseCameraConfig config;

    public CameraConfigProvider2(UseCaseCameraConfig useCaseCameraConfig, int kind) {
        this.kind = kind;
        this.config = useCaseCameraConfig;
    }

    @Override
    public final Object get() {
        // Kind 0 uses a; any other kind uses b.
        switch (kind) {
            case 0:
                return UseCaseCameraConfig.a(config);
            default:
                return UseCaseCameraConfig.b(config);
        }
    }
}
