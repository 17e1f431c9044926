package ezpm.chatmain

import app.chat.providers.AbstractHostCallback

/**
 * Loads the chat session when the screen starts: the view model asks ChatMainFlowUseCase for the
 * bootstrap session state and applies it. Handled by ChatMainViewModel.handleIntent.
 */
object ChatIntentBootstrap : AbstractHostCallback()
