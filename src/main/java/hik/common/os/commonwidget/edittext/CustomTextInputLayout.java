/*
 * Extends the Material TextInputLayout so its EditText is single-line, can take a drawable
 * background from attributes, and can show or clear a red warning below the field. The
 * constructors read the os_cw_edit styleable into the hint colour, hint appearance and background
 * fields, and onFinishInflate then wires up the child EditText. When focus is lost, the do-check
 * listener runs before the focus listener is told. Text edits go to the text listener, and
 * non-empty text first clears the warning.
 */
package hik.common.os.commonwidget.edittext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.material.textfield.TextInputLayout;

import hik.common.os.commonwidget.R;

public class CustomTextInputLayout extends TextInputLayout {

    /**
     * Receives all three TextWatcher callbacks from the EditText; may be null.
     */
    private TextListener textListener;
    private OnCustomFocusChangeListener focusChangeListener;
    private OnCustomDoCheckListener doCheckListener;
    private Drawable editBackgroundShape;
    /**
     * The hint colour that hideWarningTip restores; defaults to #33000000.
     */
    private int defaultFloatingColor;
    private int hintTextAppearance;

    public CustomTextInputLayout(@NonNull Context context) {
        // Delegates to the two-argument constructor, which reads the styled attributes.
        this(context, null);
    }

    public CustomTextInputLayout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initStyle(context, attributeSet);

    }

    public CustomTextInputLayout(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initStyle(context, attributeSet);
    }

    private void initStyle(Context context, AttributeSet attributeSet) {
        // Both default-style arguments are 0, so the three-argument constructor's defStyleAttr
        // does not affect these custom attributes.
        TypedArray array = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.os_cw_edit, 0, 0);
        try {
            editBackgroundShape = array.getDrawable(R.styleable.os_cw_edit_input_floating_edit_shape);
            defaultFloatingColor = array.getColor(R.styleable.os_cw_edit_input_floating_hint_color, Color.parseColor("#33000000"));
            // 0 when unset; the value is then passed on to setHintTextAppearance.
            hintTextAppearance = array.getResourceId(R.styleable.os_cw_edit_input_floating_hint_appearance, 0);
        } finally {
            array.recycle();
        }

        setFloatingTextAppearance(hintTextAppearance);
    }

    public void handleFocusChange(View v, boolean hasFocus) {

        // The check runs only when focus is lost, and its boolean result is ignored.
        if (!hasFocus) {
            if (doCheckListener != null) {
                doCheckListener.doCheck();
            }
        }

        // Notified on both gaining and losing focus, after any check has run.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(hasFocus);
        }
    }

    public void hideWarningTip() {
        // Empties the helper text without disabling it and resets the hint to its default colour.
        setHelperText("");
        setHintTextColor(ColorStateList.valueOf(defaultFloatingColor));
    }

    public void initHintText() {
        setHintTextAppearance(R.style.os_cw_hintAppearance_2);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // getEditText is null when inflation added no EditText child, and then none of the setup
        // below runs.
        if (getEditText() == null) {
            return;
        }

        getEditText().setMaxLines(1);
        getEditText().setEllipsize(TextUtils.TruncateAt.END);
        getEditText().setSingleLine(true);
        // Replaces any focus listener already set on the EditText.
        getEditText().setOnFocusChangeListener(this::handleFocusChange);
        getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textListener != null) {
                    textListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (textListener != null) {
                    textListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Only non-empty text clears the warning, so emptying the field leaves the warning
                // as it is.
                if (!editable.toString().isEmpty()) {
                    hideWarningTip();
                }

                if (textListener != null) {
                    textListener.afterTextChanged(editable);
                }
            }
        });

        // The EditText keeps its own background unless the attribute provided a drawable.
        if (editBackgroundShape != null) {
            getEditText().setBackground(editBackgroundShape);
        }
    }

    public void setFloatingTextAppearance(@StyleRes int textAppearance) {
        setHintTextAppearance(textAppearance);
    }

    public void setOnCustomDoCheckListener(OnCustomDoCheckListener listener) {
        this.doCheckListener = listener;
    }

    public void setOnCustomFocusChangeListener(OnCustomFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public void setOnTextListener(TextListener textListener) {
        this.textListener = textListener;
    }

    public void showWarningTip(String text) {
        // Sets the text, enables the helper line and colours both it and the hint red.
        setHelperText(text);
        setHelperTextEnabled(true);
        setHelperTextColor(ColorStateList.valueOf(Color.parseColor("#E81123")));
        setHintTextColor(ColorStateList.valueOf(Color.parseColor("#E81123")));
    }

    public interface OnCustomDoCheckListener {
        boolean doCheck();
    }

    public interface OnCustomFocusChangeListener {
        void onFocusChange(boolean hasFocus);
    }
}
