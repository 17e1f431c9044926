/*
 * A callback that receives each device found by a discovery search, already parsed.
 */
package hik.common.os.deviceaccess.netconnect;

import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo;

public interface OnDeviceFoundListener {
    void onDeviceFound(SadpDeviceInfo deviceInfo);
}
