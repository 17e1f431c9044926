package ezpm.sitedetail2;

import android.content.DialogInterface;

import ezpm.dialog10.PositiveClickListener;
import hik.business.os.convergence.feature.site.detail.SiteReApplyActivity;

/**
 * OK of SiteReApplyActivity's "request host permission" prompt (showRequestHostDialog): asks for
 * the site's group update through the activity's refreshSiteGroup, which also marks the site
 * repository for update and tells the Flutter side to refresh. The dialog is dismissed by its
 * builder after this returns.
 */
public final class VoidCallback implements PositiveClickListener {
    public final SiteReApplyActivity activity;

    public VoidCallback(SiteReApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(DialogInterface dialog) {
        SiteReApplyActivity.refreshSiteGroup(this.activity);
    }
}
