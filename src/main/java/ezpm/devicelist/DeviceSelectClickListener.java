/*
 * Click handler for a device row in a selection list: each tap flips the row device's selected
 * flag and asks the adapter to redraw the whole list.
 */
package ezpm.devicelist;

import android.view.View;

import hik.business.os.convergence.feature.site.create.ui.DeviceListSelectAdapter;
import hik.business.os.convergence.feature.site.transfer.model.TemporaryDeviceModel;

public final class DeviceSelectClickListener implements View.OnClickListener {
    public final DeviceListSelectAdapter adapter;
    public final TemporaryDeviceModel device;

    public DeviceSelectClickListener(DeviceListSelectAdapter adapter, TemporaryDeviceModel device) {
        this.adapter = adapter;
        this.device = device;
    }

    @Override
    public void onClick(View v) {
        if (this.device != null) {
            this.device.isSelect ^= true;
        }
        // The redraw runs even when the device is null.
        adapter.notifyDataSetChanged();
    }
}
