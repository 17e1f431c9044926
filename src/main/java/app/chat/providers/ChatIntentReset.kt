package app.chat.providers

/**
 * Stops the answer being generated. Handled by ChatMainViewModel.handleIntent.
 */
object ChatIntentReset : AbstractHostCallback()
