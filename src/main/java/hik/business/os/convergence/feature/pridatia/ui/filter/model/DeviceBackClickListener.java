/*
 * Forwards a click on a device list row's left image to that adapter's listener as onBackClick,
 * and ignores the click when no listener is registered.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.view.View;

public final class DeviceBackClickListener implements
    android.view.View.OnClickListener {

  public final MessageSiteDeviceFilterListAdapter adapter;

  public DeviceBackClickListener(
      final MessageSiteDeviceFilterListAdapter use) {
    adapter = use;
  }

  @Override
  public final void onClick(final View view) {
    if (MessageSiteDeviceFilterListAdapter.getOnItemClickListener(adapter) != null) {
      MessageSiteDeviceFilterListAdapter.getOnItemClickListener(adapter).onBackClick();
    }
  }
}
