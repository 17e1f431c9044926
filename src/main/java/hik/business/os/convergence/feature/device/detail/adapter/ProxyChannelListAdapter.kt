/*
 * Binds a device's proxy channels to RecyclerView rows, each showing a name, an online state and a
 * snapshot loaded with Glide. Channels whose permission list contains LAP020012 also get an icon
 * beside the name and the load-failed picture. Each bind attaches a ProxyChannelTouchListener to
 * the name, passing it the holder, that icon and the applyPermission callback given to the
 * adapter.
 */
package hik.business.os.convergence.feature.device.detail.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.dispatch10.SwitchingCallback
import ezpm.proxychannel.ProxyChannelTouchListener

import hik.business.os.convergence.R
import hik.business.os.convergence.model.bean.ProxyInfo

/**
 * 设备详情，代理通道列表
 */
class ProxyChannelListAdapter(
    private val context: Context,
    private val applyPermission: SwitchingCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var channels: List<ProxyInfo.ChannelRelation> = emptyList()

    override fun getItemCount(): Int = channels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ProxyChannelViewHolder) {
            val item = channels[position]
            item.apply {
                // A null or empty proxyChannelName falls back to the channel number; for example,
                // channelNo 3 shows "Camera 3".
                nameText.let {
                    it.text =
                        if (TextUtils.isEmpty(proxyChannelName)) {
                            "Camera $channelNo"
                        } else {
                            proxyChannelName
                        }
                }
                // Status 0 maps to offline, 1 to online, and 2 or any other value to unknown.
                stateText.setText(
                    when (channelStatus) {
                        0 -> R.string.kOSCVGOffline
                        1 -> R.string.kOSCVGOnline
                        2 -> R.string.kOSCVGUnknown
                        else -> R.string.kOSCVGUnknown
                    }
                )
                // Channels flagged with LAP020012 use the load-failed placeholder and error image;
                // all other channels use the default ones.
                val requestOptions = if (permission!!.contains("LAP020012")) {
                    failedOptions
                } else {
                    defaultOptions
                }
                //使用glide加载
                Glide.with(context)
                    .load(picUrl)
                    .apply(requestOptions)
                    .into(picture)

                val drawable = context.resources.getDrawable(R.drawable.common_feedback_info_sm, null)
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                if(permission!!.contains("LAP020012")){
                    nameText.setCompoundDrawables(null, null, drawable, null)
                    picture.setImageResource(R.drawable.ic_empty_load_failed)
                }else {
                    // Clearing the icon matters because holders are recycled; a row once bound to
                    // a flagged channel would otherwise keep showing it.
                    nameText.setCompoundDrawables(null, null, null, null)
                }
                nameText.setOnTouchListener(ProxyChannelTouchListener(this@with, drawable, applyPermission))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.proxy_channel_item_layout, parent, false)
        return ProxyChannelViewHolder(view)
    }
}
