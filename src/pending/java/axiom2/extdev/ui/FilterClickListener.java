/*
 * Forwards a click to MessageEventFilterAdapter.dispatchGroupItemClick with the adapter and
 * position fixed at construction; the clicked View is not used.
 */
package axiom2.extdev.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageEventFilterAdapter;

public final class FilterClickListener implements android.view.View.OnClickListener {
    public final MessageEventFilterAdapter adapter;
    /**
     * Captured when the listener is built and not re-read at click time.
     */
    public final int position;

    public FilterClickListener(@NonNull final MessageEventFilterAdapter aAdapter, int aPosition) {
        this.adapter = aAdapter;
        this.position = aPosition;
    }

    @Override
    public void onClick(@Nullable final View view) {
        MessageEventFilterAdapter.dispatchGroupItemClick(this.adapter, this.position);
    }
}
