/*
 * Builds the settings list for one panic button zone on top of the generic zone settings
 * presenter. addDetectorOptions queues the capability and item-config requests, and handleResult
 * stores each reply in panicButtonCap or panicButtonItem. addCustomOptions then turns both into
 * SettingItem rows: it inserts mode rows after the device-type or zone-number row, appends the
 * trigger, interval and heartbeat rows, and finally adds test and bypass rows. The activity must
 * be assigned before view, addCustomOptions or saveItemConfig are used. saveItemConfig sends an
 * edited item back and hands the reply to a DetectorSetObserver.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.text.TriggerModeText

import app.enums.PanicButtonModeLookup

import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.PanicButtonModeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItem
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.http.bean.constant.PanicButtonTypeEnum
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.TriggerModeEnum
import ezpm.armprocess.AlarmHostStatusManager
import app.model.DeviceCapStore as IsapiCapCache
import app.detector.DetectorContract
import ezpm.devicesetting.ActionDispatcher
import io.reactivex.Observable
import app.util4.CommonUtils2 as TimeFormatUtil
import app.zone.callback.DetectorSetObserver
import app.zone.callback.PanicButtonSettingObserver
import app.text.SettingItem

@Suppress("UNCHECKED_CAST")
class PanicButtonPresenter(detectorContract: DetectorContract, val zoneId: Int) :
    DefendZoneSettingListPresenter(detectorContract, zoneId) {
    /**
     * Backs view and every dialog and string lookup here; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: DefendZoneSettingListActivity
    override val view: DetectorContract
        get() = activity

    override fun getZoneNo(): Int {
        return zoneId
    }

    /**
     * When false, addCustomOptions skips the mode, trigger, interval and heartbeat rows, as well
     * as the relay status query.
     */
    var detailMode = false

    /**
     * Set only in detail mode, for an AutoControl item whose first relay id matches a known
     * transmitter; otherwise it keeps its previous value.
     */
    var linkedDevices: List<DeviceInfo>? = null

    override fun addDetectorOptions(requests: ArrayList<Any>, detectorType: DetectorType?) {
        // The capability is requested when the cache lacks it, or when it is cached but host
        // config is unknown or reports single panic button support. For example, a cached cap with
        // isSptSinglePanicButton false queues only the item-config request.
        val panicButtonCapResp =
            IsapiCapCache.capsByClassName[PanicButtonCapResp::class.java.name] as PanicButtonCapResp?
        panicButtonCap = panicButtonCapResp?.panicButtonCap
        if (panicButtonCap == null) {
            requests.add(Axiom2HttpUtil.getPanicButtonCap(deviceSerial, zoneId) as Observable<Any>)
        } else if (hostConfigCapResp == null ||
            hostConfigCapResp?.HostConfigCap?.isSptSinglePanicButton == true
        ) {
            requests.add(Axiom2HttpUtil.getPanicButtonCap(deviceSerial, zoneId) as Observable<Any>)
        }
        // The item config is requested on every call, whatever the capability state.
        val panicButtonItemConfig =
            Axiom2HttpUtil.getPanicButtonItemConfig(deviceSerial, zoneId)
        requests.add(panicButtonItemConfig as Observable<Any>)
    }

    /**
     * Replies of any other type are ignored here.
     */
    override fun handleResult(r: Any) {
        if (r is PanicButtonCapResp) {
            panicButtonCap = r.panicButtonCap
        } else if (r is PanicButtonItemResp) {
            panicButtonItem = r.panicButton
        }
    }

    override fun addCustomOptions(options: MutableList<SettingItem>) {
        // Capability entry for the item's own button type; it stays null while the cap or the item
        // is missing, which suppresses the mode, trigger, interval and test rows.
        val panicButtonTypeCap =
            panicButtonCap?.panicButtonTypeList?.firstOrNull { it.panicButtonType == panicButtonItem?.panicButtonType }
        if (this.detailMode) {
            panicButtonItem?.let { it ->
                //Panic button mode
                var index = options.indexOfFirst { it.code == R.string.ax2_related_device_type }
                // indexOfFirst returns -1 when the row is absent. A device-type row that is
                // missing or first falls back to the zone-number row. If that is also absent,
                // index is -1 and the mode row goes to position 0. With the zone number at 2, the
                // mode row lands at 3 and the delay row at 4.
                if (index <= 0) {
                    index = options.indexOfFirst { it.code == R.string.ax2_zone_number }
                }
                if (panicButtonTypeCap?.workMode != null) {
                    val pbme = PanicButtonModeLookup.fromType(it.workMode)
                    val mode = getStringRes(pbme?.nameResId) ?: ""
                    val modeItem = SettingItem(1, R.string.ax2_panic_button_mode, mode, false, "")
                    // These count values act as row codes; 405 is looked up again below to decide
                    // whether the relay status must be queried.
                    modeItem.count = 404
                    options.add(index + 1, modeItem)
                    if (it.workMode == PanicButtonModeEnum.AutoControl.type) {
                        // Only the first id in associateRelayCfg is matched, and an unmatched id
                        // leaves the delay row's value empty.
                        val targetMatch = AlarmHostStatusManager.transmitterIds.firstOrNull { t ->
                            t.id == it.associateRelayCfg?.firstOrNull()
                        }
                        val delay = SettingItem(
                            1,
                            R.string.ax2_panic_button_linked_delay,
                            targetMatch?.name ?: "",
                            false,
                            ""
                        )
                        delay.count = 405
                        options.add(index + 2, delay)
                        if (targetMatch != null) {
                            linkedDevices = AlarmHostStatusManager.transmitterIds
                        }

                    }

                }
            }
        }
        //trigger mode
        if (detailMode && panicButtonTypeCap?.triggerMode?.opt != null && panicButtonItem != null
            && panicButtonItem?.panicButtonType == PanicButtonTypeEnum.PORATBLE.value
            && panicButtonItem?.triggerMode != null && panicButtonItem?.triggerMode?.isNotEmpty() == true
        ) {
            val mode = SettingItem(1, R.string.ax2_trigger_mode, "", false, "")
            mode.count = 402
            val str = StringBuilder()
            // Two modes are joined as "first, second" and the row is marked checked and selected
            // with a tip. Any other count shows only the first mode.
            if (panicButtonItem?.triggerMode?.size == 2) {
                mode.checked = true
                mode.bottomDesc = getStringRes(R.string.ax2_trigger_mode_tip)
                mode.selected = true
                with(str) {
                    append(TriggerModeText.localizeTriggerMode(activity, panicButtonItem?.triggerMode?.get(0)))
                    append(", ")
                    append(TriggerModeText.localizeTriggerMode(activity, panicButtonItem?.triggerMode?.get(1)))
                }
            } else {
                str.append(TriggerModeText.localizeTriggerMode(activity, panicButtonItem?.triggerMode?.get(0)))
            }
            mode.value = str.toString()
            options.add(mode)
        }

        if (detailMode) {
            panicButtonItem?.let { item ->
                //confirm alarm interval
                if (panicButtonTypeCap?.confirmAlarmInterval != null && item.confirmAlarmInterval != null) {
                    val confirmItem = SettingItem(
                        1,
                        R.string.ax2_confirm_alarm_interval,
                        "${item.confirmAlarmInterval ?: 0}h",
                        false,
                        ""
                    )
                    confirmItem.count = 406
                    confirmItem.selected = true
                    confirmItem.bottomDesc = getStringRes(R.string.ax2_pd6662_configuration)
                    options.add(confirmItem)
                }

                //heart-beat poll
                if (item.pollingOptionEnable != null) {
                    options.add(
                        ActionDispatcher.buildBooleanItem(
                            401, R.string.ax2_heartbeat_polling, item.pollingOptionEnable,
                            true, getStringRes(R.string.ax2_heartbeat_polling_tip)
                        )
                    )
                    if (item.pollingOptionEnable == true) {
                        options.add(
                            ActionDispatcher.buildDescItem(
                                403, R.string.heart_beat_range_title,
                                false, TimeFormatUtil.formatDuration(item.heartBeatInterval ?: 0)
                            )
                        )

                        if (panicButtonCap?.exCommPacketLoss != null) {
                            options.add(
                                ActionDispatcher.buildDescItem(
                                    407, R.string.ax2_determine_offline_time,
                                    false, item.exCommPacketLoss?.toString().orEmpty()
                                )
                            )
                        }

                    }
                } else {
                    options.add(
                        ActionDispatcher.buildDescItem(
                            403, R.string.heart_beat_range_title,
                            false, TimeFormatUtil.formatDuration(item.heartBeatInterval ?: 0)
                        )
                    )
                    if (panicButtonCap?.exCommPacketLoss != null) {
                        options.add(
                            ActionDispatcher.buildDescItem(
                                407, R.string.ax2_determine_offline_time,
                                false, item.exCommPacketLoss?.toString().orEmpty()
                            )
                        )
                    }

                }
                // Query the linked relay's status when its name isn't known yet
                if (TextUtils.isEmpty(options.firstOrNull { it.count == 405 }?.value)) {
                    if (item.associateRelayCfg?.isNotEmpty() == true) {
                        val associateRelayCfg = item.associateRelayCfg!!
                        activity.showWaitingDialog()
                        val alarmHostStatusCondInfo = AlarmHostStatusCondInfo()
                        alarmHostStatusCondInfo.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
                        alarmHostStatusCondInfo.alarmHostStatusCond?.output = true
                        alarmHostStatusCondInfo.alarmHostStatusCond?.outputNo = associateRelayCfg
                        val externalDeviceStatus =
                            Axiom2HttpUtil.getExternalDeviceStatus(this.deviceSerial, alarmHostStatusCondInfo)
                        subscribeAsync(externalDeviceStatus, PanicButtonSettingObserver(this, activity))
                    }
                }
            }
        }
        //test option
        options.last().selected = true
        // Test rows need the type capability, so none are added when it could not be matched.
        if (panicButtonTypeCap != null) {
            addTestOptions(
                options, panicButtonTypeCap.isSupportSignalTest, panicButtonTypeCap.isSupportZoneTest,
                panicButtonTypeCap.isSupportFindMe, null
            )
        }
        //bypass option
        if (panicButtonTypeCap?.isNotSupportByPass != true) {
            addBypassOption(options)
        }
    }

    /**
     * Wraps the edited item in a PanicButtonItemResp for the request. The observer gets both the
     * item and the row that triggered the save, so it can apply the result.
     */
    fun saveItemConfig(pbItem: PanicButtonItem, item: SettingItem) {
        activity.showWaitingDialog()
        val resp = PanicButtonItemResp()
        resp.panicButton = pbItem
        val setPanicButtonItemConfig =
            Axiom2HttpUtil.setPanicButtonItemConfig(deviceSerial, zoneId, resp)
        subscribeAsync(
            setPanicButtonItemConfig,
            DetectorSetObserver(this, pbItem, item, activity, 4)
        )
    }

}
