/*
 * Pairs a close code with a message; toString shows the known Codes name for the code, or the raw
 * number when byCode finds none.
 */
package app.websocket

import io.ktor.websocket.CloseReason.Codes

public data class CloseReason internal constructor(
    internal val reasonCode: Short,
    public val message: String
) {
    public constructor(code: Codes, message: String) : this(code.code, message)

    override fun toString(): String = "CloseReason(reason=${Codes.byCode(reasonCode) ?: reasonCode}, message=$message)"

}
