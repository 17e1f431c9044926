/*
 * Edit text that scrolls its own content inside a ListView or ScrollView. onMeasure records
 * whether the text overflows, and while it does, onTouchEvent keeps the parent from intercepting.
 * At the top or bottom, onScrollChanged hands control back and sets scrolled, and
 * dispatchTouchEvent then turns the rest of that gesture into a cancel until the next ACTION_DOWN.
 */
package hik.business.os.convergence.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import hik.business.os.convergence.common.base.CharacterFilter;

/**
 * 可在ListView、ScrollView中滚动内容的EditText：
 * 内容可滚动时禁止父布局拦截触摸事件，滚动到顶部或底部后把事件交还给父布局
 */
public class EditTextEx extends AppCompatEditText {

    /**
     * Height of the text beyond the visible area in px, refreshed by isScrollable on each measure;
     * it is zero or negative when the text fits.
     */
    private int scrollRange;
    private boolean canScroll;
    private boolean scrolled = false;

    public EditTextEx(Context context) {
        super(context);
        setupFilters();
    }

    public EditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFilters();
    }

    public EditTextEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupFilters();
    }

    private void setupFilters(){
        // Replaces the whole filter array, so only CharacterFilter applies after construction.
        InputFilter[] filters = {new CharacterFilter()};
        setFilters(filters);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        canScroll = isScrollable();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //按下时初始化
            scrolled = false;
        }
        if (scrolled) {//滚动到边界后，取消本次触摸事件
            // Once an edge has been reached, every later event of the same gesture is passed down
            // as ACTION_CANCEL.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean res = super.onTouchEvent(ev);
        if(canScroll) {//在ScrollView或者ListView中使用时能滑动
            if (!scrolled) {//滑动事件没有完成时，父类不能触发触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }else{//内容小于EditText时设置false，以便ListView滑动
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return res;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //滚动到底部或者滚动到顶部时要关闭对分发事件消耗的禁止，把事件传给父布局
        if(t == scrollRange || t == 0){
            getParent().requestDisallowInterceptTouchEvent(false);
            //scrolled用于在dispatchTouchEvent中取消后续事件
            scrolled = true;
        }
    }
    /**
     * 判断该EditText内容是否大于显示区域要触发滚动
     */
    private boolean isScrollable(){
        // Called after super.onMeasure, which has built the text layout. For example, layout 300,
        // measured height 200 and padding 20 give a visible height of 180 and a range of 120, and
        // scrollY 0 counts as scrollable because 0 < 119.
        int scrollY = getScrollY();
        Layout layout = getLayout();
        int padding = getCompoundPaddingTop() + getCompoundPaddingBottom();
        int scrollHeight = getMeasuredHeight() - padding;
        scrollRange = layout.getHeight() - scrollHeight;
        if(scrollRange == 0){
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
}
