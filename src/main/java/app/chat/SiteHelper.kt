package app.chat

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.ArcPushActivity
import app.flutter.callbacks.ApiResultCallback
import ezpm.devicesite.SiteDeviceRepository
import ezpm.util6.DeviceTypeUtils
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import ezpm.navigation.UrlRouter
import ezpm.state.SharedState
import device.transfer.presenter.DeviceTransferPresenter2
import hik.business.os.aichatviewmodel.entity.AssistantFeedbackValue
import hik.business.os.aichatviewmodel.entity.ChatMessageKind
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.entity.currentTimestampText
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.transfer.model.DeviceViewModel
import hik.hpc.webview.customactivity.SiteGpsMapWebViewActivity
import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path

object SiteHelper {
    /**
     * The AI chat entry published before AiChatActivity starts (HPCEntryImpl); each launch replaces
     * it, and null means no entry (demo mode).
     */
    @JvmStatic
    var cachedInstance: ezpm.aichat.AiChatFeatureEntry? = null

    /**
     * Key lookup ignores case and all whitespace; a value that is blank after trimming comes back
     * as null, same as a missing key.
     */
    fun JsonObject.findTrimmedValue(key: String): String? = findEntryByKey(key)
        ?.let { it as? JsonPrimitive }
        ?.contentOrNull
        ?.trim()
        ?.takeIf(String::isNotEmpty)
    /**
     * Null both when the key is absent and when its entry is not a JsonArray.
     */
    fun JsonObject.findListValue(key: String): List<JsonElement>? = (findEntryByKey(key) as? JsonArray)?.toList()
    /**
     * Keys are tried in the given order; the first with a non-blank value wins and later keys are
     * not read.
     */
    fun JsonObject.findFirstValue(vararg keys: String): String? = keys.firstNotNullOfOrNull { key -> findTrimmedValue(key) }
    /**
     * Gives back one slot of the shared IPC or NVR counter; false when the device is not
     * SaaS-compatible or the counter is already zero, so counters never go negative here.
     */
    fun tryConsumeCategoryQuota(deviceViewModel: DeviceViewModel): Boolean {
        if (!isSaasCompatibleDevice(deviceViewModel)) return false
        return if (DeviceTypeUtils.isIpcCategory(deviceViewModel.deviceCategory)) {
            if (DeviceTransferPresenter2.ipcCount > 0) { DeviceTransferPresenter2.ipcCount--; true } else false
        } else {
            if (DeviceTransferPresenter2.nvrCount > 0) { DeviceTransferPresenter2.nvrCount--; true } else false
        }
    }
    /**
     * Same card as the preview message but always marked connected.
     * Both builders fill the current ChatPresentationMessage as assistantActionPromptMessage does:
     * the old kind / isFromUser / projectTitle / text / assistantFeedback / feedbackVisible /
     * isStreaming are messageKind / isFromCurrentUser / customMessageType (the renderers' type key) /
     * customPayloadJson (the card JSON they parse) / assistantFeedbackValue / isFeedbackEnabled /
     * isResponseCompleted. The current message holds no deviceConnected, registerParams or
     * questionId, and the card renderers read only the payload, so those are not carried.
     */
    fun buildAddDeviceMessage(id: String, content: String?, timestampText: String = currentTimestampText(), feedback: AssistantFeedbackValue = AssistantFeedbackValue.None, questionId: Int? = null, registerParams: String? = null): ChatPresentationMessage = ChatPresentationMessage(id = id, messageKind = ChatMessageKind.AssistantCustomMessage.rawValue, isFromCurrentUser = false, timestampText = timestampText, customMessageType = "alarm_device_add_device", customPayloadJson = content, isThinking = false, isResponseCompleted = true, assistantFeedbackValue = feedback, isFeedbackEnabled = true)
    fun isSaasCompatibleDevice(deviceViewModel: DeviceViewModel): Boolean = deviceViewModel.isSaasCompatible && !DeviceTypeUtils.isSolarDevice(deviceViewModel.deviceType)
    fun buildPreviewDeviceMessage(id: String, content: String?, timestampText: String = currentTimestampText(), connected: Boolean = false, feedback: AssistantFeedbackValue = AssistantFeedbackValue.None, questionId: Int? = null, registerParams: String? = null): ChatPresentationMessage = ChatPresentationMessage(id = id, messageKind = ChatMessageKind.AssistantCustomMessage.rawValue, isFromCurrentUser = false, timestampText = timestampText, customMessageType = "alarm_device_preview", customPayloadJson = content, isThinking = false, isResponseCompleted = true, assistantFeedbackValue = feedback, isFeedbackEnabled = true)
    @JvmField var quotaFlag = false
    @JvmField var startTime = 0L
    @JvmField var endTime = 0L
    @Volatile @JvmField var sharedState: SharedState? = null
    /**
     * Only the exact strings "1" or "2" pass; null fails.
     */
    @JvmStatic fun isValidTypeFlag(flag: String?): Boolean = TextUtils.equals(flag, "1") || TextUtils.equals(flag, "2")
    // hkdfExpand, cmacDoubleBlock and getKeysetByName: Tink's Hkdf, AesUtil.dbl and key-template registry lookup, copied here by the shrinker; nothing in the program calls them.
    fun quoteIfNeeded(value: String?): String { if (TextUtils.isEmpty(value)) return ""; val target = value.orEmpty(); if (target.isEmpty()) return target; val hasPrefix = target[0] == '"'; val hasSuffix = target[target.length - 1] == '"'; return if (hasPrefix && hasSuffix) target else buildString { append('"'); append(target); append('"') } }
    // visitOrderNode, topologicalSort, collectReachableNodes and maxDepth: xmlutil's child-order sorting, copied here by the shrinker; nothing in the program calls them.
    fun openArcPush(targetIndex: Int, activity: androidx.fragment.app.FragmentActivity) { activity.startActivity(Intent(activity, ArcPushActivity::class.java).putExtra("arc_id_key", targetIndex)) }

    /**
     * Counterpart of tryConsumeCategoryQuota; the counter only grows while below the repository's
     * available capacity, and any non-IPC category counts against NVR.
     */
    fun tryAcquireCategoryQuota(deviceViewModel: DeviceViewModel) {
        if (!isSaasCompatibleDevice(deviceViewModel)) return
        if (DeviceTypeUtils.isIpcCategory(deviceViewModel.deviceCategory)) {
            if (DeviceTransferPresenter2.ipcCount < SiteDeviceRepository.getInstance().getAvailableCapacity(SiteDeviceCategory.IPC)) {
                DeviceTransferPresenter2.ipcCount++
            }
        } else {
            if (DeviceTransferPresenter2.nvrCount < SiteDeviceRepository.getInstance().getAvailableCapacity(SiteDeviceCategory.NVR)) {
                DeviceTransferPresenter2.nvrCount++
            }
        }
    }
    /**
     * With a null activity nothing is built or started.
     */
    fun openMessageList(activity: android.app.Activity?) {
        val intent = Intent(activity ?: return, MessageListActivity::class.java)
        intent.putExtra("goto_unhandled", true)
        activity?.startActivity(intent)
    }

    /**
     * The callback goes into a static field before launch so the started activity can reach it; an
     * empty url is passed without a language added.
     */
    fun openGpsMap(activity: android.app.Activity, intent: Intent, url: String, resultCode: Int, callback: ApiResultCallback?) {
        SiteGpsMapWebViewActivity.onLocationReadyCallback = callback
        intent.putExtra("url", if (url.isNotEmpty()) UrlRouter.addLanguage(url) else url)
        activity.startActivityForResult(intent, resultCode)
    }

    /**
     * Example: " Site Name " becomes "sitename".
     */
    fun String.normalizeKey(): String = trim().filterNot(Char::isWhitespace).lowercase()
    fun JsonObject.findEntryByKey(key: String): JsonElement? {
        val normalizedKey = key.normalizeKey()
        // If several keys normalize alike, the first in the map's iteration order wins.
        return entries.firstOrNull { it.key.normalizeKey() == normalizedKey }?.value
    }

    // parseOptionSet: Ktor http-cio's own Connection-header parse (ConnectionOptions), copied here by the shrinker; nothing calls it

    /**
     * Returns a new array each call; writing into it leaves the string untouched.
     */
    fun copyChars(value: String): CharArray {
        val length = value.length
        val chars = CharArray(length)
        for (i in 0 until length) {
            chars[i] = value[i]
        }
        return chars
    }

    // Deletes everything below the directory; the first failure is rethrown after all children were tried
    fun deleteContents(fileSystem: FileSystem, directory: Path) {
        // A missing directory counts as already empty; the directory itself is never deleted.
        val children = try {
            fileSystem.list(directory)
        } catch (e: FileNotFoundException) {
            return
        }
        var exception: IOException? = null
        for (child in children) {
            try {
                // Children go first since a non-empty directory cannot be deleted.
                if (fileSystem.metadata(child).isDirectory) {
                    deleteContents(fileSystem, child)
                }
                fileSystem.delete(child)
            } catch (e: IOException) {
                if (exception == null) {
                    exception = e
                }
            }
        }
        if (exception != null) {
            throw exception
        }
    }

    // createUnlimitedChannel(session, config): kotlinx.coroutines' own Channel(Channel.UNLIMITED), copied here by the shrinker; nothing in the program calls it.

    /**
     * Parses as (value shr shift) and 0x1f. Example: 992 with shift 5 gives 31.
     */
    fun extractFiveBits(value: Int, shift: Int): Int = value shr shift and 0x1f

    // isSuccessful(response): OkHttp's Response.isSuccessful (code in 200..299), copied here by the shrinker; nothing in the program calls it.
}
