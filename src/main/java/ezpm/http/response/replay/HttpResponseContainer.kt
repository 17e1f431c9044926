package ezpm.http.response.replay

import io.ktor.util.reflect.TypeInfo

/**
 * A response body together with the type it is expected to be received as.
 */
data class HttpResponseContainer(
    /**
     * A type information of object [response]
     */
    val expectedType: TypeInfo,

    /**
     * A response body.
     */
    val response: Any
)
