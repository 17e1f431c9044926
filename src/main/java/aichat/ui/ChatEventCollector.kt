/*
 * Routes each value from a collected flow by kind, casting target and arg to the types that kind
 * expects. Kind 0 raises a Boolean state flag. Kinds 1 and 2 write streamed messages into a
 * session store under a fixed local id. Kind 3 reacts to a change in chatbot support. Every other
 * kind turns a domain-switch command into a JSON payload and hands it to the callback currently
 * held in a State.
 */
package aichat.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import ezpm.aichat.KmpPayloadEnvelope
import ezpm.aichat2.AiChatMessageUiState
import app.briledex.BusinessDomainSwitchRenderer
import kotlinx.coroutines.flow.FlowCollector
import app.text2.Helpers
import ezpm.chatbot.AiChatbotConfig
import ezpm.domainswitch.BusinessDomainSwitchUIEffectCommand
import ezpm.reflect2.LoggerFactory
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage
import hik.business.os.aichatviewmodel.useCase.ChatMainFlowUseCase
import hik.business.os.aichatviewmodel.useCase.SubmitComposerFlowUseCase
import hik.business.os.convergence.feature.functiondocs.globefloat.EnFloatingView
import org.json.JSONObject
import search.ShowAll

/**
 * Flow 收集器：按 kind 分派不同的收集逻辑。
 */
class ChatEventCollector(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : FlowCollector<Any?> {

    /**
     * Creates a kind 3 collector, with the view as target and the activity as arg.
     */
    constructor(view: EnFloatingView, marker: Int, activity: FragmentActivity) : this(3, view, activity)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each numbered branch returns, so only kinds outside 0..3 reach the domain-switch code
        // after this block.
        when (kind) {
            0 -> {
                val event = value as ShowAll?
                if (event !is ShowAll) {
                    // A null value fails the check and throws. A non-null ShowAll sets the flag
                    // held in arg to true.
                    throw NoWhenBranchMatchedException()
                }
                (arg as MutableState<Boolean>).value = true
                return
            }
            1 -> {
                val message = value as ChatPresentationMessage
                val viewmodel = target as ChatMainFlowUseCase
                val messageId = arg as String
                // The upsert runs only when isThinkingStopped returns false, so updates for a
                // stopped message are dropped. For example, message.id "r1" with a null
                // remoteMessageId and messageId "local" is stored with id "local" and
                // remoteMessageId "r1".
                if (viewmodel.composerStore.isThinkingStopped(messageId) == false) {

                    // The message is stored under messageId. remoteMessageId keeps its existing value, or
                    // else takes the message's own id.
                    viewmodel.sessionStore.upsertMessage(
                        message.copy(id = messageId, remoteMessageId = message.remoteMessageId ?: message.id)
                    )
                }
                return
            }
            2 -> {
                val message = value as ChatPresentationMessage
                val viewmodel = target as SubmitComposerFlowUseCase
                val messageId = arg as String
                // Same as kind 1, but the stores come from a SubmitComposerFlowUseCase.
                if (viewmodel.composerStore.isThinkingStopped(messageId) == false) {

                    viewmodel.sessionStore.upsertMessage(
                        message.copy(id = messageId, remoteMessageId = message.remoteMessageId ?: message.id)
                    )
                }
                return
            }
            3 -> {
                // The emitted value is the new support flag.
                val chatbotSupported = value as Boolean
                val owner = target as EnFloatingView
                val savedStateRegistryOwner = arg as FragmentActivity
                Helpers.logBoolean("机器人 灰度发生变化 ", owner.logTag, AiChatbotConfig.supportAIChatbot)
                // setAsset is called with the activity only when support turns on. A false value
                // is only logged.
                if (chatbotSupported) {
                    owner.setAsset(savedStateRegistryOwner, true)
                }
                return
            }
        }

        // A null command produces no callback call.
        val newState = value as BusinessDomainSwitchUIEffectCommand?
        if (newState != null) {
            // The function is read from the State at emit time, so a callback that has been
            // replaced receives later commands.
            val messageCollector = target as State<(Any?) -> Any?>
            val collectorVal = messageCollector.value
            val emittingMessageValue = arg as AiChatMessageUiState
            val idx = emittingMessageValue.bubbleSegmentIndex
            // 读取渲染器的静态字段，触发其类初始化
            val bubbleShape: RoundedCornerShape = BusinessDomainSwitchRenderer.switchButtonShape
            // The command's interaction id and target domain token go into the payload.
            val payloadStr = JSONObject()
                .put("type", "business_domain_switch")
                .put("interactionId", newState.interactionId)
                .put("targetDomainToken", newState.targetDomainToken)
                .toString()

            // The metadata map is filled only when the message has a bubble segment index. For
            // example, index 2 gives {"businessDomainSwitchBubbleSegmentIndex": "2"}. Without an
            // index the map is empty.
            val metas = if (idx != null)
                mapOf("businessDomainSwitchBubbleSegmentIndex" to idx.toInt().toString())
            else
                emptyMap()

            // The envelope is wrapped with the action name before it is passed to the callback,
            // and the callback's result is ignored.
            collectorVal.invoke(LoggerFactory.wrap(KmpPayloadEnvelope(payloadStr, metas), "business_domain_switch_action"))
        }
    }

}
