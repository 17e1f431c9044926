package com.example.liangmutian.mypicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import picker.ui.ConfirmClickListener;
import picker.ui.PickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The hour-and-minute dialog of the MyPicker picker library (no registry serves it), written for
 * this project from its callers: OSVPPlaybackTimeBarFragment builds it with
 * Builder(context).setOnTimeSelectedListener(...).create(hour, minute, title), and
 * picker.ui.ConfirmClickListener, the confirm button's listener, reads the two wheels and the
 * listener from builder.b.
 */
public final class TimePickerDialog {

    private TimePickerDialog() {
    }

    /**
     * Told the picked time as {hour, minute} when the confirm button is pressed.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(int[] times);
    }

    /**
     * What the confirm button reads: the hour wheel, the minute wheel and the listener.
     */
    public static final class Pickers {
        public LoopView primary;
        public LoopView secondary;
        public OnTimeSelectedListener tertiary;
    }

    public static class Builder {
        public final Context a;
        public final Pickers b = new Pickers();

        public Builder(Context context) {
            this.a = context;
        }

        public Builder setOnTimeSelectedListener(OnTimeSelectedListener listener) {
            b.tertiary = listener;
            return this;
        }

        /**
         * Builds the dialog with the wheels on the given hour (0-23) and minute (0-59).
         */
        public PickerDialog create(int hour, int minute, String title) {
            PickerDialog dialog = new PickerDialog(a, 0);
            LinearLayout content = new LinearLayout(a);
            content.setOrientation(LinearLayout.VERTICAL);

            TextView titleView = new TextView(a);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            content.addView(titleView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            LinearLayout wheels = new LinearLayout(a);
            wheels.setOrientation(LinearLayout.HORIZONTAL);
            b.primary = newWheel(24, hour);
            b.secondary = newWheel(60, minute);
            wheels.addView(b.primary, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            wheels.addView(b.secondary, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            content.addView(wheels, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView confirm = new TextView(a);
            confirm.setText(android.R.string.ok);
            confirm.setGravity(Gravity.CENTER);
            confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            confirm.setOnClickListener(new ConfirmClickListener(this, dialog));
            content.addView(confirm, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(content);
            return dialog;
        }

        private LoopView newWheel(int count, int selected) {
            List<String> items = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                items.add(String.format(Locale.US, "%02d", i));
            }
            LoopView wheel = new LoopView(a);
            wheel.setItems(items);
            wheel.setInitPosition(selected);
            return wheel;
        }
    }
}
