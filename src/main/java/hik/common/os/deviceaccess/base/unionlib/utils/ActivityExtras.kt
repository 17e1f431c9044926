/*
 * Adds two helpers to BaseActivity: one sets the requested orientation to
 * SCREEN_ORIENTATION_BEHIND, and the other passes a button event key to EventLog.event.
 */
package hik.common.os.deviceaccess.base.unionlib.utils

import android.content.pm.ActivityInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity

/** 设置默认屏幕方向.  */
fun BaseActivity.setDefaultOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
}

/** 打点信息.  */
fun BaseActivity.tagBtnEvent(eventKey: Int) {
    EventLog.event(eventKey)
}
