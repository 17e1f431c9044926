package app.chat.providers

/**
 * Asks the chat screen to clear its history. Handled by ChatMainViewModel.handleIntent.
 */
object ChatIntentClearHistory : AbstractHostCallback()
