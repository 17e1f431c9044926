/*
 * A RecyclerView that, once it claims a touch gesture, stops its ancestors from intercepting the
 * rest of it, so an enclosing scroll container cannot take over a scroll the list began.
 */
package cn.allenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);
        // This runs only when the superclass intercepts; otherwise the event passes on and parents
        // keep their normal chance to intercept it.
        if (result) {
            //并且通知父控件，不要拦截我的任何事件
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return result;
    }
}
