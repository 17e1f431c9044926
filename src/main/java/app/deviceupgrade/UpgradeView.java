package app.deviceupgrade;

import ezpm.subscriber.PresenterView;

/**
 * The view of the AX PRO device upgrade screen (DeviceUpgradeActivity), which
 * DeviceUpgradePresenter and its ISAPI subscribers take; it adds no members to PresenterView.
 */
public interface UpgradeView extends PresenterView {
}
