/*
 * Handles two clicks on the subsystem selection screen. Mode 0 goes back, and any other mode
 * toggles select-all over mLinkedId, then syncs the checkbox and the adapter.
 */
package app.listeners

import android.view.View
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.SelectSubsystemActivity

class SubsystemClickListener(
    private val activity: SelectSubsystemActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(mode){
            0->{
                activity.onBackPressed()
            }
            else ->{
                // Equal sizes are taken to mean everything is selected, so the selection is
                // cleared; otherwise every name item is added.
                if (activity.subsystemNameItems.size == activity.mLinkedId.size) {
                    activity.mLinkedId.clear()
                } else {
                    activity.mLinkedId.addAll(activity.subsystemNameItems.toSet())
                }
                activity.binding.selectAllCheckBox.isChecked = activity.subsystemNameItems.size == activity.mLinkedId.size
                activity.mSelectSubsystemAdapter.notifyDataSetChanged()
            }
        }
    }

}
