/*
 * Runnable that hands a state object to one of two static methods of media3's
 * BackgroundThreadStateHandler, chosen by kind. Kind 0 calls b; every other value calls c.
 */
package app.dispatch8;

import androidx.media3.common.util.BackgroundThreadStateHandler;

public final class BackgroundStateRunnable implements Runnable {

    public final Object state;

    /**
     * The same handler and state are passed to whichever method kind selects.
     */
    public final BackgroundThreadStateHandler handler;
    public final int kind;

    public BackgroundStateRunnable(BackgroundThreadStateHandler backgroundThreadStateHandler, Object obj, int i) {
        this.kind = i;
        this.handler = backgroundThreadStateHandler;
        this.state = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BackgroundThreadStateHandler.b(this.handler, this.state);
                return;
            default:
                BackgroundThreadStateHandler.c(this.handler, this.state);
                return;
        }
    }
}
