/*
 * Forwards every device info passed to invoke, unchanged, to SadpSearchHelper.onDeviceFound.
 */
package app.devicesearch;

import common.os.sadp.HCSadpSDKByJNA;
import hik.common.os.deviceaccess.base.common.utils.SadpSearchHelper;

public final class SadpDeviceCallback
        implements HCSadpSDKByJNA.DeviceFindCallBack_V40 {

    @Override
    public final void invoke(HCSadpSDKByJNA.SADP_DEVICE_INFO_V40 deviceInfo) {
        SadpSearchHelper.onDeviceFound(deviceInfo);
    }
}
