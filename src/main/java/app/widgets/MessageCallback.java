/*
 * Callback that receives each Android Message forwarded by WeakMessageHandler.
 */
package app.widgets;

import android.os.Message;

public interface MessageCallback {
    void handMsg(Message message);
}
