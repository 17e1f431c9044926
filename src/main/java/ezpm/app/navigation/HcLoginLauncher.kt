/*
 * Chooses between the native HCLoginActivity and the web HCLoginWebActivity for the bind, login
 * and device-transfer flows. The native screen is chosen only when some app resolves the matching
 * hikconnectauth URI and the failure counter in DialogTaskState is below 2. Otherwise the web
 * screen is used and that counter is reset to 0, so the next attempt probes the native route
 * again. Bind and login return a result to the caller; device transfer starts without one.
 */
package ezpm.app.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ezpm.analytics.AddDeviceErrorTracker
import dynamite.DialogTaskState
import ezpm.utils.AppUtils2
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis
import hik.business.os.convergence.feature.account.otherlogin.ui.HCLoginActivity
import hik.business.os.convergence.feature.account.otherlogin.ui.HCLoginWebActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager

object HcLoginLauncher {

    /**
     * Bind flow: probes the bind URI, checks bindAuthFailCount, and sends needAuthCode=false with
     * KEY_HC_BIND=true. The result comes back under REQCODE_HC_BIND.
     */
    @JvmStatic
    fun launchHcBind(activity: Activity) {
        val hcOpenIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("hikconnectauth://bind?identityKey=123456&needAuthCode=false")
        )
        // With flags 0, resolveActivity returns null when no installed app handles the URI.
        val resolveInfo = activity.getPackageManager().resolveActivity(hcOpenIntent, 0)
        // With bindAuthFailCount at 2 or more, or no handler, the web screen is chosen and the
        // counter drops back to 0.
        val targetCls: Class<*> = if (DialogTaskState.bindAuthFailCount < 2 && resolveInfo != null)
            HCLoginActivity::class.java
        else {
            DialogTaskState.bindAuthFailCount = 0
            HCLoginWebActivity::class.java
        }
        val intent = Intent(activity, targetCls)
        intent.putExtra("needAuthCode", false)
        intent.putExtra("HC_SCHEME", "hikconnectauth")
        intent.putExtra("HC_TYPE", 0)
        intent.putExtra("KEY_HC_BIND", true)
        activity.startActivityForResult(intent, REQCODE_HC_BIND)
    }

    /**
     * Same selection as launchHcBind, but it probes the login URI, checks loginAuthFailCount, asks
     * for an auth code and uses the caller's request code.
     */
    @JvmStatic
    fun launchHcLogin(activity: Activity, reqCode: Int) {
        val hcOpenIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("hikconnectauth://login?identityKey=123456&needAuthCode=true")
        )
        val resolveInfo = activity.getPackageManager().resolveActivity(hcOpenIntent, 0)
        val targetCls: Class<*> = if (DialogTaskState.loginAuthFailCount < 2 && resolveInfo != null)
            HCLoginActivity::class.java
        else {
            DialogTaskState.loginAuthFailCount = 0
            HCLoginWebActivity::class.java
        }
        val intent = Intent(activity, targetCls)
        intent.putExtra("needAuthCode", true)
        intent.putExtra("HC_SCHEME", "hikconnectauth")
        intent.putExtra("HC_TYPE", 0)
        activity.startActivityForResult(intent, reqCode)
    }

    /**
     * JvmOverloads gives Java callers a one-argument form that uses type 0; when
     * interceptNotInstaller returns true, nothing starts.
     */
    @JvmOverloads
    @JvmStatic
    fun launchHcLoginIfNeeded(activity: Activity, type: Int = 0) {
        if (BusinessViewManager.interceptNotInstaller(activity)) return
        startHcMigration(activity, type)
    }

    /**
     * Start device transfer: builds intent via switch(type) and routes through
     * HCLoginActivity (resolved via hikconnectauth:// URI) or HCLoginWebActivity.
     */
    @JvmStatic
    fun startHcMigration(activity: Activity, type: Int) {
        AppUtils2.reportDeviceTransferEntry(type)
        // The error tracker stays on only for type 2; every other type switches it off before any
        // report below.
        AddDeviceErrorTracker.enabled = type == 2
        if (type == 2) {
            AddDeviceErrorTracker.report(
                AddDeviceErrorAnalysis.Key.ADD_FAIL_BY_OTHER_WAY,
                AddDeviceErrorAnalysis.Value.MIGRATE
            )
            AddDeviceErrorTracker.report(
                AddDeviceErrorAnalysis.Key.MIGRATE_STEP_ON_ADD_FAIL,
                AddDeviceErrorAnalysis.Value.DEVICE_TRANSFER_PROCESS_ENTRY
            )
        }
        var needAuthCode = false
        // Types 1, 3 and 4 try the bind URI first, then the login URI, and both tries require
        // bindAuthFailCount below 2; failing both resets both counters and uses the web screen.
        // Any other type only probes login. For type 3 with no bind handler, a login handler and
        // both counters at 0, the native screen opens with needAuthCode left false.
        val targetCls: Class<*> = when (type) {
            1, 3, 4 -> {
                when {
                    DialogTaskState.bindAuthFailCount < 2 && activity.packageManager.resolveActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("hikconnectauth://bind?identityKey=123456&needAuthCode=false")),
                        0
                    ) != null -> { needAuthCode = true; HCLoginActivity::class.java }

                    // Needs both counters below 2, so one exhausted bind counter sends the flow to
                    // the web screen even when login would resolve.
                    DialogTaskState.bindAuthFailCount < 2 && DialogTaskState.loginAuthFailCount < 2 && activity.packageManager.resolveActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("hikconnectauth://login?identityKey=123456&needAuthCode=true")),
                        0
                    ) != null -> HCLoginActivity::class.java

                    else -> {
                        DialogTaskState.bindAuthFailCount = 0
                        DialogTaskState.loginAuthFailCount = 0
                        needAuthCode = true
                        HCLoginWebActivity::class.java
                    }
                }
            }
            else -> {
                if (DialogTaskState.loginAuthFailCount < 2 && activity.packageManager.resolveActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("hikconnectauth://login?identityKey=123456&needAuthCode=true")), 0
                    ) != null
                ) HCLoginActivity::class.java else {
                    DialogTaskState.loginAuthFailCount = 0
                    HCLoginWebActivity::class.java
                }
            }
        }
        // Records whether the transfer went to the app or to the web page; the other
        // DialogTaskState counters are not changed here.
        when (targetCls) {
            HCLoginActivity::class.java -> AddDeviceErrorTracker.report(
                AddDeviceErrorAnalysis.Key.MIGRATE_GO_TO_HC, AddDeviceErrorAnalysis.Value.GO_TO_APP
            )
            HCLoginWebActivity::class.java -> AddDeviceErrorTracker.report(
                AddDeviceErrorAnalysis.Key.MIGRATE_GO_TO_HC, AddDeviceErrorAnalysis.Value.GO_TO_H5
            )
        }
        // When needAuthCode was set (bind probe matched, or web fallback for types 1, 3 and 4),
        // the intent carries needAuthCode=false and KEY_HC_BIND=true like launchHcBind; otherwise
        // neither extra is added.
        activity.startActivity(Intent(activity, targetCls).apply {
            if (needAuthCode) {
                putExtra("needAuthCode", false)
                putExtra("KEY_HC_BIND", true)
            }
            putExtra("from_device_transfer", true)
            putExtra("HC_TYPE", 0)
            putExtra("HC_SCHEME", "hikconnectauth")
        })
    }

    /**
     * Used only by launchHcBind; login callers pass their own request code.
     */
    private const val REQCODE_HC_BIND = 203
}
