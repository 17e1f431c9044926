package hik.business.os.convergence.feature.device.config.ui

import app.clicks.dispatch.SwitchClickListener
import ezpm.lifecycle.ClickDispatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.DialogApPasswordBinding
import kotlin.jvm.internal.Ref

/**
 * Asks for the Wi-Fi password of the network the device failed to join. Written from its callers:
 * WifiConnectHandler builds it with the confirm action and shows it, BusinessViewManager keeps the
 * showing one; confirm (lifecycle ClickDispatcher 7) hands the trimmed password to
 * [confirmListener] and dismisses, the eye (ClickDispatcher 6) shows or hides the password, the
 * clear button (SwitchClickListener 6) empties it and the close button (SwitchClickListener 7)
 * dismisses.
 */
class APPasswordDialog(val confirmListener: (String) -> Any?) : OSCVGBottomSheetDialog() {

    lateinit var binding: DialogApPasswordBinding

    /** Set by WifiConnectHandler from the failed join. */
    var inputError: Boolean? = null

    override fun getLayoutId(): Int = R.layout.dialog_ap_password

    override fun initView() {
        binding = DialogApPasswordBinding.bind(dialogView)
        // The password starts hidden; ClickDispatcher 6 flips this flag on each eye tap.
        val isHidePassword = Ref.BooleanRef()
        isHidePassword.element = true
        binding.eyeIcon.setOnClickListener(ClickDispatcher(6, isHidePassword, binding))
        binding.confirmBtn.setOnClickListener(ClickDispatcher(7, binding, this))
        binding.clearImg.setOnClickListener(SwitchClickListener(binding, 6))
        binding.closeIv.setOnClickListener(SwitchClickListener(this, 7))
    }
}
