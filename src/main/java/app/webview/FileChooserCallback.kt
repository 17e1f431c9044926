/*
 * Answers a WebView file-chooser request by deciding what kind of file is wanted, picking the
 * permissions that kind needs, then either invoking progressView with true and "all" right away or
 * asking for permissions first. The chooser callback, the permission array and progressView are
 * all stored on the activity, where the permission result handler and dialog listeners read them
 * later, so they are set before any request is launched.
 */
package app.webview

import android.Manifest
import android.net.Uri
import android.os.Build
import android.webkit.WebChromeClient
import androidx.core.app.ActivityCompat
import ezpm.callbacks.LambdaDispatcher2
import hik.common.os.webview.WrapperWebView
import hik.common.webview.R
import hik.hpc.webview.common.BaseActivity
import hik.hpc.webview.common.FileAcceptType
import pub.devrel.easypermissions.EasyPermissions

class FileChooserCallback(val activity: BaseActivity) : WrapperWebView.WebChromeClientCallback
{
    override fun onShowFileChooser(params: WebChromeClient.FileChooserParams?, callback: (ArrayList<Uri>) -> Unit)
    {
        // ActivityResultHandler kind 1 later passes the picked Uris to this callback.
        activity?.callback = callback
        val acceptTypes = params?.acceptTypes
        var accept = FileAcceptType.FILE
        val types = java.lang.StringBuilder()
        if (acceptTypes != null && acceptTypes.isNotEmpty())
        {
            for (type in acceptTypes)
            {
                types.append(type).append(';')
            }
        }

        val topLevelType = if (types.isNotEmpty()) types.toString().substring(0, types.length - 1) else "*/*"
        if (topLevelType.contains("image") ||
            topLevelType.contains(".jpg") ||
            topLevelType.contains(".jpeg") ||
            topLevelType.contains(".png") ||
            topLevelType.contains(".bmp")
        )
        {
            accept = FileAcceptType.IMAGE
        }
        else if (topLevelType.contains("video"))
        {
            accept = FileAcceptType.VIDEO
        }
        else if (topLevelType.contains("audio"))
        {
            accept = FileAcceptType.AUDIO
        }

        val permissionsList = mutableListOf<String>()

        // Storage permissions are requested only below API 33.
        if (Build.VERSION.SDK_INT < 33)
        {
            permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (accept == FileAcceptType.IMAGE || accept == FileAcceptType.VIDEO)
        {
            permissionsList.add(Manifest.permission.CAMERA)
        }
        else if (accept == FileAcceptType.AUDIO)
        {
            permissionsList.add(Manifest.permission.RECORD_AUDIO)
        }

        // Read back by the dialog listeners and passed to permissionLauncher below.
        activity.permissions = permissionsList.toTypedArray()

        // Stored before any branch below invokes progressView.
        val photoPicker = LambdaDispatcher2(25, accept, activity)
        activity.progressView = photoPicker
        if (!EasyPermissions.hasPermissions(activity, *(activity.permissions!!)))
        {
            // Tip dialogs are considered only when the system says a rationale is due for at least
            // one permission; otherwise the request goes straight to the launcher.
            val accessMedia = activity.permissions?.toList()?.any { permission ->

                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

            } ?: false

            if (accessMedia)
            {
                var tipShown = false
                for (permission in activity.permissions!!)
                {
                    if (permission == Manifest.permission.CAMERA && !EasyPermissions.hasPermissions(activity, permission))
                    {
                        val title = activity.getString(R.string.kOSCVGNoCameraPermissionTitle)
                        val content = activity.getString(R.string.kOSCVGNoCameraPermissionContent)
                        activity.showTipDialog(title, content)
                        tipShown = true
                    }
                    if (permission == Manifest.permission.READ_EXTERNAL_STORAGE && !EasyPermissions.hasPermissions(activity, permission))
                    {
                        val title = activity.getString(R.string.kOSCVGNoPhotoPermissionTitle)
                        val content = activity.getString(R.string.kOSCVGNoPhotoPermissionContent)
                        activity.showTipDialog(title, content)
                        tipShown = true
                    }
                }
                // If no camera or storage tip applied, e.g. only RECORD_AUDIO is missing, the
                // system request is made instead.
                if (!tipShown)
                {
                    activity?.permissionLauncher?.launch(activity.permissions!!)
                }
            }
            else
            {
                activity?.permissionLauncher?.launch(activity.permissions!!)
            }
        }
        else
        {
            // Same call ActivityResultHandler kind 0 makes once every permission is granted.
            activity.progressView?.invoke(true, "all")
        }
    }
}
