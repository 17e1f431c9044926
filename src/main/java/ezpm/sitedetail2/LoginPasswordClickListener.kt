/*
 * Handles two kinds of click on the device password form, chosen by mode. Mode 0 toggles whether
 * the password is shown, swapping the eye icon and keeping the fragment's passwordVisible flag in
 * step. Any other mode submits the typed user name and password, and what happens depends on the
 * host activity. In the SADP search activity the credentials go to the selected device through a
 * presenter, and in the login activity the activity is simply finished.
 */
package ezpm.sitedetail2

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import ezpm.ddns.RemoteConfigPresenter2
import ezpm.devices.DeviceModelRegistry
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.InputDevicePasswordLayoutBinding
import hik.business.os.convergence.feature.device.login.LoginDeviceActivity
import hik.business.os.convergence.feature.device.play.SadpDevicePortHelper
import hik.business.os.convergence.feature.site.detail.LoginDeviceFragment
import hik.business.os.convergence.feature.site.detail.SADPDeviceSearchActivity

class LoginPasswordClickListener(
    val fragment: LoginDeviceFragment,
    val binding: InputDevicePasswordLayoutBinding,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The flag still holds the state from before the click, so a visible password
                // becomes masked and the icon shows the closed eye.
                if (fragment.passwordVisible) {
                    binding.eye.setImageResource(R.drawable.ic_oscvg_register_eye_close)
                    binding.devicePasswordEt.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    binding.eye.setImageResource(R.drawable.ic_oscvg_register_eye_open)
                    binding.devicePasswordEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                // Swapping the transformation method can move the cursor, so it is placed back at
                // the end of the text.
                binding.devicePasswordEt.setSelection(binding.devicePasswordEt.text.toString().length)
                // The flag is flipped only after the view is updated, so the check above reads the
                // old state.
                fragment.passwordVisible = !fragment.passwordVisible
            }
            else -> {
                if (fragment.activity is SADPDeviceSearchActivity) {
                    val activity = fragment.activity as SADPDeviceSearchActivity
                    // Nothing is sent when the activity has no selected device model.
                    activity.deviceModel?.let { model ->
                        val useHttps = SadpDevicePortHelper.useHttps(model)
                        val port = SadpDevicePortHelper.getWebPort(model)
                        val userName = binding.deviceNameEt.text.toString()
                        val password = binding.devicePasswordEt.text.toString()
                        // Switch models query the device server over the model's own httpPort,
                        // while other devices get a command on the helper's web port, with HTTPS
                        // chosen by the helper.
                        if (DeviceModelRegistry.isSwitchModel(model.deviceType)) {
                            // When the activity has no presenter, a new one is created and
                            // attached to the activity for this click.
                            val presenter = activity.presenter ?: run {
                                RemoteConfigPresenter2().also { it.attachView(activity) }
                            }
                            // iPV4Address must be non-null here, or the call throws
                            // NullPointerException.
                            presenter.queryDeviceServer(model.httpPort, model.iPV4Address!!, userName, password)
                        } else {
                            val presenter = activity.presenter ?: run {
                                RemoteConfigPresenter2().also { it.attachView(activity) }
                            }
                            presenter.sendDeviceCommand(model.iPV4Address!!, port, userName, password, useHttps)
                        }
                    }
                } else if (fragment.activity is LoginDeviceActivity) {
                    val activity = fragment.activity as LoginDeviceActivity
                    activity.finish()
                }
            }
        }
    }
}
