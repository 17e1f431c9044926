package app.chat.providers

/**
 * Starts a new session: the view model loads the previous messages. Handled by
 * ChatMainViewModel.handleIntent.
 */
object ChatIntentNewSession : AbstractHostCallback()
