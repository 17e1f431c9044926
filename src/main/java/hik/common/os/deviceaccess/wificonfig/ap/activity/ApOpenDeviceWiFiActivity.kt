/*
 * Acts only as a redirect: on creation it opens the reset guide with FLAG_ACTIVITY_CLEAR_TOP and
 * finishes at once, so it never shows a layout of its own, while start() only delegates to the
 * router.
 */
package hik.common.os.deviceaccess.wificonfig.ap.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.base.navigation.DeviceAccessRouter
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation

/**
 * 开启设备wifi
 */
@Route(path = "/addModule/apconfig/open-wifi")
class ApOpenDeviceWiFiActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        // CLEAR_TOP removes the activities above the guide if the guide is already in the task.
        DeviceAccessRouter.startResetGuide(this, Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Finishing right away keeps this page off the back stack.
        finish()
    }

    companion object {

        /**
         * 开启ap配网的设备wifi
         */
        fun start(context: Context) {
            DeviceAccessRouter.startApOpenDeviceWifi(context)
        }

    }
}
