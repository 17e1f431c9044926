/*
 * Refreshes the company's authentication data from the server, then opens the dialog or page that
 * matches the installer's authentication status. A loading dialog is shown while the request runs.
 * A successful reply updates LoginServer, the account preferences and the fail-reason LiveData on
 * the MainViewModel of mainActivity. A failed reply is swallowed and leaves all of those
 * untouched. The branch is then chosen from installer.authenticateStatus as passed in, and every
 * page or dialog opens on activity.element.
 */
package hik.business.os.convergence

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.core.util.Consumer
import app.ui.DialogHelper
import ezpm.util5.LiveDataRunner
import app.navigation.EntryProvider
import app.callback6.AccountPrefs
import ezpm.scheduler.applyIoMainSingle
import ezpm.upgrade4.SupportUpgradeManager
import ezpm.util6.showNotAuthenticatedDialog
import app.strings.getViewModel
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.model.AuthenticateStatus
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.model.bean.CompanyBean
import hik.business.os.convergence.feature.me.account.AuthenticatingTipDialog
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.pm.business.hppfoundation.rx.awaitFirst
import kotlin.jvm.internal.Ref

/**
 * 根据认证状态弹出对应弹窗
 */
internal suspend fun alertAuthState(
    topActivity: Activity,
    installer: InstallerEntity,
    mainActivity: FragmentActivity,
    activity: Ref.ObjectRef<FragmentActivity>,
) {
    // The loading dialog covers only the refresh request and is dismissed right after it, whether
    // the request succeeded or failed.
    val mDialogHelper = DialogHelper(topActivity)
    mDialogHelper.showLoading()
    //刷新认证状态
    val companyBean =
        try { LoginServer.getInstance().requestCompanyInfo().applyIoMainSingle().awaitFirst() as CompanyBean }
        catch (e: Throwable) {
            null
        }
    mDialogHelper.dismissLoading()
    companyBean?.let {
        LoginServer.getInstance().updateAuthenticateStatus(it.getAuthFlag())
        LoginServer.getInstance().companyType = it.getCompanyType()

        // javaClass is compared exactly, so a subclass of MainFlutterActivity also throws. The
        // same check guards each later view-model lookup.
        if (mainActivity.javaClass != MainFlutterActivity::class.java) {
            throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
        }
        val model = mainActivity.getViewModel(MainViewModel::class.java)
        // This is stored so the AuthenticationFailed branch below can read it from the same view
        // model.
        model.authenticateStatusFailReasonLiveData.value = it.failReason
        AccountPrefs.getInstance().setBindDpp(it.isDppBindStatus)
        AccountPrefs.getInstance().setDppAccount(it.dppAccount)

    }

    // The branch uses the status carried by the installer argument, not the authFlag just fetched.
    when (installer.authenticateStatus) {
        AuthenticateStatus.AuthenticationFailed -> {
            if (mainActivity.javaClass != MainFlutterActivity::class.java) {
                throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
            }
            val model = mainActivity.getViewModel(MainViewModel::class.java)
            // If the refresh failed, the LiveData still holds whatever was stored earlier, and a
            // null value is passed on as an empty fail reason.
            BusinessViewManager.openCompanyCertification(activity.element, model.authenticateStatusFailReasonLiveData.value ?: "")
        }

        AuthenticateStatus.WaitingAddDevice -> {
            //去添加设备
            EntryProvider.getFrameEntry()
                .openFlutterPage(
                    activity.element,
                    "go_to_add_device_for_auth_page",
                    null
                )
        }

        else -> {
            // For end-user or IT accounts, every status other than AuthenticationFailed and
            // WaitingAddDevice only offers the download dialog.
            if (LoginServer.getInstance().isEndUserOrIt()) {
                BusinessViewManager.showDownloadHcDialog(activity.element, activity.element.supportFragmentManager)
            }
            else if (installer.authenticateStatus == AuthenticateStatus.Authenticating) {
                //认证中弹窗
                AuthenticatingTipDialog().show(activity.element.supportFragmentManager, "")
            } else {
                // NotAuthenticated shows the not-authenticated dialog and stops only when an
                // installer entity exists and either the country is unsupported or the account is
                // a free version. Otherwise it falls through to the default certification page,
                // like every other remaining status.
                if (installer.authenticateStatus == AuthenticateStatus.NotAuthenticated) {
                    val entity = LoginServer.getInstance().getInstallerEntity()
                    if (entity != null && (SupportUpgradeManager.isCurrentCountryUnsupported() || entity.isFreeVersion)) {
                        //待认证 弹窗
                        showNotAuthenticatedDialog()
                        return
                    }
                }
                if (mainActivity.javaClass != MainFlutterActivity::class.java) {
                    throw IllegalArgumentException("Parameter [activity] must be type of [${MainFlutterActivity::class.java}]")
                }
                val liveData = mainActivity.getViewModel(MainViewModel::class.java).capabilityLiveData
                // The certification page is opened through the runner on capabilityLiveData,
                // with activity.element as owner, rather than started directly.
                LiveDataRunner.runWhenReady(
                    liveData,
                    activity.element,
                    Consumer {
                        // This consumer is handed to the runner rather than called here, so the
                        // page opens only when the runner invokes it for capabilityLiveData.
                        BusinessViewManager.openCompanyCertificationDefault(activity.element)
                    }
                )
            }
        }
    }
}
