/*
 * Handles clicks on an external device status screen, with the behaviour fixed by the action code
 * given at construction. Action 0 retries loading after an error. Any other code opens settings,
 * except that for non-detector devices the cached subsystem list is checked first, and a toast is
 * shown instead if any subsystem is armed away or stay.
 */
package app.detector.mapping

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.external.BaseExtStatusActivity
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import app.util4.DeviceConfigCache

class StatusClickListener(
    private val activity: BaseExtStatusActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Every non-zero action code takes the settings branch.
        when (action) {
            0 -> {
                run {
                    // Hide the error view and show the refresh view again before reloading
                    activity.binding.loadError.rootLayout.setVisibility(View.GONE)
                    activity.binding.settingRv.setVisibility(View.VISIBLE)
                    activity.setRefreshing()
                }
            }
            else -> {
                if (activity.extDevInfo.typeEnum != ExtDevType.Detector) {
                    // The subsystem list is read from the DeviceConfigCache singleton at click
                    // time, so the check uses whatever is cached at that moment.
                    val subsysInfoList: List<SubsysInfo> = DeviceConfigCache.getInstance().subList
                    val hasArmedSubsystem =
                        subsysInfoList.any {
                            it.status == SubStatusEnum.away ||
                                it.status == SubStatusEnum.stay
                        }
                    if (hasArmedSubsystem) {
                        activity.showToast(R.string.ax2_armed_tip)
                    } else {
                        activity.gotoSetting()
                    }
                } else {
                    // Detectors open settings without the armed-subsystem check.
                    activity.gotoSetting()
                }
            }
        }
    }
}
