package ezpm.settings;

/**
 * App-wide holder of the content of the QR code last built for sharing a device (the device QR
 * dialog stores it), so the dialog's save action renders the same content again, and of the
 * QR image's side in pixels that QRCodeGenerator works out for the screen (0 until it has).
 */
public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public volatile String qrCodeContent;

    public volatile int qrWidth;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }
}
