package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import app.wrappers.DataSource2;

import hik.business.os.convergence.R;

/**
 * Text field filled from a picker (site scene, site group). While it holds text it shows a clear
 * icon in the right compound slot: tapping the icon empties the text and calls
 * {@link DataSource2#clearData()}; a tap elsewhere calls {@link DataSource2#refresh()}, which opens
 * the picker.
 */
public class ClearTextView extends AppCompatTextView implements TextWatcher {

    /**
     * The listener of a ClearTextView: clearData when the text is cleared, refresh when the picker
     * should open.
     */
    public interface ClearDataListener extends DataSource2 {
    }

    public Drawable clearIcon;
    public DataSource2 clearDataListener;

    public ClearTextView(Context context) {
        this(context, null);
    }

    public ClearTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A right drawable from XML is reused; otherwise the same icon as ClearEditText.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = AppCompatResources.getDrawable(getContext(), R.drawable.common_black_close);
        }
        clearIcon.setAlpha((int) (0.6 * 0xff));
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(this);
        setClearIconVisible(!TextUtils.isEmpty(getText()));
    }

    public void setClearDataListener(DataSource2 listener) {
        this.clearDataListener = listener;
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            // The clear icon's strip is the icon-wide area left of the right padding.
            boolean onClearIcon = getCompoundDrawables()[2] != null
                    && event.getX() > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onClearIcon) {
                setText("");
                if (clearDataListener != null) {
                    clearDataListener.clearData();
                }
                return true;
            }
            if (clearDataListener != null) {
                clearDataListener.refresh();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // clearIcon is set in init, after the superclass constructor may already have set text.
        if (clearIcon != null) {
            setClearIconVisible(s.length() > 0);
        }
    }
}
