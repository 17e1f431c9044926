// A small replacement for the Android-PickerView library (com.bigkoo.pickerview), written for this
// project from its callers: a bottom dialog with a title, cancel and confirm, and up to three
// linked WheelViews; confirm reports the picked options to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Builds all three WheelViews in the constructor and fills or hides them on each setPicker,
 * setNPicker and setSelectOptions call; in linked mode, when an earlier wheel settles, the later
 * columns are refilled from the picked item's lists. Confirm reports the three current indexes to
 * the select listener and cancel calls the cancel listener, and both then dismiss. This stub
 * always shows the picker in a Dialog pinned to the bottom of the screen, unlike the library,
 * which by default adds the picker to the activity's decor view and uses a dialog only when asked
 * to.
 */
public class OptionsPickerView<T> {

    private final PickerOptions options;
    private final Dialog dialog;
    private final TextView title;
    private final WheelView[] wheels = new WheelView[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    /** True when the columns don't depend on each other (setNPicker). */
    private boolean independent;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * density);
        TextView cancel = button(context, options.textContentCancel, "Cancel", pad);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        setTitleText(options.textContentTitle);
        TextView confirm = button(context, options.textContentConfirm, "OK", pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        LinearLayout columns = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            wheels[i] = new WheelView(context);
            wheels[i].setCyclic(options.cyclic || (i == 0 ? options.cyclic1 : i == 1 ? options.cyclic2 : options.cyclic3));
            wheels[i].setVisibility(View.GONE);
            wheels[i].setOnItemSelectedListener(index -> onWheelChanged(column));
            columns.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> {
            if (options.cancelListener != null) {
                options.cancelListener.onClick(v);
            }
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (options.optionsSelectListener != null) {
                options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                        wheels[1].getCurrentItem(), wheels[2].getCurrentItem(), v);
            }
            dismiss();
        });
    }

    private static TextView button(Context context, String text, String fallback, int pad) {
        TextView button = new TextView(context);
        button.setText(text != null ? text : fallback);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(0xFF057DFF);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, 0, pad, 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    public void setTitleText(String text) {
        title.setText(text != null ? text : "");
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    /** Linked columns: the second lists hang off each first item, the third off each second. */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        independent = false;
        items1 = options1;
        items2 = options2;
        items3 = options3;
        refresh();
    }

    /** Independent columns: each list is shown whole, whatever the others show. */
    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        independent = true;
        items1 = options1;
        items2 = options2 == null ? null : Collections.singletonList(options2);
        items3 = options3 == null ? null : Collections.singletonList(Collections.singletonList(options3));
        refresh();
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        options.option1 = option1;
        options.option2 = option2;
        options.option3 = option3;
        refresh();
    }

    private void refresh() {
        wheels[0].setVisibility(items1 == null ? View.GONE : View.VISIBLE);
        wheels[0].setAdapter(adapter(items1));
        wheels[0].setCurrentItem(options.option1);
        fillColumn(1, options.option2);
        fillColumn(2, options.option3);
    }

    private List<T> column(int column) {
        if (column == 1) {
            if (items2 == null || items2.isEmpty()) {
                return null;
            }
            return independent ? items2.get(0) : items2.get(Math.min(wheels[0].getCurrentItem(), items2.size() - 1));
        }
        if (items3 == null || items3.isEmpty()) {
            return null;
        }
        if (independent) {
            return items3.get(0).get(0);
        }
        List<List<T>> second = items3.get(Math.min(wheels[0].getCurrentItem(), items3.size() - 1));
        return second.isEmpty() ? null : second.get(Math.min(wheels[1].getCurrentItem(), second.size() - 1));
    }

    private void fillColumn(int column, int select) {
        List<T> items = column(column);
        wheels[column].setVisibility(items == null ? View.GONE : View.VISIBLE);
        wheels[column].setAdapter(adapter(items));
        wheels[column].setCurrentItem(select);
    }

    private void onWheelChanged(int column) {
        if (!independent) {
            if (column == 0) {
                fillColumn(1, Math.min(wheels[1].getCurrentItem(), size(column(1)) - 1));
            }
            if (column <= 1) {
                fillColumn(2, Math.min(wheels[2].getCurrentItem(), size(column(2)) - 1));
            }
        }
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(wheels[0].getCurrentItem(),
                    wheels[1].getCurrentItem(), wheels[2].getCurrentItem());
        }
    }

    private static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }

    private WheelAdapter<T> adapter(final List<T> items) {
        return new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return items == null ? 0 : items.size();
            }

            @Override
            public T getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(T item) {
                return items == null ? -1 : items.indexOf(item);
            }
        };
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
