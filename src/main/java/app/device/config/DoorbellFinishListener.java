/*
 * Closes the doorbell config activity on any click, ignoring which view was clicked.
 */
package app.device.config;

import android.view.View;

import hik.business.os.convergence.feature.device.config.DoorbellDeviceConfigActivity;

	public final class DoorbellFinishListener implements View.OnClickListener {
		// region fields

		public final DoorbellDeviceConfigActivity activity;

		// endregion

		// region lifecycle

		public DoorbellFinishListener(DoorbellDeviceConfigActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			final DoorbellDeviceConfigActivity activity = this.activity;
			// finish() ends the activity without any other cleanup here.
			activity.finish();
		}

		// endregion
	}
