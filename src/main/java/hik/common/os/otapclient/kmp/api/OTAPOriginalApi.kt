/*
 * Wraps an OTAPOriginalRepository built from an OTAPParamOriginal and forwards attribute reads and
 * writes, operations, login, logout and close to it. Unlike OTAPCloudApi, it offers no backend
 * choice, and getAttribute and setAttribute always pass true in the device-flag position, so
 * callers cannot turn that flag off.
 */
package hik.common.os.otapclient.kmp.api

import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.entity.OTAPParam
import hik.common.os.otapclient.kmp.entity.original.LoginResp
import hik.common.os.otapclient.kmp.repository.OTAPOriginalRepository
import kotlinx.serialization.serializer

class OTAPOriginalApi(private val param: OTAPParam.OTAPParamOriginal) {
    /**
     * PublishedApi lets the public inline methods below reach this internal client; the repository
     * is built on first access.
     */
    @PublishedApi
    internal val client: OTAPOriginalRepository by lazy { OTAPOriginalRepository(param) }

    /**
     * Reading client here builds the repository if nothing has used it before, so calling close on
     * an unused api still creates one first.
     */
    fun close() {
        client.close()
    }

    suspend inline fun <reified T> getAttribute(
        domain: String,
        function: String,
        childId: String = "global",
        localIndex: Int = 0,
        resourceType: String = "global",
        headers: Map<String, String> = emptyMap(),
    ): CommonResult<T> = when (T::class) {
        String::class -> {
            // The literal true fills the device flag that OTAPCloudApi exposes as isFromDevice;
            // String results pass a null serializer and are cast back to CommonResult<T>.
            client.getAttribute<String>(
                domain, function, childId, localIndex, resourceType, true, headers, null
            ) as CommonResult<T>
        }

        else -> {
            client.getAttribute(
                domain, function, childId, localIndex, resourceType, true, headers, serializer<T>()
            )
        }
    }

    suspend fun setAttribute(
        domain: String,
        function: String,
        requestBody: Any?,
        childId: String = "global",
        localIndex: Int = 0,
        resourceType: String = "global",
        headers: Map<String, String> = emptyMap()
    ): CommonResult<Unit> {
        return client.setAttribute(
            domain, function, requestBody, childId, localIndex, resourceType, true, headers
        )
    }

    suspend inline fun <reified T> operate(
        domain: String,
        function: String,
        requestBody: Any? = null,
        childId: String = "global",
        localIndex: Int = 0,
        resourceType: String = "global",
        headers: Map<String, String> = emptyMap()
    ): CommonResult<T> = when (T::class) {
        String::class -> {
            // Same String split as getAttribute; every other T needs a kotlinx serializer, or
            // serializer<T>() throws.
            client.operate<String>(
                domain, function, requestBody, childId, localIndex, resourceType, headers, null
            ) as CommonResult<T>
        }

        else -> {
            client.operate(
                domain, function, requestBody, childId, localIndex, resourceType, headers, serializer<T>()
            )
        }
    }

    //登录
    suspend fun login(): CommonResult<LoginResp> {
        return client.login()
    }

    //注销
    suspend fun logout(): CommonResult<Unit> {
        return client.logout()
    }

    /**
     * Takes any OTAPParam, not only OTAPParamOriginal, and passes it to the existing repository
     * without rebuilding it.
     */
    suspend fun updateParam(param: OTAPParam) {
        client.updateParam(param)
    }
}
