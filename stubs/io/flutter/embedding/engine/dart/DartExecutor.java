// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
// No Dart runs here. The executor is the engine's one BinaryMessenger: a message sent on a name
// goes to the handler registered on that name, on the sender's thread, and the handler's answer
// goes back to the sender; a name with no handler answers null.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    /** There is no Dart VM to start; the channels work without it. */
    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryMessageHandler handler;
        synchronized (handlers) {
            handler = handlers.get(channel);
        }
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        handler.onMessage(message, reply -> {
            if (callback != null) {
                callback.reply(reply);
            }
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        synchronized (handlers) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }

    /** Drops every handler, as when the engine is destroyed. */
    public void clearMessageHandlers() {
        synchronized (handlers) {
            handlers.clear();
        }
    }

    /** The Dart function an engine would start with; createDefault stands for the app's main. */
    public static final class DartEntrypoint {
        private DartEntrypoint() {
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }
}
