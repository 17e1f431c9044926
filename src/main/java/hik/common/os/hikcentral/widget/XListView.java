/*
 * Measures the list against an AT_MOST height limit that is effectively unbounded, so it takes the
 * full height of all its rows instead of scrolling within a bounded height.
 */
package hik.common.os.hikcentral.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可自适应高度的List控件
 * 
 */
public class XListView extends ListView
{
    public XListView(Context context)
    {
        super(context);
    }
    
    public XListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public XListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits; the
        // width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
            MeasureSpec.AT_MOST));
    }
}
