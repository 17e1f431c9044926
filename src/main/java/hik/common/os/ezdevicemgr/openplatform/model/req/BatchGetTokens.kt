package hik.common.os.ezdevicemgr.openplatform.model.req

import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException
import hik.common.os.ezdevicemgr.openplatform.model.BaseInfo

// In no file: the open platform's key for the token count, so the stream-token request fails.
/**
 * The stream-token request (OpenApi.getStreamTokenList): the common parameters and how many
 * tokens to get. It is not sent: building it throws the BaseException that OpenApi's caller
 * (OpenRemoteImpl.getTokenList) takes.
 */
class BatchGetTokens(appKey: String?, accessToken: String?) : BaseInfo(appKey, accessToken) {
    var count: Int = 0

    init {
        // The key of the token count is in no file.
        throw BaseException("the open platform's key of the token count is in no file", 99, ErrorEnum.CUSTOM)
    }
}
