package picker.ui;

import android.view.View;

import com.example.liangmutian.mypicker.LoopView;
import com.example.liangmutian.mypicker.TimePickerDialog;

/**
 * Dismisses the dialog and passes the picked hour and minute values on.
 */
public final class ConfirmClickListener implements View.OnClickListener {

    public final PickerDialog dialog;
    public final TimePickerDialog.Builder builder;


    public ConfirmClickListener(TimePickerDialog.Builder builder,
                                  PickerDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first, so it closes even if parsing below throws.
        dialog.dismiss();
        int[] time = new int[2];
        TimePickerDialog.Pickers pickers = builder.b;
        // parseInt throws NumberFormatException for a non-numeric item; primary fills time[0] and
        // secondary fills time[1].
        time[0] = Integer.parseInt(pickers.primary.getCurrentItemValue());
        time[1] = Integer.parseInt(pickers.secondary.getCurrentItemValue());
        // tertiary is the listener given to setOnTimeSelectedListener.
        pickers.tertiary.onTimeSelected(time);

    }
}
