/*
 * Dialog button listener that finishes the InviteSiteGroupActivity on confirm. It implements both
 * the positive and negative click listener types, but only onConfirm is declared here. Modes 0, 1
 * and 2, and any other value, all lead to the same finish call.
 */
package ezpm.dialog2;

import android.app.Activity;
import android.content.DialogInterface;

import ezpm.dialog10.NegativeClickListener;
import ezpm.dialog10.PositiveClickListener;

import hik.business.os.convergence.feature.site.invite.InviteSiteGroupActivity;

public final class FinishOnDismissListener implements PositiveClickListener, NegativeClickListener {
	public final InviteSiteGroupActivity activity;
	public final int mode;

	/**
	 * Mode is stored without a range check; a value outside 0 to 2 reaches the default branch,
	 * which also finishes.
	 */
	public FinishOnDismissListener(InviteSiteGroupActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}


    @Override
    public final void onConfirm(DialogInterface dialog) {
    int mode = this.mode;
    Activity activity = this.activity;
    switch (mode) {
      case 0: {
        activity.finish();
        return;
      }
      case 1: {
        activity.finish();
        return;
      }
      case 2: {
        activity.finish();
        return;
      }
      default: {
        activity.finish();
        return;
      }
    }
	}
}
