package hik.business.os.convergence.feature.device.config.server

import app.log.Logger2
import ezpm.devicesetup.FirmwareQueryBuilder
import ezpm.devicesetup.PairOfLists
import ezpm.util6.SystemUtils
import hik.pm.business.devicefirmware.api.DeviceFirmwareOption
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.model.bean.device.DeviceFirmwareQueryInfo as LanDeviceRiskBean
import hik.business.os.convergence.model.bean.device.DeviceRiskSearchParam

import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class LanDeviceRiskSearchQueue {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    var requestJob: Job? = null

    // Set when SadpServer stops the shared queue; nothing reads it yet.
    var stopped = false
    @Volatile
    private var deviceQueue = CopyOnWriteArrayList<SADPDeviceModel>()
    @Volatile
    var deviceList = ArrayList<LanDeviceRiskBean>()
    var hasPending = false

    init {
        hasPending = true
    }

    @Synchronized
    fun addQueue(device: SADPDeviceModel) {
        // A serialNo already queued is ignored and leaves hasPending unchanged.
        for (data in deviceQueue) {
            if (data.serialNo == device.serialNo) {
                return
            }
        }
        Logger2.error("LanDeviceRiskSearchQueue", "addQueue device:${device.serialNo}")
        deviceQueue.add(device)
        hasPending = true
    }

    @Synchronized
    fun startRequest() {
        // Only one request job runs at a time. A call while it is still active is logged and
        // dropped. A null or completed job lets a new one launch.
        if (requestJob?.isCompleted == false) {
            Logger2.error("LanDeviceRiskSearchQueue", "startRequest launch job?.isCompleted == false")
            return
        }
        requestJob = scope.launch {
            startRequestJob()
        }
    }

    /**
     * Written from its callers: the queued devices' risk search (the request FirmwareQueryUtils
     * makes for the same serials) fills deviceList, the cache that FirmwareQueryUtils.queryFirmware
     * and DeviceFirmwareQueryImpl read first. It runs while devices are pending; a failed request
     * keeps its devices queued for the next startRequest.
     */
    private suspend fun startRequestJob() {
        while (takePending()) {
            val devices = ArrayList(deviceQueue)
            val serials = ArrayList<String>()
            for (device in devices) {
                device.serialNo?.let { serials.add(it) }
            }
            if (serials.isEmpty()) {
                continue
            }
            try {
                val beans = CloudRetrofitClient.getInstance().getApi()
                    .fetchDeviceRiskInfo(DeviceRiskSearchParam(serials, SystemUtils.getServerLanguage()))
                    .awaitFirstData()
                val results = ArrayList<LanDeviceRiskBean>()
                val lists = PairOfLists()
                lists.first = ArrayList<Any>(beans)
                lists.second = ArrayList<Any>()
                FirmwareQueryBuilder(serials, true, results, false).invoke(lists)
                // The cache also holds FirmwareQueryBuilder's Latest entries; only these serials'
                // risk entries (an entry without option counts as risk) are replaced, under the
                // lock FirmwareQueryBuilder takes for the same list.
                synchronized(this) {
                    deviceList.removeAll { item ->
                        serials.contains(item.deviceSerial) &&
                            (item.option == null || item.option == DeviceFirmwareOption.Risk)
                    }
                    deviceList.addAll(results)
                }
                deviceQueue.removeAll(devices)
            } catch (e: Exception) {
                Logger2.error("LanDeviceRiskSearchQueue", "startRequestJob error:${e.message}")
            }
        }
    }

    // Clears the pending flag, or releases requestJob when nothing is pending, under the queue lock.
    @Synchronized
    private fun takePending(): Boolean {
        if (!hasPending) {
            requestJob = null
            return false
        }
        hasPending = false
        return true
    }
}
