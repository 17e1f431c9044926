/*
 * Lets a caller ask for the permission to install unknown apps. The caller stores a result
 * callback, then InstallApkPermissionActivity opens the system settings screen for this package
 * and reports true only when that screen returns RESULT_OK. The callback should be set before the
 * activity starts.
 */
package hik.business.os.convergence.app.update.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.RequiresApi
import hik.business.os.convergence.app.ActivityCallback

object InstallApkPermissionUtils {
    var resultCallback: ((Boolean) -> Unit)? = null

    /**
     * 打开系统设置申请安装未知来源应用的权限，结果通过 resultCallback 返回
     */
    class InstallApkPermissionActivity : Activity(), ActivityCallback {
        @RequiresApi(api = Build.VERSION_CODES.O)
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val packageURI = Uri.parse("package:$packageName")
            val intent =
                Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
            startActivityForResult(intent, 1000)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (1000 == requestCode && Activity.RESULT_OK == resultCode) {
                resultCallback?.invoke(true)
            } else {
                resultCallback?.invoke(false)
            }
            // Clearing the shared callback after one report keeps a later result from reaching an
            // old caller.
            resultCallback = null
            finish()
        }
    }
}
