package ezpm.aichat2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.room.BaseRoomConnectionManager
import androidx.work.Data
import androidx.work.impl.utils.WorkProgressUpdater
import com.hikvision.hikconnect.axiom2.extdev.extset.obsara.ExtensionSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.ExtensionModuleResp
import app.device.account.DeviceCredential
import app.voiceinput.SelectedPicture
import app.widget.BoundCallAdapter
import hik.business.os.aichatComposeui.chat.CompactHeight
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.common.os.alarm.hpp.ui.popWithPinResult
import hik.common.os.alarm.ui.navigation.AlarmNavigator
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import java.util.UUID
import java.util.function.Consumer
import okhttp3.CertificatePinner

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
                val pictures = thirdArg as SnapshotStateList<List<SelectedPicture>>
                val uriString = picture.uri.toString()
                // The same uri string is passed for both callback arguments.
                callbacks.onPictureDelete(uriString, uriString)
                pictures.removeAll(BoundCallAdapter(uriString, 12))
                return Unit
            }

            3 -> {
                val list = firstArg as List<AiChatMessageUiModel>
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
            4 -> { return popWithPinResult(
                firstArg as AlarmNavigator,
                secondArg as MutableState<Boolean?>,
                thirdArg as MutableState<Boolean?>
            ) }
            5 -> {
                return BaseRoomConnectionManager.DriverWrapper.a(firstArg as BaseRoomConnectionManager, secondArg as BaseRoomConnectionManager.DriverWrapper, thirdArg as String)
            }
            6 -> {
                val consumer = secondArg as Consumer<Map<String, String>>
                val credential = thirdArg as DeviceCredential
                // Each call builds a new map holding only these two keys.
                val params = HashMap<String, String>()
                params.put("password", credential.password)
                params.put("verificationCode", credential.verificationCode)
                consumer.accept(params)
                return Unit
            }
            7 -> { return WorkProgressUpdater.a(firstArg as WorkProgressUpdater, secondArg as UUID, thirdArg as Data) }
            8 -> {
                val activity = firstArg as ExtensionSettingActivity
                val resp = secondArg as ExtensionModuleResp
                val text = thirdArg as String
                // The presenter gets the response before the shown text changes.
                activity.mPresenter.extensionModule = resp
                activity.binding.settingLayout.valueText.setText(text)
                return Unit
            }
            9 -> {
                val codec = firstArg as ezpm.u11.r
                val descriptor = secondArg as ezpm.q01.g
                val namespace = thirdArg as ezpm.m11.g
                return ezpm.w11.i0(codec.config, descriptor, namespace)
            }
            10 -> {
                val config = firstArg as ezpm.u11.z
                val descriptor = secondArg as ezpm.q01.g
                val namespaceBinding = thirdArg as ezpm.m11.t
                return ezpm.w11.i0(config, descriptor, namespaceBinding)
            }
            11 -> {
                val tagParent = firstArg as ezpm.w11.i
                val options = secondArg as ezpm.w11.w
                val codec = thirdArg as ezpm.u11.r
                val childrenName = tagParent.d()
                // The children name wins. Otherwise the tag parent's value is used only when
                // options.k_2 is set, else null.
                val nameInfo: ezpm.u11.r1? = if (childrenName != null) {
                    ezpm.u11.r1(childrenName.value, ezpm.u11.v.c(childrenName, ezpm.fg.h.H(options.s())), childrenName.namespace == "ZXC\u0001VBNBVCXZ")
                } else if (options.k_2) tagParent.c() else null
                val serializerParent = ezpm.w11.e(codec.config, options, 0, nameInfo, options.l_2)
                val serializer = codec.config.f.B(serializerParent, tagParent)
                return codec.config.g.c(serializer, serializerParent, tagParent, false, ezpm.e0.b(serializer, serializerParent, tagParent, codec, false))
            }
            12 -> {
                val typeInfo = firstArg as ezpm.w11.i0
                val namespace = secondArg as ezpm.m11.g
                val config = thirdArg as ezpm.u11.z
                val descriptor = typeInfo.a_3
                val elementCount = descriptor.f()
                // One slot per element index, so zero elements give an empty array.
                val elements = arrayOfNulls<ezpm.w11.i0>(elementCount)
                for (i in 0 until elementCount) {
                    val elementDescriptor = ezpm.w11.t.c(descriptor.e(i))
                    val qName = typeInfo.j.b
                    // qName is read from typeInfo, so every element gets the same namespace. The
                    // argument is used only when qName is null.
                    val elementNamespace = if (qName != null) ezpm.fg.h.H(qName) else namespace
                    elements[i] = config.g.d(elementNamespace, elementDescriptor, ezpm.u11.x(config, elementDescriptor, elementNamespace, 1))
                }
                return elements
            }
            13 -> {
                return OSVPPtzControl.requestWiperOperate(
                    firstArg as OSVPPtzControl,
                    secondArg as Function0<*>,
                    thirdArg as Function1<*, *>
                )
            }
            else -> {
                // Kind 14 and every undefined kind end up here.
                return CertificatePinner.a(firstArg as CertificatePinner, secondArg as MutableList<String>, thirdArg as String)
            }
        }
    }
}
