/*
 * A FrameLayout that makes each added child fill it and, when a reference id comes from XML, puts
 * an empty Space with that id into the child's first RelativeLayout or ConstraintLayout. It finds
 * that layout by walking down through single, match_parent children. The Space is sized and offset
 * by margins from referenceRect. Setting referenceRect later rebuilds every tracked Space's
 * params, and removeView stops tracking Spaces that leave the tree.
 */
package hik.common.os.videoplayer.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import hik.common.os.videoplayer.R

class ReferenceLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0x0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Spaces inserted by addView, kept so the referenceRect setter can re-place them; removeView
     * prunes this list.
     */
    private val childViews = ArrayList<Space>()

    /**
     * Read in init from the styleable; 0 (attribute absent) turns off both Space insertion and the
     * setter's relayout.
     */
    var referenceId = 0

    var referenceRect = Rect()
        set(value) {
            // Rect equality compares the four coordinates, so assigning an equal rect does
            // nothing.
            if (field != value) {
                // Copies coordinates into the held Rect, so later edits to the caller's Rect do
                // not leak in.
                field.set(value)

                if (referenceId > 0) {
                    // Params are rebuilt per Space to match its parent's type, since each layout
                    // expects its own LayoutParams subclass.
                    childViews.forEach { childView ->
                        childView.layoutParams = when (childView.parent) {
                            is RelativeLayout -> {
                                childView.convertToRelativeLayoutParams(referenceRect)
                            }
                            is ConstraintLayout -> {
                                childView.convertToConstraintLayoutParams(referenceRect)
                            }
                            else -> {
                                childView.convertToLayoutParams(value)
                            }
                        }

                        // Both parent and Space request layout so the new size and margins take
                        // effect.
                        childView.parent.requestLayout()
                        childView.requestLayout()
                    }
                }
            }
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ReferenceLayout).run {
            referenceId = getResourceId(R.styleable.ReferenceLayout_referenceId, 0)
            recycle()
        }
    }

    /**
     * Example: rect (10,20,110,70) gives a 100x50 view pinned to the parent's top-left with left
     * margin 10 and top margin 20.
     */
    private fun View.convertToConstraintLayoutParams(rect: Rect): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(rect.width(), rect.height()).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = rect.top
            leftMargin = rect.left
        }
    }

    /**
     * Fallback for any other parent; size and offset still come from width, height and margins.
     */
    private fun View.convertToLayoutParams(rect: Rect): ViewGroup.LayoutParams {
        return ViewGroup.MarginLayoutParams(rect.width(), rect.height()).apply {
            topMargin = rect.top
            leftMargin = rect.left
        }
    }

    private fun View.convertToRelativeLayoutParams(rect: Rect): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(rect.width(), rect.height()).apply {
            topMargin = rect.top
            leftMargin = rect.left
        }
    }

    /**
     * Descends through single-child, match_parent containers to the first RelativeLayout or
     * ConstraintLayout and inserts a Space with [referenceId] placed at [referenceRect] into it.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Mutates the caller's params in place so every child fills this layout.
        params.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        if (referenceId > 0) {
            var view = child
            // The child itself counts if it is already one of the two layouts.
            while (view !is RelativeLayout && view !is ConstraintLayout) {
                if (view is ViewGroup) {
                    // A group with zero or several children ends the search, and the child is
                    // added without a Space.
                    if (view.childCount != 1) {
                        super.addView(child, index, params)
                        return
                    }

                    view = view.getChildAt(0)
                    // Only a chain of descendants that fill their parent in both directions is
                    // followed.
                    if (view.layoutParams == null || view.layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT || view.layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                        super.addView(child, index, params)
                        return
                    }
                } else {
                    super.addView(child, index, params)
                    return
                }
            }

            val group = view
            Space(context).apply {
                id = referenceId
            }.also { space ->
                if (group is ViewGroup) {
                    // The tag, keyed by referenceId, lets removeView find the Space when this
                    // group is the removed view.
                    group.setTag(referenceId, space)
                    childViews.add(space)

                    // Index 0 puts the Space before the group's existing children.
                    group.addView(
                        space, 0, when (group) {
                            is RelativeLayout -> {
                                space.convertToRelativeLayoutParams(referenceRect)
                            }
                            is ConstraintLayout -> {
                                space.convertToConstraintLayoutParams(referenceRect)
                            }
                            else -> {
                                space.convertToLayoutParams(referenceRect)
                            }
                        }
                    )
                }
            }
        }

        // Reached whenever a Space was inserted, or when referenceId is 0.
        super.addView(child, index, params)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        return super.dispatchTouchEvent(ev)
    }

    override fun removeView(view: View?) {
        super.removeView(view)

        (view?.getTag(referenceId) as? Space)?.let {
            // Covers the case where the removed view is itself the group holding the Space.
            childViews.remove(it)
        }
        // The Space may sit in a group nested inside the removed view.
        childViews.removeAll { space -> space.isWithin(view) }
    }

    /**
     * Checks the view itself, then each parent; a null ancestor always gives false.
     */
    private fun View.isWithin(ancestor: View?): Boolean {
        var current: View? = this
        while (current != null) {
            if (current === ancestor) return true
            current = current.parent as? View
        }
        return false
    }
}
