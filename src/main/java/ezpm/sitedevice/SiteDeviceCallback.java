package ezpm.sitedevice;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/**
 * Callback that receives a site device after it was refreshed.
 */
public interface SiteDeviceCallback {
    void onDeviceRefreshed(SiteDeviceModel deviceModel);
}
