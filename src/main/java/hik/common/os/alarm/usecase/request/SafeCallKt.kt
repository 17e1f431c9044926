/*
 * Wraps calls on a Ktor HttpClient so that callers see only AlarmException or cancellation. Being
 * inline, its lambda may itself suspend when safeCall runs inside a coroutine.
 */
package hik.common.os.alarm.usecase.request

import hik.common.os.alarm.exeption.AlarmException

import io.ktor.client.HttpClient
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException

import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/**
 * 错误处理说明：
 * 1. [HttpClient.safeCall] 是 HTTP 请求的统一错误转换入口。
 *
 * 2. CancellationException 与 [AlarmException] 原样抛出，其他异常统一转换为 AlarmException。
 *
 * 3. HTTP 请求中出现的超时及其他异常，统一转换为 AlarmException("HTTP-1001")。
 *
 */
internal inline fun <T> HttpClient.safeCall(call: (HttpClient) -> T): T {
    return try {
        call(this)
    } catch (e: CancellationException) {
        // Rethrowing cancellation keeps coroutine cancellation working instead of turning it into
        // an HTTP-1001 error.
        throw e
    } catch (e: AlarmException) {
        // This catch sits before the catch-all so an AlarmException raised inside call keeps its
        // own code.
        throw e
    } catch (e: HttpRequestTimeoutException) {
        throw AlarmException("HTTP-1001")
    } catch (e: ConnectTimeoutException) {
        throw AlarmException("HTTP-1001")
    } catch (e: SocketTimeoutException) {
        throw AlarmException("HTTP-1001")
    } catch (e: Exception) {
        throw AlarmException("HTTP-1001")
    }
}
