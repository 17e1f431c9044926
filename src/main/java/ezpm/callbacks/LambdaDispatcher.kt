package ezpm.callbacks

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import app.ui.DialogHelper
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.axalarmmodule.config.helper.ZoneSettingHelper
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * Three-argument callback that runs one of several bodies selected by [kind],
 * using the two captured values [first] and [second].
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each branch casts first, second and p1 to p3 to the types that kind expects. A wrong
        // type, or null where a non-null type is cast, throws at the cast. The listed kinds are
        // matched explicitly, and every other value takes the last branch (kind 16's). Delegating branches
        // return whatever the callee returns; the others return Unit.
        when (kind) {
            // kinds 0-9, 13, 14, 18, 28: Compose material3 (dialog, app bar, floating toolbar / FAB menu, search bar, tab rows), kotlinx.coroutines Mutex (two), Navigation's RouteSerializer, Compose foundation / ui text (press gesture, spannable, indication) own lambdas, merged here by R8; nothing in the program builds them.
            10 -> {
                val callback = first as Function3<Any?, Any?, Any?, Any?>
                val model = second as SADPDeviceModel
                val activity = p1 as FragmentActivity
                val device = p3 as SiteDeviceModel
                // The order differs from this function's own parameters: the callback gets the
                // activity, then the device from p3, then the captured model. p2 is never read.
                callback.invoke(activity, device, model)
                return Unit
            }
            11 -> {
                val deviceSerial = first as String?
                val siteId = second as String?
                val context: Context = p1 as FragmentActivity
                // p3 must be a non-null SiteDeviceModel, because getDipStatus is called on it
                // unconditionally. p2 is ignored.
                val device = p3 as SiteDeviceModel
                // The intent is started from the activity itself, so no new-task flag is needed.
                // isConfigured is always true here, and a null serial or site id is stored as a
                // null extra.
                val intent = Intent(context, HikDdnsConfigActivity::class.java)
                intent.putExtra("deviceSerial", deviceSerial)
                intent.putExtra("isConfigured", true)
                intent.putExtra("siteId", siteId)
                intent.putExtra("dipStatus", device.getDipStatus())
                context.startActivity(intent)
                return Unit
            }
            // kind 12: its body stands inline in WizardHostFragmentDialog.showEditNameDlg's layoutCallback; nothing builds it.
            // The string comes first and the helper second.
            15 -> return ZoneSettingHelper.bindEditDialog(
                first as String?, second as ZoneSettingHelper, p1 as EditText, p2 as TextView,
                p3 as AppCompatButton
            )
            // kind 16 (now the default)
            else -> {
                val onSuccess = first as Function1<Any?, Any?>
                val activity = second as FragmentActivity
                val success = p1 as Boolean
                val path = p2 as String?
                val error = p3 as String?
                if (success && path != null && path.length != 0) {
                    onSuccess.invoke(path)
                } else if (error == "errorNoFile") {
                    // Showing a dialog on a finishing or destroyed activity can fail with a window
                    // token error, so the message is dropped in that case.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return Unit
                    }
                    ArrayList<Any?>()
                    val message = activity.getString(R.string.hpp_switch_net_download_web_msg)
                    DialogHelper(activity).showMessageDialog(null, message)
                }
                return Unit
            }
            // kind 17: Compose content lambda of HzVoiceInputAddActionPopover (HzVoiceInput.kt, source form); nothing builds it.
            // kinds 19, 20: their bodies stand inline in AlarmSettingActivity's setupDeviceNameInput (its layoutCallback) and SubSettingActivity.showEditNameDlg's layoutCallback; nothing builds them.
            // kinds 21-27: Compose content lambdas of AssistantMarkdownMessageContent (21, 22), AiChatPage (23, 24), ChatInputBar (25), AssistantRecommendationCardContent (26) and SearchSuggestionMessageRenderer.renderContent (27), all in source form; nothing builds them.
            // the old default: its body stands inline in AXPROWebConfigActivity.showModifyDeviceNameDlg's layoutCallback; nothing builds it.
        }
    }
}
