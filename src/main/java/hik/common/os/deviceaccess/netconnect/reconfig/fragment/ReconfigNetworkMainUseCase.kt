/*
 * Runs one device search at a time and turns its outcomes into events for the caller. searchDevice
 * builds a TimeMeter that holds the search workers, and each worker is given this use case. The
 * meter's time updates become UpdateTime events, and the success and timeout calls become the
 * other events.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.fragment

import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.netconnect.reconfig.wokers.RemoteSearchWorker
import hik.common.os.deviceaccess.netconnect.reconfig.wokers.SadpWorker
import hik.common.os.deviceaccess.netconnect.reconfig.wokers.timer.OnTimeUpdateListener
import hik.common.os.deviceaccess.netconnect.reconfig.wokers.timer.TimeMeter

class ReconfigNetworkMainUseCase(private val eventCallback: (ReconfigNetworkMainEvent) -> Unit) {

    private var timeMeter: TimeMeter? = null

    var isSMBPortalApModel: Boolean = false

    fun onDestroy() {
        timeMeter?.onStop()
        timeMeter = null
    }

    fun onDeviceSearchTimeout() {
        eventCallback(ReconfigNetworkMainEvent.DeviceSearchTimeout)
    }

    /**
     * With the SMB portal model any local hit counts as success; otherwise status 1 or 2 stops the
     * meter and asks for activation, status 3 only logs while the search goes on, and other
     * statuses are ignored.
     */
    fun onLocalSearchSuccess(sadpDeviceInfo: SadpDeviceInfo) {
        if (isSMBPortalApModel) {
            timeMeter?.onStop()
            eventCallback(ReconfigNetworkMainEvent.NetConfigSuccess)
        } else {
            when (sadpDeviceInfo.status) {
                1, 2 -> {
                    timeMeter?.onStop()
                    eventCallback(ReconfigNetworkMainEvent.ActiveDevice(sadpDeviceInfo))
                }
                3 -> LogUtil.d("ReconfigNetworkMainUseCase", "no need to active device!!!")
            }
        }
    }

    fun onRemoteSearchSuccess() {
        timeMeter?.onStop()
        eventCallback(ReconfigNetworkMainEvent.NetConfigSuccess)
    }

    fun searchDevice(deviceSerialNo: String, sumTime: Int) {
        // The old meter is stopped first so that a restarted search does not leave it running
        // beside the new one.
        timeMeter?.onStop()
        val newTimeMeter = TimeMeter(object : OnTimeUpdateListener {
            override fun onTimeUpdate(now: Long) {
                eventCallback(ReconfigNetworkMainEvent.UpdateTime(now.toString()))
            }
        })

        // Local SADP search is added only for non-YS devices, while remote search is always added.
        if (!AddDeviceDataInstance.instance.isYSDevice()) {
            newTimeMeter.workers.add(SadpWorker(deviceSerialNo, this))
        }
        newTimeMeter.workers.add(RemoteSearchWorker(deviceSerialNo, this))
        newTimeMeter.sumTime = sumTime
        timeMeter = newTimeMeter
        newTimeMeter.onStart()
    }
}
