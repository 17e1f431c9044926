/*
 * Bottom sheet for unbinding. It plays a guide video chosen by lowPower and sends its checkbox and
 * button events to shared handler classes.
 */
package hik.business.os.convergence.feature.device.add.view.alreadyadded

import app.widget.listener.CheckedChangeRouter
import app.device.unbind.UnbindDialogClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.DialogUnbindDeviceBinding

class UnbindUnsupportedDialog(@JvmField val lowPower: Boolean = false) : OSCVGBottomSheetDialog() {
    override fun getLayoutId(): Int = R.layout.dialog_unbind_device
    override fun initParam() {
        wrapType = OSCVGBottomSheetDialog.WrapType.WRAP_CONTENT
    }

    override fun initView() {
        val binding = DialogUnbindDeviceBinding.bind(dialogView)
        binding.apply {
            // Both video paths are resolved against the cloud client's cacheUrl. Only the file
            // name differs between the low-power case and the default.
            if (lowPower) {
                mediaView.setMediaUrl(
                    CloudRetrofitClient.getInstance().cacheUrl + "appresource/dynamicmedia/video/low_power_eco_untie.mp4"
                )
            } else {
                mediaView.setMediaUrl(
                    CloudRetrofitClient.getInstance().cacheUrl + "appresource/dynamicmedia/video/eco_untie.mp4"
                )
            }
            // The router gets the whole binding plus code 4, so it can reach other views when the
            // check state changes.
            checker.setOnCheckedChangeListener(CheckedChangeRouter(binding, 4))
            // The same listener class handles both buttons. Code 0 marks ok and code 1 marks
            // close.
            ok.setOnClickListener(UnbindDialogClickListener(this@UnbindUnsupportedDialog, 0))
            close.setOnClickListener(UnbindDialogClickListener(this@UnbindUnsupportedDialog, 1))
        }
    }
}
