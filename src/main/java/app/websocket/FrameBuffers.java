/*
 * Mutable state for websocket frame handling: a bounded queue holding at most 1024 items, a fin
 * flag, the current frame type, and input and output buffers.
 */
package app.websocket;

import io.ktor.websocket.FrameType;

import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

public final class FrameBuffers {
    public final ArrayBlockingQueue frameQueue = new ArrayBlockingQueue(1024);
    public boolean fin;
    public FrameType currentType;
    public ByteBuffer currentInput;
    public ByteBuffer currentOutput;
}
