/*
 * Forwards a click on a channel list row to the adapter's listener as onItemClick, passing the
 * position that was captured when the row was bound.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.view.View;

public final class ChannelItemClickListener implements
    android.view.View.OnClickListener {

  public final MessageSiteDeviceChannelFilterListAdapter adapter;
  /**
   * Set once from onBindViewHolder's position. Every rebind builds a fresh listener that replaces
   * this one.
   */
  public final int position;

  public ChannelItemClickListener(
      final MessageSiteDeviceChannelFilterListAdapter use, final int pos) {
    adapter = use;
    position = pos;
  }

  @Override
  public final void onClick(final View view) {
    if (MessageSiteDeviceChannelFilterListAdapter.getOnItemClickListener(adapter) != null) {
      MessageSiteDeviceChannelFilterListAdapter.getOnItemClickListener(adapter)
          .onItemClick(position);
    }
  }
}
