/*
 * Handles two callback results for the device upgrade presenter, chosen by the type fixed at
 * construction. Type 0 takes a PIN result bean and stores its PIN on the upgrade activity. Any
 * other type ignores its argument and starts the activity's progress query. Both paths do nothing
 * while the presenter has no attached view, and both cast that view to DeviceUpgradeActivity, so
 * the attached view must be of that class.
 */
package app.deviceupgrade2;

import app.deviceupgrade.DeviceUpgradeView;
import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity;
import hik.business.os.convergence.model.bean.ApplyPinCodeResultBean;

public final class PinCodeConsumer implements Consumer1 {

    public final int type;
    public final DeviceUpgradePresenter2 presenter;

    public PinCodeConsumer(DeviceUpgradePresenter2 presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object t) {
        switch (type) {
            case 0:
                {
                    ApplyPinCodeResultBean bean = (ApplyPinCodeResultBean) t;
                    DeviceUpgradePresenter2 presenter = this.presenter;
                    // A null bean is skipped as well, which leaves mManufacturePwd unchanged.
                    if (presenter.isViewAttached() && bean != null) {
                        DeviceUpgradeView view = (DeviceUpgradeView) DeviceUpgradePresenter2.getViewForPin(presenter);
                        String pin = bean.getPin();
                        ((DeviceUpgradeActivity) view).mManufacturePwd = pin;
                    }
                    return;
                }
            default:
                {
                    DeviceUpgradePresenter2 presenter = this.presenter;
                    if (presenter.isViewAttached()) {
                        ((DeviceUpgradeActivity) (DeviceUpgradeView) DeviceUpgradePresenter2.getViewForUpgrade(presenter)).startProgressQuery();
                    }
                    return;
                }
        }
    }
}
