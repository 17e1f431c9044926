/*
 * An edit text with a clear icon that can switch into a read-only, tappable row. setUneditable
 * swaps focusability, cursor and the trailing icon. While uneditable, a release inside the icon
 * area becomes a click on the whole view instead of reaching the superclass, and the superclass's
 * after-text-changed handling is skipped.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import hik.business.os.convergence.R;

public class ExClearEditText extends ClearEditText {
    public boolean uneditable;
    public ExClearEditText(Context context) {
        super(context);
    }

    public ExClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_UP&&uneditable){
           // The icon area is the strip just left of the right padding. For example, width 300,
           // padding 16 and icon width 24 give x between 260 and 284, with both ends excluded.
           if( event.getX() > getWidth()
                   - getPaddingRight()
                   - clearIcon.getIntrinsicWidth()
                   && event.getX() < getWidth()
                   - getPaddingRight()){
               performClick();
             return true;
           }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if(uneditable){
            return;
        }
        super.afterTextChanged(s);
    }

    public void setUneditable(boolean uneditable) {
        this.uneditable = uneditable;
        if (uneditable){
            setFocusable(false);
            setFocusableInTouchMode(false);
            setCursorVisible(false);
            // The clearIcon field is replaced before setClearIcon, so onTouchEvent measures the
            // new drawable's width.
            clearIcon = getResources().getDrawable(R.drawable.ic_icon_right_detail);
            setClearIcon(clearIcon,false);
        }else{
            setFocusable(true);
            setFocusableInTouchMode(true);
            setCursorVisible(true);
            clearIcon=getResources().getDrawable(R.drawable.icon_home_delete_p);
            setClearIcon(clearIcon,true);
            // Back in editable mode, the clear icon starts hidden.
            setClearIconVisible(false);
        }
    }
}
