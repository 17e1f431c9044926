/*
 * Builds a Koin module that registers two singletons, a bootstrap provider and a message provider.
 * Each is assembled from container lookups plus scope-bound callback and listener objects and time
 * and language function references.
 */
package hik.business.os.hppaialarmmodule.kmp.aichat.di

import ezpm.aichat2.DefaultValueProvider
import ezpm.chat2.ChatMessagePublisher
import ezpm.aichat.di.AIChatProviderShell
import app.chat.model.ProviderHolder
import ezpm.aichat3.ContextProvider
import ezpm.aichat3.ScopeCallback
import ezpm.aichat3.ConversationContextUpdater as ScopeListener
import ezpm.chatsupport.currentIsoOffsetTime
import ezpm.chatsupport.currentUserLanguage
import ezpm.hpp.config.HppAiChatConfig
import app.markers2.AiChatNetworkPort as HostAppPort
import ezpm.alarmport.AlarmNetworkPort as NetworkPort
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.entity.AIChatSearchStore
import hik.business.os.aichatviewmodel.entity.AIChatSessionState
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatBootstrapProvider
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatConversationProvider
import hik.business.os.hppaialarmmodule.kmp.aichat.provider.HppAiChatMessageProvider
import hik.business.os.hppaialarmmodule.kmp.usecase.request.HppAiAlarmNetworkPort
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * HPP 设备诊断 AI Chat 覆盖模块的 DI 注册。
 *
 * Composer / Search 使用注册时 Store 的当前状态快照。
 */
fun createHppAiChatOverrideModule(): Module = module {
    // A Koin single is built on first resolution, so the composer and search state.value snapshots
    // are taken then, and later store updates do not reach this instance.
    single {
        // If the registered NetworkPort is not an HppAiAlarmNetworkPort, building this provider
        // throws ClassCastException.
        HppAiChatBootstrapProvider(
            get<HppAiChatConversationProvider>(),
            get<NetworkPort>() as HppAiAlarmNetworkPort,
            get<HostAppPort>(),
            get<HppAiChatConfig>(),
            get<AIChatSessionState>(AIChatProviderShell.sessionStateQualifier),
            get<AIChatComposerStore>().state.value,
            get<AIChatSearchStore>().state.value,
            ScopeCallback(this, 1),
            ScopeListener(this, 0),
            ::currentIsoOffsetTime,
            ::currentUserLanguage,
            get<ContextProvider>()
        )
    }
    // A separate singleton that takes a ProviderHolder instead of the conversation provider and
    // adds a ChatMessagePublisher.
    single {
        HppAiChatMessageProvider(
            get<ProviderHolder>(),
            get<HostAppPort>(),
            get<HppAiChatConfig>(),
            ScopeCallback(this, 2),
            ScopeListener(this, 1),
            ::currentIsoOffsetTime,
            ::currentUserLanguage,
            DefaultValueProvider(19),
            DefaultValueProvider(20),
            get<ChatMessagePublisher>(),
            get<ContextProvider>()
        )
    }
}
