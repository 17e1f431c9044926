package unnamed

/**
 * An error that the host side of a Flutter message API reports to Dart under its own code, with
 * an optional message and details; CommonUtils2.describeThrowable sends these three as they are.
 */
class FlutterError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null
) : Throwable()
