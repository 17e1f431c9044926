/*
 * A callback that receives the selected SiteDeviceModel.
 */
package ezpm.sitedetail;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

public interface SiteDeviceListener {
    void onDeviceSelected(SiteDeviceModel device);
}
