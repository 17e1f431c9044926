package ezpm.extdev

import androidx.fragment.app.FragmentActivity
import app.common.AppHelpers
import app.router.RouterFacade
import ezpm.navigation3.CipherProvider

/**
 * The "support-case" page of a page URL (PageUrlRouter). Written from that call site and the
 * support-case pages beside it: a "caseId" param opens that case's detail page, none opens the
 * case list, the two URLs that the push and menu entries open in the web view.
 */
internal class SupportCaseRoute(private val params: Map<String, Any>) : CipherProvider {

    override fun navigate(activity: FragmentActivity) {
        val caseId = params["caseId"]?.toString() ?: ""
        val url = if (caseId.isEmpty()) {
            AppHelpers.getCaseListUrl()
        } else {
            AppHelpers.getSupportCaseUrl() + "case-detail/" + caseId
        }
        RouterFacade.openWebView(activity, url)
    }
}
