/*
 * Callback taking a ClearEditText; DialogBuilder.addEntry stores one per entry.
 */
package ezpm.dialog10;

import hik.business.os.convergence.component.widget.ClearEditText;

public interface ClearTextListener {
    void onClearText(ClearEditText editText);
}
