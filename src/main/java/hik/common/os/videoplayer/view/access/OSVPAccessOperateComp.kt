/*
 * Shows a row of access-control buttons on a bottom page that only appears in portrait, and drives
 * the bottom sheet that sits behind that row. Each button bound through bindButton gets its own
 * ImageButton. Every refresh first asks each bound button to update its state. It then gives the
 * visible buttons slots in a fixed order, with the intercom in the middle when needed, and styles
 * and animates each view. Last, it sets slot and bar visibility and the bottom inset. Layout flags
 * are shared with the rest of the player through OSVPAccessLayoutInsets, and onDetach cancels
 * every running animation.
 */
package hik.common.os.videoplayer.view.access

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.core.AppUtils2
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.basictoolbar.IToolbarComponent
import hik.common.os.videoplayer.view.basictoolbar.IToolbarOwner
import hik.common.os.videoplayer.view.tools.IOperationButton

/**
 * createLandFragment returns null and onConfigurationChanged hides the page in landscape, so this
 * component only ever draws a portrait page.
 */
internal class OSVPAccessOperateComp constructor(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {
    override val displayViewOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false
    override val isAutoDestroy: Boolean = false
    override val key: OSVPAccessOperateKey = OSVPAccessOperateKey
    override val displayPageOnLoad: Boolean = true
    override val displayPageOnOrientate: Boolean = true
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY
    override val pageDisplayType: PageDisplayType = PageDisplayType.ROOT

    /**
     * Holds one view per button id, filled by bindButton or addView and read by the refresh and
     * lookup methods; no method here removes an entry, so a view stays mapped for the life of the
     * component.
     */
    private val operateViews = mutableMapOf<String, View>()
    /**
     * Holds the rotation animators keyed by button id; syncAccessButtonAnimation replaces an entry
     * whose target is a different view, and onDetach cancels and clears them all.
     */
    private val buttonAnimators = mutableMapOf<String, ObjectAnimator>()
    /**
     * Callbacks run on every portrait configuration change; views created by bindButton register a
     * full refresh here.
     */
    private val refreshActions = mutableMapOf<String, () -> Unit>()
    /**
     * Its iteration order is the binding order and drives refreshButton and styling, while slot
     * order comes from ACCESS_BUTTON_ORDER; binding the same id again replaces the button without
     * moving its entry.
     */
    private val boundButtons = linkedMapOf<String, IOperationButton>()
    /**
     * Read by resolveLayoutPolicy; while it is null the policy is resolved as if the mode were
     * EXPANDED.
     */
    internal var currentLayoutModeProvider: (() -> OSVPAccessLayoutMode)? = null
    internal var onToggleLayoutMode: (() -> Boolean)? = null
    internal var onSwipeToMode: ((OSVPAccessLayoutMode) -> Boolean)? = null
    internal var onDragOffsetChanged: ((Float) -> Unit)? = null
    /**
     * Handed to each bound button through onAddButtonBar, and every notification leads to a full
     * refresh; a notification for an id that was never bound is ignored, and setComponent does
     * nothing.
     */
    internal val toolbarOwner = object : IToolbarOwner<IOperationButton> {
        override fun setComponent(component: IToolbarComponent<IOperationButton>) = Unit

        override fun refreshButtons() {
            refreshRegisteredButtons()
        }

        override fun notifyRefreshCustomButtonBar() {
            refreshRegisteredButtons()
        }

        override fun notifyRefreshCustomButton(buttonId: String) {
            if (boundButtons.containsKey(buttonId)) {
                refreshRegisteredButtons()
            }
        }
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return BaseCompControl(playControl)
    }

    override fun createPortFragment(): IBaseCompFragment {
        return OSVPAccessOperateFragment()
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        LogUtils.d(
            ACCESS_OPERATE_DEBUG_TAG,
            "displayPage target=${target?.name} current=${curPlayResource?.name} isLandscape=${OSVPScreenUtils.isLandscape(fragment.context)} display=${isDisplayPage}"
        )
        super.displayPage(target, arg)
    }

    override fun hidePage(target: IOSVPPlayResource?) {
        LogUtils.d(
            ACCESS_OPERATE_DEBUG_TAG,
            "hidePage target=${target?.name} current=${curPlayResource?.name} isLandscape=${OSVPScreenUtils.isLandscape(fragment.context)} display=${isDisplayPage}"
        )
        super.hidePage(target)
    }

    /**
     * Refreshes again after the component list changes, since the base class may have swapped
     * currentPage.
     */
    override fun onComponentUpdate(allComponents: List<IBaseViewComp>) {
        super.onComponentUpdate(allComponents)
        refreshRegisteredButtons()
    }

    /**
     * Cancels both kinds of animation: the pulse AnimatorSet kept in each view's tag and the
     * rotation animators in the map. Clearing the tag lets syncIntercomPulseAnimation build a new
     * set later. Views and bindings are kept, so a later refresh can style them again.
     */
    override fun onDetach() {
        super.onDetach()
        operateViews.values.forEach { view ->
            val animatorSet = view.getTag(R.id.access_intercom_pulse_animator) as? AnimatorSet
            animatorSet?.cancel()
            view.setTag(R.id.access_intercom_pulse_animator, null)
            view.animate().cancel()
        }
        buttonAnimators.values.forEach { it.cancel() }
        buttonAnimators.clear()
    }

    /**
     * Adds or replaces the view for an id; a null onRefresh leaves any refresh action registered
     * earlier for that id in place.
     */
    fun addView(buttonId: String, view: View, onRefresh: (() -> Unit)? = null) {
        operateViews[buttonId] = view
        onRefresh?.also { refreshActions[buttonId] = it }
    }

    /**
     * The order matters: store the binding, give the button its owner, create a view only if the
     * id has none, then refresh. Binding an id again reuses its view, whose click listener looks
     * up the latest binding by id.
     */
    fun bindButton(button: IOperationButton?) {
        if (button == null) return
        boundButtons[button.buttonId] = button
        button.onAddButtonBar(toolbarOwner)
        if (operateViews[button.buttonId] == null) {
            addView(button.buttonId, createButtonView(button)) { refreshRegisteredButtons() }
        }
        refreshRegisteredButtons()
    }

    /** Returns the view bound to [buttonId] only while it is visible. */
    internal fun findOperateView(buttonId: String): View? {
        val view = operateViews[buttonId]
        return if (view != null && view.visibility == View.VISIBLE) view else null
    }

    /**
     * Landscape hides the page and skips every refresh. Portrait reruns the registered actions and
     * a full refresh, then posts the inset update to the view's message queue so it runs after the
     * current pass rather than inside it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (OSVPScreenUtils.isLandscape(fragment.context)) {
            hidePage()
            return
        }
        refreshActions.values.forEach { it.invoke() }
        refreshRegisteredButtons()
        fragment.view?.post { (currentPage as? OSVPAccessOperateFragment)?.updateBottomInset() }
    }

    /**
     * Buttons refresh their own state before slots are computed, so isVisible and the status
     * values read below are current. Slots are computed once and shared by styling and placeholder
     * visibility. The inset flags are written before refreshLayout reads them. For example, if
     * open, close, intercom and lock_2 are visible, the count is even and nothing is centred, so
     * they take the play, sound, lock1 and mic placeholders.
     */
    fun refreshRegisteredButtons() {
        LogUtils.d(
            ACCESS_OPERATE_DEBUG_TAG,
            "refreshRegisteredButtons page=${currentPage != null} display=${isDisplayPage} current=${curPlayResource?.name} buttons=${boundButtons.keys.joinToString()} isLandscape=${OSVPAccessLayoutInsets.isLandscape}"
        )
        boundButtons.values.forEach { it.refreshButton() }
        val slotAssignments = resolveSlotAssignments()
        boundButtons.forEach { (buttonId, button) ->
            refreshRegisteredButton(buttonId, button, slotAssignments[buttonId])
        }
        val activeSlotIds = slotAssignments.values.toSet()
        syncButtonSlotVisibility(activeSlotIds)
        syncOperateBarVisibility()
        LogUtils.d(
            ACCESS_OPERATE_DEBUG_TAG,
            "refreshRegisteredButtons_afterSync hasVisibleOperateButtons=${OSVPAccessLayoutInsets.hasVisibleOperateButtons} bottomToolbarHeight=${OSVPAccessLayoutInsets.bottomToolbarHeight}"
        )
        refreshLayout()
    }

    /**
     * forceCollapsed comes from the shared insets flag, which lockBusinessPanel and
     * unlockBusinessPanel toggle.
     */
    internal fun resolveLayoutPolicy(
    ): OSVPAccessOperateLayoutConfig {
        return OSVPAccessOperateLayoutPolicy.resolve(
            isLandscape = OSVPAccessLayoutInsets.isLandscape,
            previewSupported = OSVPAccessLayoutInsets.previewSupported,
            currentMode = currentLayoutModeProvider?.invoke() ?: OSVPAccessLayoutMode.EXPANDED,
            forceCollapsed = OSVPAccessLayoutInsets.forceCollapsedMode,
            disableGesture = OSVPAccessLayoutInsets.disableOperateGesture
        )
    }

    fun refreshLayout() {
        (currentPage as? OSVPAccessOperateFragment)?.updateBottomInset()
    }

    /**
     * The flag is set first so later policy resolutions see the forced collapse. Gestures are
     * turned off before collapsing, and the inset is updated even when no sheet behavior is found.
     */
    fun lockBusinessPanel(animate: Boolean = true) {
        OSVPAccessLayoutInsets.forceCollapsedMode = true
        findBottomSheetBehavior()?.apply {
            gestureEnabled = false
            collapse(animate)
        }
        (currentPage as? OSVPAccessOperateFragment)?.updateBottomInset()
    }

    /**
     * Clears the forced flag before resolving the policy so gestureEnabled and
     * businessContainerVisible reflect the normal mode. A visible business container collapses the
     * sheet and otherwise it expands, both without animation.
     */
    fun unlockBusinessPanel() {
        OSVPAccessLayoutInsets.forceCollapsedMode = false
        val layoutConfig = resolveLayoutPolicy()
        val behavior = findBottomSheetBehavior()
        behavior?.gestureEnabled = layoutConfig.gestureEnabled
        if (layoutConfig.businessContainerVisible) {
            behavior?.collapse(animate = false)
        } else {
            behavior?.expand(animate = false)
        }
        (currentPage as? OSVPAccessOperateFragment)?.updateBottomInset()
    }

    /**
     * Going by these two methods, the sheet's expanded state hides the business panel and its
     * collapsed state shows it.
     */
    fun hideBusinessPanel(animate: Boolean = true) {
        findBottomSheetBehavior()?.expand(animate)
    }

    fun showBusinessPanel(animate: Boolean = true) {
        findBottomSheetBehavior()?.collapse(animate)
    }

    /**
     * Returns null when the current page is not this fragment, its view is not created yet, the
     * panel is missing, its params are not CoordinatorLayout params, or its behavior is of another
     * type.
     */
    private fun findBottomSheetBehavior(): OSVPAccessBottomSheetBehavior? {
        val rootView = (currentPage as? OSVPAccessOperateFragment)?.view ?: return null
        val panel = rootView.findViewById<View>(R.id.access_bottom_panel) ?: return null
        val params = panel.layoutParams as? CoordinatorLayout.LayoutParams ?: return null
        val behavior = params.behavior as? OSVPAccessBottomSheetBehavior
        LogUtils.d(
            ACCESS_OPERATE_DEBUG_TAG,
            "findBottomSheetBehavior found=${behavior != null} state=${behavior?.state}"
        )
        return behavior
    }

    /**
     * A null position means the button got no slot, so it is neither attached nor shown. Alpha is
     * 0 when hidden, 0.35 when disabled unless the intercom keeps emphasis, and 1 otherwise;
     * syncIntercomPulseAnimation may set alpha again afterwards.
     */
    private fun refreshRegisteredButton(buttonId: String, button: IOperationButton, position: Int?) {
        // Views given through addView that are not ImageButtons are skipped entirely.
        val buttonView = operateViews[buttonId] as? ImageButton ?: return
        val shouldShow = position != null && button.isVisible
        if (position != null) {
            (currentPage as? OSVPAccessOperateFragment)?.attachOperateView(buttonView, position)
        }
        buttonView.setImageResource(button.imageRes)
        buttonView.setColorFilter(Color.WHITE)
        buttonView.isEnabled = button.buttonEnable
        buttonView.isActivated = button.buttonActivated
        buttonView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        buttonView.alpha = when {
            !shouldShow -> 0f
            !button.buttonEnable && !shouldKeepAccessEmphasis(button) -> 0.35f
            else -> 1f
        }
        button.registerGuide(buttonView)
        val background = resolveButtonBackground(button)
        // A background of null or 0 clears the background instead of passing 0 to
        // setBackgroundResource.
        if (background != null && background != 0) {
            buttonView.setBackgroundResource(background)
        } else {
            buttonView.background = null
        }
        updateCenterIntercomSize(buttonView, button)
        syncAccessButtonAnimation(buttonId, buttonView, button)
        LogUtils.d(
            "OSVPAccessOperateDebug",
            "refreshRegisteredButton id=" + buttonId +
                " resource=" + (this.curPlayResource?.name) +
                " visible=" + button.isVisible +
                " enable=" + button.buttonEnable +
                " activated=" + button.buttonActivated +
                " status=" + button.customButtonStatus +
                " slot=" + position
        )
    }

    /**
     * The view starts at ACTION_SIZE and is centred in its placeholder. On click, the listener
     * looks up the button by id at that moment and falls back to the captured one. It refreshes at
     * once and again 300 ms later, so state that the button changes after the click returns is
     * also shown.
     */
    private fun createButtonView(button: IOperationButton): ImageButton {
        val buttonId = button.buttonId
        return ImageButton(fragment.requireContext()).apply {
            background = null
            adjustViewBounds = false
            scaleType = ImageView.ScaleType.CENTER
            layoutParams = FrameLayout.LayoutParams(ACTION_SIZE, ACTION_SIZE, Gravity.CENTER)
            setPadding(0, 0, 0, 0)
            setOnClickListener {
                val currentButton = boundButtons[buttonId] ?: button
                currentButton.onButtonOperationClick()
                refreshRegisteredButtons()
                postDelayed({ refreshRegisteredButtons() }, 300L)
            }
        }
    }

    /**
     * Only the intercom in status 1 or 2 keeps full opacity while disabled.
     */
    private fun shouldKeepAccessEmphasis(button: IOperationButton): Boolean {
        return isCenterIntercomButton(button) && (button.customButtonStatus == 1 || button.customButtonStatus == 2)
    }

    /**
     * Only the intercom is resized. Status 1 gives 56 dp and status 2 gives 72 dp, both lifted 4
     * dp, and any other status gives 48 dp with no lift. Layout params are reassigned only when
     * the size changes, which avoids a layout request on each refresh.
     */
    private fun updateCenterIntercomSize(buttonView: ImageButton, button: IOperationButton) {
        if (!isCenterIntercomButton(button.buttonId)) {
            buttonView.translationY = 0f
            return
        }
        val targetSize = when (button.customButtonStatus) {
            1 -> INTERCOM_ACTION_SIZE
            2 -> INTERCOM_ACTIVE_SIZE
            else -> ACTION_SIZE
        }
        val layoutParams = buttonView.layoutParams as? FrameLayout.LayoutParams ?: return
        if (layoutParams.width != targetSize || layoutParams.height != targetSize) {
            layoutParams.width = targetSize
            layoutParams.height = targetSize
            layoutParams.gravity = Gravity.CENTER
            buttonView.layoutParams = layoutParams
        }
        buttonView.translationY = when (button.customButtonStatus) {
            1, 2 -> INTERCOM_TRANSLATION_Y.toFloat()
            else -> 0f
        }
    }

    /**
     * The pulse is synced first, then rotation. The intercom spins only in status 1, and door
     * buttons only in ACCESS_DOOR_PROCESSING_STATUS, in both cases only while visible. The
     * animator is rebuilt when its target differs from the current view, and it is started only if
     * not already running, so repeated refreshes do not restart the spin. In every other case
     * rotation is cancelled and reset to 0.
     */
    private fun syncAccessButtonAnimation(
        buttonId: String,
        buttonView: ImageButton,
        button: IOperationButton
    ) {
        syncIntercomPulseAnimation(buttonView, button)
        val shouldAnimate = when {
            isCenterIntercomButton(button) -> button.customButtonStatus == 1 && button.isVisible
            button.buttonId.isAccessDoorButton() -> button.customButtonStatus == ACCESS_DOOR_PROCESSING_STATUS && button.isVisible
            else -> false
        }
        if (shouldAnimate) {
            val animator = buttonAnimators[buttonId]
            if (animator?.target !== buttonView) {
                animator?.cancel()
                buttonAnimators[buttonId] = ObjectAnimator.ofFloat(buttonView, View.ROTATION, 0f, 360f).apply {
                    duration = 900
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                }
            }
            buttonAnimators[buttonId]?.takeIf { !it.isStarted }?.start()
            return
        }
        buttonAnimators.remove(buttonId)?.cancel()
        buttonView.rotation = 0f
    }

    /**
     * Keeps the AnimatorSet in the view's tag instead of a map. When the pulse stops, scale is
     * reset and alpha is worked out again by the same rule as refreshRegisteredButton, because a
     * cancelled pulse can leave alpha at a value in between. A running set is left alone.
     * Otherwise three 1100 ms looping animators grow the view by 8 percent and fade it to 0.82
     * together.
     */
    private fun syncIntercomPulseAnimation(buttonView: ImageButton, button: IOperationButton) {
        if (!isCenterIntercomButton(button.buttonId)) {
            return
        }
        val shouldPulse = OSVPAccessIntercomPulsePolicy.shouldPulse(button.customButtonStatus, button.isVisible)
        val existingAnimator = buttonView.getTag(R.id.access_intercom_pulse_animator) as? AnimatorSet
        if (!shouldPulse) {
            existingAnimator?.cancel()
            buttonView.setTag(R.id.access_intercom_pulse_animator, null)
            buttonView.animate().cancel()
            buttonView.scaleX = 1f
            buttonView.scaleY = 1f
            buttonView.alpha = when {
                !button.isVisible -> 0f
                !button.buttonEnable && !shouldKeepAccessEmphasis(button) -> 0.35f
                else -> 1f
            }
            return
        }
        if (existingAnimator?.isStarted == true) {
            return
        }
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
        val animatorSet = AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
        }
        buttonView.setTag(R.id.access_intercom_pulse_animator, animatorSet)
        animatorSet.start()
    }

    /**
     * An idle intercom (status 0) gets the idle background only when it will be centred, that is,
     * when the visible count is odd; with an even count it has none. Every other button uses its
     * own background.
     */
    private fun resolveButtonBackground(button: IOperationButton): Int? {
        return when {
            isCenterIntercomButton(button) && button.customButtonStatus == 0 && shouldCenterIntercom(resolveVisibleButtons()) -> R.drawable.osvp_access_intercom_idle_bg
            isCenterIntercomButton(button) && button.customButtonStatus == 0 -> null
            else -> button.background
        }
    }

    /**
     * Each of the seven placeholders is shown only if some button was given it.
     */
    private fun syncButtonSlotVisibility(activeSlotIds: Set<Int>) {
        val operateFragment = currentPage as? OSVPAccessOperateFragment ?: return
        SLOT_IDS.forEach { slotId ->
            operateFragment.updateButtonSlotVisibility(slotId, activeSlotIds.contains(slotId))
        }
    }

    /** Places the intercom button in the middle of the row when the visible count is odd. */
    private fun resolveDisplayButtons(): List<IOperationButton> {
        val visibleButtons = resolveVisibleButtons()
        if (!shouldCenterIntercom(visibleButtons)) return visibleButtons
        val intercomButton = visibleButtons.firstOrNull { isCenterIntercomButton(it) } ?: return visibleButtons
        val otherButtons = visibleButtons.filterNot { isCenterIntercomButton(it) }.toMutableList()
        // With five visible buttons including the intercom, four others remain, so centerIndex is
        // 2 and the row becomes other0, other1, intercom, other2, other3.
        val centerIndex = otherButtons.size / 2
        otherButtons.add(centerIndex, intercomButton)
        return otherButtons
    }

    /**
     * Order comes from ACCESS_BUTTON_ORDER, not binding order, so a bound id missing from that
     * list never gets a slot and its view stays GONE.
     */
    private fun resolveVisibleButtons(): List<IOperationButton> {
        return ACCESS_BUTTON_ORDER
            .mapNotNull { boundButtons[it] }
            .filter { it.isVisible }
    }

    /**
     * Display index i maps to SLOT_IDS[i]. Visible buttons are drawn from the seven distinct ids
     * in ACCESS_BUTTON_ORDER and there are seven slots, so the index stays in range.
     */
    private fun resolveSlotAssignments(): Map<String, Int> {
        return resolveDisplayButtons().mapIndexed { index, button -> button.buttonId to SLOT_IDS[index] }.toMap()
    }

    /**
     * With three visible buttons including the intercom it is centred; with four it is not.
     */
    private fun shouldCenterIntercom(visibleButtons: List<IOperationButton>): Boolean {
        return visibleButtons.size % 2 == 1 && visibleButtons.any { isCenterIntercomButton(it) }
    }

    private fun isCenterIntercomButton(button: IOperationButton): Boolean {
        return button.buttonId == "main_access_intercom"
    }

    private fun isCenterIntercomButton(buttonId: String): Boolean {
        return buttonId == "main_access_intercom"
    }

    /**
     * Writes the swipe-gesture and visible-buttons flags into the shared insets object before the
     * fragment updates the bar. hasVisibleButtons checks every bound button, so a visible button
     * whose id is not in ACCESS_BUTTON_ORDER still counts even though it has no slot.
     */
    private fun syncOperateBarVisibility() {
        OSVPAccessLayoutInsets.swipeGestureEnabled = resolveLayoutPolicy().gestureEnabled
        val buttonVisibilitySummary = boundButtons.entries.joinToString { entry -> "${entry.key}=${entry.value.isVisible}" }
        val hasVisibleButtons = boundButtons.values.any { it.isVisible }
        OSVPAccessLayoutInsets.hasVisibleOperateButtons = hasVisibleButtons
        (currentPage as? OSVPAccessOperateFragment)?.updateOperateBarVisibility(hasVisibleButtons)
        LogUtils.d(
            "OSVPAccessOperateDebug",
            "syncOperateBarVisibility hasVisibleButtons=" + hasVisibleButtons +
                " buttonVisibility=" + buttonVisibilitySummary +
                " isLandscape=" + OSVPAccessLayoutInsets.isLandscape
        )
    }

    companion object {
        const val ACCESS_OPERATE_DEBUG_TAG = "OSVPAccessOperateDebug"
        /**
         * Compared with customButtonStatus to decide whether a door button spins.
         */
        private const val ACCESS_DOOR_PROCESSING_STATUS = 1001
        /**
         * Paired by index with display position: the first displayed button takes the first
         * placeholder, and so on.
         */
        private val SLOT_IDS = listOf(
            R.id.play_btn_placeholder,
            R.id.sound_btn_placeholder,
            R.id.lock1_btn_placeholder,
            R.id.mic_btn_placeholder,
            R.id.lock2_btn_placeholder,
            R.id.capture_btn_placeholder,
            R.id.quality_btn_placeholder
        )
        /**
         * Fixes the left-to-right order of displayed buttons and the only ids that can get a slot.
         */
        private val ACCESS_BUTTON_ORDER = listOf(
            "main_access_door_open",
            "main_access_door_close",
            "main_access_door_lock_1",
            "main_access_intercom",
            "main_access_door_lock_2",
            "main_access_door_always_close",
            "main_access_door_always_open"
        )
        /**
         * Pixel sizes converted from dp once, when the companion object initialises.
         */
        val ACTION_SIZE = AppUtils2.dpToPx(48f)
        val INTERCOM_ACTION_SIZE = AppUtils2.dpToPx(56f)
        val INTERCOM_ACTIVE_SIZE = AppUtils2.dpToPx(72f)
        val INTERCOM_TRANSLATION_Y = -AppUtils2.dpToPx(4f)
        private const val INTERCOM_PULSE_DURATION = 1100L
    }
}

internal val ACCESS_DRAG_HANDLE_TOUCH_HEIGHT = AppUtils2.dpToPx(12f)

internal val ACCESS_ACTION_ROW_HEIGHT = AppUtils2.dpToPx(64f)

/**
 * Matches the six door ids in ACCESS_BUTTON_ORDER, which is every id there except the intercom;
 * syncAccessButtonAnimation uses it to pick the processing spin.
 */
internal fun String.isAccessDoorButton(): Boolean = this == "main_access_door_open" ||
    this == "main_access_door_close" ||
    this == "main_access_door_lock_1" ||
    this == "main_access_door_always_open" ||
    this == "main_access_door_always_close" ||
    this == "main_access_door_lock_2"
