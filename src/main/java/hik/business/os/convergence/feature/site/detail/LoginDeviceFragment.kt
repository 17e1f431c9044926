/*
 * Shows a form for a device user name and password whose confirm button is enabled only when both
 * trimmed fields are non-empty. Text watchers on both fields and the eye and confirm clicks are
 * delegated to helper listeners that receive this fragment, and for clicks also the binding,
 * together with an index. updateConfirmButtonState holds the enabling rule.
 */
package hik.business.os.convergence.feature.site.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.viewbinding.ViewBinding
import app.dispatch5.DispatchAction
import ezpm.sitedetail2.LoginFragmentBackListener
import ezpm.sitedetail2.LoginPasswordClickListener
import ezpm.sitedetail.LoginTextWatcher
import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.business.os.convergence.databinding.InputDevicePasswordLayoutBinding

class LoginDeviceFragment : BaseFragment2<ViewBinding>() {

    var passwordVisible = false

    override fun onCreateBinding(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewBinding {
        return InputDevicePasswordLayoutBinding.inflate(layoutInflater)
    }

    override fun ViewBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val binding = this
        binding as InputDevicePasswordLayoutBinding
        val title = binding.title
        val deviceNameEt = binding.deviceNameEt
        val devicePasswordEt = binding.devicePasswordEt
        val togglePasswordVisibility = binding.eye
        val backControl = binding.confirm

        title.setOnBackPressed(LoginFragmentBackListener(this@LoginDeviceFragment)::onClick)

        // The callback is tied to the view lifecycle, so it is removed once this fragment's view
        // is gone.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = { DispatchAction(this@LoginDeviceFragment,13)(this) })

        // The name field starts as admin, so at first only the password decides whether confirm is
        // enabled.
        deviceNameEt.setText("admin")
        deviceNameEt.addTextChangedListener(LoginTextWatcher(this@LoginDeviceFragment,0))

        devicePasswordEt.addTextChangedListener(LoginTextWatcher(this@LoginDeviceFragment,1))

        togglePasswordVisibility.setOnClickListener(LoginPasswordClickListener(this@LoginDeviceFragment,binding,0))

        backControl.setOnClickListener(LoginPasswordClickListener(this@LoginDeviceFragment,binding,1))

    }


    companion object {
        @JvmStatic
        fun updateConfirmButtonState(page: LoginDeviceFragment) {
            // A null binding returns early without touching any view.
            val binding = page.binding as InputDevicePasswordLayoutBinding? ?: return
            val submitButton = binding.confirm

            val deviceName = binding.deviceNameEt.text?.trim()
            val password = binding.devicePasswordEt.text?.trim()

            // Whitespace does not count. With the name admin and a password of only spaces, the
            // password trims to empty and the button stays disabled. With admin and abc, the
            // button is enabled.
            submitButton.isEnabled = !deviceName.isNullOrEmpty() && !password.isNullOrEmpty()
        }
    }
}
