/*
 * Pairs a nullable file URL with its file ID, each bound to a JSON key of the same name.
 */
package hik.business.os.convergence.model.bean.device

import com.fasterxml.jackson.annotation.JsonProperty

data class DeviceFileUrlInfoBean(
    @JsonProperty("fileUrl")
    val fileUrl: String?,
    @JsonProperty("fileId")
    val fileId: String?
)
