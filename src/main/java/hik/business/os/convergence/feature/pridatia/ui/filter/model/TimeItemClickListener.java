/*
 * Forwards a click on a time filter row to the adapter's listener as onItemClick, using the
 * position captured at bind time. The click is ignored when no listener is set.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.view.View;

public final class TimeItemClickListener implements
    android.view.View.OnClickListener {

  public final MessageTimeFilterListAdapter adapter;
  public final int position;

  public TimeItemClickListener(final MessageTimeFilterListAdapter use,
      final int pos) {
    adapter = use;
    position = pos;
  }

  @Override
  public final void onClick(final View view) {
    if (MessageTimeFilterListAdapter.getOnItemClickListener(adapter) != null) {
      MessageTimeFilterListAdapter.getOnItemClickListener(adapter).onItemClick(position);
    }
  }
}
