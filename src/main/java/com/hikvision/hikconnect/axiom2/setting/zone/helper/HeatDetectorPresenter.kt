/*
 * Builds the settings screen for a heat detector zone. addDetectorOptions takes the capability
 * from the shared DeviceCapStore cache when it is there and requests it only when it is missing,
 * and it always requests the item config. handleResult stores the responses in the inherited
 * heatDetectorCap and heatDetectorItem fields, and addCustomOptions builds SettingItem rows from
 * them. handleHeatDetector posts an edited HeatDetectorItem for zoneIndex and passes the result to
 * DetectorSetObserver. activity, zoneIndex and extendedMode are set from outside, and activity
 * must be assigned before a save or a view lookup.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItemResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import app.zone.callback.DetectorSetObserver
import app.detector.DetectorContract
import app.model.DeviceCapStore
import app.text.SettingItem
import app.util4.CommonUtils2

class HeatDetectorPresenter(contract: DetectorContract, zoneNo: Int) : DefendZoneSettingListPresenter(contract,zoneNo) {


    /**
     * Backs view and the waiting dialog. Using it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: DefendZoneSettingListActivity

    /**
     * Gates the heartbeat and offline-time rows. With it false, only the selection mark and the
     * test rows apply.
     */
    var extendedMode: Boolean = false
    /**
     * Addresses both requests and is the value getZoneNo returns. It defaults to 0.
     */
    var zoneIndex: Int = 0


    override fun addDetectorOptions(list: ArrayList<Any>, type: DetectorType?) {
        // capability cached by response class name
        val data = DeviceCapStore.capsByClassName[HeatDetectorCapResp::class.java.name] as IsapiData?
        val heatDetectorCap =
            (data as HeatDetectorCapResp?)?.heatDetectorCap
        // Assigned even when null, so an earlier capability is cleared until the capability
        // request answers through handleResult.
        this.heatDetectorCap = heatDetectorCap

        if (null == heatDetectorCap) {
            list.add(Axiom2HttpUtil.getHeatDetectorCap(deviceSerial))
        }

        // The item config is fetched every time, unlike the capability.
        list.add(Axiom2HttpUtil.getHeatDetectorItemConfig(deviceSerial, zoneIndex))
    }

    override fun addCustomOptions(optionList: MutableList<SettingItem>) {

        val heatDetectorItem = heatDetectorItem
        // No rows are added until the item config has loaded.
        if (heatDetectorItem != null) {
            val capability = heatDetectorCap

            if (extendedMode) {
                if (capability?.heartBeatInterval != null) {
                    val settingItem = SettingItem(
                        1,
                        R.string.heart_beat_range_title,
                        CommonUtils2.formatDuration(heatDetectorItem.heartBeatInterval
                            ?: 0) ?: ""
                    ).apply {
                        this.count = 1401
                    }
                    optionList.add(settingItem)
                }

                if (capability?.exCommPacketLoss != null) {
                    val settingItem = SettingItem(
                        1,
                        R.string.ax2_determine_offline_time,
                        heatDetectorItem.exCommPacketLoss?.toString().orEmpty()
                    ).apply {
                        this.count = 1402
                    }
                    optionList.add(settingItem)
                }
            }

            // Needs at least one row in the list, because last() throws on an empty list. With
            // extendedMode off, the mark lands on whichever row was added before this method ran.
            val lastItem = optionList.last() as SettingItem
            lastItem.selected = true

            // isSupportEXDetect is passed as the fourth flag.
            if (capability != null) {
                //信号测试
                addTestOptions(
                    optionList,
                    capability.isSupportSignalTest,
                    capability.isSupportZoneTest,
                    capability.isSupportFindMe,
                    capability.isSupportEXDetect
                )
            }

        }
    }


    override fun getZoneNo(): Int {
        return zoneIndex
    }

    /**
     * A response of any other type is ignored.
     */
    override fun handleResult(result: Any) {
        if (result is HeatDetectorCapResp) {
            heatDetectorCap = result.heatDetectorCap
        } else if (result is HeatDetectorItemResp) {
            heatDetectorItem = result.heatDetector
        }
    }


    override fun handleHeatDetector(
        heatDetector: HeatDetectorItem,
        item: SettingItem
    ) {
        // Shows the waiting dialog and then sends the whole item. The observer receives the row,
        // the presenter, the item, the activity and the constant 1.
        activity.showWaitingDialog()
        val detectorItemResp = HeatDetectorItemResp().apply {
            this.heatDetector = heatDetector
        }
        subscribeAsync(
            Axiom2HttpUtil.setHeatDetectorItemConfig(
                deviceSerial,
                zoneIndex,
                detectorItemResp
            ),
            DetectorSetObserver(item, this, heatDetector,activity,1)
        )
    }



    /**
     * 获取当前视图
     */
    override val view: DetectorContract
        get() = activity

}
