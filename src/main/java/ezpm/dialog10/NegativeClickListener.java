/*
 * Callback given the DialogInterface when the negative button is clicked.
 */
package ezpm.dialog10;

import android.content.DialogInterface;

public interface NegativeClickListener {
    void onConfirm(DialogInterface dialog);
}
