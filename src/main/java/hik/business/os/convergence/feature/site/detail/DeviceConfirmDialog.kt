/*
 * Shows a confirmation dialog that cannot be cancelled, with a message, an OK button and a close
 * button, which go to DialogClickListener with indexes 0 and 1. message must be set before the
 * view is created, since onCreateView reads it once. show and onStart hand runtime failures to
 * DialogLifecycleGuard, which decides whether each one is absorbed or rethrown.
 */
package hik.business.os.convergence.feature.site.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.manualadd.DispatchFunction0
import ezpm.sitedetail.DialogClickListener
import ezpm.util6.DialogLifecycleGuard
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogDeivceConfimBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer

class DeviceConfirmDialog : DialogFragment() {
    /**
     * This is typed Any but cast to CharSequence in onCreateView, so any other value here throws
     * ClassCastException when the view is built.
     */
    var message: Any = ""
    var onConfirmCallback: (()->Unit) = DispatchFunction0(this, 27) as () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoAnimationDialog)
        // Back presses and taps outside do not dismiss the dialog, so the user leaves it through
        // its buttons.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mBinding: DialogDeivceConfimBinding =
            DialogDeivceConfimBinding.inflate(inflater, container, false)
        // Accounts with this ability see the trial title in place of the layout's default title.
        if (LoginServer.getInstance().hasAbility17()) {
            mBinding.title.setText(R.string.hpp_maintenance_pro_get_trial_name)
        }
        mBinding.okButton.setOnClickListener(DialogClickListener(this,0))
        mBinding.closeButton.setOnClickListener(DialogClickListener(this,1))
        mBinding.content.text = message as CharSequence

        return mBinding.root
    }

    override fun onStart() {
        try {
            super.onStart()
        } catch (e: RuntimeException) {
            // Rethrow unless the guard treats the failure as handled
            if (!DialogLifecycleGuard.dismissAfterShowFailure(this, activity, e)) {
                throw e
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // When the guard refuses, show returns without showing anything, and a null tag falls back
        // to the class name.
        if (DialogLifecycleGuard.canShowDialog(activity, manager)) {
            try {
                super.show(manager, tag ?: "DeviceConfirmDialog")
            } catch (e: RuntimeException) {
                // Rethrow unless the guard treats the failure as handled
                if (!DialogLifecycleGuard.dismissAfterShowFailure(this, activity, e)) {
                    throw e
                }
            }
        }
    }
}
