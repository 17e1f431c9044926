/*
 * Builds the video wall's top bar in code: a transparent full-size root holds a black bar with a
 * back button, the resource title and a horizontal RecyclerView of title buttons. The title bar
 * component hands itself over through setComponent and supplies every button. This page filters
 * the visible buttons into titleButtons, sorted by sequence id, and the adapter shows that same
 * list, so each refresh clears and refills it and then notifies the adapter. The title follows the
 * component's current play resource through the play-source listener, which is added when the view
 * is created and removed when it is destroyed.
 */
package hik.common.os.videoplayer.view.titlebar.videowall

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.titlebar.ITitleBarComponent
import hik.common.os.videoplayer.view.titlebar.ITitleBarOwner
import hik.common.os.videoplayer.view.tools.ITitleButton
import hik.common.os.videoplayer.view.videowall.OSVPVideoWallLayoutInsets

/**
 * Top bar of the video wall: back button, the name of the selected window's resource and the
 * title buttons of the wall's components, on a black bar of OSVPVideoWallLayoutInsets.topBarHeight.
 * As the portrait title bar, it is the [ITitleBarOwner] of those buttons.
 */
internal class OSVPVideoWallTitleBarFragment : BaseCompFragment(), ITitleBarOwner<ITitleButton>,
    BaseViewComp.PlaySourceChangeListener {

    /**
     * Set through setComponent; while it is null, allTitleButtons is empty and the bar shows no
     * buttons.
     */
    private var titleBarComp: ITitleBarComponent<ITitleButton>? = null

    /**
     * The visible buttons in sequence order; the adapter holds this same list.
     */
    private val titleButtons = mutableListOf<ITitleButton>()

    /**
     * Held only while the view exists and cleared in onDestroyView, so a later refresh touches no
     * stale view.
     */
    private var adapter: OSVPVideoWallTitleButtonAdapter? = null

    private var titleTv: TextView? = null

    /**
     * Every button the component collected, visible or not.
     */
    private val allTitleButtons: List<ITitleButton>
        get() = titleBarComp?.buttonList ?: emptyList()

    override fun onCreateNewView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Added here and removed in onDestroyView, so title updates arrive only while the view
        // exists.
        component?.addPlaySourceChangeListener(this)
        val context = inflater.context
        val root = FrameLayout(context).apply {
            // Touches outside the bar pass through to the wall below.
            isClickable = false
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Clickable, so taps on the bar's empty space stop at the bar instead of reaching the wall
        // below.
        val bar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            isClickable = true
            setBackgroundColor(Color.BLACK)
        }
        bar.addView(ImageButton(context).apply {
            setImageResource(R.drawable.osvp_access_left_icon)
            background = null
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { handleBackClick(this@OSVPVideoWallTitleBarFragment, it) }
        }, LinearLayout.LayoutParams(
            OSVPVideoWallLayoutInsets.topBarHeight,
            OSVPVideoWallLayoutInsets.topBarHeight
        ))
        // Width 0 with weight 1 gives the title whatever space the back button and the button list
        // leave; a long name is cut with an ellipsis at the end.
        bar.addView(TextView(context).apply {
            titleTv = this
            setTextColor(Color.WHITE)
            textSize = 16f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        // Wraps its content, so the button list's width depends on how many buttons are visible.
        bar.addView(RecyclerView(context).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter gets titleButtons itself, so filtering that list in place is what
            // changes what the adapter shows.
            adapter = OSVPVideoWallTitleButtonAdapter(context, titleButtons).also {
                this@OSVPVideoWallTitleBarFragment.adapter = it
            }
        }, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ))
        // Pinned to the top at the bar's height; the rest of the root stays transparent.
        root.addView(bar, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            OSVPVideoWallLayoutInsets.topBarHeight,
            Gravity.TOP
        ))
        return root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // Buttons may be collected before the view exists, so the list is filled once the adapter
        // is in place.
        filterTitleButtonList()
        adapter?.notifyDataSetChanged()
        updateTitle()
    }

    override fun onDestroyView() {
        component?.removePlaySourceChangeListener(this)
        titleTv = null
        adapter = null
        super.onDestroyView()
    }

    private fun updateTitle() {
        // Without a component or a resource, the text is set to null, which clears the title.
        titleTv?.text = component?.curPlayResource?.name
    }

    /**
     * Keeps the visible buttons, in sequence order (stable for equal ids).
     */
    private fun filterTitleButtonList() {
        titleButtons.clear()
        titleButtons.addAll(allTitleButtons.filter { it.isVisible }.sortedBy { it.buttonSequenceId })
    }

    override fun notifyRefreshTitleButtonBar() {
        // Ignores refreshes while the page is not added or is hidden, and leaves the last list on
        // screen.
        if (!isAdded || !isVisible) {
            return
        }
        filterTitleButtonList()
        adapter?.notifyDataSetChanged()
    }

    override fun setComponent(component: ITitleBarComponent<ITitleButton>) {
        this.titleBarComp = component
    }

    override fun refreshButtons() {
        // Each button refreshes its own state before the bar filters again, because its visibility
        // may have changed.
        allTitleButtons.forEach {
            it.refreshButton()
        }
        notifyRefreshTitleButtonBar()
    }

    override fun onPlaySourceChange(old: IOSVPPlayResource?, resource: IOSVPPlayResource?) {
        updateTitle()
    }

    companion object {
        /**
         * Back closes the video wall.
         */
        @JvmStatic
        fun handleBackClick(fragment: OSVPVideoWallTitleBarFragment, view: View) {
            // Finishes the host activity if the page is attached, and does nothing otherwise.
            fragment.activity?.finish()
        }
    }
}
