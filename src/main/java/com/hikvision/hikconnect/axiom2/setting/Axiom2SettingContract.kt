/*
 * Declares the settings screen view: it loads settings, selects a row by position, and shows
 * device info, the device name and a list of multi-type setting items.
 */
package com.hikvision.hikconnect.axiom2.setting

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hikvision.hikconnect.axiom2.base.BaseContract
import app.device2.DeviceInfo2

class Axiom2SettingContract {

    interface Axiom2SettingView: BaseContract.BaseView{
        fun loadSettings()
        fun selectItem(position: Int)
        fun showSettingInfo(info: DeviceInfo2)
        fun showSettingItems(settingItems: List<MultiItemEntity>)
        fun showDeviceName(deviceName: String)
    }

    interface Presenter : BaseContract.Presenter {

    }
}
