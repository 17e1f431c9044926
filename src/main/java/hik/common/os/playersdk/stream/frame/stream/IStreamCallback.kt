/*
 * Receives a stream's data chunks and its end, with an optional error.
 */
package hik.common.os.playersdk.stream.frame.stream

import hik.common.os.errorcode.management.ErrorEntity

interface IStreamCallback {
    fun receivedData(stream: Stream, data: ByteArray?, dataType: Int)

    fun streamFinished(stream: Stream, error: ErrorEntity? = null)
}
