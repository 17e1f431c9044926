/*
 * Builds the button toolbar for an access-control play window and keeps it in step with a list of
 * IOperationButton items from OSVPAccessWindowToolbarComp. Each refreshButtons call reuses or
 * creates one ImageButton per buttonId. Based on isLandscape and the id, it places the button in a
 * bottom-left row, a bottom-right row or a vertical door column, then styles it, starts or stops
 * its rotation or pulse animation, and removes views for ids no longer listed. Clicks are passed
 * back to the comp. While the toolbar is visible in landscape, a coroutine reads the play window's
 * stream counter once a second and shows the rate in a label; hiding or detaching stops it.
 */
package hik.common.os.videoplayer.view.access

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import ezpm.density.DensityUtils

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedLightPlayWindow
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.traffic.OSVPTrafficFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 门禁窗口工具栏：显示按钮并转发点击，横屏可见时显示码流速率。
 */
class OSVPAccessWindowToolbarView(
    context: Context,
    private val toolbarComp: OSVPAccessWindowToolbarComp
) : WindowAttView(context) {

    override var position: DisplayPosition = DisplayPosition.ROOT
    override val layerLevel: Int = 120

    /**
     * Holds one reusable view per buttonId, kept across refreshes so that running animators
     * survive; iteration order follows the order in which each id first appeared.
     */
    private val buttonViews = LinkedHashMap<String, ImageButton>()
    /**
     * Bottom row that holds every button in portrait, and in landscape holds the buttons that are
     * neither door buttons nor the screen switch; syncToolbarBackground sets its background.
     */
    private val leftContainer: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = null
    }
    /**
     * Bottom-right row that only receives the screen switch button, and only in landscape.
     */
    private val rightContainer: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = null
    }
    /**
     * Vertical column, centred on the end edge, for door and intercom buttons in landscape;
     * refreshButtons shows it only when it has children.
     */
    private val landscapeDoorContainer: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        background = null
    }

    /**
     * Rate label, hidden until updateTrafficDisplayState shows it, and reset to a zero rate
     * whenever the ticker stops.
     */
    private val trafficTextView: TextView = TextView(context).apply {
        visibility = View.GONE
        background = null
        setTextColor(ContextCompat.getColor(context, R.color.white_a90))
        textSize = 12f
        includeFontPadding = false
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        text = OSVPTrafficFormatter.formatRate(0f)
    }

    // 独立协程用于流量文本刷新
    private val trafficScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The current polling loop; startTrafficTicker checks it so that only one loop runs at a time.
     */
    private var trafficJob: Job? = null
    /**
     * Baseline from the previous sample: the counter value, the elapsedRealtime and the window it
     * came from, used to turn the cumulative counter into a rate.
     */
    private var lastTrafficValue: Long = 0L
    private var lastTrafficTime: Long = 0L
    private var lastTrafficWindow: IOSVPComponentPlayWindow? = null

    /**
     * Rotation animators for door buttons, keyed by buttonId; the intercom pulse is stored on the
     * view tag instead.
     */
    private val buttonAnimators = LinkedHashMap<String, ObjectAnimator>()

    /**
     * Makes the parent visible, raises it above its siblings and logs the visibility of each
     * sibling under the grandparent. It then reapplies the background, asks the comp to refresh
     * the buttons and re-evaluates the traffic label.
     */
    override fun onDisplay() {
        super.onDisplay()
        val contentView = (parent as? ViewGroup)
        contentView?.visibility = View.VISIBLE
        contentView?.bringToFront()
        val sb = StringBuilder()
        val container = contentView?.parent as? ViewGroup
        if (container != null) {
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                val name = child.javaClass.simpleName
                val v = child.visibility == View.VISIBLE
                sb.append("[$i]$name:v=$v,")
            }
        }
        LogUtils.d(
            ACCESS_TOOLBAR_VIEW_DEBUG_TAG,
            "onDisplay contentLayer=[$sb] toolbarVis=${visibility == View.VISIBLE} toolbarShown=${isShown}"
        )
        val rootView = (parent as? ViewGroup)
        rootView?.visibility = View.VISIBLE
        rootView?.bringToFront()
        syncToolbarBackground()
        toolbarComp.refreshButtons()
        updateTrafficDisplayState()
    }

    /**
     * Stops polling before the base class hides the view, so no tick writes to a hidden label.
     */
    override fun onHide() {
        stopTrafficTicker()
        trafficTextView.visibility = View.GONE
        super.onHide()
    }

    /**
     * Cancels every animation and coroutine this view started. The scope is only emptied with
     * cancelChildren, so a later reattach can launch a new ticker. Rotation animators stay in the
     * map; once cancelled they report not started, and the next refresh restarts them.
     */
    override fun onDetachedFromWindow() {
        stopTrafficTicker()
        buttonViews.values.forEach { button ->
            (button.getTag(INTERCOM_PULSE_ANIMATOR_TAG) as? AnimatorSet)?.cancel()
            button.setTag(INTERCOM_PULSE_ANIMATOR_TAG, null)
            button.animate().cancel()
        }
        buttonAnimators.values.forEach { animator ->
            animator.cancel()
        }
        trafficScope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    init {
        // Not clickable, so taps on empty toolbar areas are not consumed here; only the buttons
        // take clicks.
        isClickable = false
        clipToPadding = false
        clipChildren = false
        addView(trafficTextView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // Places the label below the title bar, 16 dp from the start and 44 + 8 = 52 dp from
            // the top.
            gravity = Gravity.TOP or Gravity.START
            marginStart = DensityUtils.dp2px(TRAFFIC_START_MARGIN_DP)
            topMargin = DensityUtils.dp2px(TITLE_BAR_HEIGHT_DP + TRAFFIC_TOP_GAP_DP)
        })

        // Both rows are 48 dp tall and pinned to the bottom; the left row spans the full width,
        // and the right one wraps its content 12 dp from the end.
        addView(leftContainer, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(48f)
        ).apply {
            gravity = Gravity.START or Gravity.BOTTOM
        })
        addView(rightContainer, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtils.dp2px(48f)
        ).apply {
            gravity = Gravity.END or Gravity.BOTTOM
            marginEnd = DensityUtils.dp2px(12f)
        })
        addView(landscapeDoorContainer, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            marginEnd = DensityUtils.dp2px(12f)
        })
        syncToolbarBackground()
    }

    /**
     * Rebuilds the toolbar from the given list. An empty list hides the whole view and stops
     * traffic polling without touching existing button views. Otherwise each entry is routed to a
     * container, reused or created, restyled and rebound. The view ends up visible only if at
     * least one entry has isVisible set.
     */
    fun refreshButtons(buttons: List<IOperationButton>) {
        syncToolbarBackground()
        if (buttons.isEmpty()) {
            visibility = View.GONE
            updateTrafficDisplayState()
            LogUtils.d(ACCESS_TOOLBAR_VIEW_DEBUG_TAG, "refreshButtons empty -> root invisible")
            return
        }
        // Must run before the buttons are placed, so that the left row's end margin matches the
        // current orientation.
        adjustContainerLayoutForOrientation()

        var visibleCount = 0
        val activeLeftIds = LinkedHashSet<String>()
        val activeRightIds = LinkedHashSet<String>()
        val activeLandscapeDoorIds = LinkedHashSet<String>()
        // If two entries share a buttonId they share one view, and the later entry's container,
        // state and click target win.
        for (button in buttons) {
            val target = resolveTargetContainer(button)
            val ids = when (target) {
                leftContainer -> activeLeftIds
                rightContainer -> activeRightIds
                landscapeDoorContainer -> activeLandscapeDoorIds
                else -> activeLeftIds
            }
            // createButtonView already adds a new view to target, so for a new view the parent
            // check below only refreshes its params.
            val buttonView = buttonViews.getOrPut(button.buttonId) { createButtonView(button, target) }
            val params = createButtonLayoutParams(button, target)
            // A view whose container changed is detached first, because a view can have only one
            // parent; for example, a door button moves from the left row to the door column after
            // rotating to landscape.
            if (buttonView.parent !== target) {
                (buttonView.parent as? ViewGroup)?.removeView(buttonView)
                target.addView(buttonView, params)
            } else if (buttonView.layoutParams != params) {
                buttonView.layoutParams = params
            }
            buttonView.setImageResource(button.imageRes)
            // For the intercom with customButtonStatus 2 or 1, full alpha is kept even when
            // buttonEnable is false; resolveButtonTint and applyButtonBackground check the same
            // statuses.
            val keepIntercomTappable =
                button.buttonId == "main_access_intercom" && (
                    button.customButtonStatus == 2 ||
                        button.customButtonStatus == 1
                    )
            buttonView.isEnabled = button.buttonEnable
            buttonView.isActivated = button.buttonActivated
            buttonView.alpha = when {
                button.buttonEnable || keepIntercomTappable -> ENABLED_ALPHA
                else -> DISABLED_ALPHA
            }
            ImageViewCompat.setImageTintList(
                buttonView,
                ContextCompat.getColorStateList(context, resolveButtonTint(button))
            )
            // The tag must hold the current button before applyButtonBackground and
            // cleanupContainer read it.
            buttonView.tag = button
            applyButtonBackground(buttonView)
            buttonView.visibility = if (button.isVisible) {
                visibleCount++
                View.VISIBLE
            } else {
                View.GONE
            }
            // Runs after alpha and visibility are set, because the rotation check reads isVisible
            // and the pulse animates alpha.
            syncButtonAnimation(buttonView, button)
            ids.add(button.buttonId)
            // The listener is replaced on every refresh so that it captures the latest button
            // instance. It marks a child click on an isolated light play window before forwarding
            // to the comp.
            buttonView.setOnClickListener {
                (playWindow as? OSVPAccessIsolatedLightPlayWindow)?.markAccessChildClick()
                toolbarComp.onToolbarButtonClick(button)
            }
        }

        // Ids missing from the new list lose their view; the view's animators and pulse are
        // cancelled before it is removed from its parent.
        val activeIds = buttons.mapTo(LinkedHashSet()) { it.buttonId }
        buttonViews.keys
            .filter { it !in activeIds }
            .toList()
            .forEach { buttonId ->
                buttonAnimators.remove(buttonId)?.cancel()
                buttonViews.remove(buttonId)?.let { removedView ->
                    (removedView.getTag(INTERCOM_PULSE_ANIMATOR_TAG) as? AnimatorSet)?.cancel()
                    removedView.setTag(INTERCOM_PULSE_ANIMATOR_TAG, null)
                    (removedView.parent as? ViewGroup)?.removeView(removedView)
                }
            }
        // Each container then drops any child that is untagged or whose id was not routed to that
        // container in this pass.
        cleanupContainer(leftContainer, activeLeftIds)
        cleanupContainer(rightContainer, activeRightIds)
        cleanupContainer(landscapeDoorContainer, activeLandscapeDoorIds)

        // The door column shows only in landscape and with at least one child; in portrait it
        // stays empty because resolveTargetContainer never routes to it.
        landscapeDoorContainer.visibility = if (isLandscape && landscapeDoorContainer.childCount > 0) View.VISIBLE else View.GONE

        // Traffic state is re-evaluated after this visibility change because the ticker depends on
        // it.
        visibility = if (visibleCount > 0) View.VISIBLE else View.GONE
        updateTrafficDisplayState()
        LogUtils.d(
            ACCESS_TOOLBAR_VIEW_DEBUG_TAG,
            "refreshButtonsView visibleCount=$visibleCount rootVisible=${visibility == View.VISIBLE} leftChildren=${leftContainer.childCount} rightChildren=${rightContainer.childCount} leftChildren=${leftContainer.childCount} rightChildren=${rightContainer.childCount} buttons=${buttons.joinToString { "${it.buttonId}:${it.isVisible}/${it.buttonEnable}" }}"
        )
    }

    /**
     * In landscape the left row gets a 12 dp end margin, and in portrait none. The params are
     * reassigned only when the value changes, since setting layoutParams requests a new layout.
     */
    private fun adjustContainerLayoutForOrientation() {
        val params = leftContainer.layoutParams as? FrameLayout.LayoutParams ?: return
        val targetEnd = if (isLandscape) DensityUtils.dp2px(12f) else 0
        if (params.marginEnd != targetEnd) {
            params.marginEnd = targetEnd
            leftContainer.layoutParams = params
        }
    }

    /**
     * Adds the new view to targetContainer itself, so callers must not add it again.
     */
    private fun createButtonView(
        button: IOperationButton,
        targetContainer: LinearLayout
    ): ImageButton {
        val buttonView = ImageButton(context).apply {
            tag = button
            scaleType = ImageView.ScaleType.CENTER
            background = null
            adjustViewBounds = false
            setPadding(0, 0, 0, 0)
        }
        targetContainer.addView(buttonView, createButtonLayoutParams(button, targetContainer))
        return buttonView
    }

    /**
     * The matches are collected into a list first, so that removing children does not disturb the
     * sequence being iterated.
     */
    private fun cleanupContainer(container: LinearLayout, activeIds: Set<String>) {
        container.children()
            .filter { child ->
                val buttonId = (child.tag as? IOperationButton)?.buttonId
                buttonId == null || buttonId !in activeIds
            }
            .toList()
            .forEach(container::removeView)
    }

    /**
     * The label and ticker run only in landscape while this view is VISIBLE; in every other case
     * the ticker stops and the label resets.
     */
    private fun updateTrafficDisplayState() {
        val shouldShow = isLandscape && visibility == View.VISIBLE
        trafficTextView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            startTrafficTicker()
        } else {
            stopTrafficTicker()
        }
    }

    /**
     * Runs on Main. Before each sample the loop re-checks attachment, visibility and orientation,
     * so it also ends by itself when any of them changes. The stream counter is read on the IO
     * dispatcher, and a missing window or control counts as 0.
     */
    private fun startTrafficTicker() {
        if (trafficJob?.isActive == true) return
        trafficJob = trafficScope.launch {
            while (isAttachedToWindow && visibility == View.VISIBLE && isLandscape) {
                val window = playWindow
                val traffic = withContext(Dispatchers.IO) {
                    window?.playControl?.streamFlow ?: 0L
                }
                updateTrafficText(window, traffic)
                delay(TRAFFIC_REFRESH_INTERVAL_MS)
            }
        }
    }

    /**
     * Clearing the baseline makes the next first sample report 0 instead of a rate measured across
     * the gap.
     */
    private fun stopTrafficTicker() {
        trafficJob?.cancel()
        trafficJob = null
        lastTrafficWindow = null
        lastTrafficValue = 0L
        lastTrafficTime = 0L
        trafficTextView.text = OSVPTrafficFormatter.formatRate(0f)
    }

    /**
     * Converts the cumulative counter into KB per second from the change since the last sample.
     * The first sample, or a sample from a different window, reports 0. Example: a reading of
     * 1,000,000 followed two seconds later by 1,204,800 gives 204,800 × 1000 / 2000 / 1024 = 100.
     */
    private fun updateTrafficText(
        window: IOSVPComponentPlayWindow?,
        totalTraffic: Long
    ) {
        val now = SystemClock.elapsedRealtime()
        val speedKbPerSecond = if (lastTrafficWindow !== window || lastTrafficTime == 0L) {
            0f
        } else {
            // A counter that went down gives 0 rather than a negative rate, and the time delta is
            // at least 1 ms so the division never divides by zero.
            val deltaBytes = (totalTraffic - lastTrafficValue).coerceAtLeast(0L)
            val deltaTimeMs = (now - lastTrafficTime).coerceAtLeast(1L)
            (deltaBytes * 1000f) / deltaTimeMs / 1024f
        }
        lastTrafficWindow = window
        lastTrafficValue = totalTraffic
        lastTrafficTime = now
        trafficTextView.text = OSVPTrafficFormatter.formatRate(speedKbPerSecond)
    }

    /**
     * Portrait sends every button to the left row; landscape sends door and intercom buttons to
     * the column and the screen switch to the right row.
     */
    private fun resolveTargetContainer(button: IOperationButton): LinearLayout {
        return when {
            isLandscape && isAccessDoorOrIntercomButton(button) -> landscapeDoorContainer
            isLandscape && isScreenSwitchButton(button) -> rightContainer
            else -> leftContainer
        }
    }

    private fun createButtonLayoutParams(
        button: IOperationButton,
        targetContainer: LinearLayout
    ): LinearLayout.LayoutParams {
        return when {
            // In portrait the left row gives each button width 0 and weight 1, so visible buttons
            // share the width equally; for example, four buttons get a quarter each, and gone
            // buttons take no share.
            !isLandscape && targetContainer === leftContainer ->
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            isLandscape && isAccessDoorOrIntercomButton(button) -> {
                // Square size in dp: 72 for the intercom with status 2, 56 for the intercom with
                // status 1, and 48 for the other door buttons; each is followed by a 12 dp bottom
                // margin.
                val sizeDp = when {
                    button.buttonId == "main_access_intercom" && button.customButtonStatus == 2 -> INTERCOM_ACTIVE_SIZE
                    button.buttonId == "main_access_intercom" && button.customButtonStatus == 1 -> INTERCOM_ACTION_SIZE
                    else -> LANDSCAPE_DOOR_BUTTON_SIZE_DP
                }
                LinearLayout.LayoutParams(
                    DensityUtils.dp2px(sizeDp),
                    DensityUtils.dp2px(sizeDp)
                ).apply {
                    bottomMargin = DensityUtils.dp2px(BUTTON_GAP_DP)
                }
            }
            else -> LinearLayout.LayoutParams(
                resolveButtonWidth(button),
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                // In the left row, main_play takes the outer margin and the other buttons take the
                // gap margin; right-row buttons get no margin.
                if (targetContainer === leftContainer) {
                    marginStart = if (button.buttonId == "main_play") {
                        DensityUtils.dp2px(OUTER_HORIZONTAL_MARGIN_DP)
                    } else {
                        DensityUtils.dp2px(BUTTON_GAP_DP)
                    }
                }
            }
        }
    }

    /**
     * The screen switch and other buttons read separate width constants, both 40 dp.
     */
    private fun resolveButtonWidth(button: IOperationButton): Int {
        val isScreenSwitch = isScreenSwitchButton(button)
        return DensityUtils.dp2px(if (isScreenSwitch) SCREEN_BUTTON_WIDTH_DP else ICON_BUTTON_WIDTH_DP)
    }

    /**
     * Landscape gives the left row a flat translucent black color, and portrait a gradient
     * drawable. Called from init, onDisplay and every refresh, so orientation changes are picked
     * up.
     */
    private fun syncToolbarBackground() {
        if (isLandscape) {
            leftContainer.setBackgroundColor(
                ContextCompat.getColor(context, R.color.black_a20)
            )
        } else {
            leftContainer.background = ContextCompat.getDrawable(
                context,
                R.drawable.osvp_access_toolbar_gradient_bg
            )
        }
    }

    /**
     * Reads the button from the tag, so it must run after the tag is set. Landscape door buttons
     * get the black shortcut background, except an intercom with status 2 or 1 that supplies its
     * own background resource. Other landscape buttons get no background, and portrait buttons get
     * the dark access background. mutate gives each view its own drawable state.
     */
    private fun applyButtonBackground(buttonView: ImageButton) {
        val button = buttonView.tag as? IOperationButton
        if (isLandscape && button != null && isAccessDoorOrIntercomButton(button)) {
            if (button.buttonId == "main_access_intercom" &&
                (
                    button.customButtonStatus == 2 ||
                        button.customButtonStatus == 1
                    )
            ) {
                val backgroundRes = button.background
                if (backgroundRes != null) {
                    buttonView.background = ContextCompat.getDrawable(context, backgroundRes)?.mutate()
                    return
                }
            }
            buttonView.background =
                ContextCompat.getDrawable(context, R.drawable.osvp_shortcut_button_black_bg)?.mutate()
            return
        }
        buttonView.background = if (isLandscape) {
            null
        } else {
            ContextCompat.getDrawable(context, R.drawable.osvp_access_button_dark_bg)?.mutate()
        }
    }

    private fun isAccessDoorOrIntercomButton(button: IOperationButton): Boolean = button.buttonId in setOf(
        "main_access_intercom",
        "main_access_door_open",
        "main_access_door_lock_1",
        "main_access_door_lock_2"
    )

    private fun isScreenSwitchButton(button: IOperationButton): Boolean = when (button.buttonId) {
        "access_window_screen_switch" -> true
        else -> false
    }

    /**
     * Tint precedence: an activated main_live_record uses the theme color in either orientation.
     * Landscape door buttons are white when enabled or when they are an intercom with status 2 or
     * 1, and white_a40 otherwise. Everything else is plain white.
     */
    private fun resolveButtonTint(button: IOperationButton): Int {
        if (button.buttonId == "main_live_record" && button.buttonActivated) {
            return R.color.osvp_theme_color
        }
        if (isLandscape && isAccessDoorOrIntercomButton(button)) {
            val keepIntercomTappable =
                button.buttonId == "main_access_intercom" && (
                    button.customButtonStatus == 2 ||
                        button.customButtonStatus == 1
                    )
            return if (button.buttonEnable || keepIntercomTappable) {
                R.color.osvp_color_white
            } else {
                R.color.white_a40
            }
        }
        return android.R.color.white
    }

    /**
     * The intercom is handled by the pulse. Other buttons rotate only when isAccessDoorButton
     * holds, the status equals ACCESS_DOOR_PROCESSING_STATUS and the button is visible. Stopping
     * resets the rotation to 0 so the icon is not left tilted.
     */
    private fun syncButtonAnimation(buttonView: ImageButton, button: IOperationButton) {
        if (button.buttonId == "main_access_intercom") {
            syncIntercomPulseAnimation(buttonView, button)
            return
        }
        val shouldRotate = button.buttonId.isAccessDoorButton() &&
            button.customButtonStatus == ACCESS_DOOR_PROCESSING_STATUS &&
            button.isVisible
        if (!shouldRotate) {
            buttonAnimators.remove(button.buttonId)?.cancel()
            buttonView.rotation = 0f
            return
        }

        val animator = buttonAnimators[button.buttonId]
        // A stored animator bound to a different view, such as after the id's view was recreated,
        // is cancelled and replaced; otherwise the existing one is kept, so repeated refreshes do
        // not restart the spin.
        if (animator?.target !== buttonView) {
            animator?.cancel()
            buttonAnimators[button.buttonId] = ObjectAnimator.ofFloat(
                buttonView,
                View.ROTATION,
                0f,
                360f
            ).apply {
                // One full turn every 900 ms at constant speed, repeating until cancelled.
                duration = 900L
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
        buttonAnimators[button.buttonId]?.let { updatedAnimator ->
            if (!updatedAnimator.isStarted) {
                updatedAnimator.start()
            }
        }
    }

    /**
     * OSVPAccessIntercomPulsePolicy decides from status and visibility whether to pulse; when the
     * pulse stops, the scale is reset to 1.
     */
    private fun syncIntercomPulseAnimation(buttonView: ImageButton, button: IOperationButton) {
        val shouldPulse = OSVPAccessIntercomPulsePolicy.shouldPulse(
            button.customButtonStatus,
            button.isVisible
        )
        val running = buttonView.getTag(INTERCOM_PULSE_ANIMATOR_TAG) as? AnimatorSet
        if (!shouldPulse) {
            running?.cancel()
            buttonView.setTag(INTERCOM_PULSE_ANIMATOR_TAG, null)
            buttonView.animate().cancel()
            buttonView.scaleX = 1f
            buttonView.scaleY = 1f
            return
        }
        // A pulse that is already running is left alone, so refreshes do not restart it mid-cycle.
        if (running?.isStarted == true) {
            return
        }
        // In each 1100 ms cycle the button grows to 108% and back while its alpha dips to 0.82.
        // The three animators run together, and the set is stored on the view tag so the cleanup
        // paths can cancel it.
        val scaleX = ObjectAnimator.ofFloat(buttonView, View.SCALE_X, 1f, 1.08f, 1f).apply {
            duration = INTERCOM_PULSE_DURATION
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = DecelerateInterpolator()
        }
        val scaleY = ObjectAnimator.ofFloat(buttonView, View.SCALE_Y, 1f, 1.08f, 1f).apply {
            duration = INTERCOM_PULSE_DURATION
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = DecelerateInterpolator()
        }
        val alpha = ObjectAnimator.ofFloat(buttonView, View.ALPHA, 1f, 0.82f, 1f).apply {
            duration = INTERCOM_PULSE_DURATION
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = DecelerateInterpolator()
        }
        AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            buttonView.setTag(INTERCOM_PULSE_ANIMATOR_TAG, this)
        }.start()
    }

    /**
     * True only when the door column is VISIBLE and holds at least one button view, even if those
     * views are GONE.
     */
    fun isLandscapeDoorContainerVisible(): Boolean {
        return landscapeDoorContainer.visibility == View.VISIBLE &&
            landscapeDoorContainer.childCount > 0
    }

    private companion object {
        private const val ACCESS_TOOLBAR_VIEW_DEBUG_TAG = "OSVPAccessToolbarView"
        private const val ACCESS_DOOR_PROCESSING_STATUS = 1001
        private const val INTERCOM_PULSE_DURATION = 1100L
        /**
         * Resource id used as a tag key, so the AnimatorSet can be stored alongside the plain tag
         * that holds the button.
         */
        private val INTERCOM_PULSE_ANIMATOR_TAG =
            R.id.access_intercom_pulse_animator
        private const val ENABLED_ALPHA = 1f
        private const val DISABLED_ALPHA = 0.45f
        private const val TOOLBAR_HEIGHT_DP = 48f
        private const val BUTTON_SIZE_DP = 40f
        private const val BUTTON_GAP_DP = 12f
        private const val OUTER_HORIZONTAL_MARGIN_DP = 12f
        private const val LANDSCAPE_DOOR_BUTTON_SIZE_DP = 48f
        private const val ICON_BUTTON_WIDTH_DP = 40f
        private const val SCREEN_BUTTON_WIDTH_DP = 40f
        private const val INTERCOM_ACTIVE_SIZE = 72f
        private const val INTERCOM_ACTION_SIZE = 56f
        private const val TITLE_BAR_HEIGHT_DP = 44f
        private const val TRAFFIC_START_MARGIN_DP = 16f
        private const val TRAFFIC_TOP_GAP_DP = 8f
        private const val TRAFFIC_REFRESH_INTERVAL_MS = 1000L
    }
}
