/*
 * Supplies the landscape shortcut buttons to a RecyclerView. Type 1 cells come from
 * ShortcutButtonLandAdapterDelegate, and each button may add a delegate of its own for its
 * buttonViewType.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.databinding.OsvpShortcutButtonLandItemLayoutBinding
import hik.common.os.videoplayer.view.tools.ICustomEditableButton

/**
 * 快捷按钮 横屏
 */
class OSVPShortcutButtonLandAdapter(context: Context, data: MutableList<ICustomEditableButton>) :
    BaseButtonAdapter<OSVPShortcutButtonLandAdapter.ButtonViewHolder>(context, data) {

    init {
        setDelegate()
        // Only notifyDataSetChanged triggers the rebuild; range notifications keep the current
        // delegate table.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                setDelegate()
            }
        })
    }

    /**
     * Each button is asked for a delegate with the named argument isLandscape = true, and only a
     * non-null result is registered under that button's buttonViewType.
     */
    private fun setDelegate() {
        delegateMgr.clearDelegate()
        delegateMgr.addDelegate(1, ShortcutButtonLandAdapterDelegate(context))
        data.forEach {
            val delegate =
                it.getButtonViewDelegate(context, isLandscape = true)
            delegate?.let { del ->
                delegateMgr.addDelegate(it.buttonViewType, del)
            }
        }
    }

    class ButtonViewHolder(val binding: OsvpShortcutButtonLandItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

}
