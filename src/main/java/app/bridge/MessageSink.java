package app.bridge;

/**
 * Three notifications per message string: received, sent and failed.
 */
public interface MessageSink {
    void onMessageReceived(String str);
    void onMessageSent(String str);
    void onMessageFailed(String str);
}
