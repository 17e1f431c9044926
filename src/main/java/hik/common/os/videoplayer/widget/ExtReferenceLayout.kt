/*
 * Hosts a collapsing header built from an inflated binding and lets child layouts align to a
 * rectangle supplied from outside. When a reference id comes from XML, addView searches each child
 * down through single, full-size wrappers for a RelativeLayout or ConstraintLayout and inserts an
 * invisible Space carrying that id. Assigning referenceRect later resizes and moves every such
 * Space through margins. The childViews list, filled by addView and emptied by the removal hooks,
 * links these steps. An AppBarLayout offset listener grows and slides an arrow strip as the bar
 * collapses, unless eventMode is on.
 */
package hik.common.os.videoplayer.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.material.appbar.AppBarLayout

import ezpm.util.AppUtils

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.ExtReferenceLayoutBinding

import kotlin.math.abs

class ExtReferenceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init before any setter or getter below can reach it; every container id getter
     * and setter reads views from it.
     */
    private val binding: ExtReferenceLayoutBinding

    /**
     * 顶部偏移
     */
    var topOffset = 0
        set(value) {
            if (field != value) {
                field = value
                // The cast needs referenceRoot's parent to supply margin params; reassigning
                // layoutParams makes the new top margin take effect.
                val params: MarginLayoutParams = binding.referenceRoot.layoutParams as MarginLayoutParams
                params.topMargin = field
                binding.referenceRoot.layoutParams = params
            }
        }

    /**
     * 参考View的ID
     */
    var referenceId: Int = 0

    /**
     * 参考View的直接位置矩阵
     */
    var referenceRect: Rect = Rect()
        set(value) {
            // Rect equality compares coordinates, so an unchanged rect does nothing; the stored
            // Rect is copied into rather than replaced, so the caller keeps the instance it
            // passed.
            if (field != value) {
                field.set(value)
                // With no positive reference id no Space is ever created, so the rect is only
                // stored.
                if (referenceId > 0) {
                    // Each Space gets params of its own parent's type; e.g. rect (10, 20, 110, 70)
                    // becomes a 100 by 50 Space with left margin 10 and top margin 20.
                    childViews.forEach { childView ->
                        when (childView.parent) {
                            is RelativeLayout -> {
                                childView.layoutParams = convertToRelativeLayoutParams(
                                    referenceRect
                                )
                            }
                            is ConstraintLayout -> {
                                childView.layoutParams = convertToConstraintLayoutParams(
                                    referenceRect
                                )
                            }
                            else -> childView.layoutParams = convertToLayoutParams(field)
                        }
                        // Both the container and the Space are asked to relayout so the new size
                        // and margins are measured on the next pass.
                        childView.parent.requestLayout()
                        childView.requestLayout()
                    }
                }
            }
        }

    /**
     * The id getters expose this view's own id and the inflated containers' ids; halfContainer
     * maps to referenceRoot, the view that topOffset moves.
     */
    val rootContainer: Int
        get() {
            return id
        }

    val topContainer: Int
        get() {
            return binding.topContainer.id
        }

    val topBelowContainer: Int
        get() {
            return binding.topBelowContainer.id
        }

    val halfContainer: Int
        get() {
            return binding.referenceRoot.id
        }

    val centerContainer: Int
        get() {
            return binding.centerContainer.id
        }

    val independentContainer: Int
        get() {
            return binding.independentContainer.id
        }

    val bottomContainer: Int
        get() {
            return binding.bottomContainer.id
        }

    /**
     * Holds every Space inserted by addView; it must exist before init runs because init calls
     * addView, and property initialisers above the init block run first in declaration order.
     */
    private val childViews = ArrayList<Space>()

    /**
     * 附加模式
     */
    var eventMode: Boolean = false
        set(value) {
            // Event mode hides the arrow strip and the collapse bar, and the offset listener skips
            // its work while it is on.
            if (field != value) {
                field = value
                binding.arrowParentLayout.visibility = if (!field) View.VISIBLE else View.GONE
                binding.collapseBarLayout.visibility = if (!field) View.VISIBLE else View.GONE
            }
        }

    /**
     * 设置是否可滑动到全屏
     */
    var canScroll2Collapse: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                // Disabling stops the collapse bar from scrolling, so the app bar cannot be
                // dragged shut; enabling lets it scroll until collapsed to its minimum height.
                if (!field) {
                    val params: AppBarLayout.LayoutParams = binding.collapseBarLayout.layoutParams as AppBarLayout.LayoutParams
                    params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                    binding.collapseBarLayout.layoutParams = params
                } else {
                    val params: AppBarLayout.LayoutParams = binding.collapseBarLayout.layoutParams as AppBarLayout.LayoutParams
                    params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                            AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    binding.collapseBarLayout.layoutParams = params
                }
            }
        }

    /**
     * 阈值偏移间距
     */
    private val thresholdOffset = AppUtils.dp2px(60F)
    /**
     * Pixel height the arrow strip reaches at full collapse; thresholdOffset is the scroll
     * distance before the strip starts to appear.
     */
    private val arrowHeight = AppUtils.dp2px(32F)

    init {
        // referenceId is read before the binding is inflated and added, so binding.root also goes
        // through the Space search in addView.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReferenceLayout)
        referenceId = typedArray.getResourceId(R.styleable.ReferenceLayout_referenceId, 0)
        typedArray.recycle()
        binding = ExtReferenceLayoutBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        initListener()
    }

    /**
     * 转换为ConstraintLayout.LayoutParams
     */
    private fun convertToConstraintLayoutParams(rect: Rect): ConstraintLayout.LayoutParams {
        val params = ConstraintLayout.LayoutParams(rect.width(), rect.height())
        params.topToTop = ConstraintSet.PARENT_ID
        params.leftToLeft = ConstraintSet.PARENT_ID
        params.topMargin = rect.top
        params.leftMargin = rect.left
        return params
    }

    /**
     * 转换为LayoutParams
     */
    private fun convertToLayoutParams(rect: Rect): ViewGroup.LayoutParams {
        val params = MarginLayoutParams(
            rect.width(),
            rect.height()
        )
        params.topMargin = rect.top
        params.leftMargin = rect.left
        return params
    }

    /**
     * 转换为RelativeLayout.LayoutParams
     */
    private fun convertToRelativeLayoutParams(rect: Rect): RelativeLayout.LayoutParams {
        val params =
            RelativeLayout.LayoutParams(rect.width(), rect.height())
        params.topMargin = rect.top
        params.leftMargin = rect.left
        return params
    }

    private fun initListener() {
        // Tapping the arrow strip expands the app bar again.
        binding.arrowParentLayout.setOnClickListener {
            binding.appBar.setExpanded(true)
        }
        binding.appBar.addOnOffsetChangedListener { appBarLayout, offset ->
            if (eventMode) {
                return@addOnOffsetChangedListener
            }
            // The offset is zero or negative while collapsing. With thresholdOffset 180 px,
            // arrowHeight 96 px and totalScrollRange 780 px, threshold is 600; at offset -480,
            // process is 300*96/600 = 48, so the strip is 48 px tall and the arrow sits at -48. At
            // -780, process is 96 and the translation is 0, so the arrow is fully shown.
            val offsetDistance = abs(offset)
            val threshold = appBarLayout.totalScrollRange - thresholdOffset
            val params: ViewGroup.LayoutParams = binding.arrowParentLayout.layoutParams
            if (offsetDistance >= thresholdOffset) {
                val process = (offsetDistance - thresholdOffset) * arrowHeight / threshold * 1F
                val translationY = -(arrowHeight - process)
                params.height = if (process > 0F) process.toInt() else 0
                binding.arrowParentLayout.layoutParams = params
                binding.arrowLayout.translationY = if (translationY < 0) {
                    translationY
                } else 0F
            } else {
                // Short of the threshold distance, the strip stays at zero height.
                params.height = 0
                binding.arrowParentLayout.layoutParams = params
            }
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Every directly added child is made to fill this layout, whatever size it asked for.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        var parentView = child
        if (referenceId > 0) {
            // Descends only through ViewGroups with exactly one child that itself has MATCH_PARENT
            // width and height; any other shape adds the child with no Space.
            while (parentView !is RelativeLayout && parentView !is ConstraintLayout) {
                if (parentView is ViewGroup) {
                    if (parentView.childCount == 1) {
                        parentView = parentView.getChildAt(0)
                        if (parentView?.layoutParams == null || parentView.layoutParams.width != LayoutParams.MATCH_PARENT
                            || parentView.layoutParams.height != LayoutParams.MATCH_PARENT
                        ) {
                            super.addView(child, index, params)
                            return
                        }
                    } else {
                        super.addView(child, index, params)
                        return
                    }
                } else {
                    super.addView(child, index, params)
                    return
                }
            }
            // The Space takes referenceId as its id and is inserted at index 0, before the
            // container's other children. It is also tagged on the child under that same key,
            // which setTag accepts because referenceId came from a resource.
            val space = Space(context)
            space.id = referenceId
            child.setTag(referenceId, space)
            childViews.add(space)
            (parentView as ViewGroup).addView(
                space, 0, when (parentView) {
                    is RelativeLayout -> {
                        convertToRelativeLayoutParams(referenceRect)
                    }
                    is ConstraintLayout -> {
                        convertToConstraintLayoutParams(referenceRect)
                    }
                    else -> convertToLayoutParams(referenceRect)
                }
            )
        }
        // Also reached after a Space was inserted, so every child is finally added here unless an
        // earlier branch already added it.
        super.addView(child, index, params)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Dropping the child's Space from childViews keeps later referenceRect changes from touching
     * it; onViewRemoved does the same, and removing an already absent Space just returns false.
     */
    override fun removeView(view: View?) {
        super.removeView(view)
        val space = view?.getTag(referenceId)
        if (space != null) {
            childViews.remove(space)
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        val space = child?.getTag(referenceId)
        if (space != null) {
            childViews.remove(space)
        }
    }

}
