package ezpm.aichat.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel
import hik.business.os.aichatviewmodel.viewmodel.quickSearchPanel.QuickSearchPanelViewModel
import hik.business.os.aichatviewmodel.viewmodel.searchOverlay.SearchOverlayViewModel

class ViewModelFactories(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each call creates a new view model with no constructor arguments, so nothing is taken
        // from the scope or the parameters. Kind 0 gives the chat main screen, kind 1 the composer
        // and kind 2 the quick search panel. Every other value, including negatives, yields the
        // search overlay view model.
        return when (kind) {
            0 -> ChatMainViewModel()
            1 -> ChatComposerViewModel()
            2 -> QuickSearchPanelViewModel()
            else -> SearchOverlayViewModel()
        }
    }
}
