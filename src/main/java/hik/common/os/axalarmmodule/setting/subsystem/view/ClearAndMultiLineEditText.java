/*
 * Edit text that shows a clear icon in its right compound-drawable slot while it is enabled,
 * focused and non-empty, and empties itself when that icon is tapped. It listens to its own focus
 * and text changes and caches the latest text, so a focus change can decide the icon without
 * reading the editable. It also rewrites IME options when an input connection is created, reports
 * the back key's release to an optional listener, and can build a horizontal shake animation.
 */
package hik.common.os.axalarmmodule.setting.subsystem.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import hik.common.os.commonwidget.R;

public class ClearAndMultiLineEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private String mCacheText;
    private Drawable mClearDrawable;
    private boolean mIsDelete;
    private EditTextImeBackListener mOnImeBack;

    public ClearAndMultiLineEditText(Context context) {
        this(context, null);
    }

    public ClearAndMultiLineEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mCacheText = "";
        this.mIsDelete = false;
        init();
    }

    public ClearAndMultiLineEditText(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mCacheText = "";
        this.mIsDelete = false;
        init();
    }

    private void init() {
        // Index 2 is the right-hand drawable, so an icon set there in XML is reused and a default
        // cancel icon is loaded only when none is set. Bounds must be set because
        // setCompoundDrawables draws with the bounds as given.
        this.mClearDrawable = getCompoundDrawables()[2];
        if (this.mClearDrawable == null) {
            this.mClearDrawable = getResources().getDrawable(R.drawable.os_cw_emotionstore_progresscancelbtn);
        }
        Drawable drawable = this.mClearDrawable;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), this.mClearDrawable.getIntrinsicHeight());
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * Moves the view 10 pixels along x and back, and CycleInterpolator repeats that i times within
     * the 1000 ms, so 5 gives five shakes of 200 ms each.
     */
    public static Animation shakeAnimation(int i) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
        translateAnimation.setInterpolator(new CycleInterpolator(i));
        translateAnimation.setDuration(1000L);
        return translateAnimation;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        this.mCacheText = editable.toString();
        // While disabled, text changes leave the icon as setEnabled left it.
        if (isEnabled()) {
            setClearIconVisible(editable.length() > 0 && isFocused());
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.widget.TextView, android.view.View
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection onCreateInputConnection = super.onCreateInputConnection(editorInfo);
        // Force the Done action and drop the no-enter-action flag
        int i = editorInfo.imeOptions & 255;
        // Only an action sharing a bit with Done (6) is replaced, so Search (3) or Next (5)
        // becomes Done while Unspecified (0) and None (1) stay. XOR with i clears the old action
        // bits before 6 is OR-ed in.
        if ((i & 6) != 0) {
            editorInfo.imeOptions = (editorInfo.imeOptions ^ i) | 6;
        }
        int i2 = editorInfo.imeOptions;
        // 1073741824 is the IME no-enter-action flag, and clearing it lets the keyboard offer the
        // action on its enter key.
        if ((1073741824 & i2) != 0) {
            editorInfo.imeOptions = i2 & (-1073741825);
        }
        return onCreateInputConnection;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean z) {
        setClearIconVisible(z && this.mCacheText.length() > 0);
    }

    @Override // android.widget.TextView, android.view.View, android.view.KeyEvent.Callback
    public boolean onKeyPreIme(int i, KeyEvent keyEvent) {
        // Key code 4 with action 1 is the back key's release, and the listener receives the
        // current text so it can act on the value when the keyboard closes.
        if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 1 && this.mOnImeBack != null) {
            this.mOnImeBack.onImeBack(this, getText().toString());
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.widget.TextView, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action 1 is a finger lift. The hit zone is the icon's intrinsic width just inside the
        // right padding: width 300, padding 20 and icon 40 give x between 240 and 280. It counts
        // only while the icon is showing, and the event still reaches super so normal cursor
        // handling goes on.
        if (motionEvent.getAction() == 1 && motionEvent.getX() > (getWidth() - getPaddingRight()) - this.mClearDrawable.getIntrinsicWidth() && motionEvent.getX() < getWidth() - getPaddingRight() && getCompoundDrawables()[2] != null) {
            setText("");
            // onDelete is called only after setDeleteListener(true), and it goes to the listener
            // given through setOnEditTextImeBackListener.
            if (this.mIsDelete) {
                this.mOnImeBack.onDelete();
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void setClearIconVisible(boolean z) {
        Drawable drawable = z ? this.mClearDrawable : null;
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
    }

    public void setDeleteListener(boolean z) {
        this.mIsDelete = z;
    }

    @Override // android.widget.EditText, android.widget.TextView, android.view.View
    public void setEnabled(boolean z) {
        // Enabling shows the icon for any non-empty text even without focus, whereas the text and
        // focus callbacks also require focus.
        if (z) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        super.setEnabled(z);
    }

    public void setOnEditTextImeBackListener(EditTextImeBackListener editTextImeBackListener) {
        this.mOnImeBack = editTextImeBackListener;
    }

    public void setShakeAnimation() {
        setAnimation(shakeAnimation(5));
    }

    public interface EditTextImeBackListener {
        void onDelete();

        void onImeBack(ClearAndMultiLineEditText clearAndMultiLineEditText, String str);
    }
}
