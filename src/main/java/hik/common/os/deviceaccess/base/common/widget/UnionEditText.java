/*
 * All three constructors run init, which goes through the setInputType override, so the
 * no-suggestions flag is added at creation and again on every later input type change.
 */
package hik.common.os.deviceaccess.base.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText负责每次获取焦点或者启用后将光标置于内容末尾，并关闭输入建议
 */
public class UnionEditText extends AppCompatEditText {


    public UnionEditText(Context context) {
        super(context);
        init();
    }

    public UnionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Puts the cursor after the last character; for "abc" the selection becomes 3. Losing
            // focus leaves the selection as it was.
            setSelection(getText().length());
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setSelection(getText().length());
        }
    }

    @Override
    public void setInputType(int type) {
        // ORing keeps the caller's type bits, so a password type, for example, stays a password
        // type and only gains the flag.
        super.setInputType(type | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
