/*
 * Click handler for a permission-list row: each tap flips the device's selected flag when a device
 * is present, then redraws the whole adapter, just as DeviceSelectClickListener does for its list.
 */
package ezpm.devicelist;

import android.view.View;

import hik.business.os.convergence.feature.site.create.ui.DevicePermissionSetAdapter;
import hik.business.os.convergence.feature.site.transfer.model.TemporaryDeviceModel;

public final class PermissionSelectClickListener implements View.OnClickListener {
    public final DevicePermissionSetAdapter adapter;
    public final TemporaryDeviceModel device;

    public PermissionSelectClickListener(DevicePermissionSetAdapter adapter, TemporaryDeviceModel device) {
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        if (this.device != null) {
            this.device.isSelect ^= true;
        }
        adapter.notifyDataSetChanged();
    }
}
