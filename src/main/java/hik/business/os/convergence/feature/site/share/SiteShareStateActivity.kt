/*
 * Shows which company a site is shared with or from, and lets the user cancel that share. The site
 * id comes from the router params JSON when present, otherwise from the "siteId" extra.
 * onBindingCreated then reads the site's ShareInfoModel from RepositoryManager and fills the rows.
 * For an active ARC share with a finite validity, it starts a poll that keeps the remaining time
 * current until onDestroy disposes it. Cancelling calls the cloud API and then, depending on the
 * share direction, either unwinds the Flutter stack or returns a result to the caller.
 */
package hik.business.os.convergence.feature.site.share

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route

import app.torvarex.AppHelper
import app.flutter.callbacks.NavigationCallback2
import ezpm.devicesite.ApiConstants
import ezpm.devicesite.SiteShareRepository
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import ezpm.util2.CommonUtils2.Companion.showThrowableError
import app.navigation.EntryProvider
import ezpm.rxutil.applySchedulers
import ezpm.util6.GsonUtils
import ezpm.util6.StringUtils
import ezpm.util6.CommonUtils2
import io.reactivex.disposables.Disposable

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivitySiteShareStateBinding
import hik.business.os.convergence.feature.main.MainPageEventHandler
import hik.business.os.convergence.feature.site.list.model.ShareInfoModel
import hik.business.os.convergence.feature.site.list.model.stateIcon
import hik.business.os.convergence.feature.site.list.model.stateString
import hik.business.os.convergence.feature.site.list.model.ShareState
import hik.business.os.convergence.feature.site.list.model.ShareType
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.universalrouter.UniversalRouter
import hik.pm.business.hppfoundation.rx.awaitFirstObservable

import kotlinx.coroutines.launch

@Route(path = "/site/shareState")
class SiteShareStateActivity : BaseActivity2<ActivitySiteShareStateBinding>() {

    /**
     * Empty until onCreateBinding sets it; onBindingCreated and confirmCancel both read it, so it
     * must be set before the binding is bound.
     */
    private var siteId: String = ""
    /**
     * Handle to the validity poll, kept so it can be replaced on a rebind and disposed in
     * onDestroy.
     */
    private var validityTimer: Disposable? = null

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivitySiteShareStateBinding {
        // Router params take priority over the extra; getParams is called once to test and again
        // to parse.
        siteId = if (UniversalRouter.getParams(intent) == null) {
            intent.getStringExtra("siteId") ?: ""
        } else {
            val obj = UniversalRouter.getParams(intent)
            val mutableMap = GsonUtils.GSON.fromJson(obj, MutableMap::class.java)
            // A missing or non-string siteId in the JSON makes this cast throw.
            mutableMap["siteId"] as String
        }
        return ActivitySiteShareStateBinding.inflate(layoutInflater)
    }

    override fun ActivitySiteShareStateBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val siteData = RepositoryManager.getInstance().getSiteDataById(siteId)
        // The cast throws if the site is unknown or has no share info, so this screen expects a
        // shared site.
        val shartInfo = siteData?.shareInfo as ShareInfoModel
        // Prefers the outgoing side and falls back to the incoming company only when
        // shareToCompany is null; checkNotNull throws if both are null.
        val companyItemInfo = shartInfo.shareToCompany ?: shartInfo.shareFromCompany
        checkNotNull(companyItemInfo)
        apply {
            co.subtitle = companyItemInfo.companyName
            if (shartInfo.shareType == ShareType.ARC_SHARE_TO) {
                co.title = getString(R.string.kOSCVGInstallerServiceProvider)
            } else if (shartInfo.shareType == ShareType.ARC_SHARE_FROM) {
                co.title = getString(R.string.kOSCVGCompanyName)
            }
            email.subtitle = companyItemInfo.email
            if (shartInfo.shareType == ShareType.ARC_SHARE_TO || shartInfo.shareType == ShareType.ARC_SHARE_FROM) {
                manager.title = getString(R.string.kOSCVGContactTitle)
            }
            // When both names are empty the joined string is a single space, which isBlank
            // catches.
            var managerName =
                "${companyItemInfo.firstName} ${companyItemInfo.lastName}"
            if (managerName.isBlank()) {
                managerName = "--"
            }
            manager.subtitle = managerName
            var phone = companyItemInfo.phone
            // Only a value with exactly three dash-separated parts is reformatted, so
            // "a-44-1234567" becomes "+44 1234567"; any other count of parts is shown unchanged.
            val phoneSplit = phone.split("-")
            phone = if (phoneSplit.size == 3) {
                String.format("+%s %s", phoneSplit[1], phoneSplit[2])
            } else {
                phone.toString()
            }
            phone.also {
                this.phone.subtitle = it
            }
            if (shartInfo.shareType == ShareType.ARC_SHARE_TO) {
                address.title = getString(R.string.kOSCVGSiteAddress)
            }
            // The street line joins address and street as SiteDetailInfoActivity's street row does.
            StringUtils.joinWithComma(companyItemInfo.address, companyItemInfo.street, "", "").also {
                address.subtitle = it
            }
            CommonUtils2.setStartDrawable(state, shartInfo.stateIcon(this@SiteShareStateActivity))
            state.text = shartInfo.stateString(this@SiteShareStateActivity, siteId)
            cancelShare.setOnClickListener {
                // The !! throws if the share type is null when the button is tapped.
                confirmCancel(shartInfo.shareType!!)
            }
            // The validity row appears only for an ARC share, in either direction, that is
            // currently in the Sharing state.
            if (shartInfo.shareState == ShareState.Sharing && (shartInfo.shareType == ShareType.ARC_SHARE_TO || shartInfo.shareType == ShareType.ARC_SHARE_FROM)) {
                arcValidity.visibility = View.VISIBLE
                // An in-date of -1 gets the fixed forever label and starts no timer.
                if (shartInfo.getInDate() == -1) {
                    arcValidity.subtitle = getString(R.string.kOSCVTransferForever)
                } else {
                    // Any earlier poll is disposed first, so a rebind leaves only one timer
                    // writing to the row.
                    validityTimer?.dispose()
                    validityTimer = null
                    validityTimer = ApiConstants.INFO_PROVIDER.pollOblatixInfo(shartInfo.getInDate().toLong()) {
                        // Each tick delivers the remaining value as a Long, which is formatted for
                        // display.
                        arcValidity.subtitle = CommonUtils2.formatDuration(it as Long)
                    }
                }
            } else {
                arcValidity.visibility = View.GONE
            }
        }
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled along with the activity; the loading
     * indicator stays up until the finally block, whether the call succeeds or fails.
     */
    internal fun confirmCancel(shareType: ShareType) {
        lifecycleScope.launch {
            try {
                showLoading()
                // successOrError turns an error response into a thrown error, and ignoreElements
                // waits only for completion; any failure goes to the catch block and skips every
                // step below.
                SiteShareRepository.cloudApi.cancelSiteShare(siteId)
                    .map { BaseObjectBeanUtil.successOrError(it) }
                    .applySchedulers()
                    .ignoreElements()
                    .awaitFirstObservable()
                // Marks the site data stale and drops the cached share token before any navigation
                // happens.
                RepositoryManager.getInstance().setIsUpdateSite(true)
                RepositoryManager.getInstance().clearShareToken()
                showSuccess(getString(R.string.kOSCVGOperationSuccess))
                // Incoming shares pop the Flutter stack and post event 6. Outgoing shares instead
                // return RESULT_OK (-1) with shareCancel, post event 7 and finish.
                if (shareType == ShareType.CAT_SHARE_FROM || shareType == ShareType.ARC_SHARE_FROM) {
                    AppHelper.getInstance().finishMainFlutterStack()
                    // v3 (an R8 name) is the entry's refreshSiteDetail(payload): the one message
                    // that takes any payload and that every other site change sends.
                    EntryProvider.getNativeToFlutterEntry().refreshSiteDetail("popPage")
                    MainPageEventHandler.postEvent(NavigationCallback2(6))
                } else if (shareType == ShareType.CAT_SHARE_TO || shareType == ShareType.ARC_SHARE_TO) {
                    setResult(-1, Intent().putExtra("shareCancel", true))
                    EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)
                    MainPageEventHandler.postEvent(NavigationCallback2(7))
                    finish()
                }
            } catch (e: Exception) {
                showThrowableError(this@SiteShareStateActivity, e)
            } finally {
                hideLoading()
            }
        }
    }

    override fun onDestroy() {
        // Stops the poll before super so no tick can write to the row after the activity is torn
        // down.
        validityTimer?.dispose()
        validityTimer = null
        super.onDestroy()
    }

}
