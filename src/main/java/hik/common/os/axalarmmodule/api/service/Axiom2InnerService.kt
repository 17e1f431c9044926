/*
 * Declares the provider through which the alarm module reaches app-level features: pad detection,
 * remote logging, HC channel type and upgrade dialogs. Most members default to false, null or a
 * no-op, and only getRemoteLogStatus and gotoRemoteLog must be implemented.
 */
package hik.common.os.axalarmmodule.api.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider

import hik.common.os.axalarmmodule.api.model.HCChannelType

/**
 * APP模块相关依赖业务
 */
interface Axiom2InnerService : IProvider{

    fun isNexcureFamilyHost(): Boolean = false

    // 是否是pad
    fun isPad(): Boolean = false

    fun addRemoteLogCache(context: Context) {}

    fun getRemoteLogCache(context: Context): Boolean = false

    fun getRemoteLogStatus(intent: Intent?): Boolean

    fun gotoRemoteLog(activity: Activity, requestCode: Int, deviceId: String)

    /**
     * Null unless overridden, so callers must handle an unknown channel type.
     */
    fun getHCChannelType(): HCChannelType? {
        return null
    }

    fun showDeviceUpgradeDialog(context: Context,deviceId: String,userId: Int?, fragmentManager: FragmentManager) {}

    fun showSubDeviceUpgradeDialog(context: Context, deviceId: String, userId: Int?, type: String, fragmentManager: FragmentManager) { }

}
