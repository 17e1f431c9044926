package hik.business.os.aichatComposeui.chat

import ezpm.chatmain.ChatIntentBootstrap as ScreenEnteredIntent
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel

/**
 * Sends the entry intent to the chat main view model
 */
fun sendChatMainIntent(chatMainViewModel: ChatMainViewModel) {
    // Sends again on every call; nothing here prevents a repeated entry intent.
    chatMainViewModel.handleIntent(ScreenEnteredIntent)
}
