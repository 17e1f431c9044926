/*
 * Zero-argument Kotlin function bound to an AlarmScanCodeActivity. Mode 0 returns
 * getDataManagerFromDevice(activity), and any other mode returns getDeviceIdFromIntent(activity);
 * each invoke calls the static method again, with nothing cached.
 */
package ezpm.scan;

import hik.common.os.axalarmmodule.add.qrcode.AlarmScanCodeActivity;

import kotlin.jvm.functions.Function0;

public final class AlarmScanCodeSupplier implements Function0 {
	public AlarmScanCodeSupplier(final AlarmScanCodeActivity activity, final int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	public final int mode;
	public final AlarmScanCodeActivity activity;

	@Override
	public Object invoke() {
		switch (mode) {
			case 0:
				return AlarmScanCodeActivity.getDataManagerFromDevice(activity);

			default:
				return AlarmScanCodeActivity.getDeviceIdFromIntent(activity);
		}
	}
}
