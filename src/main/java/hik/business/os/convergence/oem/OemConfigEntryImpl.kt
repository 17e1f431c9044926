/*
 * Answers the OEM info request, routed by ARouter at /flutter/oem, with one fixed map: three color
 * ints read from the app's resources and isShowMarketing, which is always true.
 */
package hik.business.os.convergence.oem

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import app.flutter.bridge.OnceResult

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.entry.IOemInfoEntry

/**
 * Description : OemConfigEntry is Oem info Config
 */
@Route(path = "/flutter/oem")
class OemConfigEntryImpl : IOemInfoEntry {

    /**
     * Empty; setOemCallback reads nothing set here.
     */
    override fun init(context: Context?) {}

    override fun setOemCallback(result: OnceResult) {
        // Each !! throws NullPointerException if App.sInstance is still null.
        val mapResult = mapOf(
            "themeColor" to App.sInstance!!.getColor(R.color.os_theme),
            "disabledColor" to App.sInstance!!.getColor(R.color.os_theme_d),
            "highLightColor" to App.sInstance!!.getColor(R.color.os_theme_p),
            "isShowMarketing" to true
        )

        result.success(mapResult)
    }

}
