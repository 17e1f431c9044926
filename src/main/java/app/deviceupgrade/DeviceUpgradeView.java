package app.deviceupgrade;

import app.ui.BaseView2;

/**
 * The view that DeviceUpgradePresenter2 reports to (DeviceUpgradeActivity): loading, errors and
 * the lifecycle binding of BaseView2; the upgrade progress itself is shown through the activity.
 */
public interface DeviceUpgradeView extends BaseView2 {
}
