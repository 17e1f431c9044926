package siteremarkview

import app.ui.BaseView2
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.site.list.model.SiteModel

/**
 * The site-information change screen (RemarkSiteActivity) as its presenter sees it; written from
 * that screen's overrides. Errors reach it through BaseView2.onError.
 */
interface SiteRemarkView : BaseView2 {

    /** The phone-code countries; the screen takes the first as its default code. */
    fun onCountryListLoaded(countryList: List<Country>)

    /** The site as the cloud holds it after the change. */
    fun onModifySuccess(siteModel: SiteModel)
}
