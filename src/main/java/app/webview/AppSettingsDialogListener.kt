/*
 * Opens this app's system details settings page on a dialog click, dismisses the dialog and
 * invokes the activity's progressView with false and an empty string; kind 0 leaves promptDialog
 * as it is, while any other kind also clears it.
 */
package app.webview

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import hik.hpc.webview.common.BaseActivity

class AppSettingsDialogListener(val activity: BaseActivity, val kind: Int) : DialogInterface.OnClickListener
{
    override fun onClick(di: DialogInterface?, i: Int)
    {
        when (kind)
        {
            0 ->
            {
                // The package: Uri targets this app's own details page, and FLAG_ACTIVITY_NEW_TASK
                // starts it as a separate task.
                activity.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { data = Uri.parse("package:${activity.packageName}") }.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK))
                di?.dismiss()
                activity?.progressView?.invoke(false, "")
            }
            else ->
            {
                //  打开应用系统设置
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { data = Uri.parse("package:${activity.packageName}") }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                di?.dismiss()

                activity.progressView?.invoke(false, "")
                activity.promptDialog = null
            }
        }

    }
}
