package hik.common.os.ezdevicemgr.openplatform.model.resp

import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.ezdevicemgr.openplatform.exception.BaseException
import hik.common.os.ezdevicemgr.openplatform.model.BaseResponse

// In no file: the reply layouts of /api/user/token and /api/server/info, so both parses fail.

/*
 * Each parse fails with the BaseException that OpenApi's caller (OpenRemoteImpl) takes: code 1,
 * OpenApi's own code for a reply that does not parse.
 */

/** The stream tokens of OpenApi.getStreamTokenList. */
class BatchGetTokensResp : BaseResponse() {
    // The reply layout of /api/user/token is in no file.
    override fun parse(response: String): Any? =
        throw BaseException("the reply layout of /api/user/token is in no file", 1, ErrorEnum.CUSTOM)
}

/** The server addresses of OpenApi.getServerInfo. */
class GetServersInfoResp : BaseResponse() {
    // The reply layout of /api/server/info is in no file.
    override fun parse(response: String): Any? =
        throw BaseException("the reply layout of /api/server/info is in no file", 1, ErrorEnum.CUSTOM)
}
