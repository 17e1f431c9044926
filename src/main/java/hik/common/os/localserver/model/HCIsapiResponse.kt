package hik.common.os.localserver.model

/**
 * JSON envelope of an ISAPI request passed through the HC platform: data holds the device's own
 * response body (null when absent).
 */
data class HCIsapiResponse(
    val data: String? = null
)
