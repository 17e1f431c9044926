/*
 * Overrides the release action so that it always refuses. showReleaseDialog never calls the
 * superclass; it shows an error through the activity's showSweetError with a fixed string
 * resource. The constructor forwards every argument unchanged to the superclass and adds no state.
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

public final class ThirdAttendancePermission extends PermissionViewGenerator {
    @Override
    public final void showReleaseDialog() {
        // The activity is fetched at call time, and the message text is resolved through that
        // activity's getString.
        int resId = R.string.hpp_thirdattence_not_support_release_msg;
        DeviceDetailActivity detailActivity = this.getActivity();
        detailActivity.showSweetError(detailActivity.getString(resId));
    }
    
    public ThirdAttendancePermission(LinearLayout layout,
        DeviceDetailActivity activity,
        DevicePermissionType type, 
        SiteDeviceModel deviceModel, 
        SiteModel siteModel, 
        DeviceCapShowRespContainer container,
        Function0 callback
    ) {
        super(layout, activity, type, deviceModel, siteModel, container, callback);
    }
}
