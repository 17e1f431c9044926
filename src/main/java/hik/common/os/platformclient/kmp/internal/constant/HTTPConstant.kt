/*
 * Provides public method-name strings for requests and maps them to Ktor's HttpMethod objects.
 */
package hik.common.os.platformclient.kmp.internal.constant

import io.ktor.http.HttpMethod

object HTTPConstant {
    /**
     * POST请求
     */
    const val POST = "POST"

    /**
     * GET请求
     */
    const val GET = "GET"

    /**
     * PUT请求
     */
    const val PUT = "PUT"

    /**
     * DELETE请求
     */
    const val DELETE = "DELETE"

    /**
     * PATCH请求
     */
    const val PATCH = "PATCH"

    /**
     * HEAD请求
     */
    const val HEAD = "HEAD"

    /**
     * OPTION请求
     */
    const val OPTIONS = "OPTIONS"

    /**
     * The match is exact and case-sensitive against the constants above. Any other input, such as
     * "post" or "TRACE", falls to the else branch and becomes HttpMethod.Get instead of raising an
     * error.
     */
    internal fun getHttpMethod(method: String): HttpMethod {
        return when (method) {
            POST -> {
                HttpMethod.Post
            }

            GET -> {
                HttpMethod.Get
            }

            PUT -> {
                HttpMethod.Put
            }

            DELETE -> {
                HttpMethod.Delete
            }

            PATCH -> {
                HttpMethod.Patch
            }

            HEAD -> {
                HttpMethod.Head
            }

            OPTIONS -> {
                HttpMethod.Options
            }

            else -> {
                HttpMethod.Get
            }
        }
    }

}
