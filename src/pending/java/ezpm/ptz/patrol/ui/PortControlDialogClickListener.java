/*
 * A dialog button listener for the patrol port-control fragment: kind 0 calls finishActivity and
 * any other kind calls onConfirmDialogClick. Each call gets the fragment, the dialog and the index
 * of the pressed button.
 */
package ezpm.ptz.patrol.ui;

import android.content.DialogInterface;

import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPortControlFragment;

public final class PortControlDialogClickListener implements DialogInterface.OnClickListener {
	/**
	 * Fixed per instance, so one listener always takes the same path whichever button is pressed.
	 */
	public final int kind;
	public final OSVPPtzPatrolPortControlFragment fragment;

	public PortControlDialogClickListener(OSVPPtzPatrolPortControlFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override  // android.content.DialogInterface$OnClickListener
	public final void onClick(DialogInterface dialog, int which) {
		switch (kind) {
			case 0:
				OSVPPtzPatrolPortControlFragment.finishActivity(fragment, dialog, which);
				return;
			default:
				OSVPPtzPatrolPortControlFragment.onConfirmDialogClick(fragment, dialog, which);
				return;
		}
	}
}
