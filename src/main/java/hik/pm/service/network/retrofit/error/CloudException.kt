package hik.pm.service.network.retrofit.error

/**
 * A cloud call that the platform answered with an error code: errorCode is the platform's code
 * (e.g. "LAP020027"), data the payload that came with the error, if any (a refresh still running
 * hands back its TaskId this way).
 */
class CloudException(
    val errorCode: String,
    message: String? = null,
    val data: Any? = null
) : Exception(message ?: errorCode)
