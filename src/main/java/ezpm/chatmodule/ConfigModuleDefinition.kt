package ezpm.chatmodule

import aichat.state.AIChatNoopC
import aichat.state.AIChatNoopF
import aichat.state.AIChatNoopG
import app.chat.model.ActionDefinition
import app.chat.model.BootstrapProvider
import app.chat.model.ChatFormRepository
import app.chat.model.ChatHistoryRepository
import app.conversation.ConversationContextStore
import app.coroutine.DefinitionFactory
import app.markers2.AiChatNetworkPort
import app.hpp.Instances
import ezpm.alarmport.AlarmNetworkPort
import ezpm.chat2.ChatMessagePublisher
import ezpm.hpp.config.HppAiChatConfig
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.hppaialarmmodule.kmp.aichat.action.HppAiChatActionHandler
import hik.business.os.hppaialarmmodule.kmp.aichat.di.createHppAiChatOverrideModule
import hik.business.os.hppaialarmmodule.kmp.aichat.entity.HppAiChatConversationContextStore
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatAssistantFeedbackProvider
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatConversationProvider
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatMessageHistoryProvider
import hik.business.os.hppaialarmmodule.kmp.usecase.request.HppAiAlarmNetworkPort
import hik.business.os.hppaialarmmodule.kmp.usecase.request.HppAiChatSaasNetworkPort
import org.koin.core.module.Module

/**
 * The HPP AI chat override module's declaration, built with the chat's HppAiChatConfig (its one
 * builder: alarm.register.ui.DeferredViewAction kind 7, which loads it as the override of the
 * provider-backed chat). Written from its callers: the config that the HPP providers `get`, the
 * two provider singles of createHppAiChatOverrideModule, and the definitions whose bodies stand
 * in app.coroutine.DefinitionFactory kinds 8-29, each bound under the type its body returns (as
 * ezpm.dispatch.ProviderB kind 27 binds the base chat's definitions).
 */
class ConfigModuleDefinition(
    val config: HppAiChatConfig,
    val kind: Int,
) : (Module) -> Unit {

    override fun invoke(module: Module) {
        when (kind) {
            1 -> {
                module.single<HppAiChatConfig> { config }
                // HppAiChatBootstrapProvider / HppAiChatMessageProvider (read back by kinds 8 / 9).
                module.includes(createHppAiChatOverrideModule())
                module.single<BootstrapProvider> { DefinitionFactory(8)(this, it) as BootstrapProvider }
                module.single<ChatFormRepository> { DefinitionFactory(9)(this, it) as ChatFormRepository }
                module.single<HppAiChatMessageHistoryProvider> { DefinitionFactory(10)(this, it) as HppAiChatMessageHistoryProvider }
                module.single<ChatHistoryRepository> { DefinitionFactory(11)(this, it) as ChatHistoryRepository }
                module.single<HppAiChatAssistantFeedbackProvider> { DefinitionFactory(12)(this, it) as HppAiChatAssistantFeedbackProvider }
                module.single<ActionDefinition> { DefinitionFactory(13)(this, it) as ActionDefinition }
                module.single<AIChatNoopG> { DefinitionFactory(14)(this, it) as AIChatNoopG }
                module.single<AIChatNoopF> { DefinitionFactory(15)(this, it) as AIChatNoopF }
                module.single<AIChatNoopC> { DefinitionFactory(16)(this, it) as AIChatNoopC }
                // Kind 18 hands out the same Instances object; the second type it is bound under shows in no file.
                module.single<Instances> { DefinitionFactory(17)(this, it) as Instances }
                module.single<AIChatComposerStore> { DefinitionFactory(19)(this, it) as AIChatComposerStore }
                module.single<AIChatSearchStore> { DefinitionFactory(20)(this, it) as AIChatSearchStore }
                module.single<HppAiChatConversationContextStore> { DefinitionFactory(21)(this, it) as HppAiChatConversationContextStore }
                module.single<ConversationContextStore> { DefinitionFactory(22)(this, it) as ConversationContextStore }
                module.single<ChatMessagePublisher> { DefinitionFactory(23)(this, it) as ChatMessagePublisher }
                module.single<HppAiAlarmNetworkPort> { DefinitionFactory(24)(this, it) as HppAiAlarmNetworkPort }
                module.single<AlarmNetworkPort> { DefinitionFactory(25)(this, it) as AlarmNetworkPort }
                module.single<HppAiChatActionHandler> { DefinitionFactory(26)(this, it) as HppAiChatActionHandler }
                module.single<HppAiChatSaasNetworkPort> { DefinitionFactory(27)(this, it) as HppAiChatSaasNetworkPort }
                module.single<AiChatNetworkPort> { DefinitionFactory(28)(this, it) as AiChatNetworkPort }
                module.single<HppAiChatConversationProvider> { DefinitionFactory(29)(this, it) as HppAiChatConversationProvider }
            }
            else -> throw IllegalArgumentException("ConfigModuleDefinition: unknown kind $kind")
        }
    }
}
