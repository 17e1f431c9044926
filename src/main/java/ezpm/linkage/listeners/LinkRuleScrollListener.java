/*
 * Snaps a horizontal RecyclerView so that one item lines up with its start edge each time
 * scrolling stops. When the list goes idle under a LinearLayoutManager, it picks a target child.
 * That is the last fully visible item if it is the adapter's final item, otherwise the second
 * child when the first is more than half scrolled off, otherwise the first child. It then
 * smooth-scrolls by the target's left edge minus two offsets, and the fragment's itemSpacing
 * stands in for one of them at adapter position 0.
 */
package ezpm.linkage.listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerFragment;

public final class LinkRuleScrollListener extends RecyclerView.OnScrollListener {
    public final LinkRuleManagerFragment fragment;
    public LinkRuleScrollListener(LinkRuleManagerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        View matchedView, trailingView;
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the snap runs only after scrolling has stopped.
        if (newState == 0) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int leadingPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int trailingPosition = linearLayoutManager.findLastVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 (NO_POSITION) when no item is shown,
                // which skips the snap entirely.
                if (leadingPosition >= 0) {
                    View leadingView = recyclerView.getChildAt(0);
                    if (trailingPosition > leadingPosition) {
                        int completedPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (completedPosition <= leadingPosition) {
                            matchedView = null;
                        } else {
                            // Turns the adapter position into a child index by subtracting
                            // leadingPosition; with positions 4 to 7 visible and 6 fully visible,
                            // this reads child 2.
                            matchedView = recyclerView.getChildAt(completedPosition - leadingPosition);
                        }
                        if (matchedView != null && recyclerView.getAdapter() != null && completedPosition == recyclerView.getAdapter().getItemCount() - 1) {
                            trailingView = matchedView;
                        } else if (leadingView.getLeft() + (leadingView.getMeasuredWidth() / 2) < 0) {
                            trailingView = recyclerView.getChildAt(1);
                        } else {
                            trailingView = leadingView;
                        }
                    } else {
                        // With a single visible item, that item is the one snapped.
                        trailingView = leadingView;
                    }
                    int guard = trailingView.getLeft();
                    ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) trailingView.getLayoutParams();
                    int margin;
                    int offset;
                    // Snap the chosen item to the start; the first item uses the fragment's item spacing.
                    if (recyclerView.getChildAdapterPosition(trailingView) == 0) {
                        margin = layoutParams.getMarginStart();
                        offset = fragment.itemSpacing;
                    } else {
                        offset = layoutParams.getMarginStart();
                        margin = layoutParams.getMarginEnd();
                    }
                    // With left 40, start margin 8 and end margin 8, the distance is 40 - 16 = 24,
                    // so the list scrolls 24 pixels to bring the item's margin to the start.
                    int distance = guard - (margin + offset);
                    // The scroll runs only if the list can still move in the direction given by
                    // the sign of distance, so nothing happens at an end that is already reached.
                    if (recyclerView.canScrollHorizontally(distance)) {
                        recyclerView.smoothScrollBy(distance, 0);
                    }
                }
            }
        }
    }
}
