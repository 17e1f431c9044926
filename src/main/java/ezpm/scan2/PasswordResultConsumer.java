/*
 * An RxJava consumer that, whatever value arrives, passes its stored password to the activity's
 * handleLocalQrCodes. The kind field only sets how the value is cast: 0 treats it as a Throwable,
 * any other kind as a Boolean, so one class serves as both the error and the success handler.
 */
package ezpm.scan2;

import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity;

public final class PasswordResultConsumer implements io.reactivex.functions.Consumer {

    public final int kind;
    public final ScanAddDeviceActivity activity;
    public final String password;

    public PasswordResultConsumer(final ScanAddDeviceActivity activity, final String password, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void accept(final Object value) {
        // A value of the wrong type for the kind fails its cast before the activity is called.
        switch (kind) {
            case 0:
                final Throwable it = (Throwable) value;
                final String refreshType = ScanAddDeviceActivity.storeId;
                activity.handleLocalQrCodes(password);
                break;
            default:
                final Boolean it2 = (Boolean) value;
                final String refreshType2 = ScanAddDeviceActivity.storeId;
                activity.handleLocalQrCodes(password);
                break;
        }
    }

}
