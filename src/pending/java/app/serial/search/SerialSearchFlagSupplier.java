/*
 * Deferred call that passes a captured boolean and the activity to SerialNumSearchActivity,
 * showing the waiting state in mode 0 or dismissing it otherwise. It returns the handler's result.
 */
package app.serial.search;

import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

import kotlin.jvm.functions.Function0;

public final class SerialSearchFlagSupplier implements Function0 {
    public final SerialNumSearchActivity activity;
    public final boolean enabled;
    public final int mode;

    /**
     * The boolean comes first and the activity second, matching the handler signatures.
     */
    public SerialSearchFlagSupplier(boolean z, SerialNumSearchActivity activity, int id) {
        this.mode = id;
        this.enabled = z;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return SerialNumSearchActivity.showWaitingIfNeeded(this.enabled, this.activity);
            default:
                return SerialNumSearchActivity.dismissWaitingIfNeeded(this.enabled, this.activity);
        }
    }
}
