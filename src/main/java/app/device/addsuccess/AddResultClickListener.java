/*
 * Handles clicks on the add-device result screen, choosing between two actions by a selector fixed
 * at construction. Selector 0 finishes the add flow and passes along the launching intent's
 * add_to_hcc flag; any other value runs the activity's normal back handling.
 */
package app.device.addsuccess;

import android.content.Intent;
import android.view.View;

import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity;

	public final class AddResultClickListener implements View.OnClickListener {
		// region fields

		public final int selector;
		public final AddDeviceResultActivity activity;

		// endregion

		// region lifecycle

		public AddResultClickListener(AddDeviceResultActivity activity, int selector) {
			this.selector = selector;
			this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
			// region case 0
			if ( selector == 0 ) {
				String siteId = AddDeviceResultActivity.siteId;
				final AddDeviceResultActivity activity = this.activity;
				Intent extra = activity.getIntent();
				// If the activity has no intent, the argument is null rather than false. If it has
				// one but lacks the extra, getBooleanExtra yields false.
				activity.onAddDeviceFinished((extra != null) ? Boolean.valueOf(extra.getBooleanExtra("add_to_hcc", false)) : null);
			} else // endregion else
			{
				String siteId = AddDeviceResultActivity.siteId;
				final AddDeviceResultActivity activity = this.activity;
				activity.onBackPressed();
			}
		}

		// endregion
	}
