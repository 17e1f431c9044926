/*
 * Handles one alarm-host status response for the device status screen. It pushes the host,
 * communication and first-battery status to the activity and marks the presenter as refreshed. It
 * then fills or hides the noise description, using the activity's communication status and the
 * presenter's cached capabilities. The presenter needs alarmHostCap set beforehand for any noise
 * text to appear, and finally_ ends the activity's refresh indicator.
 */
package app.axiom2.status

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusPresenter
import ezpm.strings.StringUtils
import ezpm.subscriber.BaseISAPISubscriber

class AlarmStatusObserver(
    private val presenter: Axiom2DeviceStatusPresenter,
    activity: Axiom2DeviceStatusActivity
) : BaseISAPISubscriber<AlarmHostStatusResp>(activity) {

    override fun onNext(alarmHostStatusResp: AlarmHostStatusResp) {
        val activity = presenter.activity
        // Safe calls pass null for any missing status part, and only the first battery entry
        // reaches the helper.
        AxiomStatusHelper.refreshStatus(
            activity,
            alarmHostStatusResp.alarmHostStatus?.hostStatus,
            alarmHostStatusResp.alarmHostStatus?.communiStatus,
            alarmHostStatusResp.alarmHostStatus?.batteryList?.firstOrNull()?.Battery,
            24
        )
        // Setting this keeps DeviceStatusObserver.onComplete from chaining another status request
        // on later completions.
        presenter.isRefreshing = true

        val alarmHostCap = presenter.alarmHostCap
        val communiStatus = activity.communiStatus
        // Noise text is chosen in priority order: R3 and RX together, then RX alone, then R3
        // alone. Each case needs both the reading and its capability maximum, and the method
        // returns at the first case that has them. For example, both readings with only
        // maxRXAverageNoise present fall through to the RX-only line.
        if (communiStatus?.getR3AverageNoise() != null && communiStatus.getRXAverageNoise() != null) {
            val secCap = alarmHostCap?.securityCPCap
            if (secCap?.maxR3AverageNoise != null && secCap.maxRXAverageNoise != null) {
                activity.binding.tvNoiseSpecificDesc.visibility = android.view.View.VISIBLE
                // The two formatted lines are joined with a newline, so R3 shows above RX.
                activity.binding.tvNoiseSpecificDesc.text = StringUtils.concat(
                    activity.getString(
                        R.string.ax2_average_noise_r3_desc,
                        communiStatus.getR3AverageNoise(),
                        alarmHostCap?.securityCPCap?.maxR3AverageNoise
                    ),
                    "\n",
                    activity.getString(
                        R.string.ax2_average_noise_rx_desc,
                        communiStatus.getRXAverageNoise(),
                        alarmHostCap?.securityCPCap?.maxRXAverageNoise
                    )
                )
                return
            }
        }
        if (communiStatus?.getRXAverageNoise() != null) {
            val secCap = alarmHostCap?.securityCPCap
            if (secCap?.maxRXAverageNoise != null) {
                activity.binding.tvNoiseSpecificDesc.visibility = android.view.View.VISIBLE
                activity.binding.tvNoiseSpecificDesc.text = activity.getString(
                    R.string.ax2_average_noise_rx_desc,
                    communiStatus.getRXAverageNoise(),
                    alarmHostCap?.securityCPCap?.maxRXAverageNoise
                )
                return
            }
        }
        if (communiStatus?.getR3AverageNoise() != null) {
            val secCap = alarmHostCap?.securityCPCap
            if (secCap?.maxR3AverageNoise != null) {
                activity.binding.tvNoiseSpecificDesc.visibility = android.view.View.VISIBLE
                activity.binding.tvNoiseSpecificDesc.text = activity.getString(
                    R.string.ax2_average_noise_r3_desc,
                    communiStatus.getR3AverageNoise(),
                    alarmHostCap?.securityCPCap?.maxR3AverageNoise
                )
                return
            }
        }
        // This is reached only when no reading has its matching maximum, so a description left
        // from an earlier response is hidden.
        activity.binding.tvNoiseSpecificDesc.visibility = android.view.View.GONE
    }

    override fun finally_() {
        presenter.activity.refreshComplete()
    }
}
