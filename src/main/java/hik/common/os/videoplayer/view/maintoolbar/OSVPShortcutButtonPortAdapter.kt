/*
 * Supplies the portrait shortcut buttons to a RecyclerView. Type 1 cells use
 * ShortcutButtonPortAdapterDelegate, and each button may contribute a delegate for its own view
 * type; the table is rebuilt when the whole data set changes.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.databinding.OsvpShortcutButtonPortItemLayoutBinding
import hik.common.os.videoplayer.view.tools.ICustomEditableButton

/**
 * 快捷按钮 竖屏
 */
class OSVPShortcutButtonPortAdapter(context: Context, data: MutableList<ICustomEditableButton>) :
    BaseButtonAdapter<OSVPShortcutButtonPortAdapter.ButtonViewHolder>(context, data) {

    init {
        setDelegate()
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                setDelegate()
            }
        })
    }

    /**
     * Type 1 is registered before any button is asked for a delegate.
     */
    private fun setDelegate() {
        delegateMgr.clearDelegate()
        delegateMgr.addDelegate(1, ShortcutButtonPortAdapterDelegate(context))
        data.forEach {
            it.getButtonViewDelegate(context)?.let {delegate->
                if (delegateMgr.getDelegateForViewType(it.buttonViewType)==null){
                    delegateMgr.addDelegate(it.buttonViewType, delegate)
                }
            }
        }
    }

    class ButtonViewHolder(val binding: OsvpShortcutButtonPortItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
