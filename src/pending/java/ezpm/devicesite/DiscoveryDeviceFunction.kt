package ezpm.devicesite

import androidx.sqlite.SQLiteConnection

import app.log.Logger2

import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.axalarmmodule.main.kmp.store.AlarmStoreAccess
import hik.common.os.ezdevicemgr.database.OblatixDeviceDao_Impl

/**
 * Every case works on the same serial, so one class covers several per-device callbacks.
 */
class DiscoveryDeviceFunction(
    @JvmField val serial: String,
    @JvmField val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> {
            RepositoryManager.getInstance().addSharedOblatixInfo(serial, value as OblatixInfoBean)
            Unit
        }
        1 -> AlarmStoreAccess.applyRemoveDevice(serial, value as AlarmDevice)
        // Cases 2 to 4 run their DAO step for this serial on the connection they are given.
        3 -> OblatixDeviceDao_Impl.runDeleteCameras(serial, value as SQLiteConnection)
        4 -> OblatixDeviceDao_Impl.runLoadPlaySystemConfig(serial, value as SQLiteConnection)
        2 -> OblatixDeviceDao_Impl.runDeleteDevice(serial, value as SQLiteConnection)
        else -> {
            // Any index outside 0 to 4 treats value as a Throwable. It logs the error under serial
            // and returns false instead of rethrowing.
            Logger2.error("DiscoveryOnlyDeviceManager", "$serial logout discoveryOnly device error", value as Throwable)
            false
        }
    }
}
