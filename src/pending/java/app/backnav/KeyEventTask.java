/*
 * Runnable that carries a key event, its key pair and a timestamp to a key embedder responder. The
 * kind fixed at construction picks which of two static responder methods receives them.
 */
package app.backnav;

import android.view.KeyEvent;

import io.flutter.embedding.android.KeyEmbedderResponder;
import io.flutter.embedding.android.KeyboardMap;

public final class KeyEventTask implements Runnable {
    public final KeyEvent event;
    public final KeyboardMap.KeyPair keyPair;
    // Selects which responder callback runs.
    public final int kind;
    public final long timestamp;
    public final KeyEmbedderResponder responder;

    public KeyEventTask(KeyEmbedderResponder keyEmbedderResponder, KeyboardMap.KeyPair keyPair, long j, KeyEvent keyEvent, int i) {
        this.kind = i;
        this.responder = keyEmbedderResponder;
        this.keyPair = keyPair;
        this.timestamp = j;
        this.event = keyEvent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Fields are copied to locals first so both branches pass the same four values in the same
        // order.
        int i = this.kind;
        KeyEvent keyEvent = this.event;
        long j = this.timestamp;
        KeyboardMap.KeyPair keyPair = this.keyPair;
        KeyEmbedderResponder keyEmbedderResponder = this.responder;
        // Kind 0 calls method b; any other value, for example 1, calls method a.
        switch (i) {
            case 0:
                KeyEmbedderResponder.b(keyEmbedderResponder, keyPair, j, keyEvent);
                return;
            default:
                KeyEmbedderResponder.a(keyEmbedderResponder, keyPair, j, keyEvent);
                return;
        }
    }
}
