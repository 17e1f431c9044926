/*
 * Lists the buttons currently chosen as shortcuts in the toolbar editor. Each row shows an icon
 * tinted black_a70 and a name, plus a remove control that reports its item through the edit
 * callback. The remove control is hidden whenever the list holds exactly one item.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpToolbarEditShortcutButtonLayoutBinding
import hik.common.os.videoplayer.view.tools.ICustomEditableButton

/**
 * Items are read from the given list by position, with no copy made.
 */
class OSVPEditShortcutButtonAdapter(val context: Context, val data: List<ICustomEditableButton>) : RecyclerView.Adapter<OSVPEditShortcutButtonAdapter.ButtonViewHolder>() {

    /**
     * This is looked up only at click time. If it is null, remove taps are ignored.
     */
    var mEditButtonCallback: OSVPEditButtonCallback? = null

    class ButtonViewHolder(val binding: OsvpToolbarEditShortcutButtonLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * This bind assumes that imageRes and buttonNameRes are nonzero resource ids. Unlike the
     * all-buttons adapter, it never clears the icon or the name.
     */
    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        data[position].let {
            // the last remaining shortcut cannot be removed
            holder.binding.removeBtn.visibility = if (itemCount == 1) View.GONE else View.VISIBLE
            holder.binding.buttonIconIv.setImageResource(it.imageRes)
            ImageViewCompat.setImageTintList(holder.binding.buttonIconIv, ContextCompat.getColorStateList(context,  R.color.black_a70))
            holder.binding.buttonNameTv.setText(it.buttonNameRes)
            // Only removeBtn carries a listener, so tapping the icon itself triggers no action
            // here.
            holder.binding.buttonIconIv.isClickable = false
            holder.binding.removeBtn.setOnClickListener { _ -> mEditButtonCallback?.onRemoveButtonClick(it) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = OsvpToolbarEditShortcutButtonLayoutBinding.inflate(inflater, parent, false)
        return ButtonViewHolder(binding)
    }
}
