package app.chat.providers

/**
 * Disposes the current chat session. Handled by ChatMainViewModel.handleIntent.
 */
object ChatIntentStop : AbstractHostCallback()
