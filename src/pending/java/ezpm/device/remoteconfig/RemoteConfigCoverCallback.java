/*
 * Native remote-config callback that passes its four arguments unchanged to
 * LocalDeviceCoverFetchControl.onRemoteConfig.
 */
package ezpm.device.remoteconfig;

import com.sun.jna.Pointer;

import hik.common.os.hcnetsdk.HCNetSDKByJNA;
import hik.common.os.playersdk.record.cover.local.LocalDeviceCoverFetchControl;

public final class RemoteConfigCoverCallback implements HCNetSDKByJNA.fRemoteConfigCallback {

    @Override
    public final void invoke(int i, Pointer pointer, int i2, Pointer userData) {
        LocalDeviceCoverFetchControl.onRemoteConfig(i, pointer, i2, userData);
    }
}
