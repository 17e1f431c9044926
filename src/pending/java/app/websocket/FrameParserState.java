/*
 * Mutable header fields of the websocket frame being parsed, with the parse stage held in an
 * AtomicReference that starts at HEADER0. frameType resolves the stored opcode through FrameType's
 * by-opcode array.
 */
package app.websocket;

import io.ktor.websocket.FrameParser;
import io.ktor.websocket.FrameType;
import io.ktor.websocket.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.CommonUtils2;

public final class FrameParserState {
    public int opcode;
    public long payloadLength;
    public Integer maskKey;
    public boolean fin;
    public boolean rsv1;
    public boolean rsv2;
    public boolean rsv3;
    public boolean masked;
    public final AtomicReference state = new AtomicReference(FrameParser.State.HEADER0);
    public int lengthByteCount;
    public int remainingLengthBytes;

    public final FrameType frameType() {
        FrameTypeCompanion companion = FrameType.Companion;
        int opcode = this.opcode;
        companion.getClass();
        // Opcodes below 0, above maxOpcode, or with no entry in the array give null. For example,
        // -1 fails the range check, so a ProtocolViolationException is thrown whose message starts
        // with "Unsupported opcode ".
        FrameType frameType = opcode >= 0 && opcode <= FrameType.maxOpcode ? FrameType.byOpcodeArray[opcode] : null;
        if (frameType == null) {
            StringBuilder sb = new StringBuilder("Unsupported opcode ");
            String opcode2 = CommonUtils2.appendHex(this.opcode, sb);
            throw new ProtocolViolationException(opcode2);
        }
        return frameType;
    }
}
