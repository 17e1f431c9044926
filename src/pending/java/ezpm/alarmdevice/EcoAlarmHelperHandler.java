/*
 * One-argument Kotlin function bound to an AXEcoAlarmHelper. It forwards its argument to one of
 * four static helper methods, chosen by the mode fixed at construction, and returns that method's
 * result.
 */
package ezpm.alarmdevice;

import io.reactivex.disposables.Disposable;

import hik.common.os.axalarmmodule.constant.LoadResultEnum;
import hik.common.os.axalarmmodule.nex.AXEcoAlarmHelper;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EcoAlarmHelperHandler implements Function1 {
	public EcoAlarmHelperHandler(final AXEcoAlarmHelper helper, final int mode) {
		this.mode = mode;
		this.helper = helper;
	}

	public final int mode;
	public final AXEcoAlarmHelper helper;

	@Override
	public final Object invoke(final Object item) {

		// The item type depends on mode: List for 1, LoadResultEnum for 2, Disposable otherwise; a
		// mismatch throws ClassCastException.
		switch (mode) {
			// Mode 0 and every mode outside 0 to 2 both take a Disposable, but they register it
			// through different methods: addCompositeDisposable in the first case and
			// addDeactiveConfigDisposable in the second.
			case 0:
				return AXEcoAlarmHelper.addCompositeDisposable(helper, (Disposable) item);

			case 1:
				return AXEcoAlarmHelper.onUserListSuccess(helper, (List) item);

			case 2:
				return AXEcoAlarmHelper.onUserListError(helper, (LoadResultEnum) item);
			default:
				return AXEcoAlarmHelper.addDeactiveConfigDisposable(helper, (Disposable) item);
		}

	}

}
