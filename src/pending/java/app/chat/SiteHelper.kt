package app.chat

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.arc.ArcPushActivity
import app.flutter.callbacks.ApiResultCallback
import ezpm.channels.ChannelFactory
import ezpm.chars.CharArraySequence
import ezpm.crypto.MacProviders
import ezpm.devicesite.SiteDeviceRepository
import ezpm.util6.DeviceTypeUtils
import ezpm.http.HttpResponse
import ezpm.keyset.KeyHolder
import ezpm.keyset.Validatable
import app.serial.model.AbstractModel
import ezpm.model.ListValue
import ezpm.model.ValueReader
import ezpm.model.areaId
import ezpm.navigation.UrlRouter
import ezpm.options.OptionSet
import ezpm.registry.KeysetRegistry
import ezpm.session.Session
import ezpm.sessionconfig.SessionConfig
import ezpm.state.SharedState
import device.transfer.presenter.DeviceTransferPresenter2
import app.xml.serializer.ElementEncoder
import app.xml.serializer.OrderNode
import app.xml.serializer.UnsetIndexPredicate
import app.xml.serializer.XmlOrderConstraint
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
import java.security.GeneralSecurityException
import javax.crypto.spec.SecretKeySpec
import nl.adaptivity.xmlutil.serialization.OutputKind
import nl.adaptivity.xmlutil.serialization.structure.XmlOrderNode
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
    fun findTrimmedValue(values: areaId, key: String): String? = findEntryByKey(values, key)
        ?.let(ValueReader::extract)
        ?.let(ValueReader::toText)
        ?.trim()
        ?.takeIf(String::isNotEmpty)
    /**
     * Null both when the key is absent and when its entry is not a ListValue.
     */
    fun findListValue(values: areaId, key: String): List<Any?>? = (findEntryByKey(values, key) as? ListValue)?.toList()
    /**
     * Keys are tried in the given order; the first with a non-blank value wins and later keys are
     * not read.
     */
    fun findFirstValue(values: areaId, vararg keys: String): String? = keys.firstNotNullOfOrNull { key -> findTrimmedValue(values, key) }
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
     */
    fun buildAddDeviceMessage(id: String, content: String?, timestampText: String = currentTimestampText(), feedback: AssistantFeedbackValue = AssistantFeedbackValue.None, questionId: Int? = null, registerParams: String? = null): ChatPresentationMessage = ChatPresentationMessage(id = id, kind = ChatMessageKind.AssistantCustomMessage.rawValue, isFromUser = false, timestampText = timestampText, isFromAssistant = true, projectTitle = "alarm_device_add_device", text = content, attachment = null, isCustomCard = true, isStreaming = false, deviceConnected = true, assistantFeedback = feedback, feedbackVisible = true, registerParams = registerParams, questionId = questionId)
    fun isSaasCompatibleDevice(deviceViewModel: DeviceViewModel): Boolean = deviceViewModel.isSaasCompatible && !DeviceTypeUtils.isSolarDevice(deviceViewModel.deviceType)
    fun buildPreviewDeviceMessage(id: String, content: String?, timestampText: String = currentTimestampText(), connected: Boolean = false, feedback: AssistantFeedbackValue = AssistantFeedbackValue.None, questionId: Int? = null, registerParams: String? = null): ChatPresentationMessage = ChatPresentationMessage(id = id, kind = ChatMessageKind.AssistantCustomMessage.rawValue, isFromUser = false, timestampText = timestampText, isFromAssistant = true, projectTitle = "alarm_device_preview", text = content, attachment = null, isCustomCard = true, isStreaming = false, deviceConnected = connected, assistantFeedback = feedback, feedbackVisible = true, registerParams = registerParams, questionId = questionId)
    @JvmField var quotaFlag = false
    @JvmField var startTime = 0L
    @JvmField var endTime = 0L
    @Volatile @JvmField var sharedState: SharedState? = null
    /**
     * Only the exact strings "1" or "2" pass; null fails.
     */
    fun isValidTypeFlag(flag: String?): Boolean = TextUtils.equals(flag, "1") || TextUtils.equals(flag, "2")
    // HKDF: extract with the salt (or a zero key), then expand with info and a counter byte
    fun hkdfExpand(algorithm: String, ikm: ByteArray, salt: ByteArray, info: ByteArray, size: Int): ByteArray { val mac = MacProviders.instance.provider.getMac(algorithm); if (size > mac.macLength * 255) throw GeneralSecurityException("size too large"); if (salt.isEmpty()) mac.init(SecretKeySpec(ByteArray(mac.macLength), algorithm)) else mac.init(SecretKeySpec(salt, algorithm)); val prk = mac.doFinal(ikm); val hkdf = ByteArray(size); mac.init(SecretKeySpec(prk, algorithm)); var prevMac = ByteArray(0); var copied = 0; var counter = 1; while (true) { mac.update(prevMac); mac.update(info); mac.update(counter.toByte()); prevMac = mac.doFinal(); if (prevMac.size + copied >= size) break; System.arraycopy(prevMac, 0, hkdf, copied, prevMac.size); copied += prevMac.size; counter++ }; System.arraycopy(prevMac, 0, hkdf, copied, size - copied); return hkdf }
    fun quoteIfNeeded(value: String?): String { if (TextUtils.isEmpty(value)) return ""; val target = value.orEmpty(); if (target.isEmpty()) return target; val hasPrefix = target[0] == '"'; val hasSuffix = target[target.length - 1] == '"'; return if (hasPrefix && hasSuffix) target else buildString { append('"'); append(target); append('"') } }
    // Shifts a 16-byte block left by one bit and folds the carry back with 0x87
    fun cmacDoubleBlock(value: ByteArray): ByteArray { require(value.size == 16) { "value must be a block." }; val result = ByteArray(16); var i = 0; while (i < result.size) { result[i] = ((value[i].toInt() shl 1) and 0xFE).toByte(); if (i < 15) result[i] = (result[i].toInt() or (value[i + 1].toInt() shr 7 and 0x1)).toByte(); i++ }; result[15] = (result[15].toInt() xor ((value[0].toInt() shr 7) and 0x87)).toByte(); return result }
    /**
     * deque doubles as the visited array and is set before recursing, so a node reached by several
     * paths is listed once and attributes are kept apart from elements.
     */
    fun visitOrderNode(deque: Array<OrderNode?>, elements: List<ElementEncoder>, attributes: ArrayList<OrderNode>, elementNodes: ArrayList<OrderNode>, node: OrderNode) { val idx = node.index; if (deque[idx] != null) return; when (elements[idx].outputKind()) { OutputKind.Attribute -> { attributes.add(node) }; else -> { elementNodes.add(node) } }; deque[idx] = node; node.successors.forEach { child -> visitOrderNode(deque, elements, attributes, elementNodes, child) } }
    /**
     * Lookup and cast happen under the registry lock; an unknown name throws instead of returning
     * null.
     */
    fun getKeysetByName(name: String): KeyHolder { val registry = KeysetRegistry.instance; val template = synchronized(registry) { if (!registry.templates.containsKey(name)) { throw GeneralSecurityException("Name $name does not exist") }; registry.templates[name] as Validatable }; return KeyHolder(template) }
    // -2 on either side of a constraint marks a wildcard; returns the nodes without predecessors
    fun topologicalSort(constraints: Iterable<XmlOrderConstraint>, size: Int): ArrayList<OrderNode> { val beforeWildcard = BooleanArray(size); val afterWildcard = BooleanArray(size); val nodes = Array(size) { OrderNode(it) }; var hasWildcard = false; constraints.forEach { constraint -> val after = constraint.after; val before = constraint.before; when { after == -2 -> { beforeWildcard[before] = true; hasWildcard = true }; before == -2 -> { afterWildcard[after] = true; hasWildcard = true }; else -> { val previous = nodes[before]; val next = nodes[after]; previous.addSuccessors(next); next.addPredecessors(previous) } } }; if (hasWildcard) { repeat(size) { index -> when { beforeWildcard[index] -> nodes[index].orderWildcard = XmlOrderNode.OrderWildcard.BEFORE; afterWildcard[index] -> nodes[index].orderWildcard = XmlOrderNode.OrderWildcard.AFTER } }; val deque = ArrayDeque<Int>(); deque.addAll(beforeWildcard.indices.filter(beforeWildcard::get)); while (deque.isNotEmpty()) { nodes[deque.removeFirst()].predecessors.asSequence().filter(UnsetIndexPredicate(beforeWildcard, 1)).forEach { predecessor -> predecessor.orderWildcard = XmlOrderNode.OrderWildcard.BEFORE; deque.add(predecessor.index) } }; val successorDeque = ArrayDeque<Int>(); successorDeque.addAll(afterWildcard.indices.filter(afterWildcard::get)); while (successorDeque.isNotEmpty()) { nodes[successorDeque.removeFirst()].successors.asSequence().filter(UnsetIndexPredicate(afterWildcard, 2)).forEach { successor -> successor.orderWildcard = XmlOrderNode.OrderWildcard.AFTER; successorDeque.add(successor.index) } } }; return ArrayList((0 until size).map(nodes::get).filter { node -> node.predecessors.isEmpty() }) }
    /**
     * Marks each successor before recursing so shared descendants are added once; the start node
     * itself is neither added nor marked.
     */
    fun collectReachableNodes(node: OrderNode, visited: BooleanArray, result: ArrayList<OrderNode>) { node.successors.asSequence().filter(UnsetIndexPredicate(visited, 0)).forEach { successor -> result.add(successor); visited[successor.index] = true; collectReachableNodes(successor, visited, result) } }
    /**
     * Returns the highest index reachable from node, its own included, not a path length.
     */
    fun maxDepth(node: OrderNode): Int { var best = node.index; node.successors.forEach { successor -> val candidate = maxDepth(successor); if (candidate > best) best = candidate }; return best }
    fun openArcPush(targetIndex: Int, activity: androidx.fragment.app.FragmentActivity) { activity.startActivity(Intent(activity, ArcPushActivity::class.java).putExtra("arc_id_key", targetIndex)) }

    /**
     * Counterpart of tryConsumeCategoryQuota; the counter only grows while below the repository's
     * available capacity, and any non-IPC category counts against NVR.
     */
    fun tryAcquireCategoryQuota(deviceViewModel: DeviceViewModel) {
        if (!isSaasCompatibleDevice(deviceViewModel)) return
        if (DeviceTypeUtils.isIpcCategory(deviceViewModel.deviceCategory)) {
            if (DeviceTransferPresenter2.ipcCount < (SiteDeviceRepository.getInstance() as SiteDeviceRepository).getAvailableCapacity(SiteDeviceCategory.IPC)) {
                DeviceTransferPresenter2.ipcCount++
            }
        } else {
            if (DeviceTransferPresenter2.nvrCount < (SiteDeviceRepository.getInstance() as SiteDeviceRepository).getAvailableCapacity(SiteDeviceCategory.NVR)) {
                DeviceTransferPresenter2.nvrCount++
            }
        }
    }
    /**
     * With a null activity the intent is built but nothing is started.
     */
    fun openMessageList(activity: android.app.Activity?) {
        val intent = Intent(activity, MessageListActivity::class.java)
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
    fun findEntryByKey(values: areaId, key: String): AbstractModel? {
        val normalizedKey = key.normalizeKey()
        // If several keys normalize alike, the first in the map's iteration order wins.
        return values.content.entries.firstOrNull { it.key.normalizeKey() == normalizedKey }?.value
    }

    /**
     * A whole-input match is tried first; otherwise each space- or comma-separated token is looked
     * up, flags are OR-combined, unknown tokens are collected, and defaults apply when none
     * matched.
     */
    fun parseOptionSet(input: CharArraySequence?): OptionSet? {
        if (input == null) return null
        val matchedSet = OptionSet.knownOptions.search(input, lowerCase = true, stopPredicate = { c -> c == ' ' || c == ',' }).singleOrNull()?.second
        if (matchedSet != null) return matchedSet
        var aggregated: OptionSet? = null
        val missing = ArrayList<String>()
        var index = 0
        var tokenStart = 0
        while (index < input.length) {
            // skip separators; tokenStart keeps its previous value when only separators remain
            do {
                val ch = input[index]
                if (ch != ' ' && ch != ',') {
                    tokenStart = index
                    break
                }
                index++
            } while (index < input.length)
            while (index < input.length) {
                val ch = input[index]
                if (ch == ' ' || ch == ',') break
                index++
            }
            val token = OptionSet.knownOptions.search(input, tokenStart, index, true, { c -> c == ' ' || c == ',' }).singleOrNull()?.second
            if (token != null) {
                // Merged sets carry an empty list; unknown tokens reach the result only through
                // missing.
                aggregated = if (aggregated != null) OptionSet(aggregated.flagA || token.flagA, emptyList(), aggregated.flagB || token.flagB, aggregated.flagC || token.flagC) else token
            } else {
                missing += input.subSequence(tokenStart, index).toString()
            }
        }
        val safeAggregated = aggregated ?: OptionSet.defaultOptions
        return if (missing.isEmpty()) safeAggregated else OptionSet(safeAggregated.flagA, missing, safeAggregated.flagB, safeAggregated.flagC)
    }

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

    fun createUnlimitedChannel(session: Session, config: SessionConfig): kotlinx.coroutines.channels.a<Any?> = ChannelFactory.create(Int.MAX_VALUE)

    /**
     * Parses as (value shr shift) and 0x1f. Example: 992 with shift 5 gives 31.
     */
    fun extractFiveBits(value: Int, shift: Int): Int = value shr shift and 0x1f

    /**
     * Only 2xx counts; redirects and 1xx are false.
     */
    fun isSuccessful(response: HttpResponse): Boolean {
        val code = response.code
        return 200 <= code && code < 300
    }
}
