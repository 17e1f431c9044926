/*
 * Binds PcmModel recordings into rows showing name, duration and a play-state icon, and passes
 * user actions back through the two constructor callbacks. Tapping the icon sends the row's model
 * to playCallback, and long-pressing the row sends its position and view to longClickCallback. Row
 * creation and the items list come from BaseRecycleViewAdapter.
 */
package com.hikvision.hikconnect.audioprocess.manage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.base.BaseRecycleViewAdapter
import ezpm.pcm.PcmModel

class CustomAudioManagerAdapter(
    internal val playCallback: (PcmModel) -> Unit,
    internal val longClickCallback: (Int, View) -> Unit
) : BaseRecycleViewAdapter<PcmModel>() {

    override fun createItemView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_audio_manager, parent, false)
    }

    /**
     * Every field is set on each bind, including the blank-duration and idle cases, because a
     * recycled row view keeps whatever an earlier item left in it.
     */
    override fun bindItem(holder: CustomViewHolder, position: Int) {
    // 重置信息
    val item: PcmModel = items[position]
    holder.itemView.findViewById<TextView>(R.id.tv_item_audio_manage_name)
      .text = item.name
    if (item.duration.isBlank()) {
      holder.itemView.findViewById<TextView>(R.id.tv_item_audio_manage_duration)
        .text = ""
    } else {
      // The localized template is expected to contain the literal token {1}, which is swapped for
      // the duration text; a template without that token is shown unchanged.
      val str = holder.itemView.context.getString(R.string.custom_voice_duration)
      holder.itemView.findViewById<TextView>(R.id.tv_item_audio_manage_duration)
        .text = str.replace("{1}", item.duration)
    }
    if (item.isPlaying) {
      holder.itemView.findViewById<ImageView>(R.id.iv_item_audio_manage_staus)
        .setImageResource(R.drawable.ic_custom_audio_playing)
    } else {
      holder.itemView.findViewById<ImageView>(R.id.iv_item_audio_manage_staus)
        .setImageResource(R.drawable.ic_custom_audio_init)
    }
    holder.itemView.findViewById<ImageView>(R.id.iv_item_audio_manage_staus)
      .setOnClickListener {
          playCallback.invoke(items[position])
      }

    holder.itemView.setOnLongClickListener {
      longClickCallback.invoke(position, holder.itemView)
      true
    }
  }
}
