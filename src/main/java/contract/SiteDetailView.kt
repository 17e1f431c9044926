package contract

import app.ui.BaseView2
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * The site detail screen as its presenter sees it: the loaded site, or why loading it failed.
 */
interface SiteDetailView : BaseView2 {

    fun showSiteDetail(model: SiteModel?)

    fun onLoadError(info: ErrorInfo?)
}
