/*
 * Dialog click listener that forwards the dialog and the clicked index, together with the captured
 * activity and device type, to one of two static handlers on SelectDeviceTypeActivity. The handler
 * is fixed by which constructor was used.
 */
package ezpm.callback4;

import android.content.DialogInterface;

import hik.common.os.deviceaccess.choose.SelectDeviceTypeActivity;
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType;

public final class TypeSelectClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SelectDeviceTypeActivity activity;
    public final AddDeviceType deviceType;

    /**
     * Device type first, then activity, sets mode 1, whose clicks go to onDeviceTypeChoiceClick.
     */
    public TypeSelectClickListener(AddDeviceType deviceType, SelectDeviceTypeActivity selectDeviceTypeActivity) {
        mode = 1;
        this.activity = selectDeviceTypeActivity;
        this.deviceType = deviceType;
    }

    /**
     * Activity first, then device type, sets mode 0, whose clicks go to onSubTypeChoiceClick; only
     * the argument order tells the two constructors apart.
     */
    public TypeSelectClickListener(SelectDeviceTypeActivity selectDeviceTypeActivity, AddDeviceType deviceType
    ) {
        mode = 0;
        this.activity = selectDeviceTypeActivity;
        this.deviceType = deviceType;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        switch (mode) {
            case 0:
                SelectDeviceTypeActivity.onSubTypeChoiceClick(this.activity, deviceType, dialog, i);
                return;
            default:
                SelectDeviceTypeActivity.onDeviceTypeChoiceClick(this.activity, deviceType, dialog, i);
                return;
        }
    }
}
