/*
 * Receives the results of PIR camera capture calls, and the mode picks how each one is handled.
 * Modes 0 and 1 carry a decoded bitmap that goes straight to the view. Any other mode carries the
 * start-capture reply, which starts the countdown, records the task in shared preferences and
 * begins polling. The cache is a JSON list with one entry per device and zone, and entries are
 * kept for seven days. Modes 1 and 2 close the waiting dialog when the call ends.
 */
package app.axiom2.zonetest

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import com.hikvision.hikconnect.axiom2.http.bean.CtrlPircamCaptureResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestPresenter
import ezpm.capture.CaptureTaskCacheInfo as CaptureTaskCacheInfo2
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import app.util4.QrItemListCopyTypeToken
import ezpm.subscriber.BaseISAPISubscriber

class PircamCaptureCallback(
    private val presenter: PircamCaptureTestPresenter,
    activity: PircamCaptureTestActivity,
    private val mode: Int
) : BaseISAPISubscriber<Any?>(activity) {

    override fun onNext(t: Any) {
        when(mode){
            0->{
                // Single image processed
                val bitmap = t as Bitmap
                presenter.view.showPicture(bitmap)
            }
            1->{
                // Multiple images processed
                val bitmap = t as Bitmap
                presenter.view.showPicture(bitmap)
            }

            else->{
                val response = t as CtrlPircamCaptureResp
                presenter.apply {
                    // Setup UI countdown
                    if (view.countDownTimer == null) {
                        val duration = response.taskDurationTime ?: 0
                        view.showTimeCountDown(duration)
                    }
                    // Save task info to cache
                    val context = context
                    // The task id is set by the click that starts the capture, before this reply
                    // arrives.
                    val taskIdVal = taskId!!
                    val zoneIdVal = zoneId
                    val deviceName = DeviceConfigCache.getInstance().deviceNameOrEmpty
                    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
                    // Each device name has its own preferences file, so the tasks of different
                    // devices are stored apart.
                    val prefs = context.getSharedPreferences("username_$deviceName", Context.MODE_PRIVATE)
                    val jsonString = prefs.getString("capture_task", "")

                    // A missing or empty stored value starts a fresh list.
                    val list: MutableList<CaptureTaskCacheInfo2> = if (jsonString.isNullOrEmpty()) {
                        mutableListOf()
                    } else {
                        // Entries older than 7 days (604,800,000 ms) are dropped. Times come from
                        // elapsedRealtime, which restarts at boot, so a negative age (saved before a
                        // reboot) is dropped too.
                        (CommonUtils2.fromJsonType(jsonString, QrItemListCopyTypeToken().type) as List<CaptureTaskCacheInfo2>)
                            // Filter expired (older than 7 days)
                            .filter { SystemClock.elapsedRealtime() - it.time!! in 0L until 7 * 24 * 60 * 60 * 1000L }
                            .toMutableList()
                    }

                    // Find existing or add new
                    val cacheInfo: CaptureTaskCacheInfo2? = list.find {
                        // Device and zone together pick the entry, so a new capture on the same
                        // zone replaces the old task id and time instead of adding a second entry.
                        it.deviceId == deviceId && it.zoneId == zoneIdVal
                    }

                    if (cacheInfo != null) {
                        cacheInfo.taskId = taskIdVal
                        cacheInfo.time = SystemClock.elapsedRealtime()
                    } else {
                        val newInfo = CaptureTaskCacheInfo2()
                        newInfo.taskId = taskIdVal
                        newInfo.deviceId = deviceId
                        newInfo.zoneId = zoneIdVal
                        newInfo.time = SystemClock.elapsedRealtime()
                        list.add(newInfo)
                    }

                    // The whole filtered list is written back, so expired entries are removed from
                    // storage here.
                    val newJson = CommonUtils2.toJson3(list)
                    prefs.edit().putString("capture_task", newJson).apply()

                    // Start polling
                    requestCapture()
                }
            }
        }
    }

    override fun finally_() {
        when(mode){
            // Mode 0 shows no waiting dialog before it runs, so only modes 1 and 2 close one.
            1,2->{
                presenter.view.dismissWaitingDialog()
            }
        }
    }
}
