/*
 * Builds a voice-input panel in Compose. An outer rounded Box with a background holds an inner
 * Column. While the panel is listening and enabled, the Column's brush is a gradient that slides
 * with the animation progress. The Column stacks, in order: an optional search-bar header with a
 * divider, an optional picture section, and a row holding the input field and its action buttons.
 * Those buttons appear in one of three places: laid over the field when showAddPanel is set, as a
 * single stop button beside the field when only showStop is set, or in a bottom action row when
 * neither flag is set. Plain constructor values are fixed for each instance, while the State and
 * MutableState holders are read during composition, so changes to them recompose the panel without
 * a new instance.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import ezpm.callbacks.ClickAction
import ezpm.callbacks.MutableStateLambda
import ezpm.callbacks.StateLambda
import ezpm.callbacks4.CallbackDispatcher
import app.offset.OffsetLambda
import app.voiceinput.ActionDispatcher
import app.voiceinput.SearchBarItem
import app.voiceinput.VoiceInputCallbacks
import app.voiceinput.VoiceInputColors
import app.voiceinput.VoiceInputDecoration
import app.voiceinput.VoiceInputLambdas
import kotlin.jvm.internal.Ref

/**
 * Implementing Function2<Composer, Int, Unit> lets an instance stand in for a composable lambda.
 * The state holders (animationProgress, showMenu, minLinesState, maxLinesState, rowWidthState and
 * the others) are shared with the caller and with the callback wrappers built below, so writes
 * made by either side show up here on the next recomposition.
 */
class VoiceInputLayout(
    private val itemHeight: Float,
    private val cornerShape: RoundedCornerShape,
    private val backgroundColors: List<Color>,
    private val style: VoiceInputDecoration,
    private val compact: Boolean,
    private val expanded: Boolean,
    private val showAddPanel: Boolean,
    private val showStop: Boolean,
    private val itemSpacing: Float,
    private val horizontalPadding: Float,
    private val panelShape: RoundedCornerShape,
    private val isListening: Boolean,
    private val isEnabled: Boolean,
    private val voiceState: VoiceInputColors,
    private val tintColor: Long,
    private val paddingStart: Float,
    private val paddingEnd: Float,
    private val animationProgress: State<Float>,
    private val contentItem: VoiceInputCallbacks,
    private val imageItems: ArrayList<*>,
    private val labelText: String,
    private val hintText: String,
    private val summaryText: String,
    private val visible: Boolean,
    private val imageList: SnapshotStateList<*>,
    private val textState: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val modifier: Modifier.Companion,
    private val onClick: () -> Unit,
    private val rowWidthState: MutableState<IntSize>,
    private val rowHeightState: MutableState<IntSize>,
    private val positionState: MutableState<Float>,
    private val primaryText: String,
    private val inputText: String,
    private val secondaryText: String,
    private val isInputEnabled: Boolean,
    private val onTextChange: (String) -> Unit,
    private val onSend: (String) -> Unit,
    private val onCancel: (String) -> Unit,
    private val filterPattern: Regex,
    private val compactPadding: Float,
    private val isSpeaking: Boolean,
    private val isWaiting: Boolean,
    private val offsetSeed: Long,
    private val minLinesState: MutableState<Int>,
    private val maxLinesState: MutableState<Int>,
    private val animationState: MutableState<Boolean>,
    private val showImageButton: Boolean,
    private val showAnimatedPanel: Boolean,
    private val isHighlighted: Boolean,
    private val isFocused: Boolean,
    private val showHint: Boolean,
    private val menuItems: List<*>,
    private val showMenu: MutableState<Boolean>,
    private val pendingAction: Ref.ObjectRef<(() -> Unit)?>,
    private val trailingContent: (@Composable () -> Unit)?
) : Function2<Composer, Int, Unit> {

    // Built once per instance. Wrapping Content in a lambda gives invoke a value it can cast to
    // the compiled (Composer, Int) form.
    private val content: @Composable () -> Unit = { Content() }

    // A composable lambda is compiled to a (Composer, Int) function, so the caller's composer is handed on.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedFlags: Int) {
        (content as (Composer, Int) -> Unit).invoke(composer, changedFlags)
    }

    // Picks the Column's vertical arrangement and brush first, then composes the sections top to
    // bottom. Each section is gated only by the constructor flags and the states it reads, so the
    // same instance can show different sections as those states change.
    @Composable
    private fun Content() {
        // The outer box is at least itemHeight dp tall. It is clipped and painted with the same
        // cornerShape, so the background never spills past the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = itemHeight.dp)
                .clip(cornerShape)
                .background(backgroundColors.toVoiceInputBrush(), cornerShape)
                .padding(style.paddingStart.dp)
        ) {
            // The checks run in order, so compact wins over the others. For example, compact =
            // true with showStop = true still gives a 16 dp spaced arrangement, not Center.
            val layoutArrangement: Arrangement.Vertical = if (compact) {
                Arrangement.spacedBy(16.dp)
            } else if ((expanded && showAddPanel) || showStop) {
                // This uses the same (expanded && showAddPanel) || showStop test as minLineCount
                // below, so the centred layout and the single-line minimum always go together.
                Arrangement.Center
            } else {
                // Spaces the children by itemSpacing dp and centres the group vertically when the
                // Column has spare height.
                Arrangement.spacedBy(itemSpacing.dp, Alignment.CenterVertically)
            }
            // While listening, the panel shows a wide gradient that slides with the animation progress.
            val panelBrush: Brush = if (isListening && isEnabled) {
                // Reading the State's value here subscribes this composition to it, so every
                // animation frame recomposes the panel and moves the gradient.
                val pulseProgress = animationProgress.value
                // An empty colour list becomes a single transparent colour. This keeps
                // linearGradient from ever getting fewer than two colours and sends the empty case
                // to the solid-colour branch.
                val gradientColors = voiceState.listeningContainerBrushColors.ifEmpty { listOf(Color.Transparent) }
                if (gradientColors.size == 1) {
                    // A one-colour list gives a flat fill and does not animate.
                    SolidColor(gradientColors.first())
                } else {
                    // The gradient is always 1800 px wide, and its start runs from -900 to -315 as
                    // progress goes from 0 to 1. For example, at progress 1 the offset is 0.65 ×
                    // 900 = 585, so it spans x = -315 to 1485. At progress 0.5 the offset is
                    // 292.5, so it spans x = -607.5 to 1192.5.
                    val gradientOffsetX = 0.65f * pulseProgress * 900f
                    Brush.linearGradient(
                        gradientColors,
                        Offset(-900f + gradientOffsetX, 0f),
                        Offset(gradientOffsetX + 900f, 0f)
                    )
                }
            } else {
                // Outside listening, or when disabled, the panel uses the single tint colour.
                // tintColor's bits are converted to ULong and wrapped directly as a Color value.
                listOf(Color(tintColor.toULong())).toVoiceInputBrush()
            }
            // The same side padding is applied to both start and end, while the top and bottom use
            // paddingStart and paddingEnd.
            val sidePadding = if (compact) style.compactHorizontalPadding else style.horizontalPadding
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = horizontalPadding.dp)
                    .clip(panelShape)
                    .background(panelBrush, panelShape)
                    .padding(
                        start = sidePadding.dp,
                        top = paddingStart.dp,
                        end = sidePadding.dp,
                        bottom = paddingEnd.dp
                    ),
                verticalArrangement = layoutArrangement,
                horizontalAlignment = Alignment.Start
            ) {
                (contentItem as? SearchBarItem)?.let { searchItem ->
                    HzVoiceInputSearchBarHeader(
                        searchItem.title,
                        true,
                        searchItem.onCloseClick,
                        isEnabled,
                        voiceState,
                        style,
                        Modifier.fillMaxWidth()
                    )
                    // Drawn only along with the search header. Its alpha comes from the style, so
                    // the divider always has a black tint.
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = Color.Black.copy(alpha = style.searchBarDividerAlpha)
                    )
                }

                // Reads imageItems, not the SnapshotStateList imageList. Only the constructor list
                // decides whether the picture section is shown.
                val pictureItems = imageItems
                if (pictureItems.isNotEmpty()) {
                    // Tops up the inner padding to 12 dp, clamped at zero. For example,
                    // paddingStart = 8 gives 4, and paddingStart = 16 gives 0 rather than -4.
                    val pictureSectionPadding = (12.dp - paddingStart.dp).coerceAtLeast(0.dp).value
                    // A keyless remember keeps the first dispatcher for as long as this call stays
                    // in composition, so it holds the first imageList and textState it was built
                    // with.
                    val onImageClick = remember { CallbackDispatcher(16, imageList, textState) }
                    HzVoiceInputPictureSection(
                        pictureItems,
                        pictureSectionPadding,
                        labelText,
                        hintText,
                        summaryText,
                        visible,
                        onImageClick
                    )
                }

                // This row is composed in every layout mode. Only its trailing stop button and the
                // overlay inside the field box depend on the flags.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the field box all the row width left after the stop button.
                    // The size and position callbacks write into the shared rowWidthState,
                    // rowHeightState and positionState holders.
                    Box(
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .onSizeChanged(remember { CallbackDispatcher(17, rowWidthState, rowHeightState) })
                            .onGloballyPositioned(remember { StateLambda(positionState, 15) })
                            .weight(1f)
                    ) {
                        // True only while listening with a blank input. Whitespace-only text such
                        // as "   " counts as blank.
                        val isSendEnabled = isListening && inputText.isBlank()
                        val maxLineCount = style.maxLength
                        // Follows the same condition as the centred arrangement above. In the
                        // other case, a style.maxLines of 0 or less is raised to 1.
                        val minLineCount = if ((expanded && showAddPanel) || showStop) {
                            1
                        } else {
                            style.maxLines.coerceAtLeast(1)
                        }
                        // Both line values come from caller-owned MutableStates. Writes made
                        // elsewhere (for example through the height-change dispatcher, which
                        // shares animationState) recompose the field with the new values.
                        val dynamicScale = minLinesState.value
                        val minLineLimit = maxLinesState.value
                        // Keyed on style, so a new style object creates a new dispatcher. A change
                        // to animationState alone keeps the existing one.
                        val onHeightChange = remember(style) { ActionDispatcher(1, style, animationState) }
                        // Uses the same three keys as the pointerInput call below. When any flag
                        // flips, a new handler is built and the gesture block restarts with the
                        // current values.
                        val pointerHandler = remember(isListening, isSpeaking, isWaiting) {
                            VoiceInputPointerHandler(isListening, isSpeaking, isWaiting)
                        }
                        HzVoiceInputField(
                            primaryText,
                            inputText,
                            secondaryText,
                            isEnabled,
                            isInputEnabled,
                            isSendEnabled,
                            maxLineCount,
                            minLineCount,
                            dynamicScale,
                            minLineLimit,
                            voiceState,
                            onTextChange,
                            onSend,
                            onCancel,
                            onHeightChange,
                            filterPattern,
                            compactPadding,
                            Modifier
                                .fillMaxWidth()
                                .pointerInput(isListening, isSpeaking, isWaiting, block = pointerHandler)
                        )

                        // In add-panel mode the buttons are laid over the field box at its
                        // top-start corner and shifted by an offset remembered per offsetSeed.
                        // They are not placed in a separate row.
                        if (showAddPanel) {
                            Row(
                                modifier = Modifier
                                    .align(Alignment.TopStart)
                                    .offset(remember(offsetSeed) { OffsetLambda(offsetSeed, 5) }),
                                horizontalArrangement = Arrangement.spacedBy(style.actionSpacing.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The image button stays visible while listening and is hidden
                                // only while speaking or waiting.
                                if (showImageButton && !isSpeaking && !isWaiting) {
                                    Box {
                                        // Its click wrapper and the popover's dismiss wrapper
                                        // share the showMenu state, which is how the popover is
                                        // opened and closed.
                                        HzVoiceIconButton(
                                            "添加图片/文字",
                                            isEnabled,
                                            voiceState.iconColor,
                                            voiceState.iconSecondaryColor,
                                            style.paddingStartValue,
                                            style.paddingEndValue,
                                            VoiceInputLambdas.addIconLambda,
                                            modifier,
                                            remember { MutableStateLambda(showMenu, 25) }
                                        )
                                        // Reading showMenu here recomposes the popover whenever
                                        // either wrapper changes the state.
                                        val popupExpanded = showMenu.value
                                        val menuPopupHandler = remember { MutableStateLambda(showMenu, 26) }
                                        // The popover receives a 0 dp horizontal and -8 dp
                                        // vertical offset.
                                        HzVoiceInputAddActionPopover(
                                            popupExpanded,
                                            menuItems,
                                            menuPopupHandler,
                                            DpOffset(0.dp, (-8).dp)
                                        )
                                    }
                                }

                                // The mic button is hidden in any of the three busy states. Its
                                // click reads pendingAction.element at click time, so setting the
                                // ref later takes effect without recomposing, and a null ref makes
                                // the click do nothing.
                                if (!isSpeaking && !isListening && !isWaiting) {
                                    HzVoiceIconButton(
                                        "开启语音",
                                        isEnabled,
                                        voiceState.iconColor,
                                        voiceState.iconSecondaryColor,
                                        style.paddingStartValue,
                                        style.paddingEndValue,
                                        VoiceInputLambdas.micIconLambda,
                                        modifier,
                                        { pendingAction.element?.invoke() }
                                    )
                                }

                                // In this overlay the primary button appears or disappears at
                                // once. The bottom row shows the same button through
                                // AnimatedVisibility.
                                if (showAnimatedPanel) {
                                    // When highlighted or focused, the button follows isEnabled.
                                    // Otherwise it follows showHint. For example, isFocused = true
                                    // with isEnabled = false gives false whatever showHint is.
                                    val clickedState = if (isHighlighted || isFocused) isEnabled else showHint
                                    HzVoicePrimaryActionButton(
                                        clickedState,
                                        voiceState,
                                        isFocused,
                                        isHighlighted,
                                        style.paddingStartValue,
                                        style.paddingEnd,
                                        modifier,
                                        remember(onClick) { ClickAction(onClick, 18) }
                                    )
                                }
                            }
                        }
                    }

                    // If showStop and showAddPanel are both set, this button is skipped and the
                    // overlay buttons are shown instead.
                    if (showStop && !showAddPanel) {
                        HzVoiceIconButton(
                            "Stop sending",
                            isEnabled,
                            voiceState.iconColor,
                            voiceState.iconSecondaryColor,
                            style.stopButtonPadding,
                            style.paddingEndValue,
                            VoiceInputLambdas.stopIconLambda,
                            modifier,
                            remember(onClick) { ClickAction(onClick, 19) }
                        )
                    }
                }

                // The bottom row appears only when neither flag is set, so each layout mode shows
                // just one set of action buttons.
                if (!showAddPanel && !showStop) {
                    // SpaceBetween pushes the button group to the end. unbounded wrapContentHeight
                    // lets the row measure taller than the height it is offered.
                    Row(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(unbounded = true),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The weighted left row takes all the width the button group does not use,
                        // even when trailingContent is null.
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.spacedBy(style.actionSpacing.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The trailing slot fills that left row's width.
                            if (trailingContent != null) {
                                Box(modifier = Modifier.fillMaxWidth()) {
                                    trailingContent.invoke()
                                }
                            }
                        }
                        // This group mirrors the overlay buttons, with the same visibility rules
                        // but different icons and separate showMenu wrappers.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(style.actionSpacing.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The same rule applies here: the image button is hidden only while
                            // speaking or waiting.
                            if (showImageButton && !isSpeaking && !isWaiting) {
                                Box {
                                    HzVoiceIconButton(
                                        "添加图片/文字",
                                        isEnabled,
                                        voiceState.iconColor,
                                        voiceState.iconSecondaryColor,
                                        style.paddingStartValue,
                                        style.paddingEndValue,
                                        VoiceInputLambdas.micIconOutlineLambda,
                                        modifier,
                                        remember { MutableStateLambda(showMenu, 27) }
                                    )
                                    // Reading showMenu here ties the popover to the same state the
                                    // button's wrapper writes.
                                    val rightPopupExpanded = showMenu.value
                                    val rightPopupDismiss = remember { MutableStateLambda(showMenu, 24) }
                                    HzVoiceInputAddActionPopover(
                                        rightPopupExpanded,
                                        menuItems,
                                        rightPopupDismiss,
                                        DpOffset(0.dp, (-8).dp)
                                    )
                                }
                            }
                            // Like the overlay mic button, this one reads pendingAction.element
                            // when clicked.
                            if (!isSpeaking && !isListening && !isWaiting) {
                                HzVoiceIconButton(
                                    "开启语音",
                                    isEnabled,
                                    voiceState.iconColor,
                                    voiceState.iconSecondaryColor,
                                    style.paddingStartValue,
                                    style.paddingEndValue,
                                    VoiceInputLambdas.secondaryMicIconLambda,
                                    modifier,
                                    { pendingAction.element?.invoke() }
                                )
                            }
                            // AnimatedVisibility animates the button in and out as
                            // showAnimatedPanel changes. It also keeps the button composed while
                            // the exit animation runs.
                            AnimatedVisibility(visible = showAnimatedPanel) {
                                // Uses the same state rule as the overlay button: isEnabled when
                                // highlighted or focused, showHint otherwise.
                                val animClickedState = if (isHighlighted || isFocused) isEnabled else showHint
                                HzVoicePrimaryActionButton(
                                    animClickedState,
                                    voiceState,
                                    isFocused,
                                    isHighlighted,
                                    style.paddingStartValue,
                                    style.paddingEnd,
                                    modifier,
                                    onClick
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
