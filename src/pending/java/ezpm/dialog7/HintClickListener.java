/*
 * Forwards clicks to one of three static handlers of the given CellularDeviceHintActivity, picked
 * by the type fixed when the listener is built, so one class serves several views.
 */
package ezpm.dialog7;

import android.view.View;

import hik.common.os.deviceaccess.devices.cellularIPC.CellularDeviceHintActivity;

public final class HintClickListener implements View.OnClickListener {

    public final int type;
    public final CellularDeviceHintActivity activity;

    public HintClickListener(CellularDeviceHintActivity cellularDeviceHintActivity, int i) {
        this.type = i;
        this.activity = cellularDeviceHintActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // 0 selects the red-light-flash handler and 1 the sure handler; any other value, such as 2
        // or -1, falls to the Wi-Fi network handler.
        switch (this.type) {
            case 0:
                CellularDeviceHintActivity.onRedLightFlashClick(this.activity, view);
                return;
            case 1:
                CellularDeviceHintActivity.onSureClick(this.activity, view);
                return;
            default:
                CellularDeviceHintActivity.onWifiNetworkClick(this.activity, view);
                return;
        }
    }
}
