/*
 * Smooth scroller that aligns the target view's start edge with the list's start on both axes, so
 * the target ends at the top or left.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller
{
    public TopSmoothScroller(Context context)
    {
        super(context);
    }

    @Override
    public final int getVerticalSnapPreference()
    {
        return SNAP_TO_START;
    }

    @Override
    public final int getHorizontalSnapPreference()
    {
        return SNAP_TO_START;
    }
}
