package hik.common.os.alarm.entiies.store;

import hik.common.os.alarm.entiies.model.AlarmSubDevice;

import kotlin.jvm.functions.Function1;

/**
 * Casts the input to AlarmSubDevice, so any other type throws ClassCastException.
 */
public final class ObserveSubDevicesMapper implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return AlarmStoreObservextKt$observeSubDevices$4.serialNumberOf((AlarmSubDevice) obj);
    }
}
