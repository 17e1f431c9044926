/*
 * Holds state for SystemIndicatorFragment: the current device id, read once at construction, plus
 * the advanced parameter capability, the configuration and a loaded flag. These last three start
 * as null, null and false, and this class never sets them.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.AdvancedParameterCap
import app.util4.DeviceConfigCache

class SystemIndicatorPresenter(context: Context, val fragment: SystemIndicatorFragment) : BasePresenter(fragment), SystemIndicatorContract.Presenter {

    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    var paramCap: AdvancedParameterCap? = null
    var configInfo: AdvanceConfigInfo? = null

    var configLoaded = false

}
