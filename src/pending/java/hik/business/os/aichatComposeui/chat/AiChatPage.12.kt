package hik.business.os.aichatComposeui.chat

import android.view.View
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnitKt
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonDirection
import com.hikvision.commonwidget.compose.components.skeleton.HzSkeletonMode
import ezpm.callbacks.AdaptiveGridUpdater
import ezpm.callbacks.ComposeActionFunction2
import ezpm.tokens.AppColors
import ezpm.tokens.ThemeLocals
import ezpm.tokens2.TokenResolvers
import ezpm.util.AppContext
import ezpm.popover.Popover
import ezpm.popover.PopoverDecoration
import ezpm.aichat.StringRes2
import app.device.CommonUtils2
import ezpm.holders.LazyHolder
import app.skeleton.ui.SkeletonDecoration
import app.skeleton.ui.SkeletonDefaults
import ezpm.skeleton.hzSkeleton
import app.compose.adapter.CopyPopupContent
import ezpm.nodes.ServiceLocator

import kotlin.Lazy
import kotlin.ranges.RangesKt

/**
 * Shows the copy popover for a user message. The horizontal position is clamped to [0,
 * containerWidth - popupWidthPx] in view pixels, then converted to dp. For example, at density 2
 * the 150dp popup is 300px. With anchorX 500, offsetX 40 and a 1080px view, screenX is (500 - 300)
 * / 2 + 40 = 140. That is within [0, 780], and 140 - 40 = 100px gives a 50dp x offset.
 */
fun userMessageCopyPopup(anchorX: Int, offsetX: Int, onCopy: () -> Unit, onDismiss: () -> Unit, composer: Composer, flags: Int) {
    val composer1 = composer.startRestartGroup(1788482456)
    // Each parameter takes two dirty bits: 2/4, 16/32, 128/256 and 1024/2048 mean
    // unchanged/changed. They are only computed when the caller's flags leave that slot at zero.
    var dirty = if ((flags and 6) == 0) (if (composer1.changed(anchorX)) 4 else 2) or flags else flags
    if ((flags and 0x30) == 0) {
        dirty = dirty or (if (composer1.changed(offsetX)) 32 else 16)
    }
    if ((flags and 0x180) == 0) {
        dirty = dirty or (if (composer1.changedInstance(onCopy)) 256 else 128)
    }
    if ((flags and 0xc00) == 0) {
        dirty = dirty or (if (composer1.changedInstance(onDismiss)) 2048 else 1024)
    }
    // 0x493 masks the four "unchanged" bits plus the force bit. The body is skipped only when all
    // four parameters are unchanged and no recompose is forced.
    if (composer1.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1788482456, dirty, -1, "hik.business.os.aichatComposeui.chat.UserMessageCopyPopup (AiChatPage.kt:1865)")
        }
        val view: View = composer1.consume(AndroidCompositionLocals_androidKt.getLocalView())
        val density: Density = composer1.consume(CompositionLocalsKt.getLocalDensity())
        val containerWidth = view.getWidth().toFloat()
        val popupWidthPx = density.toPx_0680j_4(Dp.constructor_impl(150f))
        // Centre the popup on the anchor, kept inside the view's width
        val screenX = (anchorX - popupWidthPx) / 2.0f + offsetX
        // coerceIn throws when its maximum is below its minimum. The coerceAtLeast keeps the upper
        // bound at 0 or more when the popup is wider than the view, which pins it to the left
        // edge.
        val desiredOffsetX = RangesKt.coerceIn(screenX, 0.0f, RangesKt.coerceAtLeast(containerWidth - popupWidthPx, 0.0f))
        // The clamp works in view coordinates that include offsetX. It is taken back out here so
        // the popover offset only carries the clamped shift.
        val relativeOffsetX = desiredOffsetX - offsetX
        val offsetXDp = density.toDp_u2uoSUM_2(relativeOffsetX)
        val popupStyle = AppContext.defaultPopoverDecoration()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2084278196, 0, -1, "com.hikvision.commonwidget.compose.core.theme.AppTheme.<get-colors> (CommonWidgetTheme.kt:66)")
        }
        val colors: AppColors = composer1.consume(ThemeLocals.LocalColors)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
        val backgroundColor = colors.core.fill.popover
        val shape: RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8f))
        val offsetYDp = Dp.constructor_impl(8f)
        // DpOffset packs x into the high 32 bits and y into the low 32 bits
        val popupOffset = DpOffset.constructor_impl((java.lang.Float.floatToRawIntBits(offsetXDp).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(offsetYDp).toLong() and 0xffffffffL))
        // (dirty shr 6) and 112 moves onDismiss's change bits into the second parameter slot of
        // Popover.show.
        Popover.show(true, onDismiss, null, PopoverDecoration.copy(popupStyle, shape, Color.box_impl(backgroundColor), popupOffset, 1996), ComposableLambdaKt.rememberComposableLambda(-338632820, true, CopyPopupContent(onCopy, 2), composer1, 54), composer1, (dirty shr 6) and 112 or 24582, 4)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer1.skipToGroupEnd()
    }
    val endRestartGroup: ScopeUpdateScope? = composer1.endRestartGroup()
    if (endRestartGroup != null) {
        // The restart scope re-runs this function with the caller's original flags, not the
        // computed dirty bits.
        endRestartGroup.updateScope(AdaptiveGridUpdater(anchorX, offsetX, onCopy, onDismiss, flags))
    }
}

/**
 * Loading card shown while an assistant result is pending. All three sourceId branches resolve the
 * same key, so any sourceId shows the same text.
 */
fun assistantPendingUiCard(sourceId: String, composer: Composer, flags: Int) {
    val composer1 = composer.startRestartGroup(-923894123)
    val dirty = if ((flags and 6) == 0) flags or (if (composer1.changed(sourceId)) 4 else 2) else flags
    // The body is skipped only when sourceId is reported unchanged and no recompose is forced.
    if (composer1.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-923894123, dirty, -1, "hik.business.os.aichatComposeui.chat.AssistantPendingUiCard (AiChatPage.kt:6014)")
        }
        val loadingText = if (sourceId == "alarm_device_preview") {
            StringRes2.localize("kOSCVGLoading")
        } else if (sourceId == "alarm_device_add_device") {
            StringRes2.localize("kOSCVGLoading")
        } else {
            StringRes2.localize("kOSCVGLoading")
        }
        val card = Modifier.Companion
        // Clipping comes before the background so the fill follows the 12dp corners. Padding is
        // applied last so the 16dp inset sits inside the 1dp border.
        val cardModifier = BackgroundKt.`background_bw27NRU$default`(CommonUtils2.clipRounded(SizeKt.`fillMaxWidth$default`(card, 0.0f, 1, null), 12f), Color(4294967295L), null, 2, null)
        val cardBorder = BorderKt.border_xT4_qwU(cardModifier, Dp.constructor_impl(1f), Color(335544320), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12f)))
        val modifier = PaddingKt.padding_3ABfNKs(cardBorder, Dp.constructor_impl(16f))
        val lazyValue: Lazy<*> = LazyHolder.instance
        val radius = TokenResolvers.getDefaultTokenSet().corners.radius
        val shape: RoundedCornerShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(radius)
        val easing: CubicBezierEasing = SkeletonDefaults.easing
        // The shimmer sweeps over 1500 ms, linear, and restarts from the beginning each cycle. The
        // first cycle is delayed by 250 ms.
        val spec = AnimationSpecKt.infiniteRepeatable_9IiC70o(AnimationSpecKt.`tween$default`(1500, 0, EasingKt.getLinearEasing(), 2, null), RepeatMode.Restart, StartOffset.`constructor_impl$default`(250, 0, 2, null))
        var mode = HzSkeletonMode.Mask
        val direction = HzSkeletonDirection.Horizontal
        // Under this default-argument mask the mode resolves to Overlay
        if ((0xbf and 0x40) == 0) {
            mode = HzSkeletonMode.Overlay
        }
        // The skeleton wraps the whole padded card, so the shimmer covers the text and both bars.
        val shimmerModifier = hzSkeleton(modifier, SkeletonDecoration(null, shape, true, spec, 0.2f, mode, direction), null, composer1, 48, 4)
        val loadingTextColor = Color(3858759680L)
        val textStyle = TextStyle(0L, TextUnitKt.getSp(16), FontWeight.Companion.getSemiBold(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(22), null, null, null, 0, 0, null, 16646137, null)
        val policy: MeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(12f)), Alignment.Companion.getStart(), composer1, 6)
        val hashCode = java.lang.Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer1, 0))
        val currentWithCompositionLocals: CompositionLocalMap = composer1.getCurrentCompositionLocalMap()
        val effectsModifier = ComposedModifierKt.materializeModifier(composer1, shimmerModifier)
        val skeletonContent = ComposeUiNode.Companion.getConstructor()
        // invalidApplier throws, so node emission never runs without an applier.
        if (composer1.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        // Every startReusableNode must be closed by the endNode below. A node is created while
        // inserting and reused otherwise.
        composer1.startReusableNode()
        if (composer1.getInserting()) {
            composer1.createNode(skeletonContent)
        } else {
            composer1.useNode()
        }
        val updater = Updater.constructor_impl(composer1)
        ServiceLocator.setPolicyAndLocals(ComposeUiNode.Companion, updater, policy, updater, currentWithCompositionLocals)
        Updater.set_impl_2(updater, effectsModifier, ServiceLocator.setKeyHashAndGetModifierSetter(ComposeUiNode.Companion, updater, hashCode, updater))
        val columnScope = ColumnScopeInstance.INSTANCE
        TextKt.Text_Nvy7gAk(loadingText, null, loadingTextColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer1, 384, 12582912, 131066)
        val emptyPlaceholderHeight = Dp.constructor_impl(16f)
        val emptyPlaceholderColor = Color(4294178038L)
        // The two placeholder bars are 16dp tall and spaced 12dp apart by the column. The first
        // fills the width. The second takes 62%, so 186dp of 300dp content.
        BoxKt.Box(BackgroundKt.`background_bw27NRU$default`(CommonUtils2.clipRounded(SizeKt.height_3ABfNKs(SizeKt.`fillMaxWidth$default`(card, 0.0f, 1, null), emptyPlaceholderHeight), 8f), emptyPlaceholderColor, null, 2, null), composer1, 0)
        BoxKt.Box(BackgroundKt.`background_bw27NRU$default`(CommonUtils2.clipRounded(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(card, 0.62f), emptyPlaceholderHeight), 8f), emptyPlaceholderColor, null, 2, null), composer1, 0)
        composer1.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer1.skipToGroupEnd()
    }
    val endRestartGroup: ScopeUpdateScope? = composer1.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope(ComposeActionFunction2(sourceId, flags, 3))
    }
}
