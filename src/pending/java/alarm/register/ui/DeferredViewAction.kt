package alarm.register.ui

import androidx.camera.camera2.pipe.compat.Camera2DeviceCache
import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.foundation.text.TextFieldDelegate
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.c
import androidx.compose.foundation.text.h
import androidx.compose.foundation.text.l
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.viewmodel.ViewModelStoreProvider
import androidx.window.embedding.ExtensionEmbeddingBackend
import com.google.accompanist.drawablepainter.DrawablePainter
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2AddSubSystemFragment
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter
import ezpm.aichat.di.AIChatProvider
import ezpm.hpp.config.HppAiChatConfig
import app.chat.di.KoinModuleLoader
import ezpm.chatmain.ChatMainInitView
import ezpm.chatmodule.ConfigModuleDefinition
import chat.composer.state.ChatComposerSnapshot
import chat.composer.state.ComposerClearIntent
import chat.composer.state.InitView as ComposerInitView
import ezpm.io.BufferedSourceHolder
import ezpm.io.SourceForwarder
import ezpm.aichat3.LanguageTag
import ezpm.painter.PainterCallback
import ezpm.parser.DigitParser
import ezpm.parser.ParserState
import ezpm.quicksearch.InitView as QuickSearchInitView
import ezpm.panel.MaterialPanelLaunchParams
import org.koin.core.module.Module as FactoryRegistry
import app.device.RouteDelegate
import app.search.ChatSearchIntent
import app.search.EndpointFilter
import ezpm.search.SearchInitView
import ezpm.text.StringBuilderHelper
import ezpm.util2.CommonUtils2
import hik.business.os.aichatviewmodel.entity.ChatComposerActionItem
import hik.business.os.aichatviewmodel.useCase.AIChatBootstrapMode
import hik.common.os.axalarmmodule.add.registermode.RegisterGuideDialogPresenter
import hik.common.os.axalarmmodule.add.registermode.RegisterModePresenter
import hik.common.os.axalarmmodule.config.extdev.siren.SirenConfigActivity
import hik.common.os.axalarmmodule.quickactions.QuickOperateDualRelayDialog
import hik.common.os.axalarmmodule.status.camera.AddPircamActivity
import hik.business.os.convergence.app.ArouterInitInterceptor
import hik.common.os.localizablemanagement.kmp.localizedString
import hik.common.os.playersdk.stream.np.AbsNPDevicePlayer
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarLandFragment
import hik.common.os.videoplayer.view.maintoolbar.OSVPMainToolbarPortFragment
import hik.common.os.videoplayer.view.shout.OSVPShoutControl
import hik.common.os.videoplayer.view.shout.OSVPShoutLandFragment
import hik.common.os.videoplayer.view.shout.OSVPShoutPortFragment
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import kotlin.time.AbstractLongTimeSource
import okio.BufferedSource
import okio.buffer

// Runs the deferred action selected by mode against the captured target.
class DeferredViewAction(
    val target: Any?,
    val mode: Int,
) : () -> Any? {
    /**
     * Each mode casts target to its own type and throws ClassCastException on a mismatch. Any mode
     * above 28, or below 0, falls to the last branch.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> RegisterGuideDialogPresenter.provideGuideDependency(target as RegisterGuideDialogPresenter)
        1 -> RegisterModePresenter.provideModeDependency(target as RegisterModePresenter)
        2 -> SirenConfigActivity.createPresenter(target as SirenConfigActivity)
        3 -> {
            val activity = target as DeviceUpgradeActivity
            DeviceUpgradeActivity.areaId
            DeviceUpgradePresenter(activity)
        }
        4 -> OSVPShoutControl.resolveMultiWindowPlayPage(target as OSVPShoutControl)
        5 -> OSVPShoutLandFragment.findShoutController(target as OSVPShoutLandFragment)
        6 -> OSVPShoutPortFragment.findShoutController(target as OSVPShoutPortFragment)
        7 -> {
            val config = target as HppAiChatConfig
            // Always empty here, so the spread leaves buildModule as the only override.
            val upstreamOverrideModules = emptyArray<FactoryRegistry>()
            val buildModule = CommonUtils2.buildModule(ConfigModuleDefinition(config, 1))
            val overrides = arrayOf<FactoryRegistry>(buildModule, *upstreamOverrideModules)
            // The mode and overrides are set before getViewModels so the view models are built
            // against them.
            KoinModuleLoader.setMode(AIChatBootstrapMode.ProviderBacked)
            KoinModuleLoader.applyOverrides(*overrides)

            val viewModels = AIChatProvider.getViewModels()
            viewModels.chatMainViewModel.handleIntent(ChatMainInitView(EndpointFilter(3).apply {
                strict = true
            }))

            val composerViewModel = viewModels.chatComposerViewModel
            // The composer is initialised and then cleared, so it starts with no input.
            composerViewModel.handleIntent(ComposerInitView(ChatComposerSnapshot().apply {
                defaultPlaceholderText = "hc_send_message".localizedString("发消息")
                sendHint = "hc_send_message".localizedString("发消息")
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

            viewModels.quickSearchViewModel.handleIntent(QuickSearchInitView(MaterialPanelLaunchParams()))

            val searchOverlayViewModel = viewModels.searchOverlayViewModel
            searchOverlayViewModel.handleIntent(SearchInitView(EndpointFilter(0).apply {
                strict = false
            }))
            searchOverlayViewModel.handleIntent(ChatSearchIntent())

            // Returns the configured view models rather than Unit, so the caller can use them.
            viewModels
        }
        // The message is returned, not thrown; the caller decides how to raise it.
        8 -> "Unexpected end of input: yet to parse ${(target as DigitParser).remainingInput()}"
        9 -> {
            val state = target as ParserState
            // The opening quote is written here; the helper is passed the closing quote and the
            // parse position.
            val builder = StringBuilder("Unexpected end of input: yet to parse '")
            StringBuilderHelper.appendWithSuffix('\'', state.position, builder)
        }
        10 -> c(target as AnnotatedString)
        11 -> h(target as LegacyTextFieldState)
        12 -> l(target as Orientation)
        13 -> TextFieldDelegate.b(target as TextDelegate)
        14 -> TextLinkScope.j(target as IntRect)
        15 -> ViewModelStoreProvider.a(target as ViewModelStoreProvider)
        16 -> ExtensionEmbeddingBackend.a(target as ExtensionEmbeddingBackend)
        17 -> PainterCallback(target as DrawablePainter)
        18 -> QuickOperateDualRelayDialog.readDeviceId(target as QuickOperateDualRelayDialog)
        19 -> AddPircamActivity.providePircamDependency(target as AddPircamActivity)
        // dismissAllowingStateLoss does not throw if the fragment's state is already saved.
        20 -> (target as com.hikvision.hikconnect.axiom2.main.nex.Axiom2AddSubSystemFragment).dismissAllowingStateLoss()
        21 -> AbsNPDevicePlayer.createOperateHandler(target as AbsNPDevicePlayer)
        22 -> OSVPMainToolbarLandFragment.findMultiWindowPlayPage(target as OSVPMainToolbarLandFragment)
        23 -> OSVPMainToolbarPortFragment.shouldShowPackageGuide(target as OSVPMainToolbarPortFragment)
        24 -> OSVPWalkieControl.findMultiWindowPlayPage(target as OSVPWalkieControl)
        25 -> {
            val interceptor = target as ArouterInitInterceptor
            // Runs and clears the pending callbacks under the same lock, so none is added between
            // the loop and the clear.
            synchronized(RouteDelegate.lock) {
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
        26 -> {
            val holder = target as BufferedSourceHolder
            val source: BufferedSource = holder.delegate.source()
            // Returns a buffered view over the holder's delegate source, with reads passing
            // through the forwarder.
            SourceForwarder(source, holder).buffer()
        }
        27 -> AbstractLongTimeSource.a(target as AbstractLongTimeSource)
        28 -> Camera2DeviceCache.b(target as Camera2DeviceCache)
        else -> DefaultEncoderProfilesProvider.a(target as DefaultEncoderProfilesProvider)
    }
}
