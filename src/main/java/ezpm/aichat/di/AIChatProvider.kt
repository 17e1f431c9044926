package ezpm.aichat.di

import app.chat.di.ChatViewModels
import org.koin.core.context.GlobalContext

/**
 * Hands out the chat screen's four view models, resolved from the Koin module that
 * KoinModuleLoader loaded (AIChatProviderShell registers each through ViewModelFactories). Written
 * from its callers: AiChatActivityScreen's Demo branch (create) and DeferredViewAction kind 7
 * (getViewModels), both right after the loader set the mode and loaded the modules.
 */
object AIChatProvider {
    fun getViewModels(): ChatViewModels {
        val koin = GlobalContext.get()
        return ChatViewModels(koin.get(), koin.get(), koin.get(), koin.get())
    }

    /** The same group; each call builds new view models (the factories make one per call). */
    fun create(): ChatViewModels = getViewModels()
}
