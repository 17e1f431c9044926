/*
 * Click listener that works as a back button for a fragment: it treats the fragment's hostContext
 * as an Activity and hands the click to that Activity's onBackPressed.
 */
package app.bellenor;

import android.app.Activity;
import android.view.View;

import hik.business.os.convergence.feature.device.config.ui.wired.BelleNorFragment;

public final class BelleNorBackListener implements View.OnClickListener {

    public final BelleNorFragment fragment;

    public BelleNorBackListener(BelleNorFragment belleNorFragment) {
        this.fragment = belleNorFragment;
    }

    @Override
    public final void onClick(View view) {
        BelleNorFragment belleNorFragment = this.fragment;
        Activity activity = (Activity) belleNorFragment.hostContext;
        // A null hostContext makes the click do nothing.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
