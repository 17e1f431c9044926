package hik.common.os.ezdevicemgr.openplatform.model.req

import hik.common.os.ezdevicemgr.openplatform.annotation.HttpParam
import hik.common.os.ezdevicemgr.openplatform.model.BaseInfo

// Placeholder parameter name: the open platform's key for the token count is in no file; it is
// named like its field.
/**
 * The stream-token request (OpenApi.getStreamTokenList): the common parameters and how many
 * tokens to get.
 */
class BatchGetTokens(appKey: String?, accessToken: String?) : BaseInfo(appKey, accessToken) {
    @field:HttpParam(name = "count")
    var count: Int = 0
}
