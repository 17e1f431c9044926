package ezpm.callback

/**
 * Reply of a native request made for Flutter: the success value, or the error code, message and
 * details, in the form of a Flutter MethodChannel result. Callers that have no details give only
 * the code and message.
 */
interface ErrorReporter {

    fun success(result: Any?)

    fun error(errorCode: String, errorMessage: String?, errorDetails: Any? = null)
}
