/*
 * Callback interface that takes a ConnectionResult for a failed connection.
 */
package app.gms.api;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
