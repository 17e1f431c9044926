/*
 * Counts down in one-second steps and writes the remaining minutes and seconds into
 * AddPircamActivity's binding. When time runs out it dismisses the waiting dialog and shows a
 * time-limit toast. Meanwhile the activity's pendingStatus field serves as a tick counter that
 * sets off the add-status request.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.os.CountDownTimer
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import app.axiom2.setting.options.ApiSubscriber
import app.util4.DeviceConfigCache
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.strings.TextUtils2

class PircamAddCountDownTimer(val context: AddPircamActivity, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        context.dismissWaitingDialog()
        context.showToast(R.string.not_operate_time_limit)

    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division drops leftover milliseconds, so 125499 ms gives 125 s, which splits
        // into m = 2 and s = 5 below.
        val second = (millisUntilFinished / 1000).toInt()
        //秒
        val s = second % 60
        val pircamAddSecondTv = context.binding.pircamAddSecondTv
        // Values under 10 go through TextUtils2.concatIntToString with "0", and larger values are
        // shown as plain numbers.
        pircamAddSecondTv.text = if (s < 10) TextUtils2.run { s.concatIntToString("0") } else s.toString()
        //分
        val m = second / 60
        val pircamAddMinuteTv= context.binding.pircamAddMinuteTv
        pircamAddMinuteTv.text = if (m < 10) TextUtils2.run { m.concatIntToString("0") } else m.toString()

        // Every value other than -1 grows by one per tick. At 5 it is set to -1, so the status
        // request is sent once and counting stops until something else resets the field. Starting
        // from 0, the request fires on the sixth tick.
        if (context.pendingStatus == 5) {
            context.pendingStatus = -1
            // On "success" the add screen closes.
            val subscriber = { context.killActivity() }
            val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
            Axiom2HttpUtil.getPircamAddStatus(deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ApiSubscriber(context, subscriber, 6))
        } else if (context.pendingStatus != -1) {
            context.pendingStatus = context.pendingStatus + 1
        }
    }
}
