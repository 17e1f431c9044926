/*
 * Reacts to upgrade status updates for one device, identified by the serial handed to the base
 * class. Each update is logged first. Then, only while the presenter's view is attached, it is
 * shown on the upgrade activity according to its status ordinal and copied into the shared
 * SiteDeviceModel. Unless that model was created from the upgrade flow, the model is also saved
 * through RepositoryManager. With no view attached, neither the screen nor the model changes.
 */
package app.deviceupgrade2;

import app.device.server.SerialMatchingUpgradeListener;
import app.deviceupgrade.DeviceUpgradeView;
import app.log.Logger2;

import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

public final class UpgradeProgressListener extends SerialMatchingUpgradeListener {

    public final DeviceUpgradePresenter2 presenter;
    public final SiteDeviceModel model;

    public UpgradeProgressListener(DeviceUpgradePresenter2 presenter, String deviceSerial, SiteDeviceModel model) {
        super(deviceSerial);
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public final void onDeviceMatched(DeviceUpgradeModel upgradeModel) {
        // The log call comes before the attachment check, so updates are recorded even when no
        // view is attached.
        Logger2.debug("\u8bbe\u5907\u5347\u7ea7", "startRequestUpdateProgress" + upgradeModel.toString());
        DeviceUpgradePresenter2 presenter = this.presenter;
        if (presenter.isViewAttached()) {
            SiteDeviceModel model = this.model;
            // dispatch on the declaration order of StatueType
            switch (upgradeModel.getStatueType().ordinal()) {
                case 0:
                    {
                        model.setDeviceProgressValue(upgradeModel.getProgress());
                        model.setEstimateTime(upgradeModel.getEstimateTime());
                        Logger2.debug("jdoe", "UPGRADE_ING " + upgradeModel.getProgress());
                        DeviceUpgradeView view = (DeviceUpgradeView) DeviceUpgradePresenter2.getViewForStatus(presenter);
                        int progress = upgradeModel.getProgress();
                        int estimateTime = upgradeModel.getEstimateTime();
                        ((DeviceUpgradeActivity) view).showUpgradingProgress(progress, estimateTime);
                        break;
                    }
                case 3:
                    {
                        DeviceUpgradeView view = (DeviceUpgradeView) DeviceUpgradePresenter2.getViewForError(presenter);
                        String error = upgradeModel.getError();
                        ((DeviceUpgradeActivity) view).showUpgradeFailed(error);
                        break;
                    }
                case 1:
                    ((DeviceUpgradeActivity) (DeviceUpgradeView) DeviceUpgradePresenter2.getViewForUpgrade(presenter)).showUpgradeSuccess();
                    break;
                case 2:
                    ((DeviceUpgradeActivity) (DeviceUpgradeView) DeviceUpgradePresenter2.getViewForUpgrade(presenter)).showRebooting();
                    break;
                default:
                    break;
            }
            // Any status other than UPGRADE_ING resets the stored progress, so a device at 57 that
            // then reports success is saved with progress 0.
            if (upgradeModel.getStatueType() != DeviceUpgradeModel.StatueType.UPGRADE_ING) {
                model.setDeviceProgressValue(0);
            }
            model.setDeviceUpgradeStatueType(upgradeModel.getStatueType());
            // Models created from the upgrade flow stay local and are not written back to the site
            // device repository.
            if (!model.isCreateFromUpgrade()) {
                RepositoryManager.getInstance().updateSiteDeviceInfo(model.getSiteId(), model);
            }
        }
    }
}
