/*
 * Click listener that passes its bound DeviceInfo to a DeviceFragment's pushDevicePicture. The
 * host is stored as a DeviceHost and cast on every click, so it must be a DeviceFragment or null.
 */
package app.axiom.subdevice;

import android.view.View;

import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo;
import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment;

public final class DeviceClickListener implements View.OnClickListener {
    public final int kind;
    public final DeviceHost fragment;
    public final DeviceInfo deviceInfo;

    public DeviceClickListener(DeviceHost deviceFragment, DeviceInfo deviceInfo, int kind) {
        this.kind = kind;
        this.fragment = deviceFragment;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final void onClick(View v) {
        // Every kind value, 0 or any other, takes the same path. A null host makes the click do
        // nothing, and a host of another type throws ClassCastException.
        switch (kind) {
            case 0: {
                DeviceFragment deviceFragment = (DeviceFragment)fragment;
                if (deviceFragment != null) {
                    deviceFragment.pushDevicePicture(this.deviceInfo);
                }
                return;
            }
            default: {
                DeviceFragment deviceFragment = (DeviceFragment)fragment;
                if (deviceFragment != null) {
                    deviceFragment.pushDevicePicture(this.deviceInfo);
                }
                return;
            }
        }
    }
}
