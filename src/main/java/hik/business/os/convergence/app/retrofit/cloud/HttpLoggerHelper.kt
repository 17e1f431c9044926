/*
 * Builds a LoggingInterceptor with DebugFilter and a logger that discards every message it
 * receives.
 */
package hik.business.os.convergence.app.retrofit.cloud

import okhttp3.Interceptor

/**
 * 网络请求日志
 */
internal object HttpLoggerHelper {

    @JvmStatic
    fun createInterceptor(): Interceptor {
        return LoggingInterceptor(DebugFilter, LoggingInterceptor.Logger { })
    }
}
