package ezpm.qrcode.camera;

import android.graphics.Point;

import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodeActivity;

import java.util.regex.Pattern;

/**
 * Holds the preview format and the screen and camera resolutions found when the camera is opened.
 */
public final class CameraConfiguration {
    /**
     * Splits comma-separated camera parameter lists such as mot-zoom-values.
     */
    public static final Pattern COMMA_PATTERN = Pattern.compile(",");
    /**
     * Stays null until CameraManager2.openDriver fills it on the first open.
     */
    public Point cameraResolution;
    public final BaseQrCodeActivity context;
    public int previewFormat;
    public String previewFormatString;
    public Point screenResolution;

    public CameraConfiguration(BaseQrCodeActivity context) {
        this.context = context;
    }
}
