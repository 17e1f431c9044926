/*
 * Forwards a click on a site row to the adapter's listener. It reads the holder's layout position
 * at click time rather than a position captured at bind time, so the value reflects where the row
 * currently sits.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter.model;

import android.view.View;

import cn.allenex.view.adapter.BaseViewHolder;

public final class SiteItemClickListener implements
    android.view.View.OnClickListener {

  public final MessageSiteFilterListAdapter adapter;
  public final BaseViewHolder holder;

  public SiteItemClickListener(final MessageSiteFilterListAdapter use,
      final BaseViewHolder holder) {
    adapter = use;
    this.holder = holder;
  }

  @Override
  public final void onClick(final View view) {
    if (adapter.getOnItemClickListener() != null) {
      adapter.getOnItemClickListener()
          .onItemClick(holder.getLayoutPosition());
    }
  }
}
