package hik.business.os.convergence.feature.account.onehikid

import ezpm.onehikid.OneHikIdWebClient
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.databinding.ActivityOneHikIdBinding
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse

/**
 * The One Hik ID web page (layout activity_one_hik_id): a WebView driven by OneHikIdWebClient,
 * which shows the error layout when the main frame fails to load (pendingFlag) and hands every
 * link to the companion's processOverrideUrl.
 *
 * The page is chosen by the static [pageType], which the starters set before startActivity
 * (SettingsActivity, HPCEntryImpl, CommonServiceImpl). While an instance is created and not yet
 * destroyed it stands in [activeInstance], where HPCEntryImpl hands it the ticket that the
 * Flutter side sends back.
 */
class OneHikIdActivity : BaseActivity() {

    var binding: ActivityOneHikIdBinding? = null

    /** Set by OneHikIdWebClient when the main frame fails to load; the retry button clears it. */
    var pendingFlag = false

    /** Set by HPCEntryImpl before it logs in with a ticket that the Flutter side handed over. */
    var hpcLoginPending = false

    /** The data of the failed registration that the register page is filled from (faultCheckDialog). */
    var registerErrorData: RegisterErrorDataResponse? = null

    override fun getLayoutId(): Int = R.layout.activity_one_hik_id

    override fun initView() {
        activeInstance = this
        val binding = ActivityOneHikIdBinding.bind(rootView)
        this.binding = binding
        val webView = binding.onehikidWebview
        // Images load once a page has finished: OneHikIdWebClient.onPageFinished turns them on.
        webView.settings.loadsImagesAutomatically = false
        webView.webViewClient = OneHikIdWebClient(this, binding)
    }

    override fun onDestroy() {
        if (activeInstance === this) {
            activeInstance = null
        }
        super.onDestroy()
    }

    companion object {
        /** The page to show; set by the starter before startActivity and kept until changed. */
        var pageType = OneHikIdPageType.LOGIN

        /** The instance between its creation and its destruction, else null. */
        var activeInstance: OneHikIdActivity? = null

        /** The last ticket that the Flutter side handed over for a login (HPCEntryImpl). */
        var pendingTicket = ""
    }
}
