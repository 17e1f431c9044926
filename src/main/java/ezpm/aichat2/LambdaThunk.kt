package ezpm.aichat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import app.device.account.DeviceCredential
import app.voiceinput.PictureItem
import app.voiceinput.SelectedPicture
import app.widget.BoundCallAdapter
import hik.business.os.aichatComposeui.chat.CompactHeight
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import java.util.function.Consumer

/** Zero-argument callback whose action is selected by [kind]; the three captured values depend on the kind. */
class LambdaThunk(
    @JvmField val firstArg: Any?,
    @JvmField val kind: Int,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
) : () -> Any? {
    /**
     * Side-effect kinds return Unit, kind 3 returns a Boolean, and the rest return the callee's
     * result.
     */
    override fun invoke(): Any? {
        // Each kind casts the captured values to its own types, so a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val quickSearchHandlerState = firstArg as State<(() -> Boolean)?>
                val restoringAnchor = secondArg as MutableState<Boolean>
                val viewModel = thirdArg as ChatComposerViewModel
                // The flag is cleared before either the custom handler or the default action runs.
                restoringAnchor.value = false

                val quickSearchHandler = quickSearchHandlerState.value
                val next = ChatComposerIntentAction(viewModel, 1)
                // The default action runs unless a custom handler reports that it consumed the click
                if (quickSearchHandler == null || !quickSearchHandler()) {
                    next()
                }
                return Unit
            }

            1 -> {
                (firstArg as (String, String?) -> Unit).invoke(secondArg as String, thirdArg as String?)
                return Unit
            }

            2 -> {
                val picture = firstArg as SelectedPicture
                val callbacks = secondArg as AiChatPageCallbacks
                val pictures = thirdArg as SnapshotStateList<PictureItem>
                val uriString = picture.uri.toString()
                // The same uri string is passed for both callback arguments.
                callbacks.onPictureDelete(uriString, uriString)
                pictures.removeAll { BoundCallAdapter(uriString, 12).invoke(it) as Boolean }
                return Unit
            }

            3 -> {
                val list = firstArg as List<*>
                val state = secondArg as LazyListState
                val featureState = thirdArg as AiChatFeatureUiState
                val size = list.size
                val visibleItemsInfo = state.layoutInfo.visibleItemsInfo
                val visibleIndexes = mutableListOf<Int>()
                for (info in visibleItemsInfo) {
                    visibleIndexes.add(info.index)
                }
                val paginationState = featureState.messagePagination
                val compactHeight = CompactHeight

                // True when one of the last two items is visible and more messages can still be loaded
                var result = false
                // Gives false while earlier messages are loading, when nothing earlier remains, or
                // when the list is empty.
                if (paginationState.hasPrevious && !paginationState.isLoadingPrevious && size > 0) {
                    // For 10 messages the threshold is 8, so visible index 8 or 9 gives true. For
                    // 1 or 2 messages it clamps to 0, so any visible item counts.
                    val threshold = (size - 2).coerceAtLeast(0)
                    if (visibleIndexes.isNotEmpty()) {
                        for (index in visibleIndexes) {
                            if (index >= threshold) {
                                result = true
                                break
                            }
                        }
                    }
                }

                return result
            }
            // kind 4: its body stands inline in ApplyPinCodePage (the confirm button's onClick popping with the code); nothing builds it.
            // kinds 5, 7, 9-12 and the former default (14): Room's, WorkManager's, xmlutil serialization's and OkHttp CertificatePinner's own lambdas, merged here by R8; nothing in the program builds them. Kind 8 is the default now.
            6 -> {
                val consumer = secondArg as Consumer<Map<String, String?>>
                val credential = thirdArg as DeviceCredential
                // Each call builds a new map holding only these two keys; a missing value is put as null.
                val params = HashMap<String, String?>()
                params.put("password", credential.password)
                params.put("verificationCode", credential.verificationCode)
                consumer.accept(params)
                return Unit
            }
            // kind 13 (the former default): its body stands inline in OSVPPtzControl.requestWiper (the checkLockedAndDoOperate lambda); nothing builds it.
            else -> {
                val activity = firstArg as ExtensionSettingActivity
                val resp = secondArg as ExtensionModuleResp
                val text = thirdArg as String
                // The presenter gets the response before the shown text changes.
                activity.mPresenter.extensionModule = resp
                activity.binding.commonHeadLayout.tvName.setText(text)
                return Unit
            }
        }
    }
}
