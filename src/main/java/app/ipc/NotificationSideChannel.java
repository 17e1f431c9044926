/*
 * Binder interface type whose descriptor is made by turning each '$' in the string into '.'.
 */
package app.ipc;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');
}
