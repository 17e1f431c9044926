package alarm.register.ui

import com.hikvision.hikconnect.axiom2.main.nex.Axiom2AddSubSystemFragment
import ezpm.aichat.di.AIChatProvider
import ezpm.hpp.config.HppAiChatConfig
import app.chat.di.KoinModuleLoader
import app.chat.providers.InitView as ChatMainInitView
import ezpm.chatmodule.ConfigModuleDefinition
import chat.composer.state.ChatComposerSnapshot
import chat.composer.state.ComposerClearIntent
import chat.composer.state.InitView as ComposerInitView
import ezpm.aichat3.LanguageTag
import ezpm.quicksearch.InitView as QuickSearchInitView
import ezpm.panel.MaterialPanelLaunchParams
import org.koin.core.module.Module
import app.device.RouteDelegate
import app.search.StartSearch // app.search.ChatSearchIntent(): the overlay's one argument-free intent built with ()
import app.search.EndpointFilter
import app.search.InitView as SearchInitView // ezpm.search.SearchInitView: the search overlay's InitView intent (SearchOverlayViewModel.handleIntent)
import ezpm.util2.CommonUtils2
import ezpm.props.ChatMainProps
import hik.business.os.aichatviewmodel.entity.ChatComposerActionItem
import hik.business.os.aichatviewmodel.useCase.AIChatBootstrapMode
import hik.business.os.convergence.app.ArouterInitInterceptor
import hik.common.os.localizablemanagement.kmp.localizedString

// Runs the deferred action selected by mode against the captured target.
class DeferredViewAction(
    val target: Any?,
    val mode: Int,
) : () -> Any? {
    /**
     * Each mode casts target to its own type and throws ClassCastException on a mismatch. A mode
     * with no branch throws IllegalArgumentException.
     */
    override fun invoke(): Any? = when (mode) {
        // kind 0: its body stands inline in RegisterGuideDialogPresenter's dataManager lazy
        // kind 1: RegisterModePresenter's `by lazy` dependency (provideModeDependency), which that presenter holds inline as RegisterGuideDialogPresenter holds kind 0's; nothing builds this kind
        // kind 2: its body stands inline in SirenConfigActivity's presenter lazy
        // kind 3: its body stands inline in DeviceUpgradeActivity's presenter lazy (DeviceUpgradePresenter(this))
        // kind 4: its body stands inline in OSVPShoutControl's multiWindowPlayPage lazy
        // kinds 5, 6: their bodies stand inline in OSVPShoutLandFragment's / OSVPShoutPortFragment's shoutController lazy
        7 -> {
            val config = target as HppAiChatConfig
            // Always empty here, so the spread leaves buildModule as the only override.
            val upstreamOverrideModules = emptyArray<Module>()
            val buildModule = CommonUtils2.buildModule(ConfigModuleDefinition(config, 1))
            val overrides = arrayOf<Module>(buildModule, *upstreamOverrideModules)
            // The mode and overrides are set before getViewModels so the view models are built
            // against them.
            KoinModuleLoader.setMode(AIChatBootstrapMode.ProviderBacked)
            KoinModuleLoader.applyOverrides(*overrides)

            val viewModels = AIChatProvider.getViewModels()
            // The chat page's InitView carries ChatMainProps with strict set (EndpointFilter(3)).
            viewModels.chatMain.handleIntent(ChatMainInitView(ChatMainProps().apply {
                strict = true
            }))

            val composerViewModel = viewModels.chatComposer
            // The composer is initialised and then cleared, so it starts with no input.
            composerViewModel.handleIntent(ComposerInitView(ChatComposerSnapshot().apply {
                defaultPlaceholderText = localizedString("hc_send_message", "发消息")
                sendHint = localizedString("hc_send_message", "发消息")
                searchTitle = "快速搜索"
                searchVisible = false
                languageTag = LanguageTag.currentLanguageTag()
                voiceLanguageTag = LanguageTag.currentLanguageTag()
                attachmentEnabled = false
                imageEnabled = false
                fileEnabled = false
                // Input is capped at 200 characters on one line, with attachments, images and
                // files off.
                maxInputLength = 200
                multilineEnabled = false
                // Submit is offered only once text is entered; an empty field shows voice alone.
                emptyInputActions = listOf(ChatComposerActionItem.Voice)
                filledInputActions = listOf(ChatComposerActionItem.Voice, ChatComposerActionItem.Submit)
            }))
            composerViewModel.handleIntent(ComposerClearIntent())

            viewModels.quickSearchPanel.handleIntent(QuickSearchInitView(MaterialPanelLaunchParams()))

            val searchOverlayViewModel = viewModels.searchOverlay
            // `also`, not `apply`: EndpointFilter's own Rx apply(Any) member would take the block as its argument.
            searchOverlayViewModel.handleIntent(SearchInitView(EndpointFilter(0).also {
                it.strict = false
            }))
            searchOverlayViewModel.handleIntent(StartSearch())

            // Returns the configured view models rather than Unit, so the caller can use them.
            viewModels
        }
        // kinds 8-16: kotlinx-datetime's parser, Compose text/gesture, lifecycle and window internals, merged here by R8; nothing in the program builds them
        // kind 17: accompanist DrawablePainter's own callback lazy, merged here by R8; nothing in the program builds it
        // kinds 18, 19: their bodies stand inline in QuickOperateDualRelayDialog's / AddPircamActivity's deviceId lazy
        // dismissAllowingStateLoss does not throw if the fragment's state is already saved.
        20 -> (target as com.hikvision.hikconnect.axiom2.main.nex.Axiom2AddSubSystemFragment).dismissAllowingStateLoss()
        // kind 21: its body stands inline in AbsNPDevicePlayer's operateHandler lazy
        // kind 22: its body stands inline in OSVPMainToolbarLandFragment's multiWindowPlayPage lazy
        // kind 23: its body stands inline in OSVPMainToolbarPortFragment.packageGuide (the guide's show-condition lambda)
        // kind 24: its body stands inline in OSVPWalkieControl's multiWindowPlayPage lazy
        25 -> {
            val interceptor = target as ArouterInitInterceptor
            // Runs and clears the pending callbacks under the same lock, so none is added between
            // the loop and the clear.
            synchronized(RouteDelegate.initLock) {
                for ((navigationEntry, callback) in interceptor.pendingCallbacks) {
                    // Null callbacks are skipped, but their entries are still removed by the
                    // clear.
                    callback?.onContinue(navigationEntry)
                }
                // Cleared after the loop rather than inside it, so the collection is not modified
                // while iterating, and each callback runs once.
                interceptor.pendingCallbacks.clear()
                Unit
            }
        }
        // kinds 26-28 and the last branch: Retrofit/okio, kotlin.time and CameraX internals, merged here by R8; nothing in the program builds them
        else -> throw IllegalArgumentException("mode $mode")
    }
}
