/*
 * Kotlin Function1 that maps one AlarmDevice with the stored HostOverviewPayload through a
 * use-case mapDevice method and returns the result. The argument is cast to AlarmDevice, so any
 * other type throws ClassCastException.
 */
package alarm.host;

import hik.common.os.alarm.entiies.model.AlarmDevice;
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostOverviewUseCaseImpl;
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostStatusUseCaseImpl;
import hik.common.os.alarm.usecase.interactor.main.HostOverviewPayload;

import kotlin.jvm.functions.Function1;

/**
 * Maps an alarm device with the payload; mode 0 for the overview, otherwise for the status.
 */
public final class AlarmHostFunction implements Function1<Object, Object> {

    public final int mode;
    public final HostOverviewPayload payload;

    public AlarmHostFunction(HostOverviewPayload payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }


    @Override
    public final Object invoke(Object alarmDevice) {
        // Only mode 0 uses the overview mapping; every other value uses the status mapping.
        switch (mode) {
            case 0:
                return GetAlarmHostOverviewUseCaseImpl.mapDevice(payload, (AlarmDevice) alarmDevice);
            default:
                return GetAlarmHostStatusUseCaseImpl.mapDevice(payload, (AlarmDevice) alarmDevice);
        }
    }

}
