/*
 * A refreshable list used as a collapsible panel of linkage responders. It installs its own
 * non-scrolling layout manager and adapter and takes every touch event for itself. setExpanded
 * switches its height between zero and a size based on the item count.
 */
package hik.business.os.convergence.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.allenex.view.RefreshRecyclerView;

import ezpm.util6.SystemUtils;
import app.wrappers.LinkageResponderAdapter;
import app.wrappers.NonScrollingLayoutManager;

public class LinkageRuleExpandableLayout extends RefreshRecyclerView {
    public boolean expanded = false;
    public String ruleName;
    public String siteId;
    public final LinkageResponderAdapter adapter;

    public LinkageRuleExpandableLayout(Context context) {
        this(context, null);
    }

    public LinkageRuleExpandableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkageRuleExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        setLayoutManager(new NonScrollingLayoutManager(getContext()));
        adapter = new LinkageResponderAdapter(context);
        setAdapter(adapter);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        return true;
    }

    public final void setExpanded(boolean expanded) {
        // With no items the call is ignored and expanded keeps its previous value, so expanding an
        // empty list changes nothing.
        if(adapter.getData().size()<1){
            return;
        }
        this.expanded = expanded;
        ViewGroup.LayoutParams layoutParam = getLayoutParams();
        if (expanded) {
            //按条目数动态改变高度
            int size = adapter.getData().size();
            // Each item gets 62dp, so 3 items give 186dp, converted to pixels by
            // SystemUtils.dpToPx.
            layoutParam.height = SystemUtils.dpToPx(getContext(), 62 * size);
        } else {
            layoutParam.height = 0;
        }
        // setLayoutParams applies the new height and requests a fresh layout.
        setLayoutParams(layoutParam);
    }
}
