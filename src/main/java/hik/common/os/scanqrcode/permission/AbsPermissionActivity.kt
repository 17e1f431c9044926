/*
 * Base activity that runs runtime permission requests through EasyPermissions. The public
 * checkAndRequestPermissions stores the refusal text, allocates a request code and resets the
 * prompt flag. It then does one of three things: reports an immediate grant, shows a prompt that
 * leads to the app's settings page, or issues a system request. System results come back through
 * onRequestPermissionsResult, are split into granted and denied, and go to the callback registered
 * under that request code. The callback is removed once it has been told. The callback map, the
 * current code, the last permission set and the once-per-request prompt flag are shared across
 * these steps.
 */
package hik.common.os.scanqrcode.permission

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

import androidx.annotation.Size
import androidx.core.app.ActivityCompat

import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity
import hik.common.os.scanqrcode.R

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 *  File: AbsPermissionActivity.kt
 *  Description : 权限申请页面。
 */

abstract class AbsPermissionActivity : LangUpdateBaseAppCompatActivity(), EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {



    /**
     * The key is nullable so that lookups by currentPermissionRequestCode work directly.
     */
    private val permissionCallbackMap = HashMap<Int?, EasyPermissionCallback>()
    private var permissionRequestCode = 0
    private var dialog: PromptDialog? = null
    private var currentPermissionRequestCode: Int? = null
    /**
     * Limits the settings prompt to one showing per public checkAndRequestPermissions call.
     */
    private var appSettingDialogShowed = false

    private var mPermissionRefuseTitle = ""
    private var mPermissionRefuseContent = ""

    /**
     * The refusal title and content are kept in fields because the settings prompt may appear
     * later, from onPermissionsDenied, when these arguments are no longer at hand.
     */
    fun checkAndRequestPermissions(rationaleContent: String? = null, permissions: Array<String>, permissionRefuseTitle: String? = null, permissionRefuseContent: String? = null, permissionCallback: EasyPermissionCallback? = null) {
        mPermissionRefuseTitle = permissionRefuseTitle ?: ""
        mPermissionRefuseContent = permissionRefuseContent ?: ""
        val requestCode0 = createRequestCode()
        appSettingDialogShowed = false
        checkAndRequestPermissions(requestCode0, rationaleContent, permissionCallback, *permissions)
    }

    private val requestPermissions = HashSet<String>()

    /**
     * If all permissions are already granted, the grant is reported at once and no system dialog
     * appears. If any permission has its rationale flag set, the settings prompt is shown.
     * Otherwise EasyPermissions requests them, with the rationale text and the two button texts
     * from resources.
     */
    private fun checkAndRequestPermissions(requestCodeParam: Int? = null, rationaleContent: String? = null, permissionCallback: EasyPermissionCallback? = null, @Size(min = 1) vararg permissions: String) {
        val requestCode = requestCodeParam ?: createRequestCode()
        //判断权限是否已申请
        if (EasyPermissionsUtils.checkPermissions(this, *permissions)) {
            permissionCallback?.onPermissionsGranted(listOf(*permissions))
            removePermissionCallback(requestCode)
            return
        }

        permissionCallback?.let {
            addPermissionCallback(requestCode, it)
        }
        // The last requested set is kept so that onActivityResult can re-run the check for the
        // same permissions.
        requestPermissions.clear()
        requestPermissions.addAll(listOf(*permissions))
        //判断是否需要弹出弹出权限申请理由框
        if (hasRefuse(listOf(*permissions))) {
            showAppSettingsDialog(requestCode, mutableListOf(*permissions))
            return
        }
        EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, requestCode, *permissions)
                        .setRationale(rationaleContent)
                        .setPositiveButtonText(getString(R.string.kOSCVGPermit)).setNegativeButtonText(getString(R.string.kOSCVGTemporarily)).build())
    }


    private fun addPermissionCallback(requestCode: Int, permissionCallback: EasyPermissionCallback) {
        removePermissionCallback(requestCode)
        permissionCallbackMap[requestCode] = permissionCallback
    }

    private fun removePermissionCallback(requestCode: Int) {
        if (permissionCallbackMap[requestCode] != null) {
            permissionCallbackMap.remove(requestCode)
        }
    }

    private fun createRequestCode(): Int {
        // Codes cycle from 0 to 254. The 256th call gives 255 % 255 = 0 and reuses the first code,
        // and addPermissionCallback then replaces any callback still stored under it.
        val requestCode = permissionRequestCode++ % 255
        currentPermissionRequestCode = requestCode
        return requestCode
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the return from the EasyPermissions default settings request code is handled. It
        // re-checks the last permission set with the current code and its callback.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            val currentRequestCode = currentPermissionRequestCode
            val callback = permissionCallbackMap[currentPermissionRequestCode]
            checkAndRequestPermissions(currentRequestCode, null, callback, *requestPermissions.toTypedArray())
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are handled here directly and are not passed to
        // EasyPermissions.onRequestPermissionsResult.
        handlePermissionResultWithoutReflection(requestCode, permissions, grantResults)
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
        //错误和询问 拒绝类型，回调错误
        val callback = permissionCallbackMap[requestCode]
        callback?.onRationaleDenied(this)
        removePermissionCallback(requestCode)
    }


    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        val callback = permissionCallbackMap[requestCode]
        callback?.onPermissionsGranted(perms)
        removePermissionCallback(requestCode)

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A permission with no rationale flag after a denial counts as permanently denied. One
        // such permission is enough to switch to the settings prompt instead of reporting the
        // denial.
        if (isAnyPermissionPermanentlyDenied(perms)) {
            showAppSettingsDialog(requestCode, perms)
            return
        }
        //错误和询问 拒绝类型，回调错误
        if (permissionCallbackMap[requestCode] != null) {
            val callback = permissionCallbackMap[requestCode]
            callback?.onPermissionsDenied(perms, this)
            removePermissionCallback(requestCode)
        } else {
            // With no callback under this code, the one registered for the current code is reused
            // and the denied permissions are requested again with an empty rationale.
            val callback = permissionCallbackMap[currentPermissionRequestCode]
            checkAndRequestPermissions(requestCode, "", callback, *perms.toTypedArray())
        }
    }

    private fun handlePermissionResultWithoutReflection(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        // grantResults is read at the same index as permissions, so both arrays need the same
        // length.
        val perms = mutableListOf<String>()
        val deniedPerms = mutableListOf<String>()
        for (i in permissions.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                perms.add(permissions[i])
            } else {
                deniedPerms.add(permissions[i])
            }
        }
        // If any permission is denied, only the denied ones are passed on and the granted ones in
        // the same result are not reported. For example, camera granted with storage denied calls
        // onPermissionsDenied with storage alone.
        if (deniedPerms.isEmpty()) {
            onPermissionsGranted(requestCode, perms)
        } else {
            onPermissionsDenied(requestCode, deniedPerms)
        }
    }

    private fun hasRefuse(perms: List<String>): Boolean {
        perms.forEach {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, it)) {
                return true
            }
        }
        return false
    }

    private fun isAnyPermissionPermanentlyDenied(perms: List<String>): Boolean {
        perms.forEach {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, it)) {
                return true
            }
        }
        return false
    }

    /**
     * Variant with caller-given text. It shares the once-per-request flag, so it shows nothing if
     * a prompt has already appeared since the last checkAndRequestPermissions call.
     */
    fun showAppSettingsDialog(title: String, content: String) {
        if (!appSettingDialogShowed) {
            dialog?.dismiss()
            dialog = PromptDialog.Builder(this)
                    .showDialogWithType(DialogType.TIP, title, content,
                            listOf(getString(R.string.kOSCVGGotoOpen)),
                            listOf(DialogInterface.OnClickListener { dialog, which ->
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // The button opens this app's system details page and dismisses
                                // the prompt; the close button listener does nothing.
                                val uri = Uri.parse("package:$packageName");
                                intent.data = uri
                                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                dialog?.dismiss()
                            }))
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .setCloseBtnClickListener { _, _ -> }
                    .setCancelable(false, false)
                    .setSpannableContent(null)
                    .setCancelListener(null).build()
            this.dialog?.show(this.supportFragmentManager)
            appSettingDialogShowed = true
        }
    }

    /**
     * Uses the stored refusal text. If the prompt was already shown for this request, the callback
     * gets onRationaleDenied instead and stays registered in the map.
     */
    private fun showAppSettingsDialog(requestCode: Int, perms: List<String>, rationaleContent: String? = null) {
        if (!appSettingDialogShowed) {
            dialog?.dismiss()
            dialog = PromptDialog.Builder(this)
                    .showDialogWithType(DialogType.TIP, mPermissionRefuseTitle, mPermissionRefuseContent,
                            listOf(getString(R.string.kOSCVGGotoOpen)),
                            listOf(DialogInterface.OnClickListener { dialog, which ->
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.parse("package:$packageName");
                                intent.data = uri
                                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                dialog?.dismiss()
                            }))
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .setCloseBtnClickListener { _, _ -> }
                    .setCancelable(false, false)
                    .setSpannableContent(null)
                    .setCancelListener(null).build()
            this.dialog?.show(this.supportFragmentManager)
            appSettingDialogShowed = true
        } else {
            val callback = permissionCallbackMap[requestCode]
            callback?.onRationaleDenied(this)
        }
    }

}
