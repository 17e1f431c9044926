/*
 * Bundles the chat main, composer, quick search panel and search overlay view models into one
 * holder, so all four can be supplied and passed around together.
 */
package app.chat.di

import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel
import hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel.QuickSearchPanelViewModel
import hik.business.os.aichatviewmodel.viewmodel.searchOverlay.SearchOverlayViewModel

class ChatViewModels(
    val chatMain: ChatMainViewModel,
    val chatComposer: ChatComposerViewModel,
    val quickSearchPanel: QuickSearchPanelViewModel,
    val searchOverlay: SearchOverlayViewModel,
)
