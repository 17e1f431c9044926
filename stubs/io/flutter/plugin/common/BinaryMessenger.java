// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
// Messages travel as ByteBuffers between a sender and the handler registered on the channel name.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    /** Sends a message; the reply (null when no handler answers) goes to callback. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Registers the handler for a channel name; null removes it. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
