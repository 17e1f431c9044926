/*
 * Reacts to a device-type choice in the config flow. First it tags the shared analytics parameter
 * map with the device family picked by index and logs a select-type event. It then maps the chosen
 * type to a navigation code, navigates the activity to that family, and reports the
 * connect-network time for the same family. The activity is taken from the holder's target on each
 * call, so the holder must point at a DeviceConfigActivity by then.
 */
package app.device.config;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType;

import java.util.HashMap;

import ezpm.arming.ArmingCallback;
import device.type.DeviceTypeListener;

	/**
	 * The index picks the device family: 0 is access control, 1 is doorbell, and any other value
	 * is OBLATIX camera.
	 */
	public final class DeviceTypeSelectListener implements DeviceTypeListener {
		// region fields

		public final int index;
		public final ArmingCallback activityHolder;
		public final HashMap flurryParams;

		// endregion

		// region lifecycle

		public DeviceTypeSelectListener(ArmingCallback holder, HashMap params, int index) {
			this.index = index;
			this.activityHolder = holder;
			this.flurryParams = params;
		}

		@Override
		public final void onDeviceTypeSelected(int type) {
			byte topToDown;
			HCCDeviceType deviceType;
			// region case 0
			if ( index == 0 ) {
				byte leftToRight;
				// The cast throws ClassCastException if the holder's target is anything other than
				// a DeviceConfigActivity.
				DeviceConfigActivity activity = (DeviceConfigActivity)activityHolder.target;
				// This writes into the map passed to the constructor, replacing any earlier INFO
				// value, and anyone else holding that map sees the change.
				flurryParams.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ACCESS_CONTROL);
				FlurryReporter.logEnumEvent(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, flurryParams);
				// Types 2 and 3 pass through unchanged, and any other value falls back to 1; for
				// example, type 9 gives a code of 1.
				if ( type == 2 ) {
					deviceType = HCCDeviceType.ACCESS_DEVICE;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					leftToRight = 2;
				} else if ( type == 3 ) {
					deviceType = HCCDeviceType.ACCESS_DEVICE;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					leftToRight = 3;
				} else {
					deviceType = HCCDeviceType.ACCESS_DEVICE;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					leftToRight = 1;
				}

				// The device type is the same in every branch here, so only the code varies.
				// Navigation happens before the time report.
				activity.navigateToDeviceType(deviceType, leftToRight);
				DeviceConfigActivity.reportConnectNetworkTime(HCCDeviceType.ACCESS_DEVICE);
			} else if (index == 1) { // endregion else if
				DeviceConfigActivity activity = (DeviceConfigActivity)activityHolder.target;
				flurryParams.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.DOOR_BELL);
				FlurryReporter.logEnumEvent(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, flurryParams);
				// Types 7 and 8 pass through, and anything else, such as 0, becomes 6.
				if ( type == 7 ) {
					deviceType = HCCDeviceType.DOOL_BELL;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					topToDown = 7;
				} else if ( type == 8 ) {
					deviceType = HCCDeviceType.DOOL_BELL;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					topToDown = 8;
				} else {
					deviceType = HCCDeviceType.DOOL_BELL;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					topToDown = 6;
				}

				activity.navigateToDeviceType(deviceType, topToDown);
				DeviceConfigActivity.reportConnectNetworkTime(HCCDeviceType.DOOL_BELL);
			} else
			{
				// Every index other than 0 and 1 lands here, including negative values.
				DeviceConfigActivity activity = (DeviceConfigActivity)activityHolder.target;
				flurryParams.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.OBLATIX_CAMERA);
				FlurryReporter.logEnumEvent(FlurryAnalysisEnum.DEVICE_SELECT_TYPE, flurryParams);
				// Types 10 and 11 pass through, and anything else becomes 9.
				if ( type == 10 ) {
					deviceType = HCCDeviceType.OBLATIX_CAMERA;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					topToDown = 10;
				} else if ( type == 11 ) {
					deviceType = HCCDeviceType.OBLATIX_CAMERA;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					topToDown = 11;
				} else {
					deviceType = HCCDeviceType.OBLATIX_CAMERA;
					AddDeviceModel deviceModel = DeviceConfigActivity.deviceModel;
					topToDown = 9;
				}

				activity.navigateToDeviceType(deviceType, topToDown);
				DeviceConfigActivity.reportConnectNetworkTime(HCCDeviceType.OBLATIX_CAMERA);
			}
		}

		// endregion
	}
