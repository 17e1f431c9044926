// Stand-in for the Flutter engine API (io.flutter), written for this project from its callers.
package io.flutter.embedding.engine.systemchannels;

public final class KeyEventChannel {
    private KeyEventChannel() {
    }

    /** Told whether the framework handled a key event. */
    public interface EventResponseHandler {
        void onFrameworkResponse(boolean isEventHandled);
    }

    /**
     * Passes the framework's answer to a key event on to the handler: a Boolean answer as it is;
     * anything else, such as the null answer when no framework listens, reports unhandled.
     */
    public static void a(EventResponseHandler handler, Object reply) {
        handler.onFrameworkResponse(reply instanceof Boolean && (Boolean) reply);
    }
}
