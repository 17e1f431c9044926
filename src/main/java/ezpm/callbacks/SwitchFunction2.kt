package ezpm.callbacks

import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import app.navigation.EntryProvider
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R.string
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.remoteconfig.model.ViewType
import java.io.File
import java.util.HashMap
import kotlin.jvm.functions.Function2

/**
 * One class serves many two-argument callbacks. caseIndex picks the body, and text is the single
 * captured value. Each case casts o0 and o1 to the types its caller passes, so a mismatched caller
 * fails with ClassCastException instead of getting null.
 */
class SwitchFunction2(val text: String, val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(o0: Any?, o1: Any?): Any? {
        with(text) {
            // Any caseIndex not listed falls through to the else branch (kind 15, the device
            // password reset), so a new case must get its own index before the else.
            return when (caseIndex) {
                // kinds 0-11: Compose material3 (app bar DSL, button group, date input / picker, sheet, snackbar, time picker dialog) text lambdas, merged here by R8; nothing in the program builds them.
                12 -> {
                    // The file path is only used for alarm hosts
                    val viewType = o1 as ViewType
                    val deviceModel: SiteDeviceModel? = AlarmHostRemoteConfigActivity.siteDeviceModel
                    if (viewType == ViewType.AlarmHost) {
                        File(this)
                    } else {
                        null
                    }
                }
                // kind 13: Compose content lambda of HzVoiceInputPictureCard's close icon (HzVoiceInput.kt, source form); nothing builds it.
                14 -> {
                    o0 as String
                    o1 as Boolean
                    // The page reads these keys. qrCode carries text, and success repeats o1, so
                    // the page sees the same outcome that picks the branch below.
                    val routeMap = HashMap<String, Any>()
                    routeMap["isAnimation"] = false
                    routeMap["success"] = o1
                    routeMap["qrCode"] = text
                    val fragmentActivity = AppHelper.getInstance().getCurrentActivity() as? FragmentActivity

                    // o1 is the success flag, and o0 is not read. On success the page is opened
                    // first and the current activity is finished afterwards. On failure nothing is
                    // opened.
                    if (o1 == true) {
                        if (fragmentActivity != null) {
                            EntryProvider.getFrameEntry().openFlutterPage(
                                fragmentActivity,
                                "disclaimer_page",
                                routeMap
                            )
                            fragmentActivity.finish()
                        }
                    } else {
                        // The current activity is looked up again, and the error toast is shown
                        // only when one exists, so a null activity silently drops the message.
                        val activity = AppHelper.getInstance().getCurrentActivity()
                        if (activity != null) {
                            val message = activity.getString(string.kOSCVGInvalidScan)
                            CommonUtils2.showErrorToast(activity, message)
                        }
                    }
                    Unit
                }
                // kinds 16, 17: Compose content lambdas (tag row, action button) of another version of the suggestion card (SuggestionCardRenderer.kt's SuggestionCardContent; the current one is app/registry3 CardContent, in source form); nothing builds them.
                // old default: Compose content lambda of OfflineNotifyPage's top-bar title (OfflineNotifyPage.kt, source form); nothing builds it. Kind 15 is the default now.
                else -> {
                    o0 as String
                    o1 as String
                    // Nothing happens when there is no current activity. Otherwise it must be a
                    // FragmentActivity, and text, o0 and o1 are passed on to
                    // BusinessViewManager.processResetDevicePassword (the device password reset).
                    val activityContext = AppHelper.getInstance().getCurrentActivity()
                    if (activityContext != null) {
                        BusinessViewManager.processResetDevicePassword(activityContext as FragmentActivity, text, o0, o1)
                    }
                    Unit
                }
            }
        }
    }
}
