/*
 * An EditText that installs its own input filters and shares scroll gestures with its parent.
 * onMeasure works out how far the text can scroll. onTouchEvent asks the parent not to intercept
 * while the text can scroll, onScrollChanged hands the gesture back once the text reaches its top
 * or bottom, and dispatchTouchEvent turns the rest of that gesture into cancel events until the
 * next finger down.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.wrappers.InvalidInputFilter;

import hik.business.os.convergence.R;

public class EditTextEx extends AppCompatEditText {
    public boolean scrollable;
    public int scrollRange;
    public boolean touchIntercepted = false;

    public EditTextEx(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public EditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EditTextEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * setFilters replaces every filter set so far, so InvalidInputFilter always comes first. A
     * LengthFilter is added only for a positive max_length; 0 or a missing attribute means no
     * length limit.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditTextEx);
        int maxLength=ta.getInteger(R.styleable.EditTextEx_max_length, 0);
        ta.recycle();
        if(maxLength>0){
            InputFilter[] filters = {new InvalidInputFilter(),new InputFilter.LengthFilter(maxLength)};
            setFilters(filters);
        }else{
            InputFilter[] filters = {new InvalidInputFilter()};
            setFilters(filters);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {

        // Each new gesture starts un-intercepted, clearing the flag that onScrollChanged set.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            touchIntercepted = false;
        }

        if (touchIntercepted){
            // Once a scroll edge has been reached, later events of the same gesture arrive as
            // cancels, so the text stops reacting until the next ACTION_DOWN.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }

        return super.dispatchTouchEvent(event);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int scrollY = getScrollY();
        // Text layout height minus the visible content height. For example, a 300px layout in a
        // 200px view with 10px top and bottom padding gives 300 - 180 = 120; the result is
        // negative when the text fits.
        scrollRange = getLayout().getHeight() - (getMeasuredHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        // Not scrollable when the range is 0, or when scrollY lies between range - 1 and 0, which
        // can only happen for a range of 1 or less. For example, range -80 with scrollY 0 is not
        // scrollable.
        scrollable = !(scrollRange == 0 || ((scrollY <= 0 && scrollY >= scrollRange - 1)));
    }

    @Override
    public final void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        //滚动到边界位置
        if (vert == scrollRange || vert == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);

            touchIntercepted = true;

        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        // The parent is kept from intercepting only while the text can scroll and no edge has been
        // hit in this gesture. Otherwise the parent may take over the drag.
        if (scrollable) {

            if (!touchIntercepted) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return result;
    }
}
