/*
 * Adapts one stored target to three callback interfaces, with an integer kind fixed at
 * construction choosing how the target is cast and called. apply passes its input to a converter
 * or an AlarmHostInvoker and returns a Pair or an ObservableSource. accept forwards its input to
 * one of several handler types and drops any result. onClick treats the target as a
 * QuasaRiaConfigFragment and turns the two dialog inputs plus the fragment's form fields into a
 * network config request. A kind paired with the wrong target type fails with ClassCastException
 * only when the method is called.
 */
package ezpm.setting

import android.text.TextUtils
import ezpm.callbacks.NetConfigSuccessCallback as EventHandler
import ezpm.aichat2.ChatCallbackRouter
import app.anim.wrap.ConverterFunction
import ezpm.dialog10.InputConfirmListener
import app.callback5.FunctionDispatcher
import app.functional.Consumer1
import app.functional.Mapper
import app.dispatch9.DispatchFunction
import app.dispatch9.QuasaRiaConfigPresenter
import io.reactivex.ObservableSource
import ezpm.apconfig.ResponseDispatcher
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.device.config.ui.wired.network.QuasaRiaConfigFragment
import hik.business.os.convergence.feature.device.config.model.SADPNetConfigModel

class ActionWrapper(private val target: Any?, private val kind: Int) : Mapper<Any, Any>,
    Consumer1<Any?>, InputConfirmListener {
    override fun apply(input: Any): Any {
        return when (this.kind) {
            // Kind 0 expects a ConverterFunction whose result is a Pair. Every other kind expects
            // an AlarmHostInvoker returning an ObservableSource.
            0 -> (this.target as ConverterFunction).invoke(input) as Pair<*, *>
            else -> (this.target as AlarmHostInvoker).invoke(input) as ObservableSource<*>
        }
    }

    override fun accept(input: Any?) {
        // Kinds 0, 1, 23 and every value not listed here fall to the else branch, which behaves
        // exactly like kind 28.
        when (this.kind) {
            2, 3, 4 -> (this.target as AlarmHostInvoker).invoke(input)
            5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20 -> (this.target as ResponseDispatcher).invoke(
                input
            )

            21, 22 -> (this.target as (Any?) -> Any?).invoke(input)
            24 -> (this.target as EventHandler).invoke(input)
            25 -> (this.target as DispatchFunction).invoke(input)
            26, 27 -> (this.target as ChatCallbackRouter).invoke(input)
            28 -> (this.target as FunctionDispatcher).invoke(input)
            else -> (this.target as FunctionDispatcher).invoke(input)
        }
    }

    override fun onClick(dialog: CommonDialog, vararg inputs: String) {
        val fragment = this.target as QuasaRiaConfigFragment
        // Only a two-value submission (user name, then password) is handled; any other count does
        // nothing and leaves the dialog open.
        if (inputs.size == 2) {
            val name = inputs[0]
            val pwd = inputs[1]
            // Each failed check shows a toast and returns before dismiss, so the dialog stays open
            // for correction.
            if (TextUtils.isEmpty(name)) {
                CommonUtils2.showToast(fragment.context!!, fragment.getString(R.string.kOSCVGPleaseEnterUserName))
                return
            }
            if (TextUtils.isEmpty(pwd)) {
                CommonUtils2.showToast(fragment.context!!, fragment.getString(R.string.kOSCVGPleaseEnterDevicePwd))
                return
            }
            if (CommonUtils2.getPasswordLevel(pwd).value <= 0) {
                CommonUtils2.showToast(fragment.context!!, fragment.getString(R.string.kOSCVGPasswordTitle))
                return
            }

            // Trimming runs after the emptiness checks, so a name made only of spaces passes them
            // and is sent as an empty string.
            val usr = name.trim { it <= ' ' }
            val password = pwd.trim { it <= ' ' }
            // With no device model the request is skipped, but the dialog is still dismissed.
            val deviceModel = QuasaRiaConfigFragment.deviceModel
            if (deviceModel != null) {
                val config = SADPNetConfigModel()
                config.dhcpEnable = fragment.dhcpEnabled
                config.ipv4 = fragment.binding.etIpAddress.getText().toString()
                config.ipv4SubnetMask = fragment.binding.etMask.getText().toString()
                config.ipv4Gateway = fragment.binding.etGateway.getText().toString()
                // Port text "8000" gives 8000, while empty or non-digit text such as "80a" gives
                // 0. A digit string beyond Int range makes parseInt throw.
                val port = if (!TextUtils.isEmpty(fragment.binding.etDevicePort.getText()) && TextUtils.isDigitsOnly(fragment.binding.etDevicePort.getText())) {
                    Integer.parseInt(fragment.binding.etDevicePort.getText().toString())
                } else {
                    0
                }
                config.port = port
                val presenter = fragment.presenter as QuasaRiaConfigPresenter
                presenter.modifyNetConfig(usr, password, deviceModel, fragment.timeSyncEnabled, config)
            }

            dialog.dismiss()
        }
    }
}
