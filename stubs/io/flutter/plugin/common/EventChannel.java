// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
// A "listen" call opens the stream and hands the handler a sink; each event goes out as a success
// or error answer on the same name, the end of the stream as an empty message; "cancel" closes it.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public final class EventChannel {
    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingHandler(handler));
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private final class IncomingHandler implements BinaryMessenger.BinaryMessageHandler {
        private final StreamHandler handler;
        private Sink activeSink;

        IncomingHandler(StreamHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(ByteBuffer message, BinaryMessenger.BinaryReply reply) {
            MethodCall call;
            try {
                call = codec.decodeMethodCall(message);
            } catch (RuntimeException e) {
                // Not a listen/cancel call, such as an event of this very stream.
                reply.reply(null);
                return;
            }
            if ("listen".equals(call.method)) {
                if (activeSink != null) {
                    activeSink.closed = true;
                    activeSink = null;
                    handler.onCancel(null);
                }
                Sink sink = new Sink();
                activeSink = sink;
                try {
                    handler.onListen(call.arguments, sink);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    activeSink = null;
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else if ("cancel".equals(call.method)) {
                if (activeSink == null) {
                    reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                    return;
                }
                activeSink.closed = true;
                activeSink = null;
                try {
                    handler.onCancel(call.arguments);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else {
                reply.reply(null);
            }
        }
    }

    private final class Sink implements EventSink {
        boolean closed;

        @Override
        public void success(Object event) {
            if (!closed) {
                // In this stub the engine's DartExecutor hands the event to whatever handler is
                // registered on this same name, which while the stream handler is set is this
                // channel's own IncomingHandler, rather than to Dart as in Flutter; no answer is
                // awaited.
                messenger.send(name, codec.encodeSuccessEnvelope(event), null);
            }
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            if (!closed) {
                messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails), null);
            }
        }

        @Override
        public void endOfStream() {
            if (!closed) {
                closed = true;
                messenger.send(name, null, null);
            }
        }
    }
}
