// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Turns a message into bytes and back. */
public interface MessageCodec<T> {
    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
