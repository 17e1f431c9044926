/*
 * Callback interface that receives one Location per onLocationReceived call.
 */
package app.location;

import android.location.Location;

public interface LocationCallback2 {
    void onLocationReceived(Location location);
}
