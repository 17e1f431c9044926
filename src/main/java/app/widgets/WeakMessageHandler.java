/*
 * Android Handler that passes each message to a weakly held MessageCallback, and drops the message
 * once that callback has been collected.
 */
package app.widgets;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakMessageHandler extends Handler {


    /**
     * Must be set before any message arrives, because handleMessage dereferences it without a null
     * check.
     */
    public WeakReference listenerRef;

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        MessageCallback listener = (MessageCallback) listenerRef.get();
        if (listener != null) {
            listener.handMsg(message);
        }
    }
}
