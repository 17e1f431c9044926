/*
 * AlertDialog built around a 24-hour TimePicker with OK and Cancel buttons. OK reports the
 * picker's time to the OnTimeSetListener, and Cancel cancels the dialog. When limitEnabled is set,
 * each time change is checked against the min and max hour and minute, and the hour and minute
 * fields keep the last accepted time. An out-of-range change is snapped to a bound or rolled back,
 * and the picker is rewritten to match. The button changes in show() can only be made once the
 * dialog is showing.
 */
package ezpm.dialog10;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import hik.business.os.convergence.R;

/**
 * Custom TimePicker dialog.
 * Native Android TimePicker with color-customized "Cancel" button.
 */
public final class TimePickerAlertDialog extends AlertDialog implements DialogInterface.OnClickListener, TimePicker.OnTimeChangedListener {

    public final TimePickerDialog.OnTimeSetListener listener;
    /**
     * The last accepted time. It starts at the constructor values and changes only while
     * limitEnabled is true.
     */
    public int hour;
    public int minute;
    public final TimePicker timePicker;
    /**
     * Off by default, so the bounds below (00:00 to 23:59) have no effect until it is set to true.
     */
    public boolean limitEnabled = false;
    public int maxHour = 23;
    public int minHour = 0;
    public int maxMinute = 59;
    public int minMinute = 0;

    public TimePickerAlertDialog(Context context, String title, TimePickerDialog.OnTimeSetListener listener, int hour, int minute) {
        super(context, resolveDialogTheme(context));
        this.listener = listener;
        this.hour = hour;
        this.minute = minute;

        Context dialogContext = getContext();
        // The view is inflated with a null parent and set as the dialog's custom view.
        View view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_time_picker, null);
        setView(view);

        String okText = dialogContext.getString(R.string.kOSCVGOK);
        // Both buttons route to this class's onClick(DialogInterface, int).
        setButton(DialogInterface.BUTTON_POSITIVE, okText, this);

        String cancelText = dialogContext.getString(R.string.kOSCVGCancel);
        setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, this);

        timePicker = (TimePicker) view.findViewById(R.id.timePicker);

        // The title view keeps its layout text when the title is null or empty.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(title);
        }

        timePicker.setIs24HourView(true);
        timePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        // The listener is attached after the initial hour and minute are set, so those two setters
        // do not reach onTimeChanged.
        timePicker.setOnTimeChangedListener(this);
    }

    /**
     * Always returns the light DeviceDefault dialog theme; the context argument is not used.
     */
    private static int resolveDialogTheme(Context context) {
        return android.R.style.Theme_DeviceDefault_Light_Dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button cancels and returns. The positive branch only reports the time and
        // does not dismiss the dialog itself.
        if (which == BUTTON_NEGATIVE) {
            cancel();
            return;
        }
        // A null listener makes OK report nothing.
        if (which == BUTTON_POSITIVE && listener != null) {
            listener.onTimeSet(timePicker, timePicker.getHour(), timePicker.getMinute());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the keys written by onSaveInstanceState; a missing key gives 0 or false. The
        // listener is already attached, so these setters go through onTimeChanged and its limits.
        int h = savedInstanceState.getInt("hour");
        int m = savedInstanceState.getInt("minute");
        boolean is24 = savedInstanceState.getBoolean("is24hour");
        timePicker.setIs24HourView(is24);
        timePicker.setHour(h);
        timePicker.setMinute(m);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle bundle = super.onSaveInstanceState();
        // Saves the picker's current values, not the hour and minute fields.
        bundle.putInt("hour", timePicker.getHour());
        bundle.putInt("minute", timePicker.getMinute());
        bundle.putBoolean("is24hour", timePicker.is24HourView());
        return bundle;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute) {
        int maxH = maxHour;
        int maxM = maxMinute;
        int minH = minHour;
        int minM = minMinute;

        // With limits off, the change is left as is and the fields are not updated.
        if (limitEnabled) {
            int newHour = hour;
            int newMinute = minute;

            // Compares by hour, then by minute. With bounds 08:30 to 17:15, the times 08:29 and
            // 17:16 fail, while 08:30 and 17:15 pass.
            boolean withinRange = newHour >= minH
                    && (newHour != minH || newMinute >= minM)
                    && newHour <= maxH
                    && (newHour != maxH || newMinute <= maxM);

            // Outside the range, clamp based on the previously accepted time
            if (withinRange) {
                this.hour = newHour;
                this.minute = newMinute;
            } else if (this.hour < minH
                    || (this.hour == minH && this.minute < minM)) {
                // A previous time below the lower bound snaps to it. For example, an accepted
                // 07:00 with a minimum of 08:30 becomes 08:30.
                this.hour = minH;
                this.minute = minM;
            } else if (this.hour > maxH
                    || (this.hour == maxH && this.minute > maxM)) {
                // A previous time above the upper bound snaps to the maximum.
                this.hour = maxH;
                this.minute = maxM;
            }

            // The picker is rewritten even for accepted values. With bounds 08:30 to 17:15 and an
            // accepted 10:00, a move to 18:00 fails both snap tests, and the picker is set back to
            // 10:00.
            timePicker.setHour(this.hour);
            timePicker.setMinute(this.minute);
        }
    }

    @Override
    public void show() {
        super.show();
        Button positiveButton = getButton(BUTTON_POSITIVE);
        // The positive button's click handler is replaced once the button exists.
        // TimePickerOkListener then reports the time, clears focus and dismisses the dialog.
        positiveButton.setOnClickListener(new TimePickerOkListener(this));

        Button negativeButton = getButton(BUTTON_NEGATIVE);
        // Only the Cancel text color changes, to the black_a70 color resource.
        int colorBlack = getContext().getResources().getColor(R.color.black_a70);
        negativeButton.setTextColor(colorBlack);
    }
}
