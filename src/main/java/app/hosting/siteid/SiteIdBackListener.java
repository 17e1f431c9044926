package app.hosting.siteid;

import android.view.View;

import hik.business.os.convergence.feature.site.hosting.siteid.HostingNewSiteIDActivity;

/**
 * Written from its caller (no file holds it): the back icon of HostingNewSiteIDActivity's title
 * bar, which closes the screen as the other title bars' back icons do.
 */
public final class SiteIdBackListener implements View.OnClickListener {
    public final HostingNewSiteIDActivity activity;

    public SiteIdBackListener(HostingNewSiteIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
