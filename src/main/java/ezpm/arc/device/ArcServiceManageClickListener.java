/*
 * Handles clicks on the ARC service management screen. Mode 0 opens the ARC list so a service can
 * be picked when the site has none yet, or opens the ARC detail screen for the current service
 * when it has one. Mode 1 shows a tip about the supported device types. Any other mode opens the
 * ARC list whenever a site is loaded. The activity's siteModel and arcModel decide which screen
 * opens, and the distinct request codes let the activity's result handling tell which screen
 * returned.
 */
package ezpm.arc.device;

import android.content.Intent;
import android.view.View;

import ezpm.dialog10.DialogBuilder;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity;
import hik.business.os.convergence.feature.device.arc.ArcListActivity;
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity;
import hik.business.os.convergence.feature.site.list.model.SiteModel;

public final class ArcServiceManageClickListener implements View.OnClickListener {
    public final int mode;
    public final ArcServiceManageActivity activity;

    public ArcServiceManageClickListener(ArcServiceManageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        int mode = this.mode;
        ArcServiceManageActivity activity = this.activity;

        switch (mode) {
            case 0: {
                SiteModel siteModel = activity.siteModel;
                // Nothing opens when no site is loaded or when the site came from an ARC share.
                if (siteModel != null && !siteModel.isFromArcShare()) {
                    if (activity.arcModel == null) {
                        Intent intent = new Intent(activity, ArcListActivity.class);
                        intent.putExtra("site_id", siteModel.getId());
                        // Request code 1001 marks a return from the ARC list; the site id is the
                        // only extra that list is given.
                        activity.startActivityForResult(intent, 1001);
                    } else {
                        Intent intent = new Intent(activity, ArcDetailActivity.class);
                        intent.putExtra("site_id", siteModel.getId());
                        // arc_info carries the current arcModel and arc_relate is true; request
                        // code 1002 sets this return apart from the list's 1001.
                        intent.putExtra("arc_info", activity.arcModel);
                        intent.putExtra("arc_relate", true);
                        activity.startActivityForResult(intent, 1002);
                    }
                }
                return;
            }
            case 1: {
                int FLAG_NONE = ArcServiceManageActivity.FLAG_NONE;

                DialogBuilder builder = new DialogBuilder();
                builder.mode = 1;
                builder.variant = 0;

                String kOSCVGSupportArcDeviceTypeTip = activity.getString(R.string.kOSCVGSupportArcDeviceTypeTip);
                builder.title = kOSCVGSupportArcDeviceTypeTip;

                String kOSCVGOK = activity.getString(R.string.kOSCVGOK);
                builder.button = kOSCVGOK;

                // The onConfirm of KeyPriority mode 0 does nothing beyond reading a constant, so
                // OK adds no action of its own; the prompt can also be cancelled.
                KeyPriority keyPriority = new KeyPriority(0);
                builder.positiveListener = keyPriority;

                builder.cancelable = true;

                DialogBuilder builder2 = builder;

                builder2.buildPrompt().show(activity.getSupportFragmentManager(), "");
                return;
            }
            default: {
                // Unlike mode 0, this path checks neither isFromArcShare nor arcModel.
                SiteModel siteModel = activity.siteModel;

                if (siteModel != null) {
                    Intent intent = new Intent(activity, ArcListActivity.class);

                    intent.putExtra("site_id", siteModel.getId());

                    activity.startActivityForResult(intent, 1001);
                }
                return;
            }
        }
    }
}
