/*
 * Row click handler that TypeSelectPopup.populateItems creates for one position. When the clicked
 * row differs from the current selection, it moves the highlight to that row. In either case it
 * reports the index to the popup's SelectListener, then posts a FragmentDelayedRefreshTask on the
 * view to run 50 ms later.
 */
package app.wrappers;

import android.view.View;
import android.widget.TextView;

import app.clicks.dispatch.FragmentDelayedRefreshTask;

public final class ItemClickListener implements View.OnClickListener {
    public final TypeSelectPopup popup;
    public final int index;

    public ItemClickListener(TypeSelectPopup typeSelectPopup, int i) {
        this.popup = typeSelectPopup;
        this.index = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        TypeSelectPopup typeSelectPopup = this.popup;
        TextView textView = typeSelectPopup.selectedView;
        SelectListener selectListener = typeSelectPopup.listener;
        int index = this.index;
        // The clicked view must be a TextView, which holds for rows built by populateItems;
        // setItemSelected ignores a null old selection.
        if (view != textView) {
            typeSelectPopup.setItemSelected(textView, false);
            typeSelectPopup.setItemSelected((TextView) view, true);
            typeSelectPopup.selectedView = (TextView) view;
            if (selectListener != null) {
                selectListener.onSelect(index);
            }
        } else if (selectListener != null) {
            selectListener.onSelect(index);
        }
        view.postDelayed(new FragmentDelayedRefreshTask(this, 5), 50L);
    }
}
