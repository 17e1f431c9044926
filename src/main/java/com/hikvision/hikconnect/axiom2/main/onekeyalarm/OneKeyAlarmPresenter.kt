/*
 * Presenter for an AlarmCallbackContract view; when it is built, it stores the current key from
 * DeviceConfigCache as deviceId.
 */
package com.hikvision.hikconnect.axiom2.main.onekeyalarm

import android.content.Context

import com.hikvision.hikconnect.axiom2.base.BasePresenter

import app.alarm.AlarmCallbackContract
import app.util4.DeviceConfigCache

class OneKeyAlarmPresenter(
    internal val alarmView: AlarmCallbackContract,
    internal val context: Context
) : BasePresenter(alarmView),
    OneKeyAlarmContract.Presenter {

    internal val deviceId: String = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()

}
