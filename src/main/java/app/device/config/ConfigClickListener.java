/*
 * Sends every click to the config activity's back-navigation handling, ignoring which view was
 * clicked.
 */
package app.device.config;

import android.view.View;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;

	public final class ConfigClickListener implements View.OnClickListener {
		// region fields

		public final DeviceConfigActivity activity;

		// endregion

		// region lifecycle

		public ConfigClickListener(DeviceConfigActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
			// All of the click's effect lies in this activity call.
			activity.handleBackNavigation();
		}

		// endregion
	}
