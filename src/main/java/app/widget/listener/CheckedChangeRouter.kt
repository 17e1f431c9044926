package app.widget.listener

import android.content.Context
import android.text.Editable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText
import ezpm.qrcode.camera.CameraManager2
import ezpm.dialog9.EditTextDialogBuilder
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.databinding.FragmentFtpAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment
import hik.business.os.convergence.databinding.DialogUnbindDeviceBinding

/**
 * Dispatches CompoundButton check changes to the handler selected by [routeId].
 *
 * @param target  the object whose method will be called
 * @param routeId integer identifying which method to call (see when branches below)
 */
class CheckedChangeRouter(
    val target: Any,
    val routeId: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Each branch casts target to the type that route expects, so a target of the wrong type
     * throws ClassCastException. A routeId with no branch throws IllegalStateException.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (routeId) {
            2 -> {
                // The activity is used only as a Context to reach the package manager.
                val context: Context = target as QrCodeCaptureActivity
                val packageManager = context.getPackageManager()
                if (packageManager != null) {
                    val features = packageManager.getSystemAvailableFeatures()
                    if (features != null) {
                        // The scan stops at the first feature named camera flash. A device that
                        // lists no flash feature leaves the torch untouched.
                        for (info in features) {
                            // Only toggle the torch when the device reports a camera flash
                            if (info != null && "android.hardware.camera.flash" == info.name) {
                                if (isChecked) {
                                    // Checked turns the torch on, and the return ends the feature
                                    // scan.
                                    val cameraManager = CameraManager2.instance
                                    val camera = cameraManager.camera
                                    // If the camera has not been opened, nothing happens.
                                    if (camera != null) {
                                        val params = camera.getParameters()
                                        params.setFlashMode("torch")
                                        cameraManager.camera!!.setParameters(params)
                                    }
                                    return
                                }
                                // Unchecked sets the flash mode back to off.
                                val cameraManager = CameraManager2.instance
                                val camera = cameraManager.camera
                                if (camera != null) {
                                    val params = camera.getParameters()
                                    params.setFlashMode("off")
                                    cameraManager.camera!!.setParameters(params)
                                }
                                return
                            }
                        }
                    }
                }
            }
            // Kind 3: material Chip's own checked-change lambda, merged here by R8; nothing in the program builds it.
            4 -> {
                // The confirm button is enabled only while the box is checked.
                val binding = target as DialogUnbindDeviceBinding
                binding.confirmButton.setEnabled(isChecked)
            }
            7 -> {
                val fragment = target as FTPFragment
                // The flag is the inverse of isChecked: checked masks the password. The binding
                // must be non-null here or this throws.
                fragment.passwordVisible = !isChecked
                val binding: FragmentFtpAxiom2ComponentBinding = fragment.binding!!
                binding.passwordInput.setTransformationMethod(
                    if (fragment.passwordVisible) {
                        HideReturnsTransformationMethod.getInstance()
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }
                )
            }
            9 -> {
                val builder = target as EditTextDialogBuilder
                val editText: EditText? = builder.editText
                // Unchecked shows plain text and checked masks it, the opposite of the raw flag.
                editText?.setTransformationMethod(
                    if (!isChecked) HideReturnsTransformationMethod.getInstance()
                    else PasswordTransformationMethod.getInstance()
                )
                // This puts the caret after the last character once the transformation changes.
                // Null or empty text gives position 0.
                if (editText != null) {
                    var cursorPos = 0
                    val text: Editable? = editText.getText()
                    if (text != null) {
                        cursorPos = text.length
                    }
                    editText.setSelection(cursorPos)
                }
            }
            // Routes 0, 1, 5, 6, 8, 10, 11, 12, 13 (OSVPPtzControl.ptzLockControl's don't-remind checkbox), 14 and the former else stand inline in their hosts' checked-change
            // lambdas (WiFiQRGenerateActivity, AutoWifiNetConfigActivity, the axalarm QrCodeCaptureActivity, ActivateActivity,
            // ApInputAdminPwdActivity, EditNameDialog, NvsResetHintStepFirst/SecondActivity, OSVPPtzLandFragment,
            // AddUserMgrDetailDialogFragment).
            else -> throw IllegalStateException("CheckedChangeRouter route " + routeId)
        }
    }
}
