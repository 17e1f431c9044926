/*
 * Takes one page of devices that can be upgraded online, groups them by device type and asks the
 * alarm host for their live status before the list is shown. An empty first page ends loading
 * right away and reports an empty list. Otherwise each type gets a LinkedHashMap filled by
 * presenter.fillModuleMap and a matching number list. From these a status query is built with one
 * flag and one number list per type. The lists, maps and raw results all go to
 * DeviceUpgradeSubscriber, which receives the status reply on the main thread. onError clears the
 * loading UI in place of that chain.
 */
package app.deviceupgrade

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.UpgradeDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo.AlarmHostStatusCond
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradeActivity
import com.hikvision.hikconnect.axiom2.setting.deviceupgrade.DeviceUpgradePresenter
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.usermanage.DispatchFunction2

/**
 * 查询在线升级设备 subscriber
 */
class OnlineUpgradeObserver(
        val presenter: DeviceUpgradePresenter,
        deviceView: UpgradeView?
) : BaseISAPISubscriber<OnlineUpgradeDeviceResp>(deviceView) {

    /**
     * Nothing runs here: the empty path and onError dismiss the dialog themselves.
     */
    override fun finally_() {}

    override fun onNext(response: OnlineUpgradeDeviceResp) {
        val pageIndex = presenter.pageIndex
        val deviceView = presenter.deviceView

        // Only page 0 counts as an empty list. A later page with an empty list still runs the
        // query below, with every flag false, and a later page with null does nothing.
        if (pageIndex == 0 && response.matchResults.isNullOrEmpty()) {
            presenter.pendingDevices.clear()
            (deviceView as BaseActivity).dismissWaitingDialog()
            (deviceView as DeviceUpgradeActivity).refreshComplete()
            // The size passed is null when matchResults is null and 0 when it is empty.
            presenter.onDeviceListLoaded(response.matchResults?.size, ArrayList())
            return
        }

        response.matchResults?.let {
            // This object is not used here and is handed on unchanged to DeviceUpgradeSubscriber.
            val filter = DispatchFunction2(presenter, 6)

            // LinkedHashMap keeps insertion order, so each number list copied from a map's keys
            // follows the order in which fillModuleMap added the devices.
            val detectorMap = LinkedHashMap<Int, OnlineDeviceUpgradeInfo>()
            val keypadMap = LinkedHashMap<Int, OnlineDeviceUpgradeInfo>()
            val remoteMap = LinkedHashMap<Int, OnlineDeviceUpgradeInfo>()
            val cardReaderMap = LinkedHashMap<Int, OnlineDeviceUpgradeInfo>()
            val sirenMap = LinkedHashMap<Int, OnlineDeviceUpgradeInfo>()
            val repeaterMap = LinkedHashMap<Int, OnlineDeviceUpgradeInfo>()
            val outputMap = LinkedHashMap<Int, OnlineDeviceUpgradeInfo>()
            val transmitterMap = LinkedHashMap<Int, OnlineDeviceUpgradeInfo>()
            val exModuleMap = LinkedHashMap<Int, OnlineDeviceUpgradeInfo>()
            val relayMap = LinkedHashMap<Int, OnlineDeviceUpgradeInfo>()


            // Each call gets the whole result list and a single type's map, so one device type
            // fills one map.
            presenter.fillModuleMap(it, UpgradeDeviceTypeEnum.detector.type, detectorMap)
            presenter.fillModuleMap(it, UpgradeDeviceTypeEnum.keypad.type, keypadMap)
            presenter.fillModuleMap(it, UpgradeDeviceTypeEnum.remoteCtrl.type, remoteMap)
            presenter.fillModuleMap(it, UpgradeDeviceTypeEnum.cardReader.type, cardReaderMap)
            presenter.fillModuleMap(it, UpgradeDeviceTypeEnum.siren.type, sirenMap)
            presenter.fillModuleMap(it, UpgradeDeviceTypeEnum.repeater.type, repeaterMap)
            presenter.fillModuleMap(it, UpgradeDeviceTypeEnum.outputModule.type, outputMap)
            presenter.fillModuleMap(it, UpgradeDeviceTypeEnum.transmitter.type, transmitterMap)
            presenter.fillModuleMap(it, UpgradeDeviceTypeEnum.extensionModule.type, exModuleMap)
            presenter.fillModuleMap(it, UpgradeDeviceTypeEnum.relay.type, relayMap)



            // The keys are copied into ArrayLists because the request fields and the subscriber
            // take lists, not key views.
            val zoneNoList = ArrayList<Int>()
            val kbNoList = ArrayList<Int>()
            val remoteCtrlNoList = ArrayList<Int>()
            val cardReaderNoList = ArrayList<Int>()
            val sirenNoList = ArrayList<Int>()
            val repeaterNoList = ArrayList<Int>()
            val outModuleNoList = ArrayList<Int>()
            val tranModuleNoList = ArrayList<Int>()
            val extModuleNoList = ArrayList<Int>()
            val relayNoList = ArrayList<Int>()

            zoneNoList.addAll(detectorMap.keys)
            kbNoList.addAll(keypadMap.keys)
            remoteCtrlNoList.addAll(remoteMap.keys)
            cardReaderNoList.addAll(cardReaderMap.keys)
            sirenNoList.addAll(sirenMap.keys)
            repeaterNoList.addAll(repeaterMap.keys)
            outModuleNoList.addAll(outputMap.keys)
            tranModuleNoList.addAll(transmitterMap.keys)
            extModuleNoList.addAll(exModuleMap.keys)
            relayNoList.addAll(relayMap.keys)

            val statusCond = AlarmHostStatusCondInfo()
            // Each flag is true exactly when its list is non-empty. For example, detectors 3 and 5
            // give zoneStatus true and zoneNo [3, 5], and no keypads give keypad false and an
            // empty keypadNo. The relay numbers go to output/outputNo, while output modules go to
            // outputMod/outputModNo.
            statusCond.alarmHostStatusCond = AlarmHostStatusCond().apply {
                zoneStatus = !zoneNoList.isEmpty()
                zoneNo = zoneNoList
                keypad = !kbNoList.isEmpty()
                keypadNo = kbNoList
                remote = !remoteCtrlNoList.isEmpty()
                remoteNo = remoteCtrlNoList
                cardReader = !cardReaderNoList.isEmpty()
                cardReaderNo = cardReaderNoList
                siren = !sirenNoList.isEmpty()
                sirenNo = sirenNoList
                repeater = !repeaterNoList.isEmpty()
                repeaterNo = repeaterNoList
                outputMod = !outModuleNoList.isEmpty()
                outputModNo = outModuleNoList
                transmitter = !tranModuleNoList.isEmpty()
                transmitterNo = tranModuleNoList
                extensionModule = !extModuleNoList.isEmpty()
                extensionModuleNo = extModuleNoList
                output = !relayNoList.isEmpty()
                outputNo = relayNoList
            }
            // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) lets
            // the subscriber touch the activity safely.
            Axiom2HttpUtil.getExternalDeviceStatus(presenter.deviceId, statusCond)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(DeviceUpgradeSubscriber(presenter, zoneNoList, kbNoList, remoteCtrlNoList,
                            cardReaderNoList, sirenNoList, repeaterNoList, outModuleNoList, relayNoList,
                            extModuleNoList, tranModuleNoList, filter, it, detectorMap, keypadMap,
                            remoteMap, cardReaderMap, sirenMap, repeaterMap, outputMap,
                            relayMap, exModuleMap, transmitterMap, presenter.deviceView))
        }
    }

    /**
     * super.onError runs first. After that, the view must be both a BaseActivity and a
     * DeviceUpgradeActivity, because the dialog and refresh indicator are cleared on every error.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        val deviceView = presenter.deviceView
        // The empty state appears only on the first page in mode 1. In any other mode, or on a
        // later page, the current list stays on screen.
        if (presenter.pageIndex == 0 && presenter.mode == 1) {
            (deviceView as DeviceUpgradeActivity).showEmpty()
        }

        (deviceView as BaseActivity).dismissWaitingDialog()
        (deviceView as DeviceUpgradeActivity).refreshComplete()
    }
}
