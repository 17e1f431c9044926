/*
 * Contract for the zone setting list screen, where ZoneSettingItem is an import alias for
 * SettingItem. The view hands its zone items back through getZoneItems, and it takes updates for
 * single items, for the list as a whole, and for one zone's config and status. Each detector type
 * has its own show method taking that type's item and capability, so a caller must choose the
 * method that matches the detector type of the data it holds.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorCap
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCap
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorCap
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCap
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItem
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactCap
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonCap
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItem
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorCap
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.PircamCap
import com.hikvision.hikconnect.axiom2.http.bean.PircamItem
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactCap
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakCap
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessGlassBreakItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItem
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import app.text.SettingItem as ZoneSettingItem

class DefendZoneSettingListContract {
    interface DefendZoneSettingListView : BaseContract.BaseView {
        /**
         * The only member that returns a value; it lets a caller read the current zone items back
         * from the view.
         */
        fun getZoneItems(): List<ZoneSettingItem>
        fun showZoneItem(zoneSettingItem: ZoneSettingItem)
        /**
         * The config response is required but the item may be null, so the view must handle a
         * config with no matching item.
         */
        fun showZoneConfigItem(data: ZoneConfigResp, zoneSettingItem: ZoneSettingItem?)
        /**
         * A null status response is allowed here.
         */
        fun showZoneStatus(data: ZoneStatusResp?)
        /**
         * Both config and capability may be null, unlike showZoneConfigItem, where the config is
         * required.
         */
        fun showZoneConfig(
            zoneConfigInfo: ZoneConfigResp?,
            zoneCapInfo: ZoneCapInfo?
        )

        fun hideZoneList()
        fun refreshZoneList()
        fun removeZoneItem(data: ZoneSettingItem)
        /**
         * First of the per-detector methods: each takes the item first and its capability second,
         * and both are nullable.
         */
        fun showWirelessSmoke(
            data: WirelessSmokeItem?,
            cap: WirelessSmokeCap?
        )

        fun showSlimMagneticContact(
            data: SlimMagneticContactItem?,
            cap: SlimMagneticContactCap?
        )

        fun showPassiveInfraredDetector(
            data: PassiveInfraredDetectorItem?,
            cap: PassiveInfraredDetectorCap?
        )

        fun showIndoorDualTechnologyDetector(
            data: IndoorDualTechnologyDetectorItem?,
            cap: IndoorDualTechnologyDetectorCap?
        )

        fun showWirelessGlassBreak(
            data: WirelessGlassBreakItem?,
            cap: WirelessGlassBreakCap?
        )


        fun showCurtainInfraredDetector(
            data: CurtainInfraredDetectorItem?,
            cap: CurtainInfraredDetectorCap?
        )

        fun showMagnetShockDetector(
            data: MagnetShockItem?,
            cap: MagnetShockCap?
        )

        fun showWaterLeak(
            data: WaterLeakItem?,
            cap: WaterLeakCap?
        )

        fun showPircam(
            data: PircamItem?,
            cap: PircamCap?
        )

        /**
         * These three keep the item-then-capability order, only written on one line.
         */
        fun showPanicButton(data: PanicButtonItem?, cap: PanicButtonCap?)
        fun showMagneticContact(data: MagneticContactItem?, cap: MagneticContactCap?)
        /**
         * The first parameter is named item rather than data, so calls that use named arguments
         * must write item here.
         */
        fun showGlassBreakDetector(item: GlassBreakDetectorItem?, cap: GlassBreakDetectorCap?)
    }

    interface Presenter : BaseContract.Presenter
}
