package ezpm.otap

/**
 * The outcome of one OTAP call handed back to Flutter: on success [value] is the reply; on failure
 * [errorCode] names the error and [data] carries the details (for an HTTP failure the raw body
 * under "response_data").
 */
data class ApiResult<T>(
    val success: Boolean,
    val value: T?,
    val errorCode: String?,
    val data: Any?
)
