package hik.common.os.commonwidget.horizonui.skeleton

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout

/**
 * Skeleton loading FrameLayout.
 *
 * Shows OSCWSkeletonView children with a shimmer animation and crossfades
 * back to the real content when hidden.
 *
 * - Show: alpha 0→1, 150ms, PathInterpolator(0.2, 0, 0.2, 1), then shimmer starts
 * - Hide: alpha 1→0, 150ms, linear; then real content fades in over 300ms
 * - Shimmer progress updates on all OSCWSkeletonView descendants
 * - invalidateCache() is called on child add/remove to maintain consistency
 */
class OSCWSkeletonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val SHIMMER_DURATION = 1200L  // ms

        private const val APPEAR_DURATION = 150L    // ms
        private const val DISAPPEAR_DURATION = 150L // ms
        private const val CONTENT_APPEAR_DURATION = 300L // ms, content crossfade after skeleton hides
    }

    private var shimmerAnimator: ValueAnimator? = null
    private var appearAnimator: ObjectAnimator? = null
    private var disappearAnimator: ObjectAnimator? = null

    private var isSkeletonVisible = false

    // Cached view references, set on first access and cleared by invalidateCache().
    private var cachedSkeletonViews: List<View>? = null
    private var cachedRealContentViews: List<View>? = null

    // Flattened skeleton views (includes recursively discovered ones), used for shimmer updates.
    private var flatSkeletonViews: List<OSCWSkeletonView> = emptyList()

    init {
        // The layout itself neither consumes touches nor takes focus; its children still can.
        isClickable = false
        isFocusable = false
    }

    /**
     * Start shimmer animation on all child skeleton views.
     */
    private fun startShimmer() {
        // Cancel any existing animator before creating a new one
        shimmerAnimator?.cancel()

        // Nothing to animate
        if (flatSkeletonViews.isEmpty()) return

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = SHIMMER_DURATION
            // Infinite loop
            repeatCount = ValueAnimator.INFINITE

            // No interpolator is set, so progress runs from 0 to 1 every 1200 ms on
            // ValueAnimator's default accelerate/decelerate curve.
            addUpdateListener { anim ->
                val progress = anim.animatedValue as Float
                // Propagate progress to all flattened OSCWSkeletonView children
                flatSkeletonViews.forEach { child ->
                    child.setShimmerProgress(progress)
                }
            }
        }

        shimmerAnimator = animator
        animator.start()
    }

    /**
     * Stop shimmer animation and reset all skeleton views.
     */
    private fun stopShimmer() {
        shimmerAnimator?.cancel()
        shimmerAnimator = null

        // Reset all skeleton views to idle state (progress = 0f) when shimmer stops
        flatSkeletonViews.forEach { child ->
            child.setShimmerProgress(0f)
        }
    }

    /**
     * Show skeleton loading state.
     *
     * Hides real content, shows skeleton views and fades the layout in;
     * shimmer starts once the fade-in ends.
     */
    fun showSkeleton() {
        if (isSkeletonVisible) return
        // The flag is set before the disappear animator is cancelled. cancel() still delivers its
        // onAnimationEnd, which must see true and return without hiding the skeleton.
        isSkeletonVisible = true

        // Cancel any in-flight disappear animation to avoid conflicts
        disappearAnimator?.cancel()
        disappearAnimator = null

        // The cached lists are reused until a direct child is added or removed, or a hide
        // finishes.
        val skeletonViews = getSkeletonViews()
        val realContentViews = getRealContentViews()

        // This populates the per-view shimmer list used by startShimmer().
        flatSkeletonViews = this.flattenSkeletonViews()

        // Show all skeleton views
        skeletonViews.forEach { it.visibility = VISIBLE }

        // Hide real content views
        realContentViews.forEach {
            it.visibility = GONE
            // Alpha 0 makes the later content fade start from invisible.
            it.alpha = 0f
        }

        // Container alpha animation: start transparent, then animate alpha to 1f
        setAlpha(0f)
        visibility = VISIBLE
        appearAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = APPEAR_DURATION
            interpolator = PathInterpolator(0.2f, 0f, 0.2f, 1f)

            addListener(object : AnimatorListenerAdapter() {
                // A hide during the fade-in cancels this animator, and cancel() still delivers
                // onAnimationEnd, hence the visibility check.
                override fun onAnimationEnd(animation: Animator) {
                    // After skeleton alpha animation completes, start shimmer
                    if (isSkeletonVisible) {
                        startShimmer()
                    }
                }
            })
        }
        appearAnimator?.start()
    }

    /**
     * Hide skeleton and reveal real content.
     *
     * Fades the layout out, then hides the skeleton views, shows the real
     * content and fades it in.
     */
    fun hideSkeleton() {
        if (!isSkeletonVisible) return
        // The flag is cleared before the appear animator is cancelled, so its onAnimationEnd sees
        // false and does not start the shimmer.
        isSkeletonVisible = false

        // Cancel appear animation if still in progress
        appearAnimator?.cancel()
        appearAnimator = null

        // Stop shimmer animation before modifying view visibility
        stopShimmer()

        // Collect views before the animation starts
        val skeletonViews = getSkeletonViews()
        val realContentViews = getRealContentViews()

        // Container alpha animation (disappear)
        disappearAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = DISAPPEAR_DURATION
            // Linear fade-out
            interpolator = LinearInterpolator()

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // If showSkeleton() was called while the disappear animation was running,
                    // leave the skeleton as it is.
                    if (isSkeletonVisible) {
                        return
                    }

                    // After skeleton fades out, hide skeleton views
                    skeletonViews.forEach { it.visibility = GONE }

                    // Show real content views
                    realContentViews.forEach {
                        it.visibility = VISIBLE
                    }

                    // Content fade-in (separate animation)
                    realContentViews.forEach { view ->
                        val contentAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
                            // Each view animates from 0 regardless of its current alpha;
                            // showSkeleton() set it to 0 earlier.
                            duration = CONTENT_APPEAR_DURATION
                        }
                        contentAnimator.start()
                    }

                    // Reset container alpha for next use
                    this@OSCWSkeletonLayout.alpha = 1f

                    // Clear cached view references to force re-collection on next show
                    invalidateCache()
                }
            })
        }
        disappearAnimator?.start()
    }

    /**
     * Collect every OSCWSkeletonView in the hierarchy into a flat list for shimmer updates.
     */
    private fun flattenSkeletonViews(): List<OSCWSkeletonView> {
        val result = mutableListOf<OSCWSkeletonView>()
        collectSkeletonViews(this, result)
        return result
    }

    /**
     * Recursively collect all OSCWSkeletonView in hierarchy.
     */
    private fun collectSkeletonViews(parent: ViewGroup, out: MutableList<OSCWSkeletonView>) {
        for (i in 0 until parent.childCount) {
            // An OSCWSkeletonView is added without searching inside it. Every other ViewGroup is
            // descended into, mixed or not.
            when (val child = parent.getChildAt(i)) {
                is OSCWSkeletonView -> out.add(child)
                is ViewGroup -> collectSkeletonViews(child, out)
            }
        }
    }

    /**
     * Find all skeleton views contained within this layout.
     * Skeleton elements may be wrapped in containers, so we recursively
     * collect OSCWSkeletonView descendants.
     *
     * A view is considered a "skeleton container" if ALL its descendant leaf views ARE
     * OSCWSkeletonView instances (or contain only other skeleton elements recursively).
     * Mixed-content ViewGroups (containing both regular and skeleton views) are NOT
     * considered skeleton wrappers to prevent accidentally hiding functional UI.
     *
     * The result is cached by getSkeletonViews().
     */
    private fun findSkeletonViews(): List<View> {
        val result = mutableListOf<View>()
        for (i in 0 until childCount) {
            when (val child = getChildAt(i)) {
                is OSCWSkeletonView -> result.add(child)
                is ViewGroup -> {
                    // A skeleton-only container is returned as one unit, so its visibility toggles
                    // as a whole.
                    if (containsOnlySkeletonElements(child)) {
                        result.add(child)
                    } else {
                        // Recursively traverse nested skeleton containers
                        result.addAll(findInGroup(child))
                    }
                }
            }
        }
        return result
    }

    /**
     * Check if a ViewGroup contains ONLY skeleton elements (OSCWSkeletonView or
     * recursively only skeleton element containers) at all leaf levels.
     * Prevents marking mixed-content views (skeleton + regular) as skeleton.
     */
    private fun containsOnlySkeletonElements(viewGroup: ViewGroup): Boolean {
        // An empty ViewGroup is not skeleton-only, so it is treated as real content.
        if (viewGroup.childCount == 0) return false
        for (i in 0 until viewGroup.childCount) {
            when (val child = viewGroup.getChildAt(i)) {
                is OSCWSkeletonView -> {
                    // found skeleton element
                }
                is ViewGroup -> {
                    // One non-skeleton leaf anywhere below makes the whole group count as mixed.
                    if (!containsOnlySkeletonElements(child)) return false
                }
                else -> return false
            }
        }
        return true
    }

    /**
     * Recursively collect skeleton views inside a ViewGroup.
     * Stops recursion when hitting containers with mixed content (skeleton + regular views)
     * to ensure regular views outside skeleton wrappers remain visible during skeleton display.
     */
    private fun findInGroup(group: ViewGroup): List<View> {
        val result = mutableListOf<View>()
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is OSCWSkeletonView -> result.add(child)
                is ViewGroup -> {
                    if (containsOnlySkeletonElements(child)) {
                        // This entire group is skeleton-only, treat it as single skeleton unit
                        result.add(child)
                    } else {
                        // Mixed content group - recurse deeper to find skeleton views
                        result.addAll(findInGroup(child))
                    }
                }
            }
        }
        return result
    }

    /**
     * Get cached skeleton views list (computes on first call).
     */
    private fun getSkeletonViews(): List<View> {
        // onViewAdded and onViewRemoved fire only for direct children of this layout, so changes
        // deeper in the hierarchy do not refresh this cache.
        return cachedSkeletonViews ?: findSkeletonViews().also { cachedSkeletonViews = it }
    }

    /**
     * Get cached real content views list (computes on first call).
     */
    private fun getRealContentViews(): List<View> {
        return cachedRealContentViews ?: findRealContentViews().also { cachedRealContentViews = it }
    }

    /**
     * Clear cached view references, forcing re-collection on next access.
     * Called when children change and after the skeleton has been hidden.
     */
    private fun invalidateCache() {
        cachedSkeletonViews = null
        cachedRealContentViews = null
        flatSkeletonViews = if (isSkeletonVisible) flattenSkeletonViews() else emptyList()
    }

    /**
     * Find real content views (non-skeleton children, and the regular views inside containers
     * with mixed content).
     * Uses same deep filtering as findSkeletonViews: views wrapping only skeleton elements
     * are treated as skeleton and should be hidden; all other views are real content.
     */
    private fun findRealContentViews(): List<View> {
        val result = mutableListOf<View>()
        for (i in 0 until childCount) {
            when (val child = getChildAt(i)) {
                is OSCWSkeletonView -> { /* skip - handled by findSkeletonViews */ }
                is ViewGroup -> {
                    // A group without skeleton views is added whole, so its visibility and
                    // alpha are switched as one unit; a mixed group contributes its regular views.
                    if (!containsOnlySkeletonElements(child)) {
                        result.addAll(findRealInGroup(child))
                    }
                }
                else -> result.add(child)
            }
        }
        return result
    }

    private fun findRealInGroup(group: ViewGroup): List<View> {
        val skeletons = mutableListOf<OSCWSkeletonView>()
        collectSkeletonViews(group, skeletons)
        if (skeletons.isEmpty()) return listOf(group)
        val result = mutableListOf<View>()
        for (i in 0 until group.childCount) {
            when (val child = group.getChildAt(i)) {
                is OSCWSkeletonView -> { }
                is ViewGroup -> if (!containsOnlySkeletonElements(child)) result.addAll(findRealInGroup(child))
                else -> result.add(child)
            }
        }
        return result
    }

    /**
     * Clean up animation resources when detached from window.
     * Prevents memory leaks from ValueAnimator callbacks.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Finish a pending fade-in first, since its end starts the shimmer
        appearAnimator?.end()
        appearAnimator = null
        // Clean up shimmer animator to prevent memory leaks
        shimmerAnimator?.cancel()
        shimmerAnimator = null
    }

    /**
     * Invalidate view cache when children are added to layout.
     * Ensures skeleton view traversal reflects current layout state.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Adding or removing a child can change which views count as skeleton or real content.
        invalidateCache()
    }

    /**
     * Invalidate view cache when children are removed from layout.
     * Ensures skeleton view traversal reflects current layout state.
     */
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        invalidateCache()
    }

    /**
     * Restart shimmer when the view is re-attached to the window while the skeleton is shown.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If shimmer is already running, don't interrupt it
        if (isSkeletonVisible && shimmerAnimator == null) {
            // Re-collect skeleton views for the shimmer
            flatSkeletonViews = flattenSkeletonViews()
            startShimmer()
        }
    }
}
