package ezpm.dialog10;

import android.content.DialogInterface;
import android.view.View;

/**
 * OK button click listener created as a lambda in TimePickerAlertDialog.show().
 */
public final class TimePickerOkListener implements View.OnClickListener {
    public final TimePickerAlertDialog dialog;

    public TimePickerOkListener(TimePickerAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Call the default onClick which triggers the onTimeSetListener
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        // The listener reads the picker before focus is cleared and the dialog closes. show()
        // installs this in place of the button's default handler.
        dialog.timePicker.clearFocus();
        dialog.dismiss();
    }
}
