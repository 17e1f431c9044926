/*
 * Stores the picked quality control type in the streaming channel's video settings. The label
 * shows the activity's display name for that type, or the raw option string when bitrateTypeNames
 * has no entry for it.
 */
package ezpm.eventvideo

import ezpm.dialog9.OnActionItemClickListener
import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingActivity

internal class VideoQualityListener(
        private val activity: EventVideoSettingActivity,
        private val qualityOptions: List<String>
) : OnActionItemClickListener {

    override fun onActionItemClick(i: Int) {
        activity.inEditMode = true
        activity.streamingChannel?.video?.videoQualityControlType = qualityOptions.get(i)
        var str = activity.bitrateTypeNames.get(qualityOptions.get(i))
        if (str == null) {
            str = qualityOptions.get(i)
        }
        activity.binding.bitrateTypeTv.text = str
    }
}
