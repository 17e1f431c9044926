/*
 * Callbacks for intercom results, with errors delivered as string codes.
 */
package hik.common.os.playersdk.stream.local

interface IntercomLocalListener {

    fun onSuccess()

    fun onError(errorCode: String)

}
