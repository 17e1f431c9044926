/*
 * Click listener that routes a click on an external-device view to one of four
 * NexAlarmDeviceHolder static handlers, passing the stored listener, the ExtDeviceInfo and the
 * clicked view.
 */
package ezpm.alarmdevice;

import android.view.View;

import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo;
import hik.common.os.axalarmmodule.nex.NexAlarmDeviceHolder;
import hik.common.os.axalarmmodule.nex.NexExtDeviceInfoClickListener;

public final class ExtDeviceClickListener implements View.OnClickListener {
	public ExtDeviceClickListener(final NexExtDeviceInfoClickListener listener, final ExtDeviceInfo info, final int mode) {
		this.mode = mode;
		this.listener = listener;
		this.info = info;
	}

	public final int mode;
	public final NexExtDeviceInfoClickListener listener;
	public final ExtDeviceInfo info;

	@Override
	public void onClick(final View view) {
		// Modes 0 and 1 both reach photo handlers, onTakePhotoTap and onTakePhotoClick. Mode 2
		// reaches the relay switch handler, and every other mode, negatives included, reaches
		// voice intercom.
		switch (mode) {
			case 0:
				NexAlarmDeviceHolder.onTakePhotoTap(listener, info, view);
				break;
			case 1:
				NexAlarmDeviceHolder.onTakePhotoClick(listener, info, view);
				break;
			case 2:
				NexAlarmDeviceHolder.onRelaySwitchClick(listener, info, view);
				break;
			default:
				NexAlarmDeviceHolder.onVoiceIntercomClick(listener, info, view);
		}
	}

}
