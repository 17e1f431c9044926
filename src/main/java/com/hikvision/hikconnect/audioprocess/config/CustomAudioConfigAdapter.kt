package com.hikvision.hikconnect.audioprocess.config

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.audio.adapter.AudioConfigClickListener
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.base.BaseRecycleViewAdapter
import ezpm.pcm.PcmModel

/**
 * The voice rows of the voice select screen. The play button sends the row position to
 * clickCallback, a click on the row sends it to selectCallback; the owner changes the items and
 * redraws. The selected row is marked through the row view's selected state.
 */
class CustomAudioConfigAdapter(
    @JvmField val clickCallback: (Int) -> Unit,
    @JvmField val selectCallback: (Int) -> Unit
) : BaseRecycleViewAdapter<PcmModel>() {

    override fun createItemView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_audio_config, parent, false)
    }

    override fun bindItem(holder: CustomViewHolder, position: Int) {
        val item: PcmModel = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_item_audio_config_name).text = item.name
        // Rows are recycled, so a blank duration clears the text of the previous row.
        val durationView = holder.itemView.findViewById<TextView>(R.id.tv_item_audio_config_duration)
        if (item.duration.isBlank()) {
            durationView.text = ""
        } else {
            val str = holder.itemView.context.getString(R.string.custom_voice_duration)
            durationView.text = str.replace("{1}", item.duration)
        }
        val playView = holder.itemView.findViewById<ImageView>(R.id.iv_item_audio_config_play)
        playView.setImageResource(
            if (item.isPlaying) R.drawable.ic_custom_audio_playing else R.drawable.ic_custom_audio_init
        )
        holder.itemView.isSelected = item.selected
        playView.setOnClickListener(AudioConfigClickListener(this, position, 0))
        holder.itemView.setOnClickListener(AudioConfigClickListener(this, position, 1))
    }
}
