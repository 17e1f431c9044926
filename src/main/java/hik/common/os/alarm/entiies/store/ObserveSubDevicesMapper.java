package hik.common.os.alarm.entiies.store;

import hik.common.os.alarm.entiies.model.AlarmSubDevice;

import kotlin.jvm.functions.Function1;

/**
 * The serial number of a sub-device; casts the input to AlarmSubDevice, so any other type throws
 * ClassCastException.
 */
public final class ObserveSubDevicesMapper implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return ((AlarmSubDevice) obj).getSerialNumber();
    }
}
