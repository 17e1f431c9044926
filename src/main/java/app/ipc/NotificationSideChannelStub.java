/*
 * Abstract Binder base for the side-channel interface, giving subclasses a transaction code of
 * zero.
 */
package app.ipc;

import android.os.Binder;

public abstract class NotificationSideChannelStub extends Binder implements NotificationSideChannel {
    public static final int TRANSACTION_CODE = 0;
}
