/*
 * Permission-request callback that does nothing when permissions are granted and, when any are
 * denied, shows a toast with the no-permission string.
 */
package hik.common.os.videoplayer.view.picturesearch

import android.app.Application
import app.core.AppUtils2
import com.blankj.utilcode.util.PermissionUtils.FullCallback
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.videoplayer.R

private class CaptureWithPermissionCheckCallback : FullCallback {

    override fun onGranted(grantedPermissions: MutableList<String>) {

    }

    /**
     * Neither list is read, so temporary and permanent denials show the same message.
     */
    override fun onDenied(deniedPermissions: MutableList<String>, permanentlyDenied: MutableList<String>) {
        val application: Application = AppUtils2.getApp()
        val message = AppUtils2.getString(R.string.kOSCVGNoPermission)
        ToastEx.show(application, message)
    }
}
