/*
 * Builds the settings rows for a magnetic contact zone. addDetectorOptions queues a capability
 * request and a per-zone config request, and handleResult stores each response by its type.
 * addCustomOptions then turns the stored item and capability into SettingItem rows.
 * handleMagneticContact writes an edited item back and passes the outcome to an observer. The view
 * and zone number come from activity and zoneIndex, not from the constructor arguments, so both
 * must be set before these methods run.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.R
import app.detector.DetectorContract
import app.model.DeviceCapStore
import app.text.SettingItem
import app.util4.CommonUtils2
import app.zone.callback.MagneticContactSettingObserver
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.MagneticContactItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import io.reactivex.Observable

class MagneticContactPresenter(view: DetectorContract, zoneNo: Int) : DefendZoneSettingListPresenter(view, zoneNo) {
    /**
     * Read by the view getter and handleMagneticContact, so using either before assignment throws.
     */
    lateinit var activity: DefendZoneSettingListActivity
    var zoneIndex = 0
    /**
     * Gates the primary and external contact rows and the heartbeat and offline rows; the LED row
     * does not depend on it.
     */
    var showInputDetails = false

    override val view: DetectorContract
        get() = activity

    /**
     * Overrides the constructor's zoneNo, so requests use whatever zoneIndex holds at call time.
     */
    override fun getZoneNo(): Int {
        return zoneIndex
    }

    override fun handleResult(result: Any) {
        // Responses of any other type are ignored, so either field stays at its last value if its
        // request yields something else.
        when (result) {
            is MagneticContactCapResp -> magneticContactCap = result.magneticContactCap
            is MagneticContactItemResp -> magneticContactItem = result.magneticContact
        }
    }

    override fun addDetectorOptions(list: ArrayList<Any>, primaryDetector: DetectorType?) {
        // use the cached capability until the request below returns
        val data = DeviceCapStore.capsByClassName[MagneticContactCapResp::class.java.name] as IsapiData?
        magneticContactCap = (data as MagneticContactCapResp?)?.magneticContactCap
        // The per-zone config request below is built with the current zoneIndex.
        list.add(Axiom2HttpUtil.getMagneticContactCap(deviceSerial) as Observable<Any>)
        list.add(Axiom2HttpUtil.getMagneticContactItemConfig(deviceSerial, zoneIndex) as Observable<Any>)
    }

    override fun addCustomOptions(optionList: MutableList<SettingItem>) {

        // When no item has loaded, no custom rows are added, but the last existing row is still
        // selected and test and bypass options still follow.
        if (magneticContactItem != null) {

            // add primary contact and external contacts 1 and 2
            if (showInputDetails) {
                if (magneticContactItem?.magneticEnabled != null) {
                    // count tags each row: 212 for the primary contact, and 201 and 206 for
                    // external contacts 1 and 2.
                    SettingItem(2, R.string.ax2_setting_label_primary_contact, if (magneticContactItem?.magneticEnabled == true) "on" else "off", false, "")
                            .apply {
                                count = 212
                                optionList.add(this)
                            }
                }
                magneticContactItem?.inputList?.let {
                    it.forEach {
                        // Only entries matched at positions 0 and 1 produce rows; any further
                        // inputs are skipped.
                        if (magneticContactItem?.inputList!!.indexOf(it) == 0) {
                            SettingItem(2, R.string.ax2_external_contact1, if (it?.input?.enabled == true) "on" else "off", false, "")
                                    .apply {
                                        count = 201
                                        optionList.add(this)
                                    }
                            // optionList.size - 1 is the header row just added; with four rows
                            // before it, the index passed is 4.
                            addInputItems(optionList, optionList.size - 1, it?.input, 201)
                        } else if (magneticContactItem?.inputList!!.indexOf(it) == 1) {
                            SettingItem(2, R.string.ax2_external_contact2, if (it?.input?.enabled == true) "on" else "off", false, "")
                                    .apply {
                                        count = 206
                                        optionList.add(this)

                                    }
                            addInputItems(optionList, optionList.size - 1, it?.input, 206)
                        }
                    }
                }
            }

            // add Led
            if (magneticContactCap?.getLEDEnabled()?.opt?.isNotEmpty() == true &&
                    magneticContactItem?.magneticType != "ExternalMagnetic") {
                // Needs a non-empty LED option list in the capability and a type other than
                // ExternalMagnetic.
                SettingItem(2, R.string.ax2_LED, if (magneticContactItem?.LEDEnabled == true) "on" else "off", false, "").apply {
                    count = 210
                    optionList.add(this)

                }
            }

            // add heartbeat interval and offline determination time
            if (showInputDetails) {
                if (magneticContactCap?.heartBeatInterval != null) {
                    // A missing interval is formatted as 0, and a null format result becomes an
                    // empty string.
                    SettingItem(1, R.string.heart_beat_range_title, CommonUtils2.formatDuration(magneticContactItem?.heartBeatInterval ?: 0).orEmpty(), false, "").apply {
                        count = 211
                        optionList.add(this)

                    }
                }
                // Shown whenever the capability offers the setting, even if the item has no value,
                // which leaves the row blank.
                if (magneticContactCap?.getExCommPacketLoss() != null) {
                    SettingItem(1, R.string.ax2_determine_offline_time, magneticContactItem?.exCommPacketLoss?.toString().orEmpty(), false, "").apply {
                        count = 213
                        optionList.add(this)

                    }
                }
            }
        }

        (optionList.last() as SettingItem).selected = true

        // Test options are added only once a capability is known, from cache or response.
        magneticContactCap?.let {
            addTestOptions(optionList, it.isSupportSignalTest(), it.isSupportZoneTest(), it.isSupportFindMe(), null)
        }
        // Added after the test options, so it always ends the list.
        addBypassOption(optionList)
    }

    override fun handleMagneticContact(detector: MagneticContactItem, item: SettingItem) {
        activity.showWaitingDialog()
        val itemResp = MagneticContactItemResp()
        itemResp.magneticContact = detector
        // The setter takes the response envelope, so the edited detector is wrapped in it first;
        // the observer gets the row and detector for the result.
        subscribeAsync(Axiom2HttpUtil.setMagneticContactItemConfig(deviceSerial, zoneIndex, itemResp), MagneticContactSettingObserver(item, this, detector, activity))
    }

}
