/*
 * Click listener built from a site adapter and a row position; it keeps only the adapter, and
 * clicking does nothing.
 */
package app.site.transfer.click;

import android.view.View;

import hik.business.os.convergence.feature.site.transfer.ui.adapter.SiteCommonUIAdapter;

public final class CommonAdapterClickListener implements View.OnClickListener {
    public final SiteCommonUIAdapter adapter;

    /**
     * The position argument is accepted but not stored.
     */
    public CommonAdapterClickListener(SiteCommonUIAdapter adapter, int position) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Clicks on this item trigger no action.
    }
}
