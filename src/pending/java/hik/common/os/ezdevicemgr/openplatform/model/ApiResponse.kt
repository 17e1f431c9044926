package hik.common.os.ezdevicemgr.openplatform.model

/**
 * A response parser whose result type is stated (OpenApi.setDeviceVideoLevelV3 writes one inline).
 */
abstract class ApiResponse<T> : BaseResponse() {

    abstract override fun parse(response: String): T

    /**
     * Whether the answer reports success. Placeholder: the open platform's result code and its
     * place in the answer are in no file, so no answer counts as success (the caller's fallback,
     * false).
     */
    fun parseMetaCode(response: String): Boolean {
        return false
    }
}
