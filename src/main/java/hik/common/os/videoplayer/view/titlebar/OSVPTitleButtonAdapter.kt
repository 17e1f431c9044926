/*
 * Binds a list of title buttons that the caller owns to a RecyclerView, one image button per
 * entry. Each bind clears the background, sets the icon, tints it by the button's enabled flag and
 * forwards clicks to the button itself. The adapter never edits the list, so whoever changes it
 * must call a notify method afterwards.
 */
package hik.common.os.videoplayer.view.titlebar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpTitleButtonItemBinding
import hik.common.os.videoplayer.view.tools.ITitleButton

class OSVPTitleButtonAdapter(
    val context: Context,
    val data: List<ITitleButton>,
) : RecyclerView.Adapter<OSVPTitleButtonAdapter.ButtonViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        val titleButton = data[position]
        // 重新设置button的drawable
        val enableColor =
            if (titleButton.buttonEnable) R.color.common_title_enabled else R.color.common_title_disabled
        holder.binding.operationBtn.background = null
        holder.binding.operationBtn.setImageResource(titleButton.imageRes)
        ImageViewCompat.setImageTintList(
            holder.binding.operationBtn,
            ContextCompat.getColorStateList(context, enableColor)
        )

        holder.binding.operationBtn.isEnabled = titleButton.buttonEnable
        // 触发按钮的操作回调
        holder.binding.operationBtn.setOnClickListener {
            titleButton.onButtonOperationClick(it)
        }
        // The row's tag holds the bound button, so code that receives the item view can get at it.
        holder.itemView.tag = titleButton
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val binding = OsvpTitleButtonItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ButtonViewHolder(binding)
    }

    class ButtonViewHolder(val binding: OsvpTitleButtonItemBinding) : RecyclerView.ViewHolder(binding.root)
}
