/*
 * Callback handed a finished, untyped list in one call.
 */
package ezpm.devicelist;

import java.util.List;

public interface ListCallback {
    void onListReady(List result);
}
