/*
 * Selection listener for a LinkageTriggerSelectFragment. Choosing an item hands it to the fragment
 * class's static chosen listener, if one is set, and then dismisses the fragment. Toggling a group
 * scrolls the fragment's list to that position, unless the position is already between the first
 * and last visible items.
 */
package ezpm.linkage;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ezpm.eventrule.device.DeviceSelectItem;
import ezpm.eventrule.device.SelectionListener;

import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageTriggerSelectFragment;

import java.util.Objects;

public final class TriggerSelectListener implements
        SelectionListener {
    public final LinkageTriggerSelectFragment fragment;

    /**
     * Passes the chosen item on and closes the fragment.
     *
     * @param selectChild Selectable child
     */
    @Override
    public final void onItemChanged(DeviceSelectItem selectChild, DeviceSelectItem previous) {
        // The listener is a static field, so every fragment instance shares it. The previous item
        // is not used.
        TriggerChosenListener triggerChosenListener = LinkageTriggerSelectFragment.chosenListener;
        if (triggerChosenListener != null) {
            triggerChosenListener.onChosen(selectChild);
        }
        // The fragment is dismissed even when no listener is set, and in that case the choice goes
        // nowhere.
        this.fragment.dismiss();
    }

    /**
     * Scrolls to the given position when it is not visible.
     *
     * @param position item position
     */
    @Override
    public final void onGroupToggled(int position) {
        LinkageTriggerSelectFragment linkageTriggerSelectFragment = this.fragment;
        RecyclerView.LayoutManager layoutManager = linkageTriggerSelectFragment.typeRecycler.getRecyclerView().getLayoutManager();
        // Throws NullPointerException if the list has no layout manager. The casts below also
        // require a LinearLayoutManager.
        Objects.requireNonNull(layoutManager);
        int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        RecyclerView.LayoutManager layoutManager2 = linkageTriggerSelectFragment.typeRecycler.getRecyclerView().getLayoutManager();
        Objects.requireNonNull(layoutManager2);
        int lastVisiblePosition = ((LinearLayoutManager) layoutManager2).findLastVisibleItemPosition();
        // The check includes both ends: with items 3 to 8 visible, position 8 needs no scroll,
        // while position 9 scrolls.
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            return;
        }
        linkageTriggerSelectFragment.typeRecycler.getRecyclerView().scrollToPosition(position);
    }

    public TriggerSelectListener(LinkageTriggerSelectFragment linkageTriggerSelectFragment) {
        this.fragment = linkageTriggerSelectFragment;
    }
}
