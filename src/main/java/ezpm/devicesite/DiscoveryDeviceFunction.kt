package ezpm.devicesite

import app.log.Logger2

import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.repository.RepositoryManager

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
        // Cases 1-4: the update lambda of AlarmStoreAccess.removeDevice and the connection lambdas of OblatixDeviceDao_Impl.deleteDevice / deleteCameras / loadPlaySystemConfig, whose bodies stand inline there; nothing builds these cases.
        else -> {
            // Any index other than 0 treats value as a Throwable. It logs the error under serial
            // and returns false instead of rethrowing.
            Logger2.error("DiscoveryOnlyDeviceManager", "$serial logout discoveryOnly device error", value as Throwable)
            false
        }
    }
}
