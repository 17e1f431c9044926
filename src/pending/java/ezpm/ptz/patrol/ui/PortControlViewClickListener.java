/*
 * A view click listener for the patrol port-control fragment: kind 0 forwards to onAddPatrolClick
 * and any other kind to onSaveClick, passing along the clicked view.
 */
package ezpm.ptz.patrol.ui;

import android.view.View;

import hik.common.os.videoplayer.view.ptz.patrol.OSVPPtzPatrolPortControlFragment;

public final class PortControlViewClickListener implements View.OnClickListener {
	/**
	 * Fixed per instance, so 0 always adds a patrol and every other value saves.
	 */
	public final int kind;
	public final OSVPPtzPatrolPortControlFragment fragment;

	public PortControlViewClickListener(OSVPPtzPatrolPortControlFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override  // android.view.View$OnClickListener
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				OSVPPtzPatrolPortControlFragment.onAddPatrolClick(fragment, view);
				return;
			default:
				OSVPPtzPatrolPortControlFragment.onSaveClick(fragment, view);
				return;
		}
	}
}
