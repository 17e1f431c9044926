/*
 * On a dialog click, kind 0 invokes progressView with true and READ_EXTERNAL_STORAGE when that
 * permission is both in the requested list and granted, or with false and "" when it is not
 * granted, then clears promptDialog; any other kind only invokes progressView with false and "".
 */
package app.webview

import android.Manifest
import android.content.DialogInterface
import hik.hpc.webview.common.BaseActivity
import pub.devrel.easypermissions.EasyPermissions

class PhotoPermissionDialogListener(val activity: BaseActivity, val kind: Int) : DialogInterface.OnClickListener
{
    override fun onClick(di: DialogInterface?, i: Int)
    {
        when (kind)
        {
            0 ->
            {
                // A granted READ_EXTERNAL_STORAGE that is not in the requested list triggers
                // neither call.
                activity.permissions?.forEach { permission ->

                    if (permission == Manifest.permission.READ_EXTERNAL_STORAGE && EasyPermissions.hasPermissions(activity, permission))
                    {
                        activity.progressView?.invoke(true, permission)
                    }

                }
                if (!EasyPermissions.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE))
                {
                    activity.progressView?.invoke(false, "")
                }

                activity.promptDialog = null
            }
            else ->
            {
                activity.progressView?.invoke(false, "")
                return
            }
        }
    }
}
