/*
 * Reply channel for one bridge command, carrying its cmd and sequence.
 */
package hik.common.os.flutterwebviewupdate.bridge

interface JsInvoker {
    fun getCmd(): String
    fun getSequence(): String?
    fun invokeAction(command: String, data: Any)
    fun invokeAction(javascript: String?)
    fun receiveError(error: String)
    fun receiveMessage(message: Any)
}
