/*
 * Handles clicks on the network-config screen of a QuasaRiaConfigFragment, and the action index
 * fixed at construction picks what a click does. Indexes 0 and 1 flip the fragment's DHCP and
 * time-sync flags. Index 2 checks the typed IP, mask, gateway and port, then opens a
 * username/password dialog. Any other value asks the fragment to send its config result. Every
 * read and write goes through the fragment and its view binding, so the listener keeps nothing
 * beyond its two constructor values.
 */
package app.dispatch9

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.flutter.callbacks.PasswordFieldConfigurer
import ezpm.dialog10.DialogBuilder
import app.input.filter.ClickAction
import ezpm.setting.ActionWrapper
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ActivityQuasaRiaConfigLayoutBinding
import hik.business.os.convergence.feature.device.config.ui.wired.network.QuasaRiaConfigFragment

class QuasaRiaClickListener(f: QuasaRiaConfigFragment, i: Int) :
    View.OnClickListener {
    /**
     * Selects the branch in onClick. Only 0, 1 and 2 have their own bodies; every other value,
     * negative ones included, falls through to sendConfigResult.
     */
    val action: Int
    val fragment: QuasaRiaConfigFragment
    override fun onClick(v: View?) {
        when (action) {
            // Passes the negation of the current flag, so each click toggles it.
            0 -> fragment.setDhcpEnabled(!fragment.dhcpEnabled)
            1 -> fragment.setTimeSyncEnabled(!fragment.timeSyncEnabled)
            2 -> {
                // Validate IP, mask, gateway and port before asking for the device credentials.
                val dialog: ActivityQuasaRiaConfigLayoutBinding = fragment.binding
                val etIpAddress: EditText = dialog.etIpAddress
                val gatewayAddress: EditText = dialog.etGateway
                val maskAddress: EditText = dialog.etMask
                val etPort: EditText = dialog.etDevicePort
                val ip: String = etIpAddress.getText().toString()
                // Fields are checked in the order IP, mask, gateway, port. The first empty one
                // gets the error and focus and later fields are not examined, so one click shows
                // at most one error. The three address fields are only tested for emptiness.
                if (TextUtils.isEmpty(ip)) {
                    etIpAddress.setError(fragment.getString(R.string.kErrorIpAddressInvalid))
                    etIpAddress.requestFocus()
                } else {
                    // A passing field has its error cleared before the next field is read, so an
                    // error left by an earlier click disappears once that field is filled.
                    etIpAddress.setError(null)
                    etIpAddress.requestFocus()
                    val mask: String = maskAddress.getText().toString()
                    if (TextUtils.isEmpty(mask)) {
                        maskAddress.setError(fragment.getString(R.string.hc_add_ip_mask_error))
                        maskAddress.requestFocus()
                    } else {
                        maskAddress.setError(null)
                        maskAddress.requestFocus()
                        val gateway: String = gatewayAddress.getText().toString()
                        if (TextUtils.isEmpty(gateway)) {
                            gatewayAddress.setError(fragment.getString(R.string.kErrorGatewayInvalid))
                            gatewayAddress.requestFocus()
                        } else {
                            gatewayAddress.setError(null)
                            gatewayAddress.requestFocus()
                            val port: String = etPort.getText().toString()
                            if (TextUtils.isEmpty(port)) {
                                etPort.setError(fragment.getString(R.string.kErrorDevicePortNull))
                                etPort.requestFocus()
                            } else if (!TextUtils.isDigitsOnly(port) ||
                                (port.toIntOrNull() ?: 0) !in 1..65535
                            ) {
                                etPort.setError(fragment.getString(R.string.kErrorDevicePortRange))
                                etPort.requestFocus()
                            } else {
                                etPort.setError(null)
                                etPort.requestFocus()
                                // With all fields valid, the credentials dialog opens only while
                                // the fragment is attached to an activity; otherwise the click
                                // ends here.
                                val activity2: FragmentActivity? = fragment.activity
                                if (activity2 != null) {
                                    val fm: FragmentManager? = activity2.supportFragmentManager
                                    if (fm != null) {
                                        val builder: DialogBuilder = DialogBuilder()
                                        builder.mode = 0
                                        builder.variant = 2
                                        builder.hint =
                                            fragment.getString(R.string.kOSCVGEnterDevicePwd)
                                        // The username entry starts filled with "admin" and the
                                        // password entry starts empty.
                                        builder.addEntry(
                                            fragment.getString(R.string.kOSCVGUserName),
                                            "admin",
                                            fragment.getString(R.string.kOSCVGEnterUserName),
                                            ClickAction(6)
                                        )
                                        builder.addEntry(
                                            fragment.getString(R.string.kOSCVGPassword),
                                            "",
                                            fragment.getString(R.string.kOSCVGEnterDevicePwd),
                                            PasswordFieldConfigurer(fragment, 4)
                                        )
                                        builder.button = fragment.getString(R.string.kOSCVGOK)
                                        builder.dismissListener = ActionWrapper(fragment, 23)
                                        builder.cancelable = true
                                        builder.showPositive = false
                                        val dialog2 = builder.buildCommonDialog()
                                        dialog2.show(fm, "")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> fragment.sendConfigResult()
        }
    }

    init {
        fragment = f
        action = i
    }
}
