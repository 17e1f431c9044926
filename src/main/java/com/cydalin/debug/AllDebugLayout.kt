/*
 * Shows a vertical list of debug entries and, when a row is tapped, builds the matching debug
 * screen and pushes it through the shared ViewSwitcherManager. The adapter lists every DebugItem
 * constant except the first and binds each one's displayName. It also stores the constant in the
 * row's tag, so one shared click listener can recover it. The click handler maps that constant to
 * a new BaseDebugLayout subclass and passes the same viewSwitcherManager, so nested screens share
 * one stack. It adds the screen under the "allDebug" name into this layout's parent and records it
 * on the back stack, while constants with no mapping open nothing.
 */
package com.cydalin.debug

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmFragmentAllDebugBinding
import com.cydalin.databinding.EzpmItemDebugBinding
import com.cydalin.debug.streamevent.StreamEventLayout

/**
 * 调试页面列表入口
 */
class AllDebugLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        viewSwitcherManager: ViewSwitcherManager? = null
) : BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager) {

    /**
     * Inflated with attachToParent true, so the list is already a child of this layout; it is
     * declared before init so the binding exists when init configures it.
     */
    private val fragmentAllDebugBinding = EzpmFragmentAllDebugBinding.inflate(layoutInflater, this, true)

    init {
        fragmentAllDebugBinding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = AllDebugAdapter()
            (itemAnimator as DefaultItemAnimator?)?.apply {
                // A zero change duration and no change animations mean a rebound row is redrawn in
                // place without a cross-fade.
                changeDuration = 0
                supportsChangeAnimations = false
            }
        }

    }

    /**
     * The adapter is its own click listener, so one instance serves every row.
     */
    inner class AllDebugAdapter : RecyclerView.Adapter<ViewHolder>(), View.OnClickListener {

        // 跳过第一项
        private val debugItems = DebugItem.values().copyOfRange(1, DebugItem.values().size)

        /**
         * Rows equal the DebugItem count minus one; for example, 8 constants give 7 rows, and
         * position 0 shows the second constant.
         */
        override fun getItemCount(): Int = debugItems.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(EzpmItemDebugBinding.inflate(layoutInflater, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            debugItems[position].apply {
                holder.nameView.text = displayName
                // The tag holds the DebugItem itself, and onClick casts it back, so nothing else
                // may overwrite this tag.
                holder.itemView.tag = this
                holder.itemView.setOnClickListener(this@AllDebugAdapter)
            }
        }

        override fun onClick(v: View) {
            (v.tag as DebugItem).apply {
                // Each tap creates a fresh screen instance, and the else branch yields null for
                // any constant without a screen.
                val layout = when (this) {
                    DebugItem.SampleStream -> SampleStreamLayout(context, viewSwitcherManager = viewSwitcherManager)
                    DebugItem.StreamEvent -> StreamEventLayout(context, viewSwitcherManager = viewSwitcherManager)
                    DebugItem.StreamFetchType -> StreamFetchTypeLayout(context, viewSwitcherManager = viewSwitcherManager)
                    DebugItem.StreamFilePlayback -> {
                        FileListLayout(context, viewSwitcherManager = viewSwitcherManager).apply {
                            // The arguments are set before the layout is added, so they are in
                            // place when it attaches and runs onViewInit.
                            arguments = Bundle().apply { putInt("INTENT_EXTRA_FILE_BIZ_TYPE", 1) }
                        }
                    }
                    DebugItem.StreamEcdh -> StreamEcdhLayout(context, viewSwitcherManager = viewSwitcherManager)
                    DebugItem.StreamErrorMock -> StreamErrorMockLayout(context, viewSwitcherManager = viewSwitcherManager)
                    DebugItem.Other -> OtherDebugLayout(context, viewSwitcherManager = viewSwitcherManager)
                    else -> null
                }
                layout?.apply {
                    // The outer manager is named explicitly because inside apply, this is the new
                    // layout. The new screen goes into this layout's parent, which must be a
                    // ViewGroup, and it is recorded so back navigation can remove it.
                    this@AllDebugLayout.viewSwitcherManager.beginTransaction()
                            .add("allDebug", this, this@AllDebugLayout.parent as ViewGroup)
                            .addToBackStack()
                            .commit()
                }
            }
        }

    }

    /**
     * Holds only the name TextView, while clicks are handled on itemView.
     */
    inner class ViewHolder(binding: EzpmItemDebugBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.debugName
    }
}
