// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
// Messages of type T, encoded by the channel's codec, delivered to the handler on this name.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {
    private final BinaryMessenger messenger;
    private final String name;
    private final MessageCodec<T> codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec<T> codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setMessageHandler(MessageHandler<T> handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            T decoded;
            try {
                decoded = codec.decodeMessage(message);
            } catch (RuntimeException e) {
                reply.reply(null);
                return;
            }
            handler.onMessage(decoded, answer -> reply.reply(codec.encodeMessage(answer)));
        });
    }

    public interface MessageHandler<T> {
        void onMessage(T message, Reply<T> reply);
    }

    public interface Reply<T> {
        void reply(T reply);
    }
}
