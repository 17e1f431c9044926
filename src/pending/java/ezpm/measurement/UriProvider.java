/*
 * Interface for objects that take MeasurementEvent values and expose a Uri.
 */
package ezpm.measurement;

import android.net.Uri;

public interface UriProvider {

    void handleEvent(MeasurementEvent event);

    Uri getUri();
}
