package ezpm.sitedetail2;

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;

/**
 * Receives a site device for the remote-config title button of its play page.
 */
public interface SiteDeviceListener {
    void addTitleButton(SiteDeviceModel model);
}
