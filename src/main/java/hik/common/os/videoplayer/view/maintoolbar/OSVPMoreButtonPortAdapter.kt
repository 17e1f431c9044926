/*
 * Supplies the expanded main-toolbar buttons to a portrait RecyclerView, keeping a delegate table
 * keyed by view type. Type 1 goes to MoreButtonPortAdapterDelegate, and each other type goes to a
 * delegate that the button returns.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.databinding.OsvpMoreButtonPortItemLayoutBinding
import hik.common.os.videoplayer.view.tools.ICustomEditableButton

/**
 * 主工具条展开的按钮adapter,竖屏下
 */
class OSVPMoreButtonPortAdapter(context: Context, data: MutableList<ICustomEditableButton>) :
    BaseButtonAdapter<OSVPMoreButtonPortAdapter.ButtonViewHolder>(context, data) {

    init {
        setDelegate()
        // The table is rebuilt only on a whole-data-set change; item-range notifications do not
        // reach onChanged.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                setDelegate()
            }
        })
    }

    /**
     * Rebuilt from scratch each time, so the table holds exactly type 1 plus the types of the
     * buttons currently in data that return a non-null delegate.
     */
    private fun setDelegate() {
        delegateMgr.clearDelegate()
        delegateMgr.addDelegate(1, MoreButtonPortAdapterDelegate(context))
        data.forEach {
            it.getButtonViewDelegate(context, true)?.let { delegate ->
                delegateMgr.addDelegate(it.buttonViewType, delegate)
            }
        }
    }

    class ButtonViewHolder(val binding: OsvpMoreButtonPortItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
