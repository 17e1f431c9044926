/*
 * Edit text with a clear button in the right compound-drawable slot, shown only while the field is
 * enabled, focused and non-empty. Focus changes, text changes and setEnabled all recompute that
 * visibility through setClearIconVisible. A tap inside the icon's area clears the text and may
 * call a delete callback reached through the back listener's parent. Input filters are either
 * prepended through addFilters or all replaced through applyInputFilters.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import ezpm.util6.SystemUtils;
import app.wifi.ui.ActivityErrorHandler;
import ezpm.dialog9.PatternInputFilter;
import app.wrappers.ViewMarker;
import app.wrappers.ItemMarker;
import app.wrappers.Refreshable;
import app.wrappers.ActionModeCallback;
import app.wrappers.InvalidInputFilter;

import hik.business.os.convergence.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

public class ClearEditText extends AppCompatEditText
        implements View.OnFocusChangeListener, TextWatcher {
    /**
     * Kept while the icon is hidden, because hiding only puts null in the right slot; touch hit
     * tests use its intrinsic width.
     */
    public Drawable clearIcon;
    public ItemMarker imeBackListener;
    public String lastText = "";

    public final void initAttributes(AttributeSet attrs) {
        // 5 dp converted to pixels for the current density; XML right padding is overwritten,
        // while left, top and bottom padding are kept.
        int rightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        setPadding(left, top, rightPadding, bottom);

        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = AppCompatResources.getDrawable(getContext(), R.drawable.common_black_close);
        }
        // 60 percent opacity: 0.6 × 255 = 153.
        clearIcon.setAlpha((int) (0.6 * 0xff));
        // setCompoundDrawables uses the drawable's bounds as given, so without this the icon would
        // draw at size zero.
        clearIcon.setBounds(0, 0,
                clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        boolean supportFilterSpecialChar = ta.getBoolean(R.styleable.ClearEditText_support_filter_special_character, true);
        ta.recycle();
        // With no attributes, as from the one-argument constructor, the attribute defaults to true
        // and the filter is added.
        if (supportFilterSpecialChar) {
            addFilters(new InvalidInputFilter());
        }
        // Starts hidden even if XML gave a right drawable; focus and text changes show it again.
        setClearIconVisible(false);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(lastText)) {
            TextUtils.isEmpty(s.toString());
        }
        lastText = s.toString();
        if (isEnabled()) {
            // Disabled fields skip this, so after setEnabled(false) the icon stays hidden while
            // the text changes.
            setClearIconVisible(isFocused() && s.length() > 0);
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * When true, a clear tap also notifies the parent's close-button listener.
     */
    public boolean deleteListenerEnabled = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Hit test on the icon column. With width 300, right padding 15 and a 24 px icon, taps
            // with 261 < x < 285 clear the field. The third check limits this to a visible icon.
            if (event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() &&
                    event.getX() < (getWidth() - getPaddingRight()) &&
                    getCompoundDrawables()[2] != null) {
                setText("");
                if (deleteListenerEnabled) {
                    //通知父控件，触发删除回调
                    ClearEditTextWithWarning parent = (ClearEditTextWithWarning) ((ActivityErrorHandler) imeBackListener).warningTextView;
                    Refreshable deleteListener = parent.getCloseButtonListener();
                    if (deleteListener != null) {
                        deleteListener.refresh();
                    }
                }
            }
        }
        // The event always reaches the normal handling as well, so cursor placement and focus
        // still happen.
        return super.onTouchEvent(event);

    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int styleResId) {
        super(context, attrs, styleResId);
        initAttributes(attrs);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
    }

    public void setClearIconVisible(boolean visible) {
        // Only the right slot changes; the other three compound drawables are passed back
        // unchanged.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                right,
                getCompoundDrawables()[3]);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Uses the current text, so text set by the super constructor before the watcher was
        // added also shows the icon on focus.
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_UP) {
            if (imeBackListener != null) {
                Objects.requireNonNull(getText()).toString();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnEditTextImeBackListener(ItemMarker listener) {
        imeBackListener = listener;
    }


    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            // Decided before super.setEnabled, so the icon matches the new state at once.
            boolean visible = isFocused() && getText().length() > 0;
            setClearIconVisible(visible);
        } else {
            setClearIconVisible(false);
        }
        super.setEnabled(enabled);
    }

    @Override
    public void setTextAppearance(int resId) {
        super.setTextAppearance(getContext(), resId);
    }

    public final void addFilters(InputFilter... filters) {
        // New filters go in front of the existing ones, and each filter sees the previous one's
        // output. For example, [LengthFilter] plus InvalidInputFilter becomes [InvalidInputFilter,
        // LengthFilter].
        ArrayList<InputFilter> inputFilters = new ArrayList<>(Arrays.asList(filters));
        Collections.addAll(inputFilters, getFilters());
        setFilters(inputFilters.toArray(new InputFilter[0]));
    }

    public void setEditTextChangeListener(ViewMarker listener) {
    }

    public void setDeleteListener(boolean enable) {
        deleteListenerEnabled = enable;
    }

    public final void applyInputFilters() {
        // Replaces every existing filter, including any InvalidInputFilter added at setup;
        // addFilters afterwards stacks more in front.
        InputFilter[] inputFilters = new InputFilter[2];
        inputFilters[0] = new PatternInputFilter(3);
        inputFilters[1] = new InputFilter.LengthFilter(128);
        setFilters(inputFilters);
        setCustomSelectionActionModeCallback(new ActionModeCallback());
    }

    public final void setClearIcon(Drawable icon, boolean edit) {
        clearIcon = icon;
        // Shown at once regardless of focus or text; the next focus, text or enable change
        // recomputes visibility.
        clearIcon.setBounds(0, 0,
                clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                icon,
                getCompoundDrawables()[3]);
        // Edit mode uses 5 dp right padding, otherwise 16 dp; left padding is 16 dp and top and
        // bottom become 0 either way.
        if (edit) {
            setPadding(SystemUtils.dpToPx(getContext(), 16),
                    0,
                    SystemUtils.dpToPx(getContext(), 5),
                    0);
        } else {
            setPadding(SystemUtils.dpToPx(getContext(), 16),
                    0,
                    SystemUtils.dpToPx(getContext(), 16),
                    0);
        }
    }
}
