/*
 * Events that an agent relays to WebSocketManager, which fans them out to subscribers; string
 * messages may throw JSONException.
 */
package hik.common.os.commonwebsocket

import java.nio.ByteBuffer
import org.json.JSONException

interface WebSocketListener {
    fun onOpen()
    @Throws(JSONException::class)
    fun onMessage(message: String)
    fun onMessage(bytes: ByteBuffer)
    fun onClose()

    fun onError(errorMessage: String?)
}
