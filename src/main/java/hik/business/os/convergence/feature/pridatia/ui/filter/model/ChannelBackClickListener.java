/*
 * Forwards a click on a channel list row's left image to the adapter's registered listener as
 * onBackClick. When no listener is registered, the click is dropped.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.view.View;

public final class ChannelBackClickListener implements
    android.view.View.OnClickListener {

  public final MessageSiteDeviceChannelFilterListAdapter adapter;

  public ChannelBackClickListener(
      final MessageSiteDeviceChannelFilterListAdapter use) {
    adapter = use;
  }

  @Override
  public final void onClick(final View view) {
    if (MessageSiteDeviceChannelFilterListAdapter.getOnItemClickListener(adapter) != null) {
      MessageSiteDeviceChannelFilterListAdapter.getOnItemClickListener(adapter).onBackClick();
    }
  }
}
