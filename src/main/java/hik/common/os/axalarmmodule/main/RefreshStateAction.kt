/*
 * Builds the external-device and sub-system render states in the calling coroutine, then switches
 * to the main thread to apply them to the presenter and view. The presenter's device list is
 * applied before the view is given the list and its count. Only after a successful load does it
 * broadcast the relay list to quick-operate listeners. The sequence number appears only in log
 * output.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.LoadResultEnum
import hik.common.os.axalarmmodule.http.resp.RelayQuickOperateEventResp
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshStateAction(
    private val presenter: SystemDevicePresenter,
    private val refreshSequence: Long
) {
    suspend fun run() {
        // The success flag is true only when the presenter's last load result is SUCCESS, so a
        // failed load still builds a state but marks it as unsuccessful.
        val extState = presenter.buildExtDeviceRenderState(
            presenter.latestLoadedDeviceList,
            presenter.loadResult == LoadResultEnum.SUCCESS
        )
        val subSystemState = presenter.buildSubSystemRenderState(false)
        LogUtil.d(
            "SystemDevicePresenter",
            "AlarmSubDeviceTrace refreshUi built sequence=$refreshSequence input=${presenter.latestLoadedDeviceList.size} items=${extState.deviceItemList.size}"
        )
        // The built state is applied to the view on the main thread.
        withContext(Dispatchers.Main) {
            LogUtil.d(
                "SystemDevicePresenter",
                "AlarmSubDeviceTrace refreshUi apply sequence=$refreshSequence items=${extState.deviceItemList.size} serials=${extState.deviceItemList.take(12).joinToString { it.toSerialNumber() }}"
            )
            // The view reads presenter.deviceItemList rather than extState.deviceItemList, so this
            // apply step must run first. Otherwise the list and the count would come from the
            // previous refresh.
            presenter.applyExtDeviceRenderState(extState)
            presenter.handlerHostStatus()
            presenter.applySubSystemRenderState(subSystemState)

            presenter.view.showExtDevItem(presenter.deviceItemList)
            presenter.view.showAddSubDevice(extState.showAddSubDevice)
            presenter.view.showExtDevCount(presenter.deviceItemList.size)

            // The relays are copied into a new ArrayList and sent as an authoritative
            // "updateComplete" event, keyed by the device serial. Listeners therefore do not hold
            // the render state's own list.
            if (presenter.loadResult == LoadResultEnum.SUCCESS) {
                presenter.judgeExtDevShow()
                val operateEventResp = RelayQuickOperateEventResp()
                operateEventResp.eventType = "updateComplete"
                operateEventResp.authoritative = true
                operateEventResp.deviceList = ArrayList()
                operateEventResp.deviceList!!.addAll(extState.relayList)
                DataListenerManager.notifyQuickOperate(presenter.deviceId.getDeviceSerial(), operateEventResp)
            }

            presenter.handlerUserInfo()
            presenter.handlerDeviceEnergyModeStatus()
            // This is called last, after every handler above has run.
            presenter.view.refreshComplete()
        }
    }

    companion object {
        /**
         * Falls back to an empty string when extDeviceInfo or its serial is null, so the log line
         * of up to 12 serials never fails.
         */
        private fun MultiExtDeviceItemInfo.toSerialNumber(): String = extDeviceInfo?.serialNumber ?: ""
    }
}
