/*
 * Supplies one value from AlarmDeviceStatusActivity as a Kotlin Function0, so the lookup waits
 * until invoke runs. The kind code fixed at construction picks the static accessor, which gets the
 * activity as its only argument.
 */
package app.alarm.handlers;

import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusActivity;

import kotlin.jvm.functions.Function0;

public final class AlarmStatusSupplier implements Function0 {
    public final AlarmDeviceStatusActivity activity;
    public final int kind;

    public AlarmStatusSupplier(AlarmDeviceStatusActivity alarmDeviceStatusActivity, int kind) {
        this.kind = kind;
        this.activity = alarmDeviceStatusActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object object = null;
        // Codes 0 to 2 select specific accessors, and every other value returns what
        // obtainDataManager gives. The result is returned as a plain Object, so the caller must
        // cast it to the type its kind yields.
        switch (kind) {
            default: {
                AlarmDeviceStatusActivity alarmDeviceStatusActivity = this.activity;
                object = AlarmDeviceStatusActivity.obtainDataManager(alarmDeviceStatusActivity);
                break;
            }
            case 2: {
                object = AlarmDeviceStatusActivity.providePresenter(this.activity);
                break;
            }
            case 1: {
                object = AlarmDeviceStatusActivity.resolveDeviceId(this.activity);
                break;
            }
            case 0: {
                object = AlarmDeviceStatusActivity.hideFeedItemInstallView(this.activity);
            }
        }
        return object;
    }
}
