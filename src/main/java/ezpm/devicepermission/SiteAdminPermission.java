/*
 * Replaces the inherited release dialog with a toast when the site reports its user as an admin.
 * In that case showReleaseDialog calls the activity's showOSCVGToast with a fixed string resource
 * and does not call the superclass. Otherwise it falls through to the superclass dialog. There are
 * two constructors: one passes a capability container and fixes mode at 0, the other passes no
 * container and takes mode from the caller. The stored site is queried each time the dialog is
 * requested, not when the object is built.
 */
package ezpm.devicepermission;

import android.widget.LinearLayout;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.detail.permission.PermissionViewGenerator;
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.device.DeviceCapShowRespContainer;

import kotlin.jvm.functions.Function0;

public final class SiteAdminPermission extends PermissionViewGenerator {
    
    /**
     * The same SiteModel given to the superclass; isAdmin and isFromCatShare are read from it on
     * every release request.
     */
    public final SiteModel  site;
    /**
     * Selects the rule in showReleaseDialog: 0 and 1 check only isAdmin, and any other value also
     * requires isFromCatShare to be false.
     */
    public final int  mode;
    
    public SiteAdminPermission(LinearLayout layout,
                               DeviceDetailActivity activity,
                               DevicePermissionType type,
                               SiteDeviceModel deviceModel,
                               SiteModel siteModel,
                               DeviceCapShowRespContainer container,
                               Function0 callback
    ) {
        super(layout, activity, type, deviceModel, siteModel, container, callback);
        this.mode = 0;
        this.site = siteModel;
    }
    
    public SiteAdminPermission(SiteModel siteModel,
                               DeviceDetailActivity activity,
                               LinearLayout layout,
                               DevicePermissionType type,
                               SiteDeviceModel deviceModel,
                               Function0 callback,
                               int mode
    ) {
        // No capability container is available on this path, so null goes to the superclass in its
        // place.
        super(layout, activity, type, deviceModel, siteModel, null, callback);
        this.mode = mode;
        this.site=siteModel;
    }
    
    @Override
    public final void showReleaseDialog() {
        // Arrow cases do not fall through, so exactly one branch runs. Example: an admin site with
        // isFromCatShare true shows the toast under mode 0 or 1, but under mode 2 it reaches the
        // superclass dialog.
        switch (mode) {
            case
                0 -> {
                if (this.site.isAdmin()) {
                    int resId = R.string.hpp_lap008095_msg;
                    DeviceDetailActivity detailActivity = this.getActivity();
                    detailActivity.showOSCVGToast(detailActivity.getString(resId));
                } else {
                    super.showReleaseDialog();
                }
            }

            case 1 -> {
                if (this.site.isAdmin()) {
                    int resId = R.string.hpp_lap008095_msg;
                    DeviceDetailActivity detailActivity = this.getActivity();
                    detailActivity.showOSCVGToast(detailActivity.getString(resId));
                } else {
                    super.showReleaseDialog();
                }
            }
            
            default -> {
                SiteModel siteModel = this.site;
                if (siteModel.isAdmin() && !siteModel.isFromCatShare()) {
                    int r = R.string.hpp_lap008095_msg;
                    DeviceDetailActivity detailActivity = this.getActivity();
                    detailActivity.showOSCVGToast(detailActivity.getString(r));
                } else {
                    super.showReleaseDialog();
                }
            }
        }
    }
}
