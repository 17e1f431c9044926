/*
 * Handles option and switch taps on transmitter-detector zone rows, choosing the behaviour by
 * zoneItem.count. handleOptionPress first picks an option collection from the presenter's zone
 * config or capability data. It then formats each element into a NamedValue with a label that
 * depends on the count, and shows a list dialog only when at least one entry was produced.
 * handleSwitchPress flips one boolean on a copy of the zone config and hands it to
 * saveZoneConfigWithCheck. Both paths do nothing visible when the presenter or its data is null.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.AlarmStatusText
import app.text.AmModeText
import app.text.DetectorWiringModeLookup
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.PressHandler
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import ezpm.dialog9.NamedValue
import unnamed.CommonUtils2 as TextConcat

class TransmitterDetectorOptionHandler(
    val settingActivity: DefendZoneSettingListActivity,
    var zoneItem: SettingItem,
    val presenter: TransmitterDetectorPresenter?
) : PressHandler {

    /**
     * 针对选项SettingItem的事件
     */
    override fun handleOptionPress() {
        val data = arrayListOf<NamedValue>()
        // The when yields the raw collection for the formatting pass below, or null to skip that
        // pass.
        when (zoneItem.count) {
            1801 -> {
                presenter?.zoneConfigResp?.supportLinkageChannelIDList
            }
            1802 -> {
                // The capability sends its options as one comma-separated string, so "a,b" becomes
                // two entries.
                presenter?.zoneCapInfo?.detectorType?.opt?.split(",")
            }
            1803 -> {
                // When the capability has an access-mode option, it takes precedence over the
                // contact-mode options.
                if (presenter?.transmitterExternalDetectorCapResp?.detectorAccessMode != null) {
                    presenter.transmitterExternalDetectorCapResp?.detectorAccessMode?.opt
                } else {
                    presenter?.transmitterExternalDetectorCapResp?.detectorContactMode?.opt
                }
            }
            1812 -> {
                presenter?.transmitterExternalDetectorCapResp?.detectorWiringMode?.opt
            }
            1804 -> {
                presenter?.transmitterExternalDetectorCapResp?.alarmResistence?.opt
            }
            1805 -> {
                presenter?.transmitterExternalDetectorCapResp?.tamperResistence?.opt
            }
            1806 -> {
                presenter?.transmitterExternalDetectorCapResp?.faultResistence?.opt
            }
            1811 -> {
                // With access modes, the contact-mode entry must match both the access mode and
                // the wiring mode of the current config. Without them, it is matched by contact
                // mode alone.
                if (presenter?.transmitterExternalDetectorCapResp?.detectorAccessMode != null) {
                    presenter.transmitterExternalDetectorCapResp?.detectorContactModeList
                        ?.firstOrNull {
                            it.detectorAccessMode == presenter.zoneConfigResp?.detectorAccessMode &&
                                    it.detectorWiringMode == presenter.zoneConfigResp?.detectorWiringMode
                        }?.pulseSensitivity
                } else {
                    presenter?.transmitterExternalDetectorCapResp?.detectorContactModeList
                        ?.firstOrNull { it.detectorContactMode == presenter?.zoneConfigResp?.detectorContactMode }
                        ?.pulseSensitivity
                }
            }
            // This case fills data directly, with bounds defaulting to 0, so a missing capability
            // gives the single entry "0". It returns null so the formatting pass is skipped.
            1807 -> {
                ((presenter?.zoneCapInfo?.swingerLimitActivation?.min
                    ?: 0)..(presenter?.zoneCapInfo?.swingerLimitActivation?.max ?: 0)).forEach {
                    data.add(NamedValue("$it", "$it"))
                }
                null
            }
            1815 -> {
                presenter?.zoneCapInfo?.AMDelayTime?.opt
            }
            1814 -> {
                presenter?.zoneCapInfo?.AMMode?.opt
            }
            else -> {
                null
            }
        }?.forEach { it ->
            when (zoneItem.count) {
                // Resistance options are labelled by joining the option with "k". The value keeps
                // the raw string.
                1804, 1805, 1806 -> {
                    // The casts in these branches require String elements; any other element type
                    // throws ClassCastException.
                    data.add(
                        NamedValue(
                            TextConcat.concat(it as String, "k"),
                            it
                        )
                    )
                }
                1814 -> {
                    data.add(
                        NamedValue(
                            AmModeText.localizeAmMode(settingActivity, it as String),
                            it
                        )
                    )
                }
                1812 -> {
                    data.add(
                        NamedValue(
                            DetectorWiringModeLookup.localizeDetectorWiringMode(settingActivity, it as String),
                            it
                        )
                    )
                }
                1803 -> {
                    data.add(NamedValue(AlarmStatusText.localizeAlarmStatus(settingActivity, it as String), it))
                }
                1802 -> {
                    data.add(
                        NamedValue(
                            DetectorType.getDetectorTypeStr(settingActivity, it as String), it
                        )
                    )
                }
                1801 -> {
                    // Linkage channel IDs use their string form as both the label and the value.
                    data.add(NamedValue("$it", "$it"))
                }
                1811 -> {
                    data.add(NamedValue(TextConcat.concat(it as String, "ms"), it))
                }
                1815 -> {
                    // Delay times are cast to Int? for duration formatting, and the value is kept
                    // as a string.
                    data.add(NamedValue(CommonUtils2.formatDurationOrEmpty(it as Int?), "$it"))
                }
            }
        }
        // If nothing was collected, including for unknown counts, no dialog appears.
        if (data.isNotEmpty()) {
            presenter?.showListDialog(
                data,
                zoneItem,
                TransmitterDetectorHelperHandleOptionPress11(this),
                null,
                null
            )
        }
    }

    /**
     * 针对切换SettingItem的事件
     */
    override fun handleSwitchPress() {
        // Only the exact string "on" counts as enabled; any other value, including null, counts as
        // off.
        val isOpenDoubleVerify = zoneItem.value == "on"
        // The row's title is set to the opposite state before the save runs.
        zoneItem.title = if (isOpenDoubleVerify) "off" else "on"
        val zoneConfigResp = presenter?.zoneConfigResp?.copy()
        // Only 1808 and 1813 change a flag; any other count passes the copy on unchanged.
        when (zoneItem.count) {
            1808 -> {
                zoneConfigResp?.doubleZoneCfgEnable = !isOpenDoubleVerify
            }
            1813 -> {
                zoneConfigResp?.antiMaskingEnabled = !isOpenDoubleVerify
            }
        }
        // When the presenter or its zone config is null, nothing is saved, but the title has
        // already been flipped.
        zoneConfigResp?.run {
            presenter?.saveZoneConfigWithCheck(this, zoneItem)
        }
    }
}
