/*
 * Callback given the DialogInterface when the positive button is clicked.
 */
package ezpm.dialog10;

import android.content.DialogInterface;

public interface PositiveClickListener {
    void onConfirm(DialogInterface dialog);
}
