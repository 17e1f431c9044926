package hik.business.os.convergence.feature.device.config.ui.accessap

import androidx.fragment.app.FragmentManager
import app.clicks.dispatch.SwitchClickListener
import ezpm.lifecycle.ClickDispatcher
import ezpm.runner.DispatchRunnable
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.LayoutInputAdminPwdBinding

/**
 * Asks again for the device's admin password when the AP configuration answers HTTP 401. Written
 * from its callers: APConfigStep2Fragment / APConfigStep2AutoFragment and CallbackRouter build it
 * with a confirm callback and a dismiss listener; confirm (lifecycle ClickDispatcher 13)
 * dismisses and hands the typed password to [confirmCallback], the close button
 * (SwitchClickListener 28) dismisses, and the keyboard opens on the input once the sheet is laid
 * out (runner DispatchRunnable 25).
 */
class InputAdminPwdDialog : OSCVGBottomSheetDialog() {

    lateinit var binding: LayoutInputAdminPwdBinding

    /** Receives the typed password when confirm is tapped. */
    var confirmCallback: ((String) -> Any?)? = null

    override fun getLayoutId(): Int = R.layout.layout_input_admin_pwd

    override fun initView() {
        binding = LayoutInputAdminPwdBinding.bind(dialogView)
        binding.ok.setOnClickListener(ClickDispatcher(13, this, binding))
        binding.close.setOnClickListener(SwitchClickListener(this, 28))
        dialogView.post(DispatchRunnable(this, 25))
    }

    fun showDialog(manager: FragmentManager) {
        showSafely(manager)
    }
}
