/*
 * Handles cancellation of a device-config dialog. Both index branches do the same thing in the
 * same order: stop discovery on the activity's presenter, dismiss the cancelled dialog, and go
 * back to the device-type fragment.
 */
package app.device.config;

import android.content.DialogInterface;

import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;

	public final class DeviceConfigCancelListener implements DialogInterface.OnCancelListener {
		// region fields

		public final int index;
		public final DeviceConfigActivity activity;

		// endregion

		// region lifecycle

		public DeviceConfigCancelListener(DeviceConfigActivity activity, int index) {
			this.index = index;
			this.activity = activity;
		}

		@Override
		public final void onCancel(DialogInterface dialogInterface) {
			// region case 0
			if ( index == 0 ) {
				final DeviceConfigActivity activity = this.activity;
				// Discovery is stopped before the dialog closes and the fragment stack changes.
				// This relies on mPresenter being set when the dialog is cancelled.
				activity.mPresenter.stopSadpDiscovery();
				dialogInterface.dismiss();
				activity.popToDeviceTypeFragment();
			} else // endregion else
			{
				final DeviceConfigActivity activity = this.activity;
				activity.mPresenter.stopSadpDiscovery();
				dialogInterface.dismiss();
				activity.popToDeviceTypeFragment();
			}
		}

		// endregion
	}
