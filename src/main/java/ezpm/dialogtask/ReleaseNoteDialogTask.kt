/*
 * Runs one of two unrelated flows, chosen by the kind set in the constructor. Kind 0 comes from
 * the name-and-priority constructor and needs an AppCompatActivity. It shows a cancelable prompt
 * about an expired package server and keeps that prompt in dialog. Kind 1 is built from a
 * ComponentActivity, which it stores in dialog, and opens ReleaseNotePopWebViewActivity on a
 * release-note URL when RegionalDataManager asks for it. suspend and finish dismiss the prompt
 * only for kind 0; kind 1 defers to the base class.
 */
package ezpm.dialogtask

import android.text.SpannableStringBuilder
import android.content.Intent
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import app.common.AppHelpers
import ezpm.dialog10.DialogBuilder
import ezpm.dispatch12.CallbackDispatcher
import app.ralmeno.CallbackAdapter
import ezpm.serverfiles.ServerFileHelper
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.hpc.webview.customactivity.ReleaseNotePopWebViewActivity
import hik.common.os.commonwidget.R as CommonWidgetR

class ReleaseNoteDialogTask : DialogTask {
    /**
     * Holds the prompt fragment for kind 0 and the launching activity for kind 1, so each cast of
     * it depends on kind.
     */
    var dialog: Any? = null
    val kind: Int

    constructor(name: String?, priority: Float) : super(name, priority) {
        kind = 0
    }

    /**
     * Fixed name and priority 9.1, limited to the HOME condition and not dismissable.
     */
    constructor(activity: ComponentActivity) : super("ReleaseNoteDialogTask", 9.1f) {
        kind = 1
        dialog = activity
        condition = DialogTaskCondition.HOME
        dismissable = false
    }

    public override fun start(callback: CallbackDispatcher) {
        when (kind) {
            0 -> {
                // Without an AppCompatActivity, kind 0 calls complete rather than finish.
                super.start(callback)
                val activity = resolveActivity()
                if (activity is AppCompatActivity) {
                    val dialogBuilder = DialogBuilder()
                    dialogBuilder.mode = 2
                    dialogBuilder.title = activity.getString(R.string.kOSCVGPackageServerExpireTip)
                    dialogBuilder.variant = 0
                    dialogBuilder.message = SpannableStringBuilder(activity.getString(R.string.kOSCVGPackageServerExpireMessage))
                    dialogBuilder.positiveListener =
                        CallbackAdapter(this, 11)
                    dialogBuilder.button = activity.getString(R.string.kOSCVGOK)
                    dialogBuilder.cancelable = true
                    val fragment = dialogBuilder.buildPrompt()
                    dialog = fragment
                    // start returns with the prompt showing; the positive button goes to a
                    // CallbackAdapter bound to this task.
                    fragment?.show(activity.supportFragmentManager, "")
                } else {
                    complete()
                }
            }

            else -> {
                // Reads back the activity stored by the second constructor.
                val fragmentActivity = dialog as ComponentActivity?
                super.start(callback)
                val fileCache = ServerFileHelper.cache
                if (RegionalDataManager.releaseNoteNeedPop) {
                    val baseUrl = AppHelpers.getBaseUrl()
                    val countryId = LoginServer.getInstance().getCountryId()
                    val languageCode: String = SystemUtils.getLanguageCode()
                    val grayscaleFunctions = AppHelpers.getGrayscaleFunctions()
                    val installerEntity = LoginServer.getInstance().installerEntity
                    val installerId = installerEntity?.installerId ?: ""
                    val appVersionName = SystemUtils.getAppVersionName()
                    val sb = StringBuilder()
                    sb.append(baseUrl)
                    // Example: country 5 and language en give baseUrl +
                    // upgrade_dialog/index.html#/?country=5&language=en&grayscaleFunctions=…&installerId=…&appVersion=…,
                    // with an empty installerId when there is no installer.
                    sb.append("upgrade_dialog/index.html#/?country=")
                    sb.append(countryId)
                    sb.append("&language=").append(languageCode).append("&grayscaleFunctions=")
                        .append(grayscaleFunctions).append("&installerId=").append(installerId)
                        .append("&appVersion=").append(appVersionName)
                    val sb2 = sb.toString()
                    // A null installer or a null isFirstLogin counts as not a first login, so the
                    // page opens; on first login the task finishes instead.
                    if (installerEntity?.isFirstLogin != true) {
                        val intent = Intent(
                            fragmentActivity,
                            ReleaseNotePopWebViewActivity::class.java
                        )
                        // The boolean extra is keyed by this task's name.
                        intent.putExtra(name, true)
                        intent.putExtra("heightPercent", 1.0)
                        ReleaseNotePopWebViewActivity.defaultUrl
                        if (!TextUtils.isEmpty(sb2)) {
                            // The URL reaches the activity through a static field on its class,
                            // not through the intent, so it is set before startActivity.
                            ReleaseNotePopWebViewActivity.defaultUrl = sb2
                        }
                        // Never null here, because kind 1 only comes from the constructor that
                        // takes a non-null activity.
                        fragmentActivity!!.startActivity(intent)
                        fragmentActivity.overridePendingTransition(
                            CommonWidgetR.anim.os_cw_slide_in_from_bottom,
                            CommonWidgetR.anim.os_cw_slide_out_to_bottom
                        )
                        // Clearing the flag makes the page pop only once; the task is not finished
                        // here and stays running after the launch.
                        RegionalDataManager.setRelealseNoteNeedPop(false)
                    } else {
                        finish(true)
                    }
                } else {
                    finish(true)
                }
            }
        }
    }

    /**
     * Kind 0 drops its prompt before the base suspend; kind 1 leaves the launched activity alone.
     */
    override fun suspend() {
        when (kind) {
            0 -> {
                (dialog as PromptDialog?)?.dismissAllowingStateLoss()
                dialog = null
                super.suspend()
            }

            else -> {
                super.suspend()
            }
        }
    }

    /**
     * Kind 0 always hands true to the base finish; kind 1 passes z through unchanged.
     */
    public override fun finish(z: Boolean) {
        when (kind) {
            0 -> {
                (dialog as PromptDialog?)?.dismissAllowingStateLoss()
                dialog = null
                super.finish(true)
            }

            else -> {
                super.finish(z)
            }
        }
    }
}
