/*
 * Zero-argument Kotlin function bound to an AddSubsystemFragment. Mode 0 returns
 * AddSubsystemFragment.deviceIdOf(fragment), and any other mode returns
 * dismissSubsysDlg(fragment), recomputed on every invoke.
 */
package ezpm.alarmdevice;

import hik.common.os.axalarmmodule.nex.AddSubsystemFragment;

import kotlin.jvm.functions.Function0;

public final class AddSubsystemSupplier implements Function0 {
	public AddSubsystemSupplier(final AddSubsystemFragment fragment, final int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	public final int mode;
	public final AddSubsystemFragment fragment;

	@Override
	public Object invoke() {
		switch (mode) {
			case 0:
				return AddSubsystemFragment.deviceIdOf(fragment);
			default:
				return AddSubsystemFragment.dismissSubsysDlg(fragment);
		}
	}

	}
