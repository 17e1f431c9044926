/*
 * Builds a CLOSE frame whose payload is the close code written as a two-byte short, followed by
 * the message text.
 */
package app.websocket

import io.ktor.utils.io.core.buildPacket
import io.ktor.utils.io.core.writeText
import io.ktor.websocket.FrameType
import kotlinx.io.readByteArray

public class CloseFrame internal constructor(
    data: ByteArray
) : Frame(true, FrameType.CLOSE, data, false, false, false) {

    public constructor(reason: CloseReason) : this(
        buildPacket {
            writeShort(reason.reasonCode)
            writeText(reason.message)
        }.readByteArray()
    )
}
