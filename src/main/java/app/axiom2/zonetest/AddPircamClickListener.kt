/*
 * Routes the two clicks of the PIR camera add screen: action 0 goes back, and any other action
 * asks the activity to enter or leave add mode.
 */
package app.axiom2.zonetest

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.zone.test.AddPircamActivity

class AddPircamClickListener(
    private val activity: AddPircamActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0->{activity.onBackPressed()}
            else->{
                // The button label marks the state: the connect string requests "enter", and any
                // other label requests "exit".
                if (activity.binding.actionButton.text.toString() == activity.getString(
                        R.string.flow_c_device_connect
                    )
                ) {
                    activity.requestPircamAddStatus("enter")
                } else {
                    activity.requestPircamAddStatus("exit")
                }
            }
        }
    }
}
