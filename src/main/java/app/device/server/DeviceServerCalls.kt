/*
 * Declares two device server calls taking a pair of strings: one runs with a completion callback,
 * the other suspends and returns a result.
 */
package app.device.server

interface DeviceServerCalls {
    fun execute(first: String, second: String, onComplete: () -> Unit)

    suspend fun query(first: String, second: String, flag: Boolean? = null): Any?
}
