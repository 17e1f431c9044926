/*
 * Callback that receives a geolocator ErrorCodes value when a location operation fails.
 */
package location;

import com.baseflow.geolocator.errors.ErrorCodes;

public interface ErrorListener {
    void onError(ErrorCodes errorCode);
}
