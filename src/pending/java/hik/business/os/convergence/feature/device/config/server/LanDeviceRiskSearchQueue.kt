package hik.business.os.convergence.feature.device.config.server

import app.log.Logger2
import hik.business.os.convergence.model.bean.device.DeviceFirmwareQueryInfo as LanDeviceRiskBean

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
    private var requestJob: Job? = null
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
}
