/*
 * Client side of the side-channel interface: asBinder returns whatever binder was stored in the
 * public field, and that is null until set.
 */
package app.ipc;

import android.os.IBinder;

public final class NotificationSideChannelProxy implements NotificationSideChannel {
    public IBinder binder;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return binder;
    }
}
