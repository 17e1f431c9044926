package app.arming.callbacks

/**
 * Reads a LoadState's boxed kotlin.Result for the Java readers of this package (DeviceSelectClickListener):
 * Result's own unbox-impl / isSuccess-impl / isFailure-impl can't be called from Java.
 */
object LoadResults {
    /** The success value of [result] (a boxed kotlin.Result), or null when it holds a failure. */
    @JvmStatic
    fun successOrNull(result: Any): Any? = (result as Result<*>).getOrNull()
}
