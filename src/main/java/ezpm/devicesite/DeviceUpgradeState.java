/*
 * Plain mutable holder that groups a site device, an upgrade request bean and an isUpgrade flag,
 * with no behavior.
 */
package ezpm.devicesite;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.bean.RequestUpgradeBean;

public final class DeviceUpgradeState {
    public SiteDeviceModel siteDevice;
    public RequestUpgradeBean requestUpgradeBean;
    public boolean isUpgrade;
}
