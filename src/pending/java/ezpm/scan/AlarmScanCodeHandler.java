package ezpm.scan;

import io.reactivex.disposables.Disposable;

import hik.common.os.axalarmmodule.add.qrcode.AlarmScanCodeActivity;

import kotlin.jvm.functions.Function1;

public final class AlarmScanCodeHandler implements Function1{
	public AlarmScanCodeHandler(final AlarmScanCodeActivity activity, final int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	public final int mode;
	public final AlarmScanCodeActivity activity;

	@Override
	public Object invoke(final Object item) {
		// Mode 0 adds the item to the device-support disposables, any other mode to the
		// support-model ones; item must be a Disposable or the cast throws.
		switch(mode){
			case 0:
				return AlarmScanCodeActivity.addDisposableForDeviceSupport(activity, (Disposable) item);
				default:
					return AlarmScanCodeActivity.addDisposableForSupportModel(activity, (Disposable) item);
		}
	}
}
