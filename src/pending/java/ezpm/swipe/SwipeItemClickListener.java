/*
 * Turns a click on a closed SwipeLayout into an item click on its parent AdapterView, using the
 * layout's adapter position and the adapter's item id. Nothing happens if the layout is open, if
 * its parent is not an AdapterView, or if the view's position is not found.
 */
package ezpm.swipe;

import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.daimajia.swipe.SwipeLayout;

public final class SwipeItemClickListener implements View.OnClickListener {
    public final SwipeLayout $swipeLayout;

    public SwipeItemClickListener(SwipeLayout swipeLayout) {
        this.$swipeLayout = swipeLayout;
    }

    @Override
    public final void onClick(View view) {
        SwipeLayout.DragEdge dragEdge = SwipeLayout.z;
        SwipeLayout swipeLayout = this.$swipeLayout;
        if (swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
            ViewParent parent = swipeLayout.getParent();
            if (parent instanceof AdapterView) {
                AdapterView adapterView = (AdapterView) parent;
                int positionForView = adapterView.getPositionForView(swipeLayout);
                if (positionForView != -1) {
                    // The child index is the position minus the first visible position, so
                    // position 12 with first visible 10 gives child 2.
                    adapterView.performItemClick(adapterView.getChildAt(positionForView - adapterView.getFirstVisiblePosition()),
                            positionForView, adapterView.getAdapter().getItemId(positionForView));
                }
            }
        }
    }
}
