/*
 * Site picker callback: report a chosen site, or close the dialog.
 */
package ezpm.sitelist;

import hik.business.os.convergence.model.bean.SiteListBean;

public interface SiteListCallback {
    void dismissDialog();

    void onSiteSelected(SiteListBean.RowsBean site, boolean canTransfer);
}
