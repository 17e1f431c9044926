package hik.business.os.aichatComposeui.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ezpm.aichat2.AiChatAssistantHeaderUiState
import ezpm.aichat2.AiChatQuickSearchPanelUiState
import ezpm.aichat2.AiChatQuickSearchTabUiState
import ezpm.modifiers.roundCorner
import ezpm.tokens.AppTheme
import hik.business.os.aichatComposeui.lib.R.drawable

val CompactHeight = 56.dp
val logoSize = 64.dp

@Composable
fun QuickSearchPanelOverlay(
    uiState: AiChatQuickSearchPanelUiState,
    query: String,
    onQueryChange: (String, String) -> Unit,
    onDismiss: () -> Unit
) {
    val navigationBottom = with(LocalDensity.current) {
        WindowInsets.navigationBars.getBottom(this).toDp()
    }
    // The inset is cut to whole dp before the margin is added.
    val panelBottom = (navigationBottom.value.toInt() + 16).dp
    val density = LocalDensity.current
    // Set in dp and turned into pixels for the current density, so the pull covers the same
    // physical distance on every screen.
    val maxDragUp = with(density) { 72.dp.toPx() }
    var dragOffset by remember { mutableFloatStateOf(0f) }
    val tabs = uiState.tabs
    val defaultTabId = uiState.defaultTabId
    // Keyed on defaultTabId and tabs, so a new tab list or default redoes the choice. The order is
    // the default tab if present, else the first tab, else "" when there are no tabs.
    var selectedTabId by remember(defaultTabId, tabs) {
        mutableStateOf(tabs.firstOrNull { it.id == defaultTabId }?.id ?: tabs.firstOrNull()?.id ?: "")
    }
    // The label lines use this as a position in selectedLabels' order. It starts again at 0
    // whenever selectedTabId changes.
    var selectedTabIndex by remember(selectedTabId) { mutableIntStateOf(0) }
    // Selections belong to one tab: changing selectedTabId clears them.
    var selectedLabels by remember(selectedTabId) { mutableStateOf<Set<String>>(emptySet()) }

    // Null only when tabs is empty. An unknown selectedTabId falls back to the first tab.
    val activeTab = remember(selectedTabId, tabs) { tabs.firstOrNull { it.id == selectedTabId } ?: tabs.firstOrNull() }
    // A query with any non-whitespace character wins. Otherwise the labels are joined with no
    // separator in front of the title. Example: labels "A" and "B" with title "T" give "ABT", and
    // no labels give "T".
    val collapsedText = remember(query, selectedLabels, activeTab) {
        when {
            query.isNotBlank() -> query
            activeTab == null -> ""
            else -> {
                val labels = collectMatchingLabels(activeTab, selectedLabels)
                if (labels.isEmpty()) activeTab.titleText else "${labels.joinToString("")}${activeTab.titleText}"
            }
        }
    }
    // Unlike collapsedText, labels here are space-separated and replace the title. Example: "A"
    // and "B" give "A B". With no labels it is the title alone, and with no tabs it is "".
    val filterSummaryText = remember(activeTab, selectedLabels) {
        activeTab?.let { tab ->
            val labels = collectMatchingLabels(tab, selectedLabels)
            if (labels.isEmpty()) tab.titleText else labels.joinToString(" ")
        } ?: ""
    }
    // isDragged and the label rows read this animated value rather than dragOffset. After release,
    // the tab scale and the rows therefore stay until the spring has settled back at 0.
    val animatedDragOffset by animateFloatAsState(
        targetValue = dragOffset,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioNoBouncy,
            stiffness = Spring.StiffnessMediumLow
        ),
        label = "quickSearchPanelDragOffset"
    )
    val shape = RoundedCornerShape(20.dp)
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color.Transparent
    ) {
        Box(modifier = Modifier.fillMaxSize()) {

            // 90% of the width, centred at the bottom and lifted above the navigation bar by
            // panelBottom. Its height follows the content.
            Surface(
                    modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = panelBottom)
                            .fillMaxWidth(fraction = 0.90f)
                            .wrapContentHeight(),
                    shape = shape,
                    color = Color.White,
                    shadowElevation = 0.dp,
                    tonalElevation = 0.dp
            ) {
                Column(
                        modifier = Modifier.padding(all = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // False only when the query is blank and there is no tab or its text is blank.
                    // That case gets the 78dp row with the search icon and no divider.
                    val isCompactState = collapsedText.isNotBlank()
                    Row(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .heightIn(min = if (isCompactState) CompactHeight else 78.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        if (!isCompactState) {
                            Icon(
                                    painter = painterResource(id = drawable.ic_search_panner),
                                    contentDescription = "小搜索",
                                    modifier = Modifier.size(32.dp),
                                    tint = Color(0xFFFF6A00)
                            )
                        }
                        BasicTextField(
                                modifier = Modifier.weight(1f),
                                value = query,
                                onValueChange = { onQueryChange(it, selectedTabId) },
                                singleLine = false,
                                textStyle = TextStyle(fontSize = 14.sp, color = AppTheme.colors.palette.t9),
                                decorationBox = { inner ->
                                    Box(contentAlignment = Alignment.CenterStart) {
                                        // Shown only for an empty query. A query of only spaces
                                        // hides it, even though collapsedText ignores such a
                                        // query.
                                        if (query.isEmpty()) {
                                            Text(text = collapsedText, fontSize = 14.sp, color = AppTheme.colors.palette.t7)
                                        }
                                        inner()
                                    }
                                }
                        )
                        // Shown for any non-empty query, including one of only spaces. Clearing
                        // keeps the current tab.
                        if (query.isNotEmpty()) {
                            Icon(
                                    painter = painterResource(id = drawable.icon_close),
                                    contentDescription = "清除",
                                    tint = AppTheme.colors.palette.t6,
                                    modifier = Modifier.size(16.dp).clickable { onQueryChange("", selectedTabId) }
                            )
                        }
                    }
                    if (isCompactState) {
                        PrimaryDivider(modifier = Modifier.fillMaxWidth())
                    }

                    BoxWithConstraints(
                            modifier =
                                    Modifier.fillMaxWidth()
                                            .statusBarsPadding()
                                            .height(28.dp)
                    ) {
                        // Each tab gets an equal share of the row, capped at a quarter of it.
                        // Example: a 320dp row with 2 tabs gives 80dp each and leaves half the row
                        // empty; with 5 tabs each gets 64dp.
                        val maxTabWidth = this.maxWidth / 4
                        // coerceAtLeast(0) turns the -1 for an unknown id into 0, so the
                        // highlighted tab matches activeTab's fallback to the first tab.
                        val activeTabIdx = tabs.indexOfFirst { it.id == selectedTabId }.coerceAtLeast(0)
                        Column(
                                modifier =
                                        Modifier.animateContentSize(
                                                        animationSpec =
                                                                spring<IntSize>(
                                                                        dampingRatio =
                                                                                Spring.DampingRatioNoBouncy,
                                                                        stiffness = Spring.StiffnessMedium
                                                                )
                                                )
                        ) {
                            Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically
                            ) {
                                tabs.forEachIndexed { idx, tab ->
                                    val valid = activeTab?.labels?.isNotEmpty() == true
                                    val isActive = idx == activeTabIdx
                                    // Only the active tab reacts, and only while the animated
                                    // offset is below 0 and that tab has labels.
                                    val isDragged = isActive && animatedDragOffset < 0f && valid
                                    val scale = if (isDragged) {
                                        1.04f
                                    } else {
                                        1f
                                    }
                                    Box(
                                            modifier =
                                                    Modifier.widthIn(max = maxTabWidth)
                                                            .weight(1f)
                                                            .graphicsLayer {
                                                                scaleX = scale
                                                                scaleY = scale
                                                                alpha = if (isDragged) 0.95f else 1f
                                                            }
                                            .then(
                                                    if (isActive && valid) {
                                                        // Attached only to the active tab, and only when
                                                        // that tab has labels. With key Unit the block is
                                                        // not restarted on recomposition, so it keeps the
                                                        // values it captured when it started. It starts
                                                        // again only when this modifier is removed and added
                                                        // back, as on a tab switch.
                                                        Modifier.pointerInput(Unit) {
                                                            // Holds the raw sum of drag deltas for one gesture,
                                                            // while dragOffset is clamped to -maxDragUp..0.
                                                            // After dragging past the limit, the overshoot has
                                                            // to be undone before the panel moves back. A
                                                            // downward drag keeps the offset at 0.
                                                            var dragOffsetValue = 0f
                                                            detectVerticalDragGestures(
                                                                onVerticalDrag = { change, dragAmount ->
                                                                    change.consume()
                                                                    dragOffsetValue += dragAmount
                                                                    dragOffset =
                                                                            dragOffsetValue
                                                                                    .coerceIn(
                                                                                            -maxDragUp,
                                                                                            0f
                                                                                    )
                                                                },
                                                                onDragEnd = {
                                                                    if (
                                                                            dragOffset <=
                                                                                    -maxDragUp +
                                                                                            20f
                                                                    ) {
                                                                        // Dismissal happens only on release, and only within
                                                                        // 20 px (not dp) of the full pull. Example: at
                                                                        // density 3, maxDragUp is 216 px, so a release at
                                                                        // -196 px or beyond closes the panel. In every case
                                                                        // both offsets are then reset to 0.
                                                                        onDismiss()
                                                                    }
                                                                    dragOffsetValue = 0f
                                                                    dragOffset = 0f
                                                                },
                                                                onDragCancel = {
                                                                    dragOffsetValue = 0f
                                                                    dragOffset = 0f
                                                                }
                                                            )
                                                        }
                                                    } else {
                                                        Modifier
                                                    }
                                            )
                                    ) {
                                        Box(
                                                modifier =
                                                        Modifier.fillMaxWidth()
                                                                .height(28.dp)
                                                                .clickable(
                                                                        interactionSource =
                                                                                remember {
                                                                                    // With indication null, selecting a tab shows no
                                                                                    // ripple.
                                                                                    MutableInteractionSource()
                                                                                },
                                                                        indication = null
                                                                ) {
                                                                    // Changing selectedTabId also restarts
                                                                    // selectedTabIndex at 0 and clears selectedLabels
                                                                    // through their remember keys.
                                                                    selectedTabId = tab.id
                                                                    selectedTabIndex = idx
                                                                },
                                                contentAlignment = Alignment.Center
                                        ) {
                                            Text(
                                                    text =
                                                            buildAnnotatedString {
                                                                if (isActive) {
                                                                    withStyle(
                                                                            SpanStyle(
                                                                                    color =
                                                                                            Color(
                                                                                                    0xFFFF6A00
                                                                                            ),
                                                                                    fontWeight =
                                                                                            FontWeight
                                                                                                    .Companion
                                                                                                    .Bold
                                                                            )
                                                                    ) { append(tab.titleText) }
                                                                } else {
                                                                    append(tab.titleText)
                                                                }
                                                                // The summary is added only while the tab is dragged
                                                                // and at least one label is selected. maxLines 1
                                                                // with ellipsis cuts it to the tab's width.
                                                                if (
                                                                        isDragged &&
                                                                                selectedLabels
                                                                                        .isNotEmpty()
                                                                ) {
                                                                    append(" ")
                                                                    append(filterSummaryText)
                                                                }
                                                            },
                                                    fontSize = 14.sp,
                                                    maxLines = 1,
                                                    overflow = TextOverflow.Ellipsis,
                                                    color = AppTheme.colors.palette.t10
                                            )
                                        }
                                    }
                                }
                            }

                            // The same condition as isDragged apart from isActive. The rows open
                            // on an upward pull and close once the offset springs back to 0 after
                            // release.
                            AnimatedVisibility(
                                    visible =
                                            animatedDragOffset < 0f &&
                                                    (activeTab?.labels?.isNotEmpty() == true),
                                    enter =
                                            expandVertically(
                                                    expandFrom = Alignment.Top,
                                                    animationSpec =
                                                            spring(
                                                                    dampingRatio =
                                                                            Spring
                                                                                    .DampingRatioNoBouncy,
                                                                    stiffness =
                                                                            Spring
                                                                                    .StiffnessMedium
                                                            )
                                            ) +
                                                    fadeIn() +
                                                    slideInVertically(
                                                            animationSpec =
                                                                    spring(
                                                                            dampingRatio =
                                                                                    Spring
                                                                                            .DampingRatioNoBouncy,
                                                                            stiffness =
                                                                                    Spring
                                                                                            .StiffnessMedium
                                                                    )
                                                    ),
                                    label = "QuickSearchPanelAiConfig",
                                    exit =
                                            shrinkVertically(
                                                    animationSpec =
                                                            spring(
                                                                    dampingRatio =
                                                                            Spring
                                                                                    .DampingRatioMediumBouncy,
                                                                    stiffness =
                                                                            Spring
                                                                                    .StiffnessMedium
                                                            )
                                            ) +
                                                    fadeOut() +
                                                    slideOutVertically(
                                                            animationSpec =
                                                                    spring(
                                                                            dampingRatio =
                                                                                    Spring
                                                                                            .DampingRatioMediumBouncy,
                                                                            stiffness =
                                                                                    Spring
                                                                                            .StiffnessMedium
                                                                    )
                                                    )
                            ) {
                                Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalArrangement = Arrangement.spacedBy(10.dp)
                                ) {
                                    PrimaryDivider(modifier = Modifier.fillMaxWidth())

                                    Column(
                                            modifier =
                                                    Modifier.fillMaxWidth().background(Color.White),

                                            ) {
                                        // selectedLabels is only ever built with plus, minus and
                                        // toMutableSet, which keep insertion order. So toList()
                                        // gives a stable order, and selectedTabIndex picks the
                                        // entry at that position. Every label line gets the same
                                        // id, and showSelected is true only on the line whose
                                        // items contain it.
                                        activeTab?.labels?.forEach { label ->
                                            val selectedList = selectedLabels.toList()
                                            val selected =
                                                    selectedList.getOrNull(selectedTabIndex)
                                            val showSelected =
                                                    label.items.any {
                                                        it.id == selected
                                                    }
                                            LabelLineContent(
                                                    label = label,
                                                    selectedItem = selected,
                                                    showSelectedTag = showSelected,
                                                    onItemClick = { item ->
                                                        val currentSelected = selectedLabels.toList()
                                                        val indexInLayer = selectedTabIndex
                                                        val current =
                                                                currentSelected.getOrNull(
                                                                        indexInLayer
                                                                )
                                                        val isSelected = current == item.id
                                                        if (isSelected) {
                                                            // Clicking the entry at the current position removes
                                                            // it and moves the position on by one. Example: with
                                                            // {a, b} at position 0, clicking a leaves {b} with
                                                            // position 1, which is past the end, so no line
                                                            // shows a selection. A new set is assigned rather
                                                            // than changing the old one in place, so the state
                                                            // sees a new value.
                                                            selectedLabels =
                                                                    selectedLabels.toMutableSet()
                                                                            .also {
                                                                                it.remove(item.id)
                                                                            }
                                                            selectedTabIndex = indexInLayer + 1
                                                        } else {
                                                            // Any other click replaces the entry at the current
                                                            // position, but the new id goes to the end of the
                                                            // order. Example: with {a, b} at position 0,
                                                            // clicking c removes a to give {b}, adds c to give
                                                            // {b, c}, and position 1 then points at c.
                                                            if (current != null) {
                                                                selectedLabels =
                                                                    selectedLabels.minus(
                                                                            current
                                                                    )
                                                            }
                                                            // Adding an id that is already in the set leaves the
                                                            // set as it was. Example: with {a, b} at position 0,
                                                            // clicking b removes a, gives {b} again, and moves
                                                            // to position 1, which is empty.
                                                            selectedLabels = selectedLabels + item.id
                                                            selectedTabIndex = indexInLayer + 1
                                                        }
                                                    }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun AiChatAssistantHeaderView(
    header: AiChatAssistantHeaderUiState,
    modifier: Modifier,
    onLogoPositioned: (LayoutCoordinates) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null or blank asset name gives no image, and then onLogoPositioned is never called.
        val iconResId = header.iconAssetName?.takeIf { it.isNotBlank() }?.let { getShortcutIconRes(it) }
        // onGloballyPositioned can fire after every layout pass, so the callback may run many
        // times with new coordinates.
        iconResId?.let { resId ->
            Image(
                painter = painterResource(id = resId),
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
                    .onGloballyPositioned { onLogoPositioned(it) }
            )
        }
        if (header.text.isNotBlank()) {
            // The title is drawn with a three-stop linear gradient of the brand colours instead of
            // a solid colour.
            val brandColors = AppTheme.colors.ai.core.brand.gradient
            Text(
                text = header.text,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Companion.SemiBold,
                    brush = Brush.linearGradient(
                        colors = listOf(
                            brandColors.brandColor01,
                            brandColors.brandColor02,
                            brandColors.brandColor03
                        )
                    ),
                    lineHeight = 24.sp
                )
            )
        }
    }
}

@Composable
fun QuickSearchPanelSelectedChip(label: String, modifier: Modifier) {
    // Padding comes after background, so the tint covers the full 28dp height and the horizontal
    // padding. The 14 passed to roundCorner is half of that height.
    Row(
            modifier =
                    modifier.height(28.dp)
                            .roundCorner(14)
                            .background(Color(0xFFFFECE8))
                            .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
                painter = painterResource(id = drawable.icon_search_select),
                contentDescription = null,
                modifier = Modifier.size(13.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
                text = label,
                color = Color(0xFFFF5353),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
        )
    }
}
