/*
 * Runs one of several deferred actions, chosen by an integer selector, on two captured values that
 * each branch casts to the types it needs. One branch opens an MMKV namespace as plaintext. It
 * first checks the in-memory open state, then any re-key marker, then the persisted state record.
 * Other branches collect event ids for the visible rows of a lazy list, pass an event item to a
 * callback, and answer Flutter calls about template binding and verify codes. Further branches
 * create an academy view and route a reset-password model by its type. Any selector without a
 * branch throws IllegalStateException when invoked.
 */
package app.deferred

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import com.renvino.hzkv.MmkvBackupSourceState
import com.renvino.hzkv.MmkvEncryptionException
import com.renvino.hzkv.MmkvEncryptionOperation
import com.renvino.hzkv.MmkvEncryptionState
import com.renvino.hzkv.MmkvOpenState
import com.renvino.hzkv.MmkvReKeyInterruptedException
import com.tencent.mmkv.MMKV
import ezpm.storage.MmkvCache
import ezpm.storage.OpenStatus
import ezpm.storage.RekeyMarker
import ezpm.storage.StateRecord
import app.vqa.result.EventItemViewState
import app.vqa.result.ResultViewState
import app.flutter.bridge.NativeChannelHandler
import app.flutter.bridge.OnceResult
import app.flutter.callbacks.ApiResultCallback
import ezpm.function.FunctionAdapter
import ezpm.alarm3.CallbackDispatcher
import ezpm.dispatch23.TaskDispatcher
import ezpm.service.ServiceLocator
import hik.business.os.convergence.entry.ICommonInfoEntry
import hik.business.os.convergence.feature.device.sadp.ResetLANDevicePasswordUtil
import hik.business.os.convergence.feature.device.sadp.model.ResetPasswordModel
import hik.business.os.convergence.feature.device.sadp.model.ResetPasswordTypeEnum
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.ep2.nativeview.academy.AcademyView
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref

/**
 * Deferred action that runs one of several captured calls, chosen by [selector], on [p1] and [p2].
 */
class DispatchFunction(
    val selector: Int,
    val p1: Any?,
    val p2: Any?,
) : Function0<Any?> {
    /**
     * The handler argument is not kept. Only the call and the result are captured, under selector
     * 13, so invoke answers exactly that channel call.
     */
    constructor(handler: NativeChannelHandler, call: MethodCall, result: MethodChannel.Result) : this(13, call, result)

    /**
     * Each branch trusts that p1 and p2 were built with the matching types, so a wrong pairing
     * fails only later, with ClassCastException, inside invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (selector) {
        // Kinds 0-2, 7, 8, 10-12, 14, 17-21, 24, 26-28: OkHttp, navigation-compose, CameraX, Compose, androidx.window and kotlinx-datetime's own lambdas, merged here by R8; nothing in the program builds them.
        3 -> {
            // Opens a namespace as plaintext, refusing migrating, encrypted or half re-keyed stores.
            val namespace = p1 as String
            // The dispatcher's target chain leads to the Lazy<MMKV> unwrapped below, and that MMKV
            // holds the marker and state keys.
            val initialValue = p2 as TaskDispatcher
            // getOrPut stores a new OpenStatus on first sight of a namespace, so the
            // PLAINTEXT_OPEN set at the end persists for later opens of the same name.
            val status = (MmkvCache.stores as MutableMap<String, OpenStatus>).getOrPut(namespace) { OpenStatus() }
            // These in-memory checks run before any storage read, so a busy namespace fails
            // without touching MMKV.
            if (status.openState == MmkvOpenState.MIGRATING) {
                throw MmkvEncryptionException("MMKV namespace '" + namespace + "' is migrating.")
            }
            if (status.openState == MmkvOpenState.ENCRYPTED_OPEN) {
                throw MmkvEncryptionException("MMKV namespace '" + namespace + "' is already open as encrypted.")
            }
            // The Lazy creates its MMKV on the first .value read, which happens at the marker
            // lookup.
            val mmkvProvider = (initialValue.target as CallbackDispatcher).target as Lazy<MMKV>
            // Only a marker that parses completely blocks opening.
            // "v2|42|ENCRYPT_EXISTING|UNKNOWN|ENCRYPTED" becomes a RekeyMarker and the open
            // throws, while "abc|ENCRYPT_EXISTING" gives null because "abc" is no Long, so the
            // open goes on.
            val reKeyMarker = mmkvProvider.value.decodeString("rekey.in_progress.$namespace", null)
                ?.split("|")
                ?.let { parts ->
                    when {
                        // The tagged form needs exactly five fields, and each enum field must
                        // match a constant name exactly, because valueOf is case-sensitive.
                        parts.size == 5 && parts[0] == "v2" -> RekeyMarker(
                            timestampMillis = parts[1].toLongOrNull() ?: return@let null,
                            operation = runCatching { MmkvEncryptionOperation.valueOf(parts[2]) }.getOrNull()
                                ?: return@let null,
                            sourceState = runCatching { MmkvBackupSourceState.valueOf(parts[3]) }.getOrNull()
                                ?: return@let null,
                            targetState = runCatching { MmkvEncryptionState.valueOf(parts[4]) }.getOrNull()
                                ?: return@let null,
                        )
                        // Older marker format without a version tag or backup state.
                        parts.size == 2 || parts.size == 3 -> RekeyMarker(
                            timestampMillis = parts[0].toLongOrNull() ?: return@let null,
                            operation = runCatching { MmkvEncryptionOperation.valueOf(parts[1]) }.getOrNull()
                                ?: return@let null,
                            sourceState = MmkvBackupSourceState.UNKNOWN,
                            targetState = when (runCatching { MmkvEncryptionOperation.valueOf(parts[1]) }.getOrNull()) {
                                // Legacy markers carry no target, so it is derived from the
                                // operation, which is parsed a second time here.
                                MmkvEncryptionOperation.ENCRYPT_EXISTING -> MmkvEncryptionState.ENCRYPTED
                                MmkvEncryptionOperation.REMOVE_ENCRYPTION -> MmkvEncryptionState.PLAINTEXT
                                null -> return@let null
                            },
                        )
                        else -> null
                    }
                }
            // The thrown type is distinct from MmkvEncryptionException, so callers can tell an
            // interrupted re-key from an ordinary refusal.
            if (reKeyMarker != null) {
                throw MmkvReKeyInterruptedException("MMKV namespace '" + namespace + "' has interrupted reKey marker.")
            }
            // The state record is "STATE|keyGeneration|timestampMillis". Any other shape, or a bad
            // field, gives null and is handled like a namespace that was never recorded.
            val stateRecord = mmkvProvider.value.decodeString("enc.state.$namespace", null)
                ?.split("|")
                ?.let { parts ->
                    if (parts.size != 3) return@let null
                    // "PLAINTEXT|1|123" yields state PLAINTEXT, generation 1 and timestamp 123.
                    // "PLAINTEXT|x|123" yields null, because the generation is not an Int.
                    StateRecord(
                        state = runCatching { MmkvEncryptionState.valueOf(parts[0]) }.getOrNull() ?: return@let null,
                        keyGeneration = parts[1].toIntOrNull() ?: return@let null,
                        timestampMillis = parts[2].toLongOrNull() ?: return@let null,
                    )
                }
            // The match is on the nullable state, so an absent record and an unparseable record
            // both reach the null branch.
            when (stateRecord?.state) {
                MmkvEncryptionState.ENCRYPTED -> {
                    throw MmkvEncryptionException("MMKV namespace '" + namespace + "' is encrypted; use createEncrypted().")
                }
                null -> {
                    // The first plaintext open records generation 1 with the current time, and
                    // sync flushes it before the namespace is marked open.
                    mmkvProvider.value.encode("enc.state.$namespace", "${MmkvEncryptionState.PLAINTEXT.name}|1|${System.currentTimeMillis()}")
                    mmkvProvider.value.sync()
                }
                // An existing plaintext record is left untouched, keeping its generation and
                // timestamp.
                MmkvEncryptionState.PLAINTEXT -> Unit
            }
            // There is no check for PLAINTEXT_OPEN, so opening an already plaintext-open namespace
            // again succeeds.
            status.openState = MmkvOpenState.PLAINTEXT_OPEN
            Unit
        }
        // Kind 4 (OSVPEditPresetActivity.onPresetSelected) was written against another version of OSVPEditPresetActivity; nothing builds it.
        5 -> {
            val listState = p1 as LazyListState
            val eventListProvider = p2 as State<*>
            // Despite the name, this holds every visible item, not just the first and last.
            val firstAndLastVisibleItemIndex = listState.layoutInfo.visibleItemsInfo
            val eventIds = mutableListOf<String>()
            // Each visible index is looked up in allEvents. An index past the list end, or an
            // event with a null id, is skipped, so the ids come out in on-screen order with gaps
            // dropped.
            for (visibleItem in firstAndLastVisibleItemIndex) {
                val item = (eventListProvider.value as ResultViewState).allEvents.getOrNull(visibleItem.index)
                val eventId = item?.eventId
                if (eventId != null) eventIds.add(eventId)
            }
            eventIds
        }
        6 -> {
            (p1 as Function1<EventItemViewState, *>).invoke(p2 as EventItemViewState)
            Unit
        }
        // Kind 9: Compose runtime's own movable-content lambda (GapComposer), merged here by R8; nothing in the program builds it (MmkvStorage's one-argument DispatchFunction(9) is no constructor of this class).
        13 -> {
            val call = p1 as MethodCall
            val result = p2 as MethodChannel.Result
            // Arguments that are not a map become an empty map, so every field falls back to the
            // empty string.
            val args = call.arguments as? Map<String, Any?> ?: emptyMap()
            val commonInfo = ServiceLocator.getService(ICommonInfoEntry::class.java)
            // Missing or non-string values are sent as empty strings, and the boolean from
            // checkTemplateBound goes straight to success.
            result.success(commonInfo.checkTemplateBound(args["deviceSerial"] as? String ?: "", args["templateConfigId"] as? String ?: "", args["siteId"] as? String ?: ""))
        }
        // Kinds 15, 16 (OSVPBasePlayControl.onStopRecordFinished, OSVPVideoWallFragment.setPlaySourcesFromList) were written against another version of those hosts; nothing builds them.
        22 -> AcademyView.createView(p1 as Context, p2 as AcademyView)
        23 -> {
            val model = p1 as ResetPasswordModel
            // The activity is read from the ref's element when invoke runs, so a value assigned to
            // the ref after capture is the one used.
            val activityRef = p2 as Ref.ObjectRef<*>
            // The type is compared with each enum's type value, and a type matching none of the
            // three does nothing.
            when (model.type) {
                ResetPasswordTypeEnum.LOCAL_RESET_PASSWORD.type -> {
                    ResetLANDevicePasswordUtil.showRetrievePasswordDialog(activityRef.element as FragmentActivity, model)
                }
                ResetPasswordTypeEnum.REMOTE_RESET_PASSWORD.type -> {
                    ResetLANDevicePasswordUtil.deliveryRemoteResetPassword(activityRef.element as FragmentActivity, model)
                }
                ResetPasswordTypeEnum.NONDELIVERY_RESET_PASSWORD.type -> {
                    ResetLANDevicePasswordUtil.openDeliveryResetPasswordPage(activityRef.element as FragmentActivity, model)
                }
            }
            Unit
        }
        25 -> {
            val request = p1 as Map<String, Any?>
            val result = p2 as OnceResult
            // Missing keys take defaults. With no "port", "httpPort" or "mainType", the values are
            // 8000, 80 and 0.
            val ip = request.getOrDefault("ip", "").toString()
            // These as Int and as Boolean casts throw if the channel sends another number type or
            // a non-boolean.
            val port = request.getOrDefault("port", 8000) as Int
            val username = request.getOrDefault("username", "").toString()
            val password = request.getOrDefault("password", "").toString()
            val verifyCode = request.getOrDefault("verifyCode", "").toString()
            val isVerifyCodeEnable = request.getOrDefault("enable", false) as Boolean
            val httpPort = request.getOrDefault("httpPort", 80) as Int
            val mainType = request.getOrDefault("mainType", 0) as Int
            // sdkOverTLS goes through toString first, so both true and the string "TRUE" become
            // true, and any other value becomes false.
            val sdkOverTLS = request.getOrDefault("sdkOverTLS", false).toString().toBoolean()

            // Both subscribers wrap ApiResultCallback instances over the same OnceResult, with
            // kinds 19 and 21, so either path can answer the request.
            DeviceServer2.setVerifyCode(
                ip,
                port,
                username,
                password,
                verifyCode,
                isVerifyCodeEnable,
                httpPort,
                mainType,
                sdkOverTLS
            ).subscribe(
                FunctionAdapter(ApiResultCallback(result, 19), 10),
                FunctionAdapter(ApiResultCallback(result, 21), 11)
            )
            // invoke returns right after subscribing, and the answer reaches the result only
            // through those callbacks.
            Unit
        }
        // The former else (DeviceTypeChooseHelper.startSmartAddCamera) was written against another version of DeviceTypeChooseHelper; nothing builds it.
        else -> throw IllegalStateException("DispatchFunction: unknown selector $selector")
    }
}
