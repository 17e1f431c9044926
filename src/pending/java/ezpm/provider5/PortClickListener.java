/*
 * A click listener bound to one port device and its info popup. On click, it hands both, plus the
 * clicked view, to a static PortInfoPopup handler picked at construction.
 */
package ezpm.provider5;

import android.view.View;

import hik.common.os.arinfodisplay.switchboard.PortDevice;
import hik.common.os.arinfodisplay.switchboard.view.PortInfoPopup;

public final class PortClickListener implements View.OnClickListener {
    // Chosen by constructor argument order: 0 edits the name, 1 captures the device
    public final int type;
    public final PortDevice device;
    public final PortInfoPopup popup;

    public PortClickListener(PortDevice portDevice, PortInfoPopup portInfoPopup) {
        this.type = 0;
        this.device = portDevice;
        this.popup = portInfoPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are ever assigned, so the default branch covers exactly the capture case.
        switch (this.type) {
            case 0:
                PortInfoPopup.editDeviceNameClick(this.device, this.popup, view);
                break;
            default:
                PortInfoPopup.captureDeviceClick(this.device, this.popup, view);
                break;
        }
    }

	/**
	 * This constructor takes the same two types as the other one, so swapping the arguments at a
	 * call site silently switches the action to capture.
	 */
	public PortClickListener(PortInfoPopup portInfoPopup, PortDevice portDevice) {
		this.type = 1;
		this.popup = portInfoPopup;
		this.device = portDevice;
	}
}
