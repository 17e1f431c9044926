/*
 * Shows one tinted image button for each ITitleButton in a RecyclerView. Each bind sets the icon,
 * tint, enabled state and click handler from the button at that position.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpTitleButtonItemBinding
import hik.common.os.videoplayer.view.tools.ITitleButton

/**
 * Reads data directly, so changes to that list need a notify call before they appear.
 */
internal class OSVPAccessTitleButtonAdapter(
    private val context: Context,
    private val data: List<ITitleButton>
) : RecyclerView.Adapter<OSVPAccessTitleButtonAdapter.ButtonViewHolder>() {

    class ButtonViewHolder(val binding: OsvpTitleButtonItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val content = data[position]
        // Enabled buttons are tinted white_a90 and disabled ones white_a40.
        val colorRes = if (content.buttonEnable) R.color.white_a90 else R.color.white_a40
        // Clears the background so only the tinted icon shows.
        holder.binding.operationBtn.background = null
        holder.binding.operationBtn.setImageResource(content.imageRes)
        ImageViewCompat.setImageTintList(
            holder.binding.operationBtn,
            ContextCompat.getColorStateList(context, colorRes)
        )
        // A disabled view doesn't deliver clicks, so the listener below only fires for enabled
        // buttons.
        holder.binding.operationBtn.isEnabled = content.buttonEnable
        holder.binding.operationBtn.setOnClickListener { view ->
            content.onButtonOperationClick(view)
        }
        // Stores the button on the item view so code holding the view can get its ITitleButton
        // back.
        holder.itemView.tag = content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        return ButtonViewHolder(
            OsvpTitleButtonItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }
}
