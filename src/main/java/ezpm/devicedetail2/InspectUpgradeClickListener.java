/*
 * On tap, starts an upgrade inspection for the device shown in DeviceDetailActivity. It looks up
 * the site the activity points to and picks the account scope from it. It stores on the activity,
 * in forceRemove, whether that site is an HCB system. It then builds an InspectUpgradeReq and
 * passes it to the activity's presenter.
 */
package ezpm.devicedetail2;

import android.view.View;

import ezpm.devicedetail.DeviceDetailPresenter;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.detail.model.InspectUpgradeReq;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.feature.site.list.model.SystemType;
import hik.business.os.convergence.model.repository.RepositoryManager;

public final class InspectUpgradeClickListener implements View.OnClickListener {
    public final DeviceDetailActivity activity;

    public InspectUpgradeClickListener(DeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DeviceDetailActivity deviceDetailActivity = this.activity;
        // While the loading animation plays, taps are ignored, so repeated taps during that time
        // start no further inspections.
        if (!deviceDetailActivity.loadingAnimation.isAnimating()) {
            deviceDetailActivity.loadingAnimation.setAnimation("loading_black.json");
            deviceDetailActivity.loadingAnimation.playAnimation();
            SiteModel siteDataById = RepositoryManager.getInstance().getSiteDataById(deviceDetailActivity.siteId);
            boolean z = false;
            if (siteDataById != null && siteDataById.getSystemType() == SystemType.HCB_SYSTEM.getValue()) {
                z = true;
            }
            deviceDetailActivity.forceRemove = z;
            String id;
            String systemType;
            // For an HCB site the site id is sent with type HCT; otherwise, including when no site
            // matches, the installer's company id is sent with HPP. z is true only when
            // siteDataById is non-null, so getId is never called on null.
            if (z) {
                id = siteDataById.getId();
                systemType = "HCT";
            } else {
                id = LoginServer.getInstance().getInstallerEntity().getCompanyId();
                systemType = "HPP";
            }
            // Delegate state falls back to 0 when no site matches siteId.
            deviceDetailActivity.mPresenter.upgradeInspect(new InspectUpgradeReq(deviceDetailActivity.deviceModel.getDeviceSerial(), id, systemType, siteDataById != null ? siteDataById.getDelegateState() : 0));
        }
    }
}
