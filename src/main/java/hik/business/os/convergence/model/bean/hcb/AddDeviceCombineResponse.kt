/*
 * Bundles an add-device response with its task id and cloud-storage flag.
 */
package hik.business.os.convergence.model.bean.hcb

data class AddDeviceCombineResponse(
        val taskId: String,
        val device: AddDeviceResponse,
        var isSupportCloudStorage: Boolean = false
)
