package hik.common.os.ezdevicemgr.openplatform.model

import org.json.JSONObject

/**
 * A response parser whose result type is stated (OpenApi.setDeviceVideoLevelV3 writes one inline).
 */
abstract class ApiResponse<T> : BaseResponse() {

    abstract override fun parse(response: String): T

    /**
     * Whether the answer reports success: the /api/v3/ envelope (hik.common.os.alarm's
     * OblatixV3Dto) carries a "meta" object whose numeric "code" is 200 on success.
     */
    fun parseMetaCode(response: String): Boolean {
        return JSONObject(response).optJSONObject("meta")?.optInt("code") == 200
    }
}
