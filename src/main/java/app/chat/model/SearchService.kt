package app.chat.model

/**
 * The chat module's search singleton, written from its two uses: AIChatDefinitions kind 14 hands it
 * out and ProviderB registers it as a Koin singleton of this type. No file reads a member of it.
 */
object SearchService
