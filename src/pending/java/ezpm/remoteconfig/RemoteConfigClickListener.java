/*
 * Click listener bound to a RemoteConfigActivity. It forwards the clicked view to one of seven
 * static RemoteConfigActivity handlers, chosen by the mode given at construction.
 */
package ezpm.remoteconfig;

import android.view.View;

import hik.common.os.axalarmmodule.config.extdev.remote.RemoteConfigActivity;

public final class RemoteConfigClickListener implements View.OnClickListener {
	public RemoteConfigClickListener(final RemoteConfigActivity activity, final int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	public final int mode;
	public final RemoteConfigActivity activity;

	@Override
	public void onClick(View view) {
		// Modes 0 to 5 cover delete, link user, back, edit name and the first and second keys. Any
		// other mode, negatives included, goes to the deactivation-mode handler.
		switch (mode) {
			case 0:
				RemoteConfigActivity.onDeleteClick(activity, view);
				return;
			case 1:
				RemoteConfigActivity.onLinkUserClick(activity, view);
				return;
			case 2:
				RemoteConfigActivity.onBackClick(activity, view);
				return;
			case 3:
				RemoteConfigActivity.onEditNameClick(activity, view);
				return;
			case 4:
				RemoteConfigActivity.onFirstKeyClick(activity, view);
				return;
			case 5:
				RemoteConfigActivity.onSecondKeyClick(activity, view);
				return;

			default:
				RemoteConfigActivity.onDeactivationModeClick(activity, view);
				return;
		}
	}
}
