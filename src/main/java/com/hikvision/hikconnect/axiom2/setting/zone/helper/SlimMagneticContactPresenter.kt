/*
 * Builds and saves the settings rows for one slim magnetic contact zone. addDetectorOptions queues
 * the requests, handleResult stores the capability and zone config taken from their responses, and
 * addCustomOptions turns those two stored values into rows, so it depends on handleResult having
 * already run. Edits go back through handleSlimMagneticContact, which posts the changed config for
 * zoneIndex and leaves the outcome to DetectorSetObserver.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import app.zone.callback.DetectorSetObserver
import app.detector.DetectorContract
import app.model.DeviceCapStore
import app.text.SettingItem
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import io.reactivex.Observable

class SlimMagneticContactPresenter(view: DetectorContract, panelType: Int) : DefendZoneSettingListPresenter(view, panelType) {
    /**
     * Must be assigned before view is read or any row or save method runs; reading a lateinit
     * property before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var activity: DefendZoneSettingListActivity
    @JvmField
    var zoneIndex: Int = 0
    @JvmField
    var showAdvancedOptions: Boolean = false


    /**
     * View calls go to activity, not to the view passed to the constructor.
     */
    override val view: DetectorContract
        get() = activity

    override fun getZoneNo(): Int = zoneIndex

    override fun addDetectorOptions(queryApiList: ArrayList<Any>, detectorType: DetectorType?) {
        // Reuse a capability already cached for this detector type, if any
        val cachedCap = DeviceCapStore.capsByClassName[SlimMagneticContactCapResp::class.java.name] as IsapiData?
        slimMagneticContactCap = (cachedCap as SlimMagneticContactCapResp?)?.slimMagneticContactCap

        queryApiList.apply {
            // With a cached capability only one request is queued, so the list grows by one entry
            // instead of two.
            if (slimMagneticContactCap == null) {
                val slimMagneticContactCapReq = Axiom2HttpUtil.getSlimMagneticContactCap(deviceSerial)
                add(slimMagneticContactCapReq as Observable<Any>)
            }

            // The zone config is fetched on every call, keyed by device serial and zoneIndex.
            val slimMagneticContactItemReq = Axiom2HttpUtil.getSlimMagneticContactItemConfig(deviceSerial, zoneIndex)
            add(slimMagneticContactItemReq as Observable<Any>)
        }
    }

    /**
     * A row appears only when the zone config is loaded and the matching capability field is
     * non-null; a null capability field hides the row even if the config holds a value.
     */
    override fun addCustomOptions(optionList: MutableList<SettingItem>) {
        if (slimMagneticContactItem != null) {
            if (slimMagneticContactCap?.lEDEnabled != null) {
                // The value shows "on" only when lEDEnabled is exactly true; both false and null
                // show "off".
                val ledOption = SettingItem(2, R.string.ax2_LED,
                        if (slimMagneticContactItem?.lEDEnabled == true) "on" else "off", selected = false, bottomDesc = "")
                // The count field tags each row; here 102 marks the LED row, while the advanced
                // rows use 101 and 103.
                ledOption.count = 102
                optionList.add(ledOption)
            }
        }

        if (showAdvancedOptions) {
            if (slimMagneticContactItem != null) {
                // A null heartbeat interval is formatted as a duration of 0, and a null formatter
                // result becomes an empty string.
                if (slimMagneticContactCap?.heartBeatInterval != null) {
                    val heartBeatOption = SettingItem(1, R.string.heart_beat_range_title,
                            CommonUtils2.formatDuration(slimMagneticContactItem?.heartBeatInterval ?: 0) ?: "", selected = false, bottomDesc = "")
                    heartBeatOption.count = 101
                    optionList.add(heartBeatOption)
                }

                if (slimMagneticContactCap?.exCommPacketLoss != null) {
                    val offlineOption = SettingItem(1, R.string.ax2_determine_offline_time,
                            slimMagneticContactItem?.exCommPacketLoss?.toString().orEmpty(), selected = false, bottomDesc = "")
                    offlineOption.count = 103
                    optionList.add(offlineOption)
                }
            }
        }
        (optionList.last() as SettingItem).selected = true

        // Just before this, the last row in the list is marked selected; last() throws on an empty
        // list, so the list must already hold a row. Test rows follow only once the capability is
        // loaded.
        if (slimMagneticContactCap != null) {
            addTestOptions(optionList,
                    slimMagneticContactCap!!.isSupportSignalTest,
                    slimMagneticContactCap!!.isSupportZoneTest,
                    slimMagneticContactCap!!.isSupportFindMe,
                    null)
        }

        // The bypass row is added whether or not the capability or config loaded.
        addBypassOption(optionList)
    }

    /**
     * Responses of any other type are ignored, and a later response of the same type replaces the
     * stored value.
     */
    override fun handleResult(result: Any) {
        if (result is SlimMagneticContactCapResp) {
            slimMagneticContactCap = result.slimMagneticContactCap
        } else if (result is SlimMagneticContactItemResp) {
            slimMagneticContactItem = result.slimMagneticContact
        }
    }

    override fun handleSlimMagneticContact(slimMagneticContact: SlimMagneticContactItem, item: SettingItem) {
        activity.showWaitingDialog()
        val req = SlimMagneticContactItemResp().apply {
            this.slimMagneticContact = slimMagneticContact
        }
        // The set call takes the same wrapper type that handleResult unpacks from the get
        // response; the 7 is handed to DetectorSetObserver unchanged.
        subscribeAsync(Axiom2HttpUtil.setSlimMagneticContactItemConfig(deviceSerial, zoneIndex, req),
                DetectorSetObserver(item, this, slimMagneticContact, activity, 7))
    }

}
