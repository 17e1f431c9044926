/*
 * Serves as the result callback for a site device action, with two behaviours picked by the public
 * constructor that built it. Mode 0 treats its argument as a failure: it hides the loading
 * indicator, then either offers a certificate dialog for one error code or shows the mapped error.
 * Mode 1 treats its argument as a status: 0 shows an in-defence prompt, and 1 logs an analytics
 * event and opens the remote config page once the AlarmHost module is ready. Any other value, or
 * null, only hides the loading indicator.
 */
package ezpm.sitedetail2

import android.text.SpannableStringBuilder
import androidx.fragment.app.FragmentActivity
import app.webviewbridge.WebViewCallbackAdapter as DialogClickAction
import ezpm.callbacks.ModuleReadyCallback
import ezpm.dialog10.DialogBuilder
import app.log.Logger2
import ezpm.exec.ModuleDownloader
import ezpm.pages.GoPageAction
import app.dispatch4.SyncRetryTask as RemoteConfigPageLauncher
import app.ui.DialogHelper
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.remoteconfig.RemoteConfigWebViewClient.ConfigType
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

class SiteDeviceActionHandler private constructor(
    val mode: Int,
    val view: DialogHelper,
    val presenter: DeviceItemClickDelegate,
    val activity: FragmentActivity,
    val device: SiteDeviceModel
) : Function1<Any?, Unit> {
    /**
     * The two public constructors differ only in the order of presenter and activity, and that
     * order alone selects the mode: activity first gives mode 0, presenter first gives mode 1.
     */
    constructor(
        view: DialogHelper,
        activity: FragmentActivity,
        presenter: DeviceItemClickDelegate,
        device: SiteDeviceModel
    ) : this(0, view, presenter, activity, device)

    constructor(
        view: DialogHelper,
        presenter: DeviceItemClickDelegate,
        activity: FragmentActivity,
        device: SiteDeviceModel
    ) : this(1, view, presenter, activity, device)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                view.dismissLoading()
                // The argument must be a Throwable; anything else throws ClassCastException.
                val errorInfo: ErrorInfo = ErrorMapper.toErrorInfo(p1 as Throwable)
                // Only error code LAP020002 leads to the certificate dialog, and every other error
                // goes to the generic error display.
                if ("LAP020002" == errorInfo.errorCodeString) {
                    presenter.showImmediateCertificateDialog(activity, activity.getString(R.string.kOSCVGReENCertificateTips), device)
                } else {
                    view.showError(errorInfo)
                }
            }
            else -> {
                // A non-Int argument throws ClassCastException, while null is accepted.
                val status = p1 as Int?
                view.dismissLoading()
                // For example, status 0 takes the prompt branch below, status 1 opens remote
                // config, and status 2 or null does nothing more.
                if (status == null || status != 0) {
                    if (status != null && status == 1) {
                        val type = ConfigType.OBLATIX
                        FlurryReporter.logEvent(
                            FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE,
                            mapOf(FlurryAnalysisEnum.INFO to FlurryAnalysisEnum.ALARM_HOST)
                        )
                        // The launcher carries the OBLATIX config type, the device, the activity
                        // and the presenter's request code.
                        val launcher = RemoteConfigPageLauncher(type, device, activity, presenter.requestCode, 3)
                        Logger2.d("AlarmHostRemoteConfigActivity", "startActivityForResult4444 true")
                        val goPage = GoPageAction(launcher, 20)
                        // the remote config page opens once the "AlarmHost" module is ready
                        ModuleDownloader.downloadModule(activity, "AlarmHost", null, ModuleReadyCallback(16, goPage, activity))
                    }
                } else {
                    // Builds a single-button prompt whose OK button is wired to the click action,
                    // and shows it with an empty fragment tag.
                    val dialogBuilder = DialogBuilder()
                    dialogBuilder.message = SpannableStringBuilder(activity.getString(R.string.kOSCVGAlarmHostInDefence))
                    dialogBuilder.button = activity.getString(R.string.kOSCVGOK)
                    dialogBuilder.positiveListener = DialogClickAction(20)
                    dialogBuilder.buildPrompt().show(activity.supportFragmentManager, "")
                }
            }
        }
    }
}
