/*
 * Handles sub-type choices for radar (index 0) or speaker (any other index). Only the listed type
 * codes cause navigation, with the code passed through unchanged. The connect-network time for the
 * family is reported on every call, even when no navigation happens.
 */
package app.device.config;

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;

import ezpm.arming.ArmingCallback;
import device.type.DeviceTypeListener;

	public final class SubTypeSelectListener implements DeviceTypeListener {
		// region fields

		public final int index;
		public final ArmingCallback activityHolder;

		// endregion

		// region lifecycle

		public SubTypeSelectListener(ArmingCallback holder, int index) {
			this.index = index;
			this.activityHolder = holder;
		}

		@Override
		public final void onDeviceTypeSelected(int type) {
			int topToDown;
			HCCDeviceType deviceType;
			// region case 0
			if ( index == 0 ) {
				// The holder's target must be a DeviceConfigActivity, or this cast throws.
				DeviceConfigActivity activity = (DeviceConfigActivity)activityHolder.target;
				// Only types 4 and 5 navigate; for example, type 6 skips navigation but still
				// reaches the radar time report below.
				if ( type == 4 ) {
					deviceType = HCCDeviceType.RADAR;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					topToDown = 4;
					activity.navigateToDeviceType(deviceType, topToDown);
				} else if ( type == 5 ) {
					deviceType = HCCDeviceType.RADAR;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					topToDown = 5;
					activity.navigateToDeviceType(deviceType, topToDown);
				}

				DeviceConfigActivity.reportConnectNetworkTime(HCCDeviceType.RADAR);
			} else // endregion else
			{
				DeviceConfigActivity activity = (DeviceConfigActivity)activityHolder.target;
				// Only types 13 and 12 navigate, and any other type just reports the speaker time.
				if ( type == 13 ) {
					deviceType = HCCDeviceType.SPEAKER;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					topToDown = 13;
					activity.navigateToDeviceType(deviceType, topToDown);
				} else if ( type == 12 ) {
					deviceType = HCCDeviceType.SPEAKER;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					topToDown = 12;
					activity.navigateToDeviceType(deviceType, topToDown);
				}

				DeviceConfigActivity.reportConnectNetworkTime(HCCDeviceType.SPEAKER);
			}
		}

		// endregion
	}
