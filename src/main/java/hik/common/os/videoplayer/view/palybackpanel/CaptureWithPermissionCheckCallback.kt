/*
 * Handles a permission request result: any denial, including never-ask-again, shows a
 * no-permission toast through the app-wide context, while a grant does nothing here.
 */
package hik.common.os.videoplayer.view.palybackpanel

import app.core.AppUtils2
import com.blankj.utilcode.util.PermissionUtils.FullCallback

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R

class CaptureWithPermissionCheckCallback : FullCallback {
    override fun onDenied(
        denied: MutableList<String>,
        neverAskAgain: MutableList<String>
    ) {
        ToastEx.show(
            AppUtils2.getApp(),
            AppUtils2.getString(R.string.kOSCVGNoPermission)
        )
    }

    override fun onGranted(granted: MutableList<String>) {}
}
