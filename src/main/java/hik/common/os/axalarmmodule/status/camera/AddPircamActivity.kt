/*
 * Drives one add-camera session for a sub-device. A button sends an "enter" or "exit" mode request
 * for the zone and sub-device serial read from the launching intent, and a successful button
 * request starts a 60-second countdown. The countdown shows the remaining minutes and seconds.
 * Through the mTimerStartSecond counter, which it shares with the network callbacks, it also polls
 * the add status a few ticks after each arming. A "processing" reply re-arms the counter,
 * "success" finishes the activity, and any other reply or an error cancels the countdown; calls
 * run on the io scheduler and deliver on the main thread.
 */
package hik.common.os.axalarmmodule.status.camera

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import ezpm.strings.TextUtils2
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.databinding.ActivityAddPircamAxalarmmoduleComponentBinding
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.PircamAddReq
import hik.common.os.axalarmmodule.http.resp.PircamAddStatusResp

class AddPircamActivity : BaseActivity() {

    /**
     * Read lazily from the launch intent on first use; it throws if the "INTENT_DEVICE_ID" extra
     * is missing, so the activity should be launched through startActivity.
     */
    private val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    var serialNumber: String? = null
    var mTimer: CountDownTimer? = null
    /**
     * Poll counter shared by the timer and the callbacks: -1 means idle, and 0 up to
     * GET_STATUS_INTERVAL counts ticks since it was armed.
     */
    var mTimerStartSecond = -1
    var mZoneId: Int = -1

    private lateinit var binding: ActivityAddPircamAxalarmmoduleComponentBinding


    /**
     * Nothing is sent when serialNumber is null, but an empty serial is still sent, unlike in
     * setPircamAdd. doNext runs only on a "success" status.
     */
    private fun getPircamAddStatus(doNext: (() -> Unit)?) {
        serialNumber?.let {
            OtapHelper.addPircamStatus(deviceId.deviceSerial, it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : AXEcoSubscriber<PircamAddStatusResp>(
                        this,
                        deviceSerial = deviceId.deviceSerial
                    ) {

                        override fun onError(e: Throwable) {
                            dismissWaitingDialog()
                            super.onError(e)
                            mTimer?.cancel()
                        }

                        override fun onNext(t: PircamAddStatusResp) {
                            if (t.status == "success") {
                                dismissWaitingDialog()
                                showToast(R.string.ax_alarm_flow_c_connect_success)
                                doNext?.invoke()
                            } else if (t.status == "processing") {
                                // Re-arming the counter makes the running countdown poll again
                                // after another GET_STATUS_INTERVAL + 1 ticks.
                                mTimerStartSecond = 0
                            } else {
                                dismissWaitingDialog()
                                showToast(R.string.ax_alarm_add_failed_try_again)
                                mTimer?.cancel()
                            }
                        }
                    })
        }
    }

    private fun killActivity() {
        finish()
    }

    private fun setPircamAdd(status: String, doNext: (() -> Unit)? = null) {
        // A null or empty serial stops here before the waiting dialog shows, so the button does
        // nothing without a serial.
        if (serialNumber.orEmpty().isEmpty()) return
        showWaitingDialog()
        val req = PircamAddReq().also {
            it.zoneID = mZoneId
            it.mode = status
        }
        OtapHelper.addPircam(deviceId.deviceSerial, serialNumber.toString(), req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : AXEcoSubscriber<Unit>(this, deviceSerial = deviceId.deviceSerial) {

                    override fun onError(e: Throwable) {
                        dismissWaitingDialog()
                        super.onError(e)
                    }

                    override fun onNext(t: Unit) {
                        // A null doNext marks the button path: the request only starts the mode,
                        // so the result is awaited by polling during a 60-second countdown. With
                        // doNext, the dialog closes and the callback runs at once.
                        if (doNext == null) {
                            mTimerStartSecond = 0
                            startTimer(60)
                        } else {
                            dismissWaitingDialog()
                            doNext()
                        }
                    }
                })
    }


    private fun showConfirmExitDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.ax_alarm_stop_zone_test)
            .setPositiveButton(R.string.ax_alarm_confirm) { dialog, _ ->
                dialog.dismiss()
                // The activity finishes only after the server accepts the "exit" request; on error
                // it stays open.
                setPircamAdd("exit") { killActivity() }
            }
            .setNegativeButton(R.string.hc_public_cancel, null)
            .show()
    }

    private fun startTimer(second: Int) {
        mTimer = object : CountDownTimer((second * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds, e.g. 59500 ms gives 59, shown as minute 0 and second 59, while
                // 60000 ms gives 60, shown as minute 1 and second 0. Parts under 10 go through
                // TextUtils2.concatIntToString with "0".
                val intSeconds = (millisUntilFinished / 1000).toInt()
                val remainSecond = intSeconds % 60
                val remainSecondString = if (remainSecond < 10) {
                    with(TextUtils2) { remainSecond.concatIntToString("0") }
                } else {
                    remainSecond.toString()
                }
                binding.testRemainingTimeSecondTv.text = remainSecondString
                val minute = intSeconds / 60
                val minuteString = if (minute < 10) {
                    with(TextUtils2) { minute.concatIntToString("0") }
                } else {
                    minute.toString()
                }
                binding.testRemainingTimeMinuteTv.text = minuteString
                // Poll the add status every GET_STATUS_INTERVAL ticks once polling has been armed
                if (mTimerStartSecond == GET_STATUS_INTERVAL) {
                    mTimerStartSecond = -1
                    getPircamAddStatus { killActivity() }
                } else if (mTimerStartSecond != -1) mTimerStartSecond++
            }

            override fun onFinish() {
                // Only the dialog is closed; the activity stays open and, with no more ticks, no
                // further status is polled.
                dismissWaitingDialog()
            }
        }.also {
            it?.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddPircamAxalarmmoduleComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar?.setTitle(R.string.ax_alarm_add_camera)
        binding.titleBar?.addBackButton { onBackPressed() }

        binding.testSwitchBtn?.setOnClickListener {
            // The mode is chosen by comparing the button's label with the connect string: that
            // label sends START and any other sends STOP. Both go through the polling path.
            if (binding.testSwitchBtn.text.toString() == getString(R.string.ax_alarm_flow_c_device_connect)) {
                setPircamAdd(START)
            } else {
                setPircamAdd(STOP)
            }
        }
        // These extras are set by startActivity; a null zoneId reads back as the -1 default.
        mZoneId = intent.getIntExtra("intent_zone_id", -1)
        serialNumber = intent.getStringExtra("intent_sub_device_serial")
    }

    override fun onDestroy() {
        // Stops the ticks so onTick no longer touches the binding or polls after the activity is
        // gone.
        mTimer?.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Mode strings sent in PircamAddReq.mode; showConfirmExitDialog sends the "exit" literal
         * directly.
         */
        const val START = "enter"
        const val STOP = "exit"
        /**
         * Number of ticks counted after arming before a poll; the poll fires on the tick after the
         * counter reaches it.
         */
        const val GET_STATUS_INTERVAL = 5

        /**
         * @param zoneId 防区id
         */
        fun startActivity(
            activity: BaseActivity,
            deviceId: DeviceId,
            seq: String?,
            zoneId: Int?,
        ) {
            val intent = Intent(activity, AddPircamActivity::class.java)
            intent.putExtra("INTENT_DEVICE_ID", deviceId)
            intent.putExtra("intent_sub_device_serial", seq)
            intent.putExtra("intent_zone_id", zoneId)
            activity.startActivity(intent)
        }
    }
}
