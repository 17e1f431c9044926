/*
 * Single-method callback that delivers a raw, untyped ArrayList to onResult.
 */
package ezpm.dialog9;

import java.util.ArrayList;

public interface OnListResultListener {
    void onResult(ArrayList list);
}
