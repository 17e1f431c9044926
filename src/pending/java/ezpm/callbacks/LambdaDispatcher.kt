package ezpm.callbacks

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.interaction.InteractionSourceKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt
import androidx.fragment.app.FragmentActivity
import com.hikvision.commonwidget.compose.controls.picture.HzPictureKt
import ezpm.aichat2.ActionRouter
import ezpm.aichat2.AiChatComposerUiState
import ezpm.aichat2.AiChatFeatureUiState
import ezpm.aichat2.AiChatMessageSuggestionUiState
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.AiChatPageCallbacks
import ezpm.aichat2.AssistantSearchSuggestionPresentation
import ezpm.aichat2.ChatEventDispatcher
import ezpm.aichat2.LinkOpener
import ezpm.aichat2.Markdown
import ezpm.aichat2.SearchSuggestionMessageRenderer2
import ezpm.aichat2.SwitchedCallback
import ezpm.compose.ServiceLocator
import app.ui.clipRounded
import app.picture.HzPictureDecoration
import ezpm.richtext.DefaultsHolder
import ezpm.theme.ThemeAccessor
import app.ui.DialogHelper
import app.voiceinput.ActionDispatcher
import app.voiceinput.HzVoiceInputAddActionItem as AddActionItem
import hik.business.os.aichatComposeui.chat.AiChatPageKt
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.axalarmmodule.config.helper.ZoneSettingHelper
import hik.common.os.axalarmmodule.setting.AlarmSettingActivity
import hik.common.os.axalarmmodule.setting.subsystem.SubSettingActivity
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity
import hik.common.os.axalarmmodule.wizard.steptwo.fragment.WizardHostFragmentDialog
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlin.jvm.internal.Ref
import java.util.ArrayList

/**
 * Three-argument callback that runs one of several bodies selected by [kind],
 * using the two captured values [first] and [second].
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each branch casts first, second and p1 to p3 to the types that kind expects. A wrong
        // type, or null where a non-null type is cast, throws at the cast. The listed kinds are
        // matched explicitly, and every other value takes the last branch. Delegating branches
        // return whatever the callee returns; the others return Unit.
        when (kind) {
            // kinds 0-9, 13, 14, 18, 28: Compose material3 (dialog, app bar, floating toolbar / FAB menu, search bar, tab rows), kotlinx.coroutines Mutex (two), Navigation's RouteSerializer, Compose foundation / ui text (press gesture, spannable, indication) own lambdas, merged here by R8; nothing in the program builds them.
            10 -> {
                val callback = first as Function3<Any?, Any?, Any?, Any?>
                val model = second as SADPDeviceModel
                val activity = p1 as FragmentActivity
                val device = p3 as SiteDeviceModel
                // The order differs from this function's own parameters: the callback gets the
                // activity, then the device from p3, then the captured model. p2 is never read.
                callback.invoke(activity, device, model)
                return Unit
            }
            11 -> {
                val deviceSerial = first as String?
                val siteId = second as String?
                val context: Context = p1 as FragmentActivity
                // p3 must be a non-null SiteDeviceModel, because getDipStatus is called on it
                // unconditionally. p2 is ignored.
                val device = p3 as SiteDeviceModel
                // The intent is started from the activity itself, so no new-task flag is needed.
                // isConfigured is always true here, and a null serial or site id is stored as a
                // null extra.
                val intent = Intent(context, HikDdnsConfigActivity::class.java)
                intent.putExtra("deviceSerial", deviceSerial)
                intent.putExtra("isConfigured", true)
                intent.putExtra("siteId", siteId)
                intent.putExtra("dipStatus", device.getDipStatus())
                context.startActivity(intent)
                return Unit
            }
            12 -> return WizardHostFragmentDialog.bindEditDialog(
                first as WizardHostFragmentDialog, second as String?, p1 as EditText,
                p2 as TextView, p3 as AppCompatButton
            )
            // The argument order differs from kind 12: the string comes first and the helper
            // second. Kind 20 follows this order, and kind 19 follows kind 12.
            15 -> return ZoneSettingHelper.bindEditDialog(
                first as String?, second as ZoneSettingHelper, p1 as EditText, p2 as TextView,
                p3 as AppCompatButton
            )
            16 -> {
                val onSuccess = first as Function1<Any?, Any?>
                val activity = second as FragmentActivity
                val success = p1 as Boolean
                val path = p2 as String?
                val error = p3 as String?
                if (success && path != null && path.length != 0) {
                    onSuccess.invoke(path)
                } else if (error == "errorNoFile") {
                    // Showing a dialog on a finishing or destroyed activity can fail with a window
                    // token error, so the message is dropped in that case.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return Unit
                    }
                    ArrayList<Any?>()
                    val message = activity.getString(R.string.hpp_switch_net_download_web_msg)
                    DialogHelper.showMessage(activity, message)
                }
                return Unit
            }
            17 -> {
                val actions = first as List<*>
                val onAction = second as Function0<*>
                val composer = p2 as Composer
                val flags = p3 as Int
                // The body may be skipped only when (flags and 0x11) equals 16, as with flags 16,
                // and the composer allows skipping. Bit 0 set, as in 17, forces it to run. The
                // else branch must call skipToGroupEnd so the slot table stays aligned.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -262357021, flags, -1,
                            "com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputAddActionPopover.<anonymous> (HzVoiceInput.kt:1838)"
                        )
                    }
                    // For each item, slots are read in a fixed order: the click lambda first, then
                    // the row node and its children. Reordering these calls changes which
                    // remembered value each read returns. An empty list emits nothing.
                    actions.forEachIndexed { index, item ->
                        val action = item as AddActionItem
                        val modifier = SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null)
                        val changed = composer.changed(onAction) or composer.changed(action)
                        var onClick = composer.rememberedValue()
                        // The click lambda is rebuilt only when onAction or this item changed, or
                        // when the slot is still empty on first composition.
                        if (changed || onClick === Composer.Empty) {
                            onClick = ActionDispatcher(3, onAction, action)
                            composer.updateRememberedValue(onClick)
                        }
                        val clickable = ClickableKt.`clickable_oSLSa3U$default`(
                            modifier, false, null, null,
                            null, onClick as Function0<*>, 15, null
                        )
                        val spacing = 12f
                        // The same 12 dp serves as horizontal padding and as the gap between icon
                        // and title. Vertical padding is 10 dp.
                        val padded = PaddingKt.padding_VpY3zN4(
                            clickable, Dp(spacing),
                            Dp(10f)
                        )
                        val policy = RowKt.rowMeasurePolicy(
                            Arrangement.INSTANCE.spacedBy_0680j_4(Dp(spacing)),
                            Alignment.CenterVertically, composer, 54
                        )
                        val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val localMap = composer.getCurrentCompositionLocalMap()
                        val materialized = ComposedModifierKt.materializeModifier(composer, padded)
                        val companion = ComposeUiNode.Companion
                        val constructor = companion.Constructor
                        // invalidApplier throws, so a composer without an applier fails before any
                        // node is started.
                        if (composer.getApplier() == null) {
                            ComposablesKt.invalidApplier()
                        }
                        // A node is created only while inserting; on recomposition the existing
                        // one is reused. endNode below closes it, after the picture and text have
                        // been emitted inside it.
                        composer.startReusableNode()
                        if (composer.getInserting()) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val updater = Updater.constructor_impl(composer)
                        ServiceLocator.applyMeasurePolicy(companion, updater, policy, updater, localMap)
                        Updater.set_impl_2(
                            updater, materialized,
                            ServiceLocator.applyCompositeKeyHash(companion, updater, hashCode, updater)
                        )
                        // The icon is a 24 by 24 dp picture with 6 dp rounded corners.
                        val pictureSize = 24f
                        HzPictureKt.HzPicture(
                            null, action.icon, action.title,
                            HzPictureDecoration(
                                Dp(pictureSize), Dp(pictureSize),
                                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp(6f)),
                                Color.box_impl(ThemeAccessor.colors(composer).palette.fill.secondary), 240
                            ), false, composer, 0, 49
                        )
                        val title = action.title
                        val textStyle = ThemeAccessor.typography(composer).body.medium
                        TextKt.Text_Nvy7gAk(
                            title, null, ThemeAccessor.colors(composer).palette.text.secondary, null, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066
                        )
                        composer.endNode()
                        // Dividers go only between rows. With 3 items they follow indexes 0 and 1,
                        // and none follows the last.
                        if (index != actions.lastIndex) {
                            composer.startReplaceGroup(225688729)
                            val dividerColor = ThemeAccessor.colors(composer).palette.line.primary
                            // The divider is 0.5 dp thick and drawn in the primary line colour.
                            DividerKt.HorizontalDivider_9IZ8Weo(
                                null, Dp(0.5f), dividerColor,
                                composer, 48, 1
                            )
                            composer.endReplaceGroup()
                        } else {
                            // Both branches open and close a replace group under different keys,
                            // so the divider and no-divider shapes never share slots.
                            composer.startReplaceGroup(225838118)
                            composer.endReplaceGroup()
                        }
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> return AlarmSettingActivity.bindEditDialog(
                first as AlarmSettingActivity, second as String?, p1 as EditText, p2 as TextView,
                p3 as AppCompatButton
            )
            20 -> return SubSettingActivity.bindEditDialog(
                first as String?, second as SubSettingActivity, p1 as EditText, p2 as TextView,
                p3 as AppCompatButton
            )
            21 -> {
                val markdown = first as String?
                val uriHandler = second as UriHandler
                val scope = p1 as DefaultsHolder
                val composer = p2 as Composer
                var flags = p3 as Int
                // When the bits under mask 6 are zero, the caller gave no change info for scope,
                // so it is compared here: 4 is added if it changed, 2 if not. Example: flags 0
                // with an unchanged scope becomes 2, and (2 and 0x13) = 2, which is not 18, so the
                // body runs.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1159015715, flags, -1,
                            "hik.business.os.aichatComposeui.chat.AssistantMarkdownMessageContent.<anonymous>.<anonymous> (AiChatPage.kt:5944)"
                        )
                    }
                    // The link lambda is keyed on the handler instance, so it is recreated
                    // whenever a different UriHandler is passed.
                    val handlerChanged = composer.changedInstance(uriHandler)
                    var onLinkClick = composer.rememberedValue()
                    if (handlerChanged || onLinkClick === Composer.Empty) {
                        onLinkClick = LinkOpener(uriHandler, 1)
                        composer.updateRememberedValue(onLinkClick)
                    }
                    // flags and 0xe forwards only the change bits for scope to the renderer.
                    com.halilibo.richtext.markdown.c.a(
                        scope, markdown, null, onLinkClick as Function1<*, *>, composer,
                        flags and 0xe, 2
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val segment = first as Markdown
                val uriHandler = second as UriHandler
                val scope = p1 as DefaultsHolder
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            759793324, flags, -1,
                            "hik.business.os.aichatComposeui.chat.AssistantMarkdownMessageContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AiChatPage.kt:5962)"
                        )
                    }
                    // This branch is the same as kind 21 except that the text comes from
                    // segment.text and the link lambda is built as LinkOpener variant 2.
                    val text = segment.text
                    val handlerChanged = composer.changedInstance(uriHandler)
                    var onLinkClick = composer.rememberedValue()
                    if (handlerChanged || onLinkClick === Composer.Empty) {
                        onLinkClick = LinkOpener(uriHandler, 2)
                        composer.updateRememberedValue(onLinkClick)
                    }
                    com.halilibo.richtext.markdown.c.a(
                        scope, text, null, onLinkClick as Function1<*, *>, composer,
                        flags and 0xe, 2
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val feature = first as AiChatFeatureUiState
                val state = second as MutableState<*>
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -115336464, flags, -1,
                            "hik.business.os.aichatComposeui.chat.AiChatPage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AiChatPage.kt:1066)"
                        )
                    }
                    val panel = feature.quickSearchPanel
                    val modifier = PaddingKt.`padding_VpY3zN4$default`(
                        SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null),
                        Dp(12f), 0.0f, 2, null
                    )
                    var onEvent = composer.rememberedValue()
                    // This value is remembered with no key. It is built once from the state passed
                    // on first composition and kept afterwards, even if a different MutableState
                    // arrives later.
                    if (onEvent === Composer.Empty) {
                        onEvent = MutableStateLambda(state, 26)
                        composer.updateRememberedValue(onEvent)
                    }
                    AiChatPageKt.QuickSearchPanel(panel, modifier, onEvent as Function1<*, *>, composer, 432)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val feature = first as AiChatFeatureUiState
                val callbacks = second as AiChatPageCallbacks
                val composer = p2 as Composer
                val flags = p3 as Int
                // Unlike the other composable branches, this one has no skip check, so the header
                // is recomposed each time this runs.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2014024477, flags, -1,
                        "hik.business.os.aichatComposeui.chat.AiChatPage.<anonymous>.<anonymous> (AiChatPage.kt:1175)"
                    )
                }
                // The header call is wrapped in its own replace group. startReplaceGroup and
                // endReplaceGroup must stay paired on every path.
                composer.startReplaceGroup(890454312)
                val header = feature.assistantHeader
                val title = feature.session.title
                val changed = composer.changed(callbacks)
                var onAction = composer.rememberedValue()
                if (changed || onAction === Composer.Empty) {
                    onAction = ActionRouter(callbacks, 0)
                    composer.updateRememberedValue(onAction)
                }
                AiChatPageKt.AssistantHeader(
                    header, title, onAction as Function2<*, *, *>, callbacks.headerActions, composer, 0
                )
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            25 -> {
                val composerState = first as AiChatComposerUiState
                val callbacks = second as AiChatPageCallbacks
                val composer = p2 as Composer
                val flags = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1841231665, flags, -1,
                        "hik.business.os.aichatComposeui.chat.ChatInputBar.<anonymous>.<anonymous>.<anonymous> (AiChatPage.kt:4813)"
                    )
                }
                // There is no skip check here either, so ChatInputPanel is called on every
                // invocation.
                AiChatPageKt.ChatInputPanel(composerState.inputPanel, callbacks.inputActions, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            26 -> {
                val message = first as AiChatMessageUiState
                val onSelect = second as Function1<*, *>
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -75422686, flags, -1,
                            "hik.business.os.aichatComposeui.chat.AssistantRecommendationCardContent.<anonymous>.<anonymous> (AiChatPage.kt:2908)"
                        )
                    }
                    // Each text takes two remembered slots, in order: an interaction source, then
                    // the click lambda. The source is kept for the slot's lifetime, while the
                    // lambda is rebuilt when onSelect or the text changes. An empty list emits
                    // nothing.
                    for (text in message.recommendations as List<String>) {
                        val modifier = SizeKt.`fillMaxWidth$default`(Modifier, 0.0f, 1, null)
                        // 14 is used both as the clip corner radius and, converted below, as the
                        // 14 sp font size. The line height is 20 sp.
                        val cornerSize = 14f
                        val background = BackgroundKt.`background_bw27NRU$default`(
                            modifier.clipRounded(cornerSize),
                            ColorKt.Color(352277083), null, 2, null
                        )
                        var remembered = composer.rememberedValue()
                        val companion = Composer.Companion
                        if (remembered === companion.Empty) {
                            remembered = InteractionSourceKt.MutableInteractionSource()
                            composer.updateRememberedValue(remembered)
                        }
                        val source = remembered as MutableInteractionSource
                        val changed = composer.changed(onSelect) or composer.changed(text)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === companion.getEmpty()) {
                            onClick = SwitchedCallback(0, text, onSelect)
                            composer.updateRememberedValue(onClick)
                        }
                        TextKt.Text_Nvy7gAk(
                            text,
                            PaddingKt.padding_VpY3zN4(
                                ClickableKt.`clickable_O2vRcR0$default`(
                                    background, source,
                                    null, false, null, null, onClick as Function0<*>, 28, null
                                ), Dp(12f),
                                Dp(6f)
                            ), ColorKt.Color(3003121664L), null, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null,
                            TextStyle(
                                0L, TextUnitKt.getSp(Dp.constructor_impl(cornerSize)),
                                FontWeight.Companion.getW400(), null, null, null, null, 0L, null, null, null, 0L,
                                null, null, null, 0, 0, TextUnitKt.getSp(Dp.constructor_impl(20f)), null, null, null,
                                0, 0, null, 16646137, null
                            ), composer, 384, 0, 131064
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val presentation = first as AssistantSearchSuggestionPresentation
                val onSuggestion = second as Function1<*, *>
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1565436402, flags, -1,
                            "hik.business.os.aichatComposeui.chat.SearchSuggestionMessageRenderer.Content.<anonymous>.<anonymous> (SearchSuggestionMessageRenderer.kt:143)"
                        )
                    }
                    // Each suggestion gets its own keyed click lambda, rebuilt when the callback
                    // or that suggestion changes. An empty list renders no chips.
                    for (suggestion in presentation.suggestions as List<AiChatMessageSuggestionUiState>) {
                        val changed = composer.changed(onSuggestion) or composer.changed(suggestion)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === Composer.Empty) {
                            onClick = ChatEventDispatcher(3, onSuggestion, suggestion)
                            composer.updateRememberedValue(onClick)
                        }
                        SearchSuggestionMessageRenderer2.suggestionChip(suggestion, onClick as Function0<*>, composer, 0)
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> return AXPROWebConfigActivity.bindEditDialog(
                first as AXPROWebConfigActivity, second as String?, p1 as EditText,
                p2 as TextView, p3 as AppCompatButton
            )
        }
    }
}
