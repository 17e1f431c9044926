package hik.common.os.otapclient.error

/**
 * A failed OTAP request: the HTTP or platform status [code] (-1 when the response gave none), the
 * platform or device [errorCode], the message and the response data, if any.
 */
class OTAPException @JvmOverloads constructor(
    val code: Int,
    val errorCode: String,
    message: String?,
    val data: Any? = null
) : Exception(message) {

    @JvmOverloads
    constructor(errorCode: String, message: String?, data: Any? = null) : this(-1, errorCode, message, data)

    /**
     * The error message the platform or device gave (the exception's message).
     */
    val errorMessage: String?
        get() = message
}
