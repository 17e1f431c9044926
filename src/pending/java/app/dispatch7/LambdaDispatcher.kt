package app.dispatch7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ezpm.aichatcallbacks.ChatPreviewCallback
import ezpm.aichat2.AiChatComposerUiState
import ezpm.aichat2.AiChatFeatureUiState
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AiChatPageCallbacks
import ezpm.aichat2.AiChatTopBarUiState
import ezpm.aichat2.ChatCallbackRouter
import org.koin.core.scope.Scope as KoinScope
import ezpm.dispatchers.DispatcherHolder
import ezpm.http.ChatModel
import ezpm.previewcallbacks.PreviewCallback
import ezpm.store.DeviceStore
import ezpm.store.SiteStore
import ezpm.store.UserAuthorityStore
import ezpm.tokens.ProvidedValueFactory
import hik.business.os.aichatComposeui.chat.AiChatPage
import hik.business.os.hpp.shell.OblatixTokenBridgeImpl

/**
 * Two-argument function whose behaviour is selected by [entryIndex].
 */
class LambdaDispatcher(
    val entryIndex: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Each entry casts its arguments to fixed types, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? =
        when (entryIndex) {
            // Entry 1: Compose saveable's own Saver lambda, merged here by R8; nothing in the program builds it.
            // Entries 0, 7, 8, 9, 15, 16 stand inline in their hosts: GeofenceSettingPage's composable content,
            // the zip lambdas of BaseHcCloudApiService / HppApiService and the shadow-batch reduce lambdas of
            // HcApiService / HcTeamApiService / HppApiService.
            // Entries 2, 4 and 5 build a new instance on every call, while entry 6 returns the
            // shared instance.
            2 -> SiteStore()
            // The site store is taken from the scope passed as p1, not created here.
            3 -> OblatixTokenBridgeImpl(
                (p1 as KoinScope).get(SiteStore::class, null, null) as SiteStore,
                ProvidedValueFactory(13),
            )
            4 -> DeviceStore()
            5 -> UserAuthorityStore()
            6 -> DispatcherHolder.instance
            // Returns the character at index p2 of the pair's first string; an index out of range
            // throws.
            10 -> ((p1 as Pair<*, *>).first as String)
                .get(p2 as Int)
            // Always false, whatever the arguments.
            11 -> false
            // True only for the space character.
            12 -> (p1 as Char) == ' '
            // Entries 13, 14: kotlinx.serialization's own parametrized-serializer cache lambdas, merged here by R8; nothing in the program builds them.
            17 -> (p1 as CharSequence)
                .get(p2 as Int)
            18 -> (p1 as ChatModel).text
                .get(p2 as Int)
            // Entries 19 to 24 do nothing and return Unit; several are passed below as callbacks.
            19 -> Unit
            20 -> Unit
            21 -> Unit
            22 -> Unit
            23 -> Unit
            24 -> Unit
            // Entries 25 to 28 ignore p1 and return the map's entries as a list of pairs.
            25 -> (p2 as Map<*, *>).toList()
            26 -> (p2 as Map<*, *>).toList()
            27 -> (p2 as Map<*, *>).toList()
            28 -> (p2 as Map<*, *>).toList()
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs unless the low two bits of changed equal 2 and the composer allows
                // skipping; otherwise the previous output is kept by skipToGroupEnd.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The start and end trace events are each emitted only while tracing is in
                    // progress, so they stay paired around render.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            108799002,
                            changed,
                            -1,
                            "hik.business.os.aichatComposeui.chat.ComposableSingletons\$AiChatPageKt.lambda\$108799002.<anonymous> (AiChatPage.kt:6400)",
                        )
                    }
                    // The page is rendered with fixed sample state: a top bar, an input hint and
                    // three messages, two from the assistant and one from the user.
                    AiChatPage.render(
                        AiChatFeatureUiState(
                            topBar = AiChatTopBarUiState(
                                title = "AI Assistant",
                                subtitle = "Online",
                                canStartNewChat = true,
                                canShowSetting = true,
                                infoIconName = "chat_top_bar_setting_icon",
                            ),
                            composer = AiChatComposerUiState(
                                inputHint = "Continue explanation",
                            ),
                            messages = listOf(
                                AiChatMessageUiState(
                                    id = "welcome",
                                    activeContentType = "assistant_welcome_message",
                                    isUser = false,
                                ),
                                AiChatMessageUiState(
                                    id = "assistant-1",
                                    activeContentType = "assistant_markdown_message",
                                    isUser = false,
                                ),
                                AiChatMessageUiState(
                                    id = "user-1",
                                    activeContentType = "user_text",
                                    isUser = true,
                                ),
                            ),
                        ),
                        AiChatPageCallbacks(
                            ChatPreviewCallback(2),
                            ChatPreviewCallback(3),
                            ChatCallbackRouter(0),
                            LambdaDispatcher(21),
                            ChatPreviewCallback(9),
                            ChatPreviewCallback(10),
                            ChatCallbackRouter(1),
                            ChatPreviewCallback(11),
                            ChatPreviewCallback(12),
                            ChatCallbackRouter(2),
                            ChatPreviewCallback(8),
                            ChatCallbackRouter(3),
                            ChatPreviewCallback(13),
                            ChatPreviewCallback(14),
                            LambdaDispatcher(22),
                            ChatPreviewCallback(15),
                            LambdaDispatcher(23),
                            ChatCallbackRouter(4),
                            LambdaDispatcher(24),
                            LambdaDispatcher(19),
                            ChatPreviewCallback(4),
                            ChatPreviewCallback(5),
                            ChatPreviewCallback(6),
                            ChatPreviewCallback(7),
                            LambdaDispatcher(20),
                            PreviewCallback(29),
                        ),
                        null,
                        null,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        8188,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // Both branches return Unit, as this Function2 requires a value.
                Unit
            }
        }
}
