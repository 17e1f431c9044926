/*
 * Declares the same members as VSNativeProvider: nullable per-URL headers, three string-code
 * callbacks and a Boolean re-login hook.
 */
package hik.common.os.platformclient.kmp

interface ValkiNativeProvider : INativeProvider{
    fun getHeaders(url:String):Map<String,String>?

    //token失效
    fun onTokenInvalid(code:String)

    fun onExceedLogin(code:String)
    //踢下线
    fun onKickedOut(code:String)

    fun tryReLogin(originalSendTime:Long):Boolean
}
