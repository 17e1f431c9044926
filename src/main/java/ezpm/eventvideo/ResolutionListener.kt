/*
 * Applies a pick from the resolution list: one index selects a width and a height from two
 * parallel string lists. Each value is parsed to Int into the streaming channel's video settings,
 * and the label shows them as width*height, for example "1920*1080".
 */
package ezpm.eventvideo

import ezpm.dialog9.OnActionItemClickListener
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity

internal class ResolutionListener(
        private val activity: EventVideoSettingActivity,
        private val widthOptions: List<String>,
        private val heightOptions: List<String>
) : OnActionItemClickListener {

    override fun onActionItemClick(i: Int) {
        activity.inEditMode = true
        activity.streamingChannel?.video?.videoResolutionWidth = Integer.parseInt(widthOptions.get(i))
        activity.streamingChannel?.video?.videoResolutionHeight = Integer.parseInt(heightOptions.get(i))
        activity.binding.tvResolution.text = "${activity.streamingChannel?.video?.videoResolutionWidth}*${activity.streamingChannel?.video?.videoResolutionHeight}"
    }
}
