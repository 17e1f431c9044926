/*
 * Zero-argument Kotlin function that returns an object from RemoteConfigActivity: mode 0 calls
 * createDataManager, mode 1 calls createPresenter, and any other mode calls resolveHcUserInfo,
 * each given the stored activity.
 */
package ezpm.remoteconfig;

import hik.common.os.axalarmmodule.config.extdev.remote.RemoteConfigActivity;

import kotlin.jvm.functions.Function0;

public final class RemoteConfigSupplier implements Function0 {
	public RemoteConfigSupplier(final RemoteConfigActivity activity, final int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	public final int mode;
	public final RemoteConfigActivity activity;

	@Override
	public final Object invoke() {
		switch (mode) {
			case 0:
				return RemoteConfigActivity.createDataManager(activity);

			case 1:
				return RemoteConfigActivity.createPresenter(activity);

			default:
				return RemoteConfigActivity.resolveHcUserInfo(activity);
		}
	}
}
