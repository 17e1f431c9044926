package hik.common.os.ezdevicemgr.openplatform.model.req

import hik.common.os.ezdevicemgr.openplatform.model.BaseInfo
import hik.common.os.ezdevicemgr.openplatform.util.ReflectionUtils
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair

// The requests' own keys are in no file: these requests send only BaseInfo's own keys.

/**
 * Turns a request object into the name/value pairs that RestfulUtils.postData posts: every
 * HttpParam field that holds a value.
 */
internal fun toNameValuePairs(info: BaseInfo): List<NameValuePair> =
    ReflectionUtils.convObjectToParams(info).map { BasicNameValuePair(it.name, it.`object`.toString()) }

/** The parameters of the stream-token request (OpenApi.getStreamTokenList). */
class BatchGetTokensReq {
    fun buidParams(info: BaseInfo): List<NameValuePair> = toNameValuePairs(info)
}

/** The parameters of the server-info request (OpenApi.getServerInfo). */
class GetServersInfoReq {
    fun buidParams(info: BaseInfo): List<NameValuePair> = toNameValuePairs(info)
}
