/*
 * One Function2 type stands in for four DeviceConfigHelper state handlers. The constructor's id
 * picks which static method receives the helper, the name cast to String and the state cast to
 * DownloadState, and that method's result is returned unchanged.
 */
package ezpm.deviceconfig.callbacks;

import hik.common.os.commondownload.DownloadState;
import hik.common.os.deviceconfigwebview.DeviceConfigHelper;

import kotlin.jvm.functions.Function2;

/**
 * Forwards a download state change to the DeviceConfigHelper handler chosen by callbackId.
 */
public final class DeviceConfigHelperStateCallback implements Function2 {
    public final int callbackId;
    public final DeviceConfigHelper helper;

    public DeviceConfigHelperStateCallback(DeviceConfigHelper deviceConfigHelper, int callbackId) {
        this.callbackId = callbackId;
        this.helper = deviceConfigHelper;
    }

    @Override
    public final Object invoke(Object nameObject, Object stateObject) {
        // Ids 0, 1 and 2 map to their own handlers; any other value, including 3, goes to
        // onWebUpdateStateChanged.
        switch (this.callbackId) {
            case 0:
                return DeviceConfigHelper.onWebDownloadStateChanged(this.helper, (String) nameObject, (DownloadState) stateObject);
            case 1:
                return DeviceConfigHelper.onWebResourceDownloadState(this.helper, (String) nameObject, (DownloadState) stateObject);
            case 2:
                return DeviceConfigHelper.onModuleStateChanged(this.helper, (String) nameObject, (DownloadState) stateObject);
            default:
                return DeviceConfigHelper.onWebUpdateStateChanged(this.helper, (String) nameObject, (DownloadState) stateObject);
        }
    }
}
