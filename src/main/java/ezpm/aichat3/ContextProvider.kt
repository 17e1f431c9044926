package ezpm.aichat3

/**
 * The AI chat's string provider: resolved from Koin by the chat module (HppAiChatModuleFactory,
 * the history provider in app's DefinitionFactory) and handed to the providers and to
 * CommonUtils2.toChatMessages; no caller invokes a member of it.
 */
interface ContextProvider
