/*
 * Callback interface that receives a result list together with a string key.
 */
package app.device.server;

import java.util.List;

public interface ResultCallback {
    void onResult(String key, List result);
}
