/*
 * Handles a pick in the siren channel list. It stores the chosen channel number and bell flag in
 * the shared AddCustomSirenInfo, sets the check flag on the list entries, and shows the channel's
 * full name. In mode 1 it dims and disables the light and tamper alarm options for bell channels.
 * It then asks the activity to re-evaluate the add button.
 */
package hik.common.os.axalarmmodule.add.mounted

import android.view.View
import android.widget.TextView

import hik.common.os.axalarmmodule.model.AddCustomSirenInfo

class AddMountedDeviceChannelClickListener(
    private val info: AddCustomSirenInfo,
    private val activity: AddMountedDeviceActivity,
    private val channelText: View
) : OnActionItemClick {
    override fun onClick(channelInfo: AddCustomSirenInfo.ChannelInfo) {
        info.selectChannelNo = channelInfo.channelNo
        info.selectChannelIsBell = channelInfo.isBell
        info.devChannelList.forEach {
            // An entry is checked only when its number, name and bell flag all match. A channel
            // with the same number but a different bell flag stays unchecked, and every other
            // entry is cleared.
            it.check = it.channelNo == channelInfo.channelNo &&
                    it.channelName == channelInfo.channelName &&
                    it.isBell == channelInfo.isBell
        }
        (channelText as TextView).text = channelInfo.fullName
        if (activity.currentMode == 1) {
            // Bell detection here uses the isBell flag.
            val isBellChannel = channelInfo.isBell
            // A bell channel turns off and disables the light and tamper alarm options
            if (isBellChannel) {
                activity.toggleAlarmMode(2, false)
                activity.toggleAlarmMode(3, false)
                activity.binding.ivLightAlarm.alpha = 0.2f
                activity.binding.ivTamperAlarm.alpha = 0.2f
                activity.binding.ivLightAlarm.isEnabled = false
                activity.binding.ivTamperAlarm.isEnabled = false
            } else {
                // Only opacity and enabling are restored here. Moving from a bell channel to
                // another channel makes the options usable again, but any options switched off for
                // the bell channel stay off.
                activity.binding.ivLightAlarm.alpha = 1f
                activity.binding.ivTamperAlarm.alpha = 1f
                activity.binding.ivLightAlarm.isEnabled = true
                activity.binding.ivTamperAlarm.isEnabled = true
            }
        }
        // Called after the selection and UI updates, so it sees the newly chosen channel.
        activity.btnAddEnabled()
    }
}
