/*
 * Two-argument callback that forwards to one of six static handlers on SerialNumSearchActivity,
 * always passing the stored activity first. The mode fixed at construction chooses the handler.
 */
package app.serial.search;

import hik.common.os.deviceaccess.entry.device.add.AddDeviceType;
import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel;
import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

import kotlin.jvm.functions.Function2;

public final class SerialSearchCallback2 implements Function2 {
    public final SerialNumSearchActivity activity;
    public final int mode;

    public SerialSearchCallback2(SerialNumSearchActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Modes 0 to 2 expect two Strings, and mode 4 expects an Integer code and a Throwable.
        // Mode 3 and the default branch, which covers 5 and any other value, expect an
        // AddDeviceType and a DeviceModel.
        switch (this.mode) {
            case 0:
                return SerialNumSearchActivity.gotoApConfigForAcExo(this.activity, (String) object, (String) object2);
            case 1:
                return SerialNumSearchActivity.onHikRouterTokenResult(this.activity, (String) object, (String) object2);
            case 2:
                return SerialNumSearchActivity.gotoConfigOnTokenResult(this.activity, (String) object, (String) object2);
            case 3:
                return SerialNumSearchActivity.handleSpecialFlowType(this.activity, (AddDeviceType) object, (DeviceModel) object2);
            case 4:
                // Unboxing throws NullPointerException if the Integer argument is null.
                return SerialNumSearchActivity.onQueryDeviceTypeError(this.activity, ((Integer) object).intValue(), (Throwable) object2);
            default:
                return SerialNumSearchActivity.handleSpecialModelType(this.activity, (AddDeviceType) object, (DeviceModel) object2);
        }
    }
}
