/*
 * Runs runtime permission requests for the activities that extend this base class and sends each
 * outcome to a PermissionRequestHandler stored under a request code. The
 * checkAndRequestPermissions overloads create a code and reset the settings-dialog flag. They then
 * hand off to requestPermissionsWithCallback, which either returns at once, shows a prompt dialog,
 * or asks EasyPermissions to make the system request. The system result comes back through
 * onRequestPermissionsResult, is split into granted and denied lists, and goes to
 * onPermissionsGranted or onPermissionsDenied. Those methods look up the handler by code and
 * usually remove it, so each handler serves a single request.
 */
package hik.business.os.convergence.component.mvp

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity

import app.callback8.ConnectConfirmListener
import app.core.ThreadUtils
import app.device.CommonUtils2
import ezpm.util6.createPromptDialog
import app.torvarex.AppHelper
import app.log.Logger2
import app.permission.PermissionRequestHandler
import ezpm.onehikid.SwitchRunnable
import app.ui.FinishClickListener

import hik.business.os.convergence.R
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

abstract class HPCRootActivity : LangUpdateBaseAppCompatActivity(), EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {

    internal val tag = "HPCRootActivity"

    /**
     * The key type is nullable so that lookups with currentPermissionRequestCode, which is null
     * before the first code is created, still compile and simply find nothing.
     */
    private val permissionCallbackMap: HashMap<Int?, PermissionRequestHandler> = hashMapOf()
    /**
     * Holds only the permissions of the latest request, because each call clears it;
     * onActivityResult reads it to repeat that request.
     */
    private val requestPermissions = hashSetOf<String>()

    private var appSettingsDialog: PromptDialog? = null
    /**
     * Set once the prompt dialog has been shown for the current request; only the
     * checkAndRequestPermissions overloads set it back to false.
     */
    private var appSettingDialogShowed = false

    private var permissionRequestCode = 0
    /**
     * The code most recently returned by createRequestCode. It is null until the first call and is
     * never cleared afterwards.
     */
    private var currentPermissionRequestCode: Int? = null
    /**
     * Only the overload that takes refuse title and content writes these two fields, so the other
     * overloads reuse whatever text an earlier request left here.
     */
    private var mPermissionRefuseTitle: String = ""
    private var mPermissionRefuseContent: String = ""

    open fun onBack() {
        finish()
    }

    override fun onRationaleAccepted(requestCode: Int) {
        Logger2.debug(tag, "onRationaleAccepted requestCode: $requestCode")
    }

    override fun onRationaleDenied(requestCode: Int) {
        Logger2.debug(tag, "onRationaleDenied requestCode: $requestCode")
        // The handler is told that a rationale is needed and is then removed, so later results
        // under this code reach no handler.
        permissionCallbackMap[requestCode]?.onRationaleRequired(this)
        removePermissionCallback(requestCode)
    }

    open fun showAppSettingsDialog(
        requestCode: Int, perms: List<String>, rationaleContent: String? = null
    ) {

        // With no current activity, the method returns without showing anything and leaves the
        // shown flag unchanged.
        val activity = AppHelper.getInstance().currentActivity
        val fragmentActivity = AppHelper.getInstance().fragmentActivity
        if (activity == null) {
            return
        }
        // Built afresh whenever it is about to be shown, so the title, content and activity are
        // taken from the latest request.
        if (!appSettingDialogShowed) {
            this.appSettingsDialog = createPromptDialog(
                DialogType.TIP,
                mPermissionRefuseTitle,
                mPermissionRefuseContent,
                listOf(activity.getString(R.string.kOSCVGGotoOpen)),
                listOf(FinishClickListener(activity, fragmentActivity, 0)),
                true,
                ConnectConfirmListener(activity, 1, fragmentActivity, this),
                false,
                false,
                null,
                null
            )
        }
        if (!appSettingDialogShowed) {
            this.appSettingsDialog?.let {
                // The current activity must be a FragmentActivity here, because this cast is
                // unchecked.
                CommonUtils2.showPromptDialog(activity as FragmentActivity, it)
            }
            // Marks the dialog as shown, so any further call before the next
            // checkAndRequestPermissions takes the else branch.
            appSettingDialogShowed = true
        } else {
            // On a repeat call within the same request, the handler is told that a rationale is
            // needed instead of the dialog opening a second time.
            permissionCallbackMap[requestCode]?.onRationaleRequired(this)
        }
    }

    fun removePermissionCallback(requestCode: Int) {
        if (permissionCallbackMap[requestCode] != null) {
            permissionCallbackMap.remove(requestCode)
        }
    }

    fun createRequestCode(): Int {
        // Codes run from 0 to 254 and then wrap around. For example, when the counter reaches 255,
        // 255 % 255 gives 0, and when it reaches 256, the result is 1.
        currentPermissionRequestCode = (permissionRequestCode++) % 0xFF
        return currentPermissionRequestCode!!
    }

    fun checkAndRequestPermissions(
        rationaleContent: String? = null,
        vararg permissions: String,
        permissionRefuseTitle: String? = null,
        permissionRefuseContent: String? = null,
        permissionCallback: PermissionRequestHandler? = null
    ) {
        mPermissionRefuseTitle = permissionRefuseTitle ?: ""
        mPermissionRefuseContent = permissionRefuseContent ?: ""
        val requestCode = createRequestCode()
        // Allows the new request to show the prompt dialog once.
        appSettingDialogShowed = false
        requestPermissionsWithCallback(requestCode, rationaleContent, permissionCallback, *permissions)
    }

    fun checkAndRequestPermissions(
        rationaleContent: String? = null, vararg permissions: String, permissionCallback: PermissionRequestHandler? = null
    ) {
        val requestCode = createRequestCode()
        appSettingDialogShowed = false
        requestPermissionsWithCallback(requestCode, rationaleContent, permissionCallback, *permissions)
    }

    fun checkAndRequestPermissions(
        activity: FragmentActivity,
        rationaleContent: String? = null,
        vararg permissions: String,
        permissionCallback: PermissionRequestHandler? = null
    ) {
        val requestCode = createRequestCode()
        appSettingDialogShowed = false
        requestPermissionsWithCallback(requestCode, rationaleContent, permissionCallback, *permissions)
    }

    fun requestPermissionsWithCallback(
        requestCode: Int? = null,
        rationaleContent: String? = null,
        permissionCallback: PermissionRequestHandler? = null,
        vararg permissions: String
    ) {
        // A null code makes this method create a new one, which also updates
        // currentPermissionRequestCode.
        val requestCode_ = if (requestCode == null) {
            createRequestCode()
        } else {
            requestCode
        }
        // If every permission is already held, no request is made: the handler gets the full list
        // and is removed.
        if (EasyPermissions.hasPermissions(this, *permissions)) {
            permissionCallback?.onPermissionDenied(permissions.toList())
            removePermissionCallback(requestCode_)
            return
        }
        if (permissionCallback != null) {
            // A non-null handler replaces any handler already stored under this code; a null
            // handler leaves the existing entry as it is.
            removePermissionCallback(requestCode_)
            permissionCallbackMap[requestCode_] = permissionCallback
        }
        requestPermissions.clear()
        requestPermissions.addAll(permissions.toList())

        // The system prompt is skipped as soon as any permission needs a rationale; the prompt
        // dialog is shown instead and the method returns.
        permissions.toList().forEach { permission ->
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showAppSettingsDialog(requestCode = requestCode_, permissions.toMutableList())
                return
            }
        }

        // Only reached when no permission needs a rationale; EasyPermissions then makes the system
        // request with the given rationale and the two button labels.
        PermissionRequest.Builder(this, requestCode_, *permissions).setRationale(rationaleContent)
            .setPositiveButtonText(getString(R.string.kOSCVGPermit))
            .setNegativeButtonText(getString(R.string.kOSCVGTemporarily)).build().run {
                EasyPermissions.requestPermissions(this)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the result carries code 16061, the last request is repeated with its stored handler
        // and permission set, so the handler receives the result of checking again.
        if (requestCode == 16061) {
            val permissionCallback = permissionCallbackMap[currentPermissionRequestCode]
            val permissions = requestPermissions.toTypedArray()
            requestPermissionsWithCallback(currentPermissionRequestCode, null, permissionCallback, *permissions)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posting to the main handler queues the runnable, so it runs after onCreate has returned
        // rather than during it.
        ThreadUtils.mainHandler.post(SwitchRunnable(this, 22))
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Logger2.debug(tag, "onPermissionsGranted requestCode: $requestCode,perms: $perms")
        // The handler is looked up by the code from the system result and is removed after it is
        // called.
        val permissionCallback = permissionCallbackMap[requestCode]
        permissionCallback?.onPermissionDenied(perms)
        removePermissionCallback(requestCode)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Logger2.debug(tag, "onPermissionsDenied requestCode: $requestCode,perms: $perms")
        // If a permission is permanently denied, the prompt dialog is shown and the handler stays
        // registered.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showAppSettingsDialog(requestCode, perms)
        } else {
            // If a handler is stored for this code, it is asked to show its own settings dialog
            // and is then removed.
            if (permissionCallbackMap[requestCode] != null) {
                val permissionCallback = permissionCallbackMap[requestCode]
                permissionCallback?.showOpenSettingsDialog(perms, this)
                removePermissionCallback(requestCode)
            } else {
                // With no handler for this code, the request is repeated with an empty rationale,
                // using the handler stored under currentPermissionRequestCode.
                requestPermissionsWithCallback(
                    requestCode, "", permissionCallback = permissionCallbackMap[currentPermissionRequestCode],
                    *perms.toTypedArray()
                )
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = ArrayList<String>()
        val denied = ArrayList<String>()
        for ((i, permission) in permissions.withIndex()) {
            // Using getOrNull means a grantResults array shorter than permissions counts the
            // missing entries as denied. For example, with two permissions and one result, the
            // second permission is denied.
            val grantResult = grantResults.getOrNull(i)
            if (grantResult != null && grantResult == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission)
            } else {
                denied.add(permission)
            }
        }
        // Granted permissions are dispatched only when nothing was denied. A mixed result
        // therefore reaches onPermissionsDenied with the callback still registered for this code.
        if (granted.isNotEmpty() && denied.isEmpty()) {
            onPermissionsGranted(requestCode, granted)
        }
        if (denied.isNotEmpty()) {
            onPermissionsDenied(requestCode, denied)
        }
    }
}
