/*
 * Handles the back and start/stop buttons of the zone test screen. The start/stop button's label
 * decides what to do. With the start text, it shows a waiting dialog and sends a "start" zone
 * detection request for the current device key and zone. Any other label calls the activity's stop
 * handling with null.
 */
package app.axiom2.zonetest

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DetectionZoneReq
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestActivity
import app.util4.DeviceConfigCache
import app.listeners.PresenterObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * action: 0 返回，其他 开始/停止防区测试
 * */
class ZoneTestClickListener(
    val activity: ZoneTestActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                // The label is the running state, so this check must track whatever text the
                // result handling sets.
                if (activity.binding.startBtn.text.toString() == activity.getString(R.string.zone_test_start)) {
                    activity.showWaitingDialog()
                    // Only the operation field is filled, and the device comes from
                    // DeviceConfigCache's current key.
                    val req = DetectionZoneReq().apply {
                        detection = DetectionZoneReq.DetectionZone().apply {
                            operation = "start"
                        }
                    }
                    // A null zoneId is sent as 0. The request runs on the io scheduler, and its
                    // result is delivered on the main thread.
                    Axiom2HttpUtil.testZoneDetection(DeviceConfigCache.getInstance().currentKeyOrEmpty, activity.zoneId ?: 0, req)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PresenterObserver(activity, 22))
                } else {
                    // Null is passed as the argument for this user-initiated stop.
                    activity.stopDetection(null)
                }
            }
        }
    }

}
