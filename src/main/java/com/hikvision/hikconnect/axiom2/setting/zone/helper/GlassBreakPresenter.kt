/*
 * Builds the settings screen for a glass-break detector zone. addDetectorOptions queues the
 * capability and item-config requests, handleResult stores each response in the inherited
 * glassBreakDetectorCap and glassBreakDetectorItem fields, and addCustomOptions turns those two
 * fields into SettingItem rows. Saving goes through handleGlassBreakDetector, which posts a whole
 * GlassBreakDetectorItem and hands the outcome to GlassBreakSettingObserver. zoneIndex,
 * extendedMode and the lateinit activity are set from outside, and they must be assigned before
 * the rows are built or a save starts, because zoneIndex addresses every request and activity
 * supplies strings, dialogs and the view.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.GlassBreakDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.zone.callback.GlassBreakSettingObserver
import app.detector.DetectorContract
import ezpm.devicesetting.ActionDispatcher
import app.text.SettingItem
import app.util4.CommonUtils2

class GlassBreakPresenter(contract: DetectorContract, zoneNo: Int) : DefendZoneSettingListPresenter(contract, zoneNo) {

    /**
     * Must be assigned before addCustomOptions, handleGlassBreakDetector or view is used, because
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: DefendZoneSettingListActivity

    /**
     * Zone addressed by every request. getZoneNo returns this value rather than the zoneNo given
     * to the constructor, so it stays 0 until it is set.
     */
    var zoneIndex: Int = 0
    /**
     * When false, at most the LED row, the test rows and the bypass row are built. When true, the
     * sensitivity, distance, alarm-logic, trigger-count, heartbeat and offline-time rows are added
     * as well.
     */
    var extendedMode: Boolean = false

    override fun addDetectorOptions(list: ArrayList<Any>, type: DetectorType?) {
        val capability = hostConfigCapResp?.HostConfigCap

        // A host that reports single indoor glass-break support gets the per-zone capability
        // request. Otherwise the device-wide request is used, and that includes the case where the
        // host capability has not loaded and is null.
        if (capability?.isSptSingleIndoorGlassBreakDetector == true)  {
            list.add(Axiom2HttpUtil.getGlassBreakDetectorCapNew(deviceSerial, zoneIndex))
        } else {
            list.add(Axiom2HttpUtil.getGlassBreakDetectorCap(deviceSerial))
        }
        // The item config is always requested, and both results arrive later through handleResult.
        list.add(Axiom2HttpUtil.getGlassBreakDetectorItemConfig(deviceSerial, zoneIndex))
    }

    override fun getZoneNo(): Int {
        return zoneIndex
    }

    /**
     * A result of any other type is ignored.
     */
    override fun handleResult(result: Any) {
        if (result is GlassBreakDetectorCapResp) {
            glassBreakDetectorCap = result.glassBreakDetectorCap
        } else if (result is GlassBreakDetectorItemResp) {
            glassBreakDetectorItem = result.glassBreakDetector
        }
    }

    override fun addCustomOptions(list: MutableList<SettingItem>) {

        // These local wrappers keep the row builders below uniform, and their first argument is
        // passed on as the row's count.
        val buildDefaultBooleanItem: (count: Int, strRes: Int, value: Boolean?) -> SettingItem =
            { count, strRes, value ->
                ActionDispatcher.buildDefaultBooleanItem(count, strRes, value)
            }
        val buildDescItem: (count: Int, strRes: Int, rootItem: Boolean, desc: String?) -> SettingItem =
            { count, strRes, rootItem, desc ->
                ActionDispatcher.buildDescItem(count, strRes, rootItem, desc)
            }

        val item = glassBreakDetectorItem
        val cap = glassBreakDetectorCap
        // Nothing is added until the item config has loaded, not even the bypass row. The
        // capability may still be null here, and then every capability-gated row is skipped.
        if (item != null) {

            if (extendedMode) {
                list.add(
                    buildDefaultBooleanItem(
                        805,
                        R.string.pir_detection_label,
                        item.sensitivityEnabled
                    )
                )
                // The level row appears only while the toggle above is on. The level is mapped
                // through SensitivityLevelEnum to a string resource, and an unknown level gives a
                // null resId.
                if (item.sensitivityEnabled == true) {
                    list.add(
                        buildDescItem(
                            801,
                            R.string.sensitivity_level_title,
                            false,
                            getStringRes(SensitivityLevelEnum.getType(item.sensitivityLevel)?.resId)
                        )
                    )
                }
                list.add(
                    buildDefaultBooleanItem(
                        806,
                        R.string.ax2_glass_break_enabled,
                        item.glassBreakSensitivityEnabled
                    )
                )
                if (item.glassBreakSensitivityEnabled == true) {
                    val sensitivityItem = buildDescItem(
                        807,
                        R.string.ax2_glass_break_sensitivity,
                        false,
                        item.getGlassBreakSensitivityDesc(activity)
                    )
                    // When a gear value exists, the row gets an explanatory tip and is marked
                    // selected.
                    if (glassBreakDetectorItem?.glassBreakSensitivityGear != null) {
                        sensitivityItem.bottomDesc =
                            getStringRes(R.string.ax2_glass_break_sensitivity_tips)
                        sensitivityItem.selected = true
                    }
                    list.add(sensitivityItem)
                }

                // The distance row is shown only when the capability offers at least one option,
                // and a missing distance on the item is displayed as 0.
                val distanceOptSize = cap?.distance?.opt?.size ?: 0
                if (distanceOptSize > 0) {
                    list.add(
                        buildDescItem(
                            802,
                            R.string.dt_microwave_sensitivity_label,
                            false,
                            getFormattedString(R.string.ax2_length, item.distance ?: 0)
                        )
                    )
                }

                val logic = cap?.alarmLogic?.opt

                // An empty or missing alarm-logic option list hides both the AND-mode toggle and
                // its interval row.
                if (logic?.isNotEmpty() == true) {
                    list.add(
                        buildDefaultBooleanItem(
                            808,
                            R.string.pir_and_mode_label,
                            item.andMode()
                        )
                    )

                    // The interval row follows the toggle only while AND mode is on, and a null
                    // interval is formatted as 0.
                    if (item.andMode()) {
                        list.add(
                            buildDescItem(
                                810,
                                R.string.ax2_combined_time_interval,
                                false,
                                CommonUtils2.formatDuration(item.sameTriggeredTimeInterval ?: 0)
                            )
                        )
                    }
                }

            }

            if (extendedMode) {
                // Shown only when the capability defines a trigger limit. A null value on the item
                // is shown as an empty string.
                if (cap?.triggerNumLimited != null) {
                    val settingItem =
                        SettingItem(1, R.string.ax2_trigger_num, item.triggerNumLimited?.toString() ?: "")
                    settingItem.count = 811
                    list.add(settingItem)
                }
            }

            // The LED row is built regardless of extendedMode, as long as the capability reports
            // the field. It shows the literal text on or off, and a null on the item is read as
            // off.
            if (cap?.lEDEnabled != null) {
                val ledEnable = SettingItem(
                    2,
                    R.string.ax2_LED,
                    if (item.LEDEnabled == true) "on" else "off", false, ""
                )
                ledEnable.count = 803
                list.add(ledEnable)
            }

            if (extendedMode) {
                if (cap?.heartBeatInterval != null) {
                    val settingItem = SettingItem(
                        1,
                        R.string.heart_beat_range_title,
                        CommonUtils2.formatDuration(item.heartBeatInterval ?: 0) ?: ""
                    )
                    settingItem.count = 804
                    list.add(settingItem)
                }

                if (cap?.exCommPacketLoss != null) {
                    val settingItem = SettingItem(
                        1,
                        R.string.ax2_determine_offline_time,
                        item.exCommPacketLoss?.toString().orEmpty()
                    )
                    settingItem.count = 812
                    list.add(settingItem)
                }
            }

            // Marks whichever row is last at this point, so it has to come after every row above
            // and before the test and bypass rows. The list must not be empty here, because last()
            // throws on an empty list.
            val lastItem = list.last() as SettingItem
            lastItem.selected = true

            // Test rows need the capability, and null is passed for the fourth flag.
            if (cap != null) {
                //信号测试
                addTestOptions(
                    list,
                    cap.isSupportSignalTest,
                    cap.isSupportZoneTest,
                    cap.isSupportFindMe,
                    null
                )
            }

            //旁路
            addBypassOption(list)
        }
    }

    override fun handleGlassBreakDetector(
        glassBreakDetector: GlassBreakDetectorItem,
        item: SettingItem
    ) {
        // The waiting dialog is shown before the request is subscribed. The full item, wrapped in
        // a response object, is sent for zoneIndex, and the setting row, presenter, item and
        // activity are handed to the observer, which handles the outcome.
        activity.showWaitingDialog()
        val detectorItemResp = GlassBreakDetectorItemResp().apply {
            this.glassBreakDetector = glassBreakDetector
        }
        subscribeAsync(
            Axiom2HttpUtil.setGlassBreakDetectorItemConfig(
                deviceSerial,
                zoneIndex,
                detectorItemResp
            ),
            GlassBreakSettingObserver(item, this, glassBreakDetector, activity)
        )

    }


    /**
     * 获取当前视图
     */
    override val view: DetectorContract
        get() = activity
}
