/*
 * Lists the three ways a motion detector's queue is restored after long detection, each pairing
 * its string value with a display string resource.
 */
package com.hikvision.hikconnect.axiom2.setting.model

import androidx.annotation.StringRes
import com.hikvision.hikconnect.axiom2.R

/**
 * 防区类型：运动检测器长时间检测后自动恢复队列
 * off:关闭
 * alarmRestore:立即恢复队列(alarm后)
 * disarmRestore:在撤防后恢复队列
 */
enum class MotionDetectorRestoreEnum(val type: String, @StringRes val resId: Int) {
    OFF("off",R.string.ax2_status_off),
    ALARM_RESTORE("alarmRestore",R.string.ax2_immediate_after_alarm),
    DISARM_RESTORE("disarmRestore",R.string.ax2_after_disarm);

    companion object
}
