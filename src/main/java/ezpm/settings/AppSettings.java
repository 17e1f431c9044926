package ezpm.settings;

/**
 * App-wide holder of the content of the QR code last built for sharing a device (the device QR
 * dialog stores it), so the dialog's save action renders the same content again.
 */
public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public volatile String qrCodeContent;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }
}
