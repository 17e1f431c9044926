/*
 * Lists every available button for the toolbar editor. Each row shows an icon tinted black_a70, a
 * name, and an add button that reports its item through the edit callback. The adapter reads the
 * list it was given directly, so changes to that list show up only after the caller notifies the
 * adapter.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpToolbarEditAllButtonLayoutBinding
import hik.common.os.videoplayer.view.tools.ICustomEditableButton

class OSVPEditAllButtonAdapter(val context: Context,
                               val data: List<ICustomEditableButton>) : RecyclerView.Adapter<OSVPEditAllButtonAdapter.ButtonViewHolder>() {

    /**
     * This is read when a click happens, not at bind time, so it can be set after binding. While
     * it is null, add clicks do nothing.
     */
    var mEditButtonCallback: OSVPEditButtonCallback? = null

    class ButtonViewHolder(val binding: OsvpToolbarEditAllButtonLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Both the icon and the name are reset when their resource is 0, so a recycled row never shows
     * the previous button's content.
     */
    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        data[position].let {
            // A resource id of 0 means none. The view is then cleared, so it shows no previous
            // content.
            if (it.imageRes != 0) {
                holder.binding.buttonIconIv.setImageResource(it.imageRes)
                // Every icon gets the same black_a70 tint, whatever the button's state.
                ImageViewCompat.setImageTintList(holder.binding.buttonIconIv, ContextCompat.getColorStateList(context, R.color.black_a70))
            } else {
                holder.binding.buttonIconIv.setImageDrawable(null)
            }
            if (it.buttonNameRes != 0) {
                holder.binding.buttonNameTv.setText(it.buttonNameRes)
            } else {
                holder.binding.buttonNameTv.text = null
            }
            // The lambda captures this row's item, so the callback receives the button that was
            // tapped.
            holder.binding.addBtn.setOnClickListener { _ -> mEditButtonCallback?.onAddButtonClick(it) }
        }
    }

    /**
     * Rows are inflated unattached, and the RecyclerView adds them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = OsvpToolbarEditAllButtonLayoutBinding.inflate(inflater, parent, false)
        return ButtonViewHolder(binding)
    }
}
