package ezpm.dialog2;

import android.app.Activity;
import android.content.DialogInterface;

import ezpm.dialog10.NegativeClickListener;
import ezpm.dialog10.PositiveClickListener;

import hik.business.os.convergence.feature.site.invite.InviteSiteGroupActivity;

public final class FinishOnDismissListener implements PositiveClickListener, NegativeClickListener {
	public final InviteSiteGroupActivity activity;
	public final int mode;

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
        // The value read here is never used by the branch.
        int defaultMode = InviteSiteGroupActivity.DEFAULT_MODE;
        activity.finish();
        return;
      }
      case 1: {
        int defaultMode = InviteSiteGroupActivity.DEFAULT_MODE;
        activity.finish();
        return;
      }
      case 2: {
        int defaultMode = InviteSiteGroupActivity.DEFAULT_MODE;
        activity.finish();
        return;
      }
      default: {
        int defaultMode = InviteSiteGroupActivity.DEFAULT_MODE;
        activity.finish();
        return;
      }
    }
	}
}
