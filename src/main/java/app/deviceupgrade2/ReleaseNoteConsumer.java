/*
 * Routes the outcome of a release-note request to the presenter: type 0 passes the argument on as
 * the loaded note bean, and every other type passes it on as the failure.
 */
package app.deviceupgrade2;

import app.functional.Consumer1;

import hik.business.os.convergence.model.bean.device.DeviceUpgradeReleaseNoteBean;

public final class ReleaseNoteConsumer implements Consumer1 {

    public final int type;
    public final DeviceUpgradePresenter2 presenter;

    public ReleaseNoteConsumer(DeviceUpgradePresenter2 presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        switch (type) {
            case 0:
                DeviceUpgradePresenter2.onReleaseNoteLoaded(this.presenter, (DeviceUpgradeReleaseNoteBean) t);
                return;
            // The argument must be a Throwable here, or the cast throws.
            default:
                DeviceUpgradePresenter2.onReleaseNoteFailed(this.presenter, (Throwable) t);
                return;
        }
    }
}
