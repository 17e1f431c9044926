/*
 * Reads the live signal value of one device from an alarm host status response and shows it
 * against a minimum threshold. deviceType selects which list in the response to read, and only the
 * first entry counts. The result is a (realSignal, signalType) pair. The view is updated only when
 * both parts are present, and the text only when the signal is non-negative and host capabilities
 * are loaded.
 */
package app.axiom2.zonetest

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.SignalTestPresenter
import ezpm.subscriber.BaseISAPISubscriber

/**
 * 获取信号值
 * */
class SignalStatusSubscriber(
    val deviceType: String,
    val presenter: SignalTestPresenter,
    activity: SignalTestActivity
) : BaseISAPISubscriber<AlarmHostStatusResp>(activity) {
    override fun onNext(t: AlarmHostStatusResp) {
        val subType: Pair<Int?, String?>?
        with(t) {
            // Each branch gives null if any level of the path is missing or the list is empty. An
            // unrecognised deviceType gives Pair(null, null).
            subType = when (deviceType) {
                "transmitter" -> {
                    t.alarmHostStatus?.exDevStatus?.transmitterList?.firstOrNull()?.transmitter?.let {
                        Pair(it.realSignal, it.signalType)
                    }
                }
                "keyPad" -> {
                    t.alarmHostStatus?.exDevStatus?.keypadList?.firstOrNull()?.keypad?.let {
                        Pair(it.realSignal, it.signalType)
                    }
                }
                "repeater" -> {
                    t.alarmHostStatus?.exDevStatus?.repeaterList?.firstOrNull()?.repeater?.let {
                        Pair(it.realSignal, it.signalType)
                    }
                }
                "outputModule" -> {
                    t.alarmHostStatus?.exDevStatus?.outputModList?.firstOrNull()?.outputMod?.let {
                        Pair(it.realSignal, it.signalType)
                    }
                }
                "zone" -> {
                    t.alarmHostStatus?.zoneList?.firstOrNull()?.Zone?.let {
                        Pair(it.realSignal, it.signalType)
                    }
                }
                "siren" -> {
                    t.alarmHostStatus?.exDevStatus?.sirenList?.firstOrNull()?.siren?.let {
                        Pair(it.realSignal, it.signalType)
                    }
                }
                "cardReader" -> {
                    t.alarmHostStatus?.exDevStatus?.cardReaderList?.firstOrNull()?.cardReader?.let {
                        Pair(it.realSignal, it.signalType)
                    }
                }
                else -> Pair(null, null)
            }
        }
        with(presenter.view) {
            // Missing data of any kind, including an empty signalType, returns without touching
            // the view.
            if (subType == null || subType.first == null || subType.second.isNullOrEmpty()) return
            // signalType is stored even when the text below is not updated, for example with a
            // negative signal or a null alarmHostCap.
            signalType = subType.second
            // A negative realSignal or null capabilities leave the text view and its visibility
            // unchanged.
            if ((subType.first ?: -1) >= 0 && alarmHostCap != null) {
                binding.signalStrengthTv.visibility = View.VISIBLE
                // R3 与其他信号类型使用不同的最小信号值
                val min = if (subType.second == "R3") {
                    // R3 with realSignal 95 and no minR3Signal gives a min of 80, so the tip is
                    // formatted with "95" and "80". Other types fall back to 100.
                    alarmHostCap?.securityCPCap?.minR3Signal ?: 80
                } else {
                    alarmHostCap?.securityCPCap?.minRXSignal ?: 100
                }
                binding.signalStrengthTv.text = this.getString(
                    R.string.ax2_device_signal_test_tip,
                    subType.first.toString(),
                    min.toString()
                )
            }
        }
    }

    override fun onError(e: Throwable) {
        // Only delegates, so errors get the base class handling with no extra view change.
        super.onError(e)
    }
}
