/*
 * Declares how a command, identified by name and sequence, sends JavaScript or command data back
 * and receives errors or messages.
 */
package hik.common.os.webview

import org.json.JSONException

interface JsInvoker {

    /**
     * 命令名称
     */
    val cmd: String

    /**
     * 命令序列
     */
    val sequence: String

    fun invokeAction(javascript: String?)

    fun invokeAction(command: String, data: Any)

    fun invokeActionWithoutWrap(command: String, data: Any)

    @Throws(JSONException::class)
    fun receiveError(error: String)

    fun receiveMessage(message: Any)
}
