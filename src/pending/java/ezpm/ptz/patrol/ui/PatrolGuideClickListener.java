/*
 * A click listener for the patrol guide dialog: kind 0 forwards the click to onCloseClick and any
 * other kind to onNextClick, passing along the dialog and the clicked view.
 */
package ezpm.ptz.patrol.ui;

import android.view.View;

import hik.common.os.videoplayer.view.ptz.patrol.PtzPatrolGuideDialog;

public final class PatrolGuideClickListener implements View.OnClickListener {
	/**
	 * Only 0 is distinguished, so every other value means next.
	 */
	public final int kind;
	public final PtzPatrolGuideDialog dialog;

	public PatrolGuideClickListener(PtzPatrolGuideDialog dialog, int kind) {
		this.kind = kind;
		this.dialog = dialog;
	}

	@Override  // android.view.View$OnClickListener
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				PtzPatrolGuideDialog.onCloseClick(dialog, view);
				return;
			default:
				PtzPatrolGuideDialog.onNextClick(dialog, view);
				return;
		}
	}
}
