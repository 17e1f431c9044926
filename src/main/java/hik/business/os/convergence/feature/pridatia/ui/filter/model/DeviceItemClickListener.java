/*
 * Forwards a click on a device list row to the adapter's listener as onItemClick, using the
 * position given at bind time. With no listener, the click does nothing.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.view.View;

public final class DeviceItemClickListener implements
    android.view.View.OnClickListener {

  public final MessageSiteDeviceFilterListAdapter adapter;
  public final int position;

  public DeviceItemClickListener(final MessageSiteDeviceFilterListAdapter use,
      final int pos) {
    adapter = use;
    position = pos;
  }

  @Override
  public final void onClick(final View view) {
    if (MessageSiteDeviceFilterListAdapter.getOnItemClickListener(adapter) != null) {
      MessageSiteDeviceFilterListAdapter.getOnItemClickListener(adapter).onItemClick(position);
    }
  }
}
