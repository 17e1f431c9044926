/*
 * Carries the scaled preview width and height that CameraManager2 posts on the default EventBus.
 */
package ezpm.qrcode.camera;

public final class CameraResolution {
    public int resolutionWidth;
    public int resolutionHeight;
}
