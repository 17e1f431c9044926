/*
 * Click listener that dismisses the PickerDialog passed to its constructor on every click,
 * whichever view was clicked.
 */
package picker.ui;

import android.view.View;

/**
 * Dismisses the dialog.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final PickerDialog dialog;

    public CancelClickListener(PickerDialog timePickerDialog) {
        this.dialog = timePickerDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
