/*
 * Turns a device-config dialog's dismissal into a back press on the activity. The index is stored,
 * but both branches behave identically, so any value gives the same result.
 */
package app.device.config;

import android.content.DialogInterface;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

	public final class DeviceConfigDismissListener implements DialogInterface.OnDismissListener {
		// region fields

		public final int index;
		public final DeviceConfigActivity activity;

		// endregion

		// region lifecycle

		public DeviceConfigDismissListener(DeviceConfigActivity activity, int index) {
			this.index = index;
			this.activity = activity;
		}

		@Override
		public final void onDismiss(DialogInterface dialogInterface) {
			// region case 0
			if ( index == 0 ) {
				AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
				final DeviceConfigActivity activity = this.activity;
				// Because this runs on every dismissal, closing the dialog in code also triggers
				// back handling.
				activity.onBackPressed();
			} else // endregion else
			{
				AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
				final DeviceConfigActivity activity = this.activity;
				activity.onBackPressed();
			}
		}

		// endregion
	}
