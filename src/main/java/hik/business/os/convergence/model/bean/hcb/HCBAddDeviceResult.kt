/*
 * Holds the result of an add-device request; querySuccess is true only when importDeviceResult
 * exists and its status is 1.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HCBAddDeviceResult(
        var taskId: String?,
        val importDeviceResult: ImportDeviceResult?,
        var registerUrl: String?,
        var userToken: String?

) {

    fun querySuccess(): Boolean {
        return importDeviceResult?.status == 1;
    }
}
