/*
 * Supplies a vertical ScrollView and judges readiness by its scroll offset: the top counts at
 * offset 0, the end once the view is scrolled to its child's bottom.
 */
package hik.common.os.axalarmmodule.common.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Pull to refresh around a ScrollView; the views declared inside it in XML go into the ScrollView.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshScrollView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // The ScrollView is built from the wrapper's attrs and so would take its android:id too;
        // clearing the id leaves it on the wrapper only.
        scrollView.setId(NO_ID);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scrollView = getRefreshableView();
        // With no child nothing can scroll, so the end counts as ready.
        if (scrollView.getChildCount() == 0) {
            return true;
        }
        // Example: a 1000 px child in a 400 px ScrollView reaches its end at scrollY 600 or more.
        return scrollView.getScrollY() >= scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
    }
}
