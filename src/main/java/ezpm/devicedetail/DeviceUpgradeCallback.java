/*
 * Receives upgrade status updates for one device through its SerialMatchingUpgradeListener base
 * and reflects them on the detail screen. Updates are ignored entirely once the presenter's view
 * has detached. In-progress and restart states set the upgrade label to "Upgrading", while failure
 * and success only fetch the view. After any handled update, the new status is written to the
 * device model and saved through RepositoryManager under the model's site.
 */
package ezpm.devicedetail;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel;
import hik.business.os.convergence.model.repository.RepositoryManager;

import ezpm.contract3.ViewContract;
import app.device.server.SerialMatchingUpgradeListener;

public final class DeviceUpgradeCallback extends SerialMatchingUpgradeListener {
    public final DeviceDetailPresenter presenter;
    /**
     * The model whose upgrade status is updated and saved on each matched event.
     */
    public final SiteDeviceModel deviceModel;

    public DeviceUpgradeCallback(DeviceDetailPresenter presenter, String str, SiteDeviceModel siteDeviceModel) {
        // The string goes to the base listener, which uses it to decide which updates reach
        // onDeviceMatched.
        super(str);
        this.presenter = presenter;
        this.deviceModel = siteDeviceModel;
    }

    @Override
    public final void onDeviceMatched(DeviceUpgradeModel upgradeModel) {
        DeviceDetailPresenter presenter = this.presenter;
        // Returning here also skips saving the status below, so updates that arrive while no view
        // is attached are not saved.
        if (!presenter.isViewAttached()) return;
        switch (upgradeModel.getStatueType()) {
            case UPGRADE_ING: {
                ViewContract view = DeviceDetailPresenter.getViewForUpgrading(presenter);
                upgradeModel.getProgress();
                DeviceDetailActivity deviceDetailActivity = (DeviceDetailActivity) view;
                deviceDetailActivity.upgradeItem.setText(deviceDetailActivity.getString(R.string.kOSCVGUpgrading));
                break;
            }
            case UPGRADE_FAIL: {
                DeviceDetailPresenter.getViewForUpgradeFail(presenter).getClass();
                break;
            }
            case UPGRADE_RESTART: {
                // A restart is shown the same way as an upgrade still in progress.
                DeviceDetailActivity deviceDetailActivity = (DeviceDetailActivity) (DeviceDetailPresenter.getViewForUpgradeRestart(this.presenter));
                deviceDetailActivity.upgradeItem.setText(deviceDetailActivity.getString(R.string.kOSCVGUpgrading));
                break;
            }
            case UPGRADE_SUCCESS: {
                DeviceDetailPresenter.getViewForUpgradeSuccess(presenter).getClass();
                break;
            }
        }
        // Runs for every status, including ones with no case above, so the saved model always
        // holds the latest status.
        this.deviceModel.setDeviceUpgradeStatueType(upgradeModel.getStatueType());
        RepositoryManager.getInstance().updateSiteDeviceInfo(this.deviceModel.getSiteId(), this.deviceModel);
    }
}
