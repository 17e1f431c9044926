package ezpm.aichat.di

import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel
import hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel.QuickSearchPanelViewModel
import hik.business.os.aichatviewmodel.viewmodel.searchOverlay.SearchOverlayViewModel

/**
 * Each call creates a new view model. Any kind other than 0, 1 or 2 gives a
 * SearchOverlayViewModel.
 */
class ViewModelFactories(val kind: Int) : Function2<ezpm.v41.a, ezpm.r41.a, Any> {
    override fun invoke(scope: ezpm.v41.a, parameters: ezpm.r41.a): Any {
        return when (kind) {
            0 -> ChatMainViewModel()
            1 -> ChatComposerViewModel()
            2 -> QuickSearchPanelViewModel()
            else -> SearchOverlayViewModel()
        }
    }
}
