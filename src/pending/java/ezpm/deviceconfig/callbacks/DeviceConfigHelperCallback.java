/*
 * One Function1 type serves eight DeviceConfigHelper callbacks. The id fixed at construction picks
 * one static handler, which gets the shared list, the helper and the argument cast to the type
 * that handler takes. Ids 0, 2, 4 and 6 expect a DownloadException; ids 1, 3, 5 and the default
 * expect a List. The handler's result is returned unchanged.
 */
package ezpm.deviceconfig.callbacks;

import hik.common.os.commondownload.DownloadException;
import hik.common.os.deviceconfigwebview.DeviceConfigHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a download result or failure to the DeviceConfigHelper handler chosen by callbackId.
 */
public final class DeviceConfigHelperCallback implements Function1 {
    public final int callbackId;
    /**
     * Raw list passed unchanged to every handler.
     */
    public final ArrayList list;
    public final DeviceConfigHelper helper;

    public DeviceConfigHelperCallback(ArrayList arrayList, DeviceConfigHelper deviceConfigHelper, int callbackId) {
        this.callbackId = callbackId;
        this.list = arrayList;
        this.helper = deviceConfigHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any id outside 0 to 6, such as 7 or -1, falls to onWebResourceByCommonResourceChecked.
        // An argument of the wrong type throws ClassCastException.
        switch (this.callbackId) {
            case 0:
                return DeviceConfigHelper.onWebResourceByCommonResourceFailed(this.list, this.helper, (DownloadException) obj);
            case 1:
                return DeviceConfigHelper.onWebResourceModulesChecked(this.list, this.helper, (List) obj);
            case 2:
                return DeviceConfigHelper.onWebResourceWithoutDownloadFailed(this.list, this.helper, (DownloadException) obj);
            case 3:
                return DeviceConfigHelper.onWebModulesChecked(this.list, this.helper, (List) obj);
            case 4:
                return DeviceConfigHelper.onWebUpdateWithoutDownloadFailed(this.list, this.helper, (DownloadException) obj);
            case 5:
                return DeviceConfigHelper.onWebUpdateByCommonResourceChecked(this.list, this.helper, (List) obj);
            case 6:
                return DeviceConfigHelper.onWebUpdateByCommonResourceFailed(this.list, this.helper, (DownloadException) obj);
            default:
                return DeviceConfigHelper.onWebResourceByCommonResourceChecked(this.list, this.helper, (List) obj);
        }
    }
}
