package hik.common.os.ezdevicemgr.openplatform.model.resp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hik.common.os.ezdevicemgr.openplatform.model.BaseResponse
import hik.common.os.ezdevicemgr.openplatform.model.EZServerInfo

// Placeholder parsers: the open platform's response JSON is in no file; each reads the body as the
// result that OpenApi casts it to, with the result's field names standing for the JSON keys.

/** The stream tokens of OpenApi.getStreamTokenList. */
class BatchGetTokensResp : BaseResponse() {
    override fun parse(response: String): Any? =
        Gson().fromJson<List<String>>(response, object : TypeToken<List<String>>() {}.type)
}

/** The server addresses of OpenApi.getServerInfo. */
class GetServersInfoResp : BaseResponse() {
    override fun parse(response: String): Any? = Gson().fromJson(response, EZServerInfo::class.java)
}
