/*
 * Bundles several unrelated UI callbacks into one zero-argument function object. The constructor
 * captures five untyped arguments and an opcode. invoke() casts those arguments to the types the
 * chosen branch expects and then runs that branch. Each caller must pass its arguments in the
 * order its opcode's branch reads them, or the casts throw ClassCastException.
 */
package ezpm.callbacks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PointF
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AiChatPageCallbacks
import ezpm.cache2.DeviceNavigator
import app.callback6.AccountPrefs
import ezpm.contactinfo.ContactInfoType
import ezpm.reflect2.LoggerFactory
import app.toast.ToastManager
import ezpm.util6.GsonUtils
import hik.business.os.aichatComposeui.chat.buildMessageKey
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.databinding.ActivityPickCompanyUpgradeBinding
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate
import hik.business.os.convergence.feature.site.detail.DeviceItemClickDelegate.ActionType
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfo

/**
 * The arguments are held untyped and read only when invoke() runs, so the same field can be a
 * delegate for one opcode and a Context for another.
 */
class ActionLambda0(
    val arg1: Any?, val arg2: Any?,
    val arg3: Any?, val arg4: Any?, val arg5: Any?,
    val opcode: Int
) : () -> Any? {
    /**
     * Opcodes 1, 3, 4 and 5 have their own branches; every other value, 0 and 2 included, falls to
     * the contact-popup branch.
     */
    override fun invoke(): Any? = when (opcode) {
        // kind 0: Compose material3 NavigationDrawer's own lambda, merged here by R8; nothing in the program builds it.
        1 -> {
            val delegate = arg1 as DeviceItemClickDelegate
            val activity = arg2 as FragmentActivity
            val model = arg3 as SiteDeviceModel
            val actionType = arg4 as ActionType
            val checkTextCode = arg5 as String

            // RemoteConfig and Preview log an analytics event and Playback starts a stay-time
            // timer before navigating; RemoteConfig passes the text code as the channel name,
            // while the other two start a device search with a mode string.
            when (actionType) {
                ActionType.RemoteConfig -> {
                    FlurryReporter.logEventKey(FlurryAnalysisEnum.LAN_CONFIGURATION_IN_NO_CONFIGURATION_PROMPT_FUNCTION)

                    delegate.gotoLocalConfigPage(activity, model, true, channelName = checkTextCode)
                }

                ActionType.Playback -> {
                    FlurryReporter.startTimer(FlurryAnalysisEnum.PLAYABCK_PAGE_STAY_TIME)
                    DeviceNavigator.startSadpSearch(activity, model, "type_playback", null, false)
                }

                ActionType.Preview -> {
                    FlurryReporter.logEventKey(FlurryAnalysisEnum.LAN_PREVIEW_IN_NO_PREVIEW_PROMPT_FUNCTION)
                    DeviceNavigator.startSadpSearch(activity, model, "type_preview", null, false)
                }
            }
            Unit
        }

        // kind 2: body stands inline in OSVPTimelapsePlayActivity.capture()'s presenter.capture(path) { .. } lambda; nothing builds ActionLambda0 with it

        3 -> {
            val context = arg1 as Context
            val message = arg2 as String
            val toastManager = arg3 as ToastManager
            val copySuccessText = arg4 as String
            val menuState = arg5 as MutableState<Boolean>

            // The safe cast leaves clipboard null if the service is unavailable; the copy is then
            // skipped, but the toast still shows and the menu still closes.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.setPrimaryClip(ClipData.newPlainText("user_message", message))
            toastManager.showSuccess(copySuccessText)
            menuState.value = false
        }

        4 -> {
            val assistantMessage = arg1 as AiChatMessageUiState?
            val keyToQuestion = arg2 as Map<String, String>
            val callbacks = arg3 as AiChatPageCallbacks
            val resultKeyState = arg4 as MutableState<String?>
            val stoppedKeysState = arg5 as MutableState<Map<String, String>>

            // A pending result key wins; only when it is null is a key built from the assistant
            // message's bubble segment index and id, and if both are null, key stays null.
            val key = resultKeyState.value ?: assistantMessage?.let {
                buildMessageKey(
                    bubbleSegmentIndex = it.bubbleSegmentIndex,
                    id = it.id,
                )
            }
            if (key != null) {
                // Missing and empty questions both become an empty string, e.g. a key absent from
                // keyToQuestion stores (key to "").
                val question = keyToQuestion[key]?.takeIf { it.isNotEmpty() }.orEmpty()
                // A new map is assigned instead of mutating the old one, so the state holder sees
                // a changed value; an existing entry for the same key is overwritten.
                stoppedKeysState.value = stoppedKeysState.value + (key to question)
                resultKeyState.value = null
            }
            // Runs whether or not a key was found.
            callbacks.onStopSearchClick()
        }
        5 -> {
            val context = arg1 as Context
            val message: ezpm.aichat2.AiChatMessageUiState = arg2 as ezpm.aichat2.AiChatMessageUiState
            val toastManager = arg3 as ToastManager
            val copySuccessText = arg4 as String
            val log: (Any?) -> Unit = arg5 as (Any?) -> Unit
            // A null markdown body copies an empty string.
            val contentText = message.markdownText ?: ""
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.setPrimaryClip(ClipData.newPlainText("assistant_message", contentText))
            toastManager.showSuccess(copySuccessText)
            log(LoggerFactory.createActionIntent(null, "assistant_message_copy"))
        }
        else -> {
        val activity = arg1 as UserUpgradeActivity
        val binding = arg2 as ActivityPickCompanyUpgradeBinding
        val tev = arg3 as TextView
        val pointF = arg4 as PointF
        val countryCode = arg5 as String
        val prefs = AccountPrefs.getInstance()
        // Cached contact list is stored per country code
        val contactInfo = prefs.prefs.getString("contact_info$countryCode", "")
        // For countryCode "US" the cached entry read is "contact_infoUS"; malformed JSON throws
        // here and is turned into null.
        val contactUsInfo = try {
            GsonUtils.GSON.fromJson<ContactUsInfo>(contactInfo, ContactInfoType().type)
        } catch (e: Exception) {
            null
        }
        // A missing cache entry, unparseable JSON or a null list all open the popup with an empty
        // list.
        activity.showContactUsPopup(binding,tev,pointF,contactUsInfo?.list ?: emptyList())
    }
    }
}
