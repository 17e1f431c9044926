/*
 * Shows switch panel elements in a horizontal grid whose row count comes from the model, and
 * shrinks the border frame when the summed column widths exceed the available width. bindData
 * feeds the single adapter, installs a new layout manager, sums column widths and posts a resize
 * after layout. Views are looked up through a cache of non-null results. Touch handling takes the
 * whole gesture and turns a press with little movement into performClick.
 */
package hik.pm.business.switches.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hik.pm.business.switches.R
import hik.pm.business.switches.model.entity.PanelInfoModel
import hik.pm.business.switches.model.entity.isapi.BorderType
import kotlin.math.abs

class SwitchPanelView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr)

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private var downX: Int = 0
    private var downY: Int = 0
    private var clickPending: Boolean = false

    /**
     * Holds only views that were found; a missing id is looked up again on every call.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private val adapter = PanelViewAdapter()
    // Screen width in dp minus the fixed side margins
    private val panelWidth: Float = (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density + 0.5f) - 54f * 2 - 20f

    init {
        View.inflate(context, R.layout.layout_switch_panel_view, this)
    }

    private fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }


    fun bindData(data: PanelInfoModel) {
        adapter.items = data.elementList
        adapter.notifyDataSetChanged()
        // Horizontal orientation fills each column of rowCount cells before moving right, so index
        // % rowCount == 0 marks a column's first element; a rowCount of 0 makes that modulo throw
        // ArithmeticException.
        val layoutManager = GridLayoutManager(context, data.rowCount, RecyclerView.HORIZONTAL, false)
        (findCachedView(R.id.recyclerView) as RecyclerView).layoutManager = layoutManager
        (findCachedView(R.id.recyclerView) as RecyclerView).adapter = adapter

        var maxWidthDp: Float = 0f
        data.elementList.forEachIndexed { index, element ->
            if (index % data.rowCount == DEFAULT_POSITION) {
                maxWidthDp += when (element.type) {
                    BorderType.SEPTAL_SPACE, BorderType.BORDER -> 8f
                    else -> 16f
                }
            }
        }

        // With an empty list the sum stays 0, the ratio becomes infinite for a positive panelWidth
        // and nothing is resized; 232.5 / 300 gives 0.775 and triggers the shrink.
        val ratio = panelWidth / maxWidthDp
        if (ratio >= 1f) return
        (findCachedView(R.id.scrollView) as HorizontalScrollView).post {
            val firstView = findViewById<FrameLayout>(R.id.fl_border)
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.width = (firstView.width * ratio).toInt()
            layoutParams.height = (firstView.height * ratio).toInt()
            firstView.layoutParams = layoutParams
        }
    }

    // Consumes every touch and reports a short tap as a click
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                clickPending = true
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x
                val moveY = ev.y
                if (abs(moveX - downX) > 10 || abs(moveY - downY) > 10) {
                    clickPending = false
                }
            }
            MotionEvent.ACTION_UP -> {
                val upX = ev.x
                val upY = ev.y
                if (clickPending && (abs(upX - downX) < 10 || abs(upY - downY) < 10)) {
                    performClick()
                    clickPending = false
                }
            }
            else -> {
            }
        }
        // Because super is never called, child views, including the scroll view, receive no touch
        // events.
        return true
    }
}
