/*
 * Edit field that shows a clear icon at its right end while focused, enabled and non-empty, and
 * empties itself when that icon is tapped. It listens to its own focus and text changes and keeps
 * the last text, so a focus change can decide whether the icon shows. onTouchEvent detects taps
 * inside the icon's strip. An ImeBackListener receives back-key releases, and it receives
 * clear-button taps only after setDeleteListener(true). Input filters start with a CharacterFilter
 * and can be extended or replaced through the filter methods.
 */
package hik.business.os.convergence.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.CharacterFilter;
import hik.business.os.convergence.common.base.DisableSelectionCallback;
import hik.business.os.convergence.common.base.EmojiFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 带清除功能的EditText
 *
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Alpha for the clear icon on the 0 to 255 scale, about 30 percent opacity.
     */
    private static final int DEF_OPACITY = 77;
    private Drawable clearIcon;
    private Context context;
    /**
     * Copy of the current text, written by afterTextChanged and read by onFocusChange.
     */
    private String lastText = "";
    private ImeBackListener listener;
    private boolean deleteEnabled = false;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    public ClearEditText(Context context) {
        this(context, null);
        this.context = context;
    }

    private void initView(AttributeSet attrs) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                5, getResources().getDisplayMetrics());
        this.setPadding(this.getPaddingLeft(), this.getPaddingTop(), px, this.getPaddingBottom());
        // Index 2 is the right compound drawable, so an icon set in layout XML is used in
        // preference to the built-in one.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_icon_nva_delete_n);
        }
        clearIcon.setAlpha(DEF_OPACITY);
        // Bounds must be set here because setClearIconVisible uses setCompoundDrawables, which
        // does not size drawables itself.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        setOnFocusChangeListener(this);
        addTextChangedListener(this);
        addFilters(new CharacterFilter());

        setClearIconVisible(false);
    }

    /**
     * 添加过滤器
     *
     * @param inputFilters InputFilter
     */
    public void addFilters(InputFilter... inputFilters) {
        List<InputFilter> inputFilterlist = new ArrayList<>(Arrays.asList(inputFilters));
        // New filters go in front of the existing ones, so they are applied first.
        Collections.addAll(inputFilterlist, getFilters());
        setFilters(inputFilterlist.toArray(new InputFilter[0]));
    }

    /**
     * 清除过滤器
     */
    public void clearFilters() {
        setFilters(new InputFilter[0]);
    }

    /**
     * 过滤输入表情，长度限制为16
     */
    public void applyShortInputFilters() {
        InputFilter[] filters = new InputFilter[]{new EmojiFilter(),
                new InputFilter.LengthFilter(16)};
        // Replaces every filter, including the CharacterFilter from initView and any added through
        // addFilters.
        setFilters(filters);
        setCustomSelectionActionModeCallback(new DisableSelectionCallback());
    }

    /**
     * 过滤输入表情，长度限制为128
     */
    public void applyLongInputFilters() {
        InputFilter[] filters = new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(128)};
        setFilters(filters);
        setCustomSelectionActionModeCallback(new DisableSelectionCallback());
    }

    public void setOnEditTextImeBackListener(ImeBackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Reacts only to the release of the back key, so one press notifies the listener once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null) {
                listener.onImeBack(this, Objects.requireNonNull(this.getText()).toString());
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit strip is the icon's width just left of the right padding: with width 300,
            // padding 15 and a 48-pixel icon, x must lie strictly between 237 and 285.
            boolean touchable = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                // A tap in the strip clears only while the icon is shown; setText("") then reaches
                // afterTextChanged, which hides the icon when the field is enabled.
                if (getCompoundDrawables()[2] != null) {
                    setText("");
                    // listener is used without a null check, so enabling deleteEnabled requires
                    // setOnEditTextImeBackListener to be called first.
                    if (deleteEnabled) {
                        listener.onClear();
                    }
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && lastText.length() > 0);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Updated even while disabled, so onFocusChange sees the current text, but the icon
        // changes only when the field is enabled.
        lastText = s.toString();
        if (isEnabled()) {
            setClearIconVisible(isFocused() && s.length() > 0);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Icon state is set before super.setEnabled, and disabling always hides the icon.
        if (enabled) {
            setClearIconVisible(isFocused() && getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        super.setEnabled(enabled);
    }

    /**
     * 点击清除按钮时是否通知监听器
     * true：是
     * false: 否
     */
    public void setDeleteListener(boolean isCanDelete) {
        deleteEnabled = isCanDelete;
    }

    /**
     * 返回键与清除事件回调接口
     */
    public interface ImeBackListener {
        /**
         * 输入法显示时返回键抬起事件
         *
         * @param view EditText
         */
        void onImeBack(ClearEditText view, String text);

        /**
         * 清除按钮点击事件
         */
        void onClear();
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    public void setTextAppearance(int resid) {
        // Routes to the two-argument overload below, which passes the call to the superclass.
        setTextAppearance(getContext(), resid);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
    }
}
