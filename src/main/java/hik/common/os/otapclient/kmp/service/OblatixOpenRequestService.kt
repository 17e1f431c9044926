/*
 * A cloud request service that sends the given accessToken in an "accessToken" header on its
 * requests.
 */
package hik.common.os.otapclient.kmp.service

import io.ktor.client.HttpClient

/**
 * 萤石open类型请求服务，accessToken在header中传递
 * */
class OblatixOpenRequestService(httpClient: HttpClient, concurrencyLimit : Int,
                              val accessToken : String)
    : CloudRequestService(httpClient, concurrencyLimit){

    override fun getExtraHeaders(): Map<String, String> {
        return mapOf("accessToken" to accessToken)
    }
}
