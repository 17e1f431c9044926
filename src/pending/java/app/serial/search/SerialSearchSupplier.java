/*
 * No-argument callback that calls one of twelve static SerialNumSearchActivity methods with the
 * stored activity and returns that method's result. The mode given at construction selects which
 * method runs.
 */
package app.serial.search;

import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

import kotlin.jvm.functions.Function0;

public final class SerialSearchSupplier implements Function0 {
    public final SerialNumSearchActivity activity;
    public final int mode;

    /**
     * The activity reference is held for the life of this object, since every mode needs it.
     */
    public SerialSearchSupplier(SerialNumSearchActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 10 each map to one named method. Every value outside that range, such as 11
        // or -1, reaches createUser, so an unexpected mode runs that method instead of failing.
        switch (this.mode) {
            case 0:
                return SerialNumSearchActivity.onCancel(this.activity);
            case 1:
                return SerialNumSearchActivity.onConfirm(this.activity);
            case 2:
                return SerialNumSearchActivity.queryPluginText(this.activity);
            case 3:
                return SerialNumSearchActivity.finishPage(this.activity);
            case 4:
                return SerialNumSearchActivity.onRetry(this.activity);
            case 5:
                return SerialNumSearchActivity.onSkip(this.activity);
            case 6:
                return SerialNumSearchActivity.onLoginExpired(this.activity);
            case 7:
                return SerialNumSearchActivity.createHandler(this.activity);
            case 8:
                return SerialNumSearchActivity.onClose(this.activity);
            case 9:
                return SerialNumSearchActivity.onAddDone(this.activity);
            case 10:
                return SerialNumSearchActivity.onDismiss(this.activity);
            default:
                return SerialNumSearchActivity.createUser(this.activity);
        }
    }
}
