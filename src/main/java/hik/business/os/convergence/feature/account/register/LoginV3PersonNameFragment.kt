/*
 * Collects a first and last name in two input fields, pre-filled from the "first_name" and
 * "last_name" arguments. Each click hides the keyboard. Confirm removes the fragment only when
 * both fields' validate() calls return false, and back removes it without checks. onAttach sets
 * the activity window to pan, not resize, when the keyboard opens.
 */
package hik.business.os.convergence.feature.account.register

import android.content.Context
import android.view.View
import android.view.WindowManager

import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils

import app.ui.BasePresenter2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.databinding.LoginV3PersonnameFragmentBinding
import hik.business.os.convergence.feature.account.register.model.UserNameModel

/**
 * 您的姓名
 */
class LoginV3PersonNameFragment : BaseMvpFragment<BasePresenter2<*>>(), View.OnClickListener {

    lateinit var mbind: LoginV3PersonnameFragmentBinding

    override fun getLayoutId(): Int {
        return R.layout.login_v3_personname_fragment
    }

    override fun initView(view: View) {
        mbind = LoginV3PersonnameFragmentBinding.bind(requireView())
        // Without arguments the fields keep their layout defaults; a missing key fills the field
        // with an empty string.
        val args = arguments
        if (args != null) {
            mbind.firstname.editText?.setText(args.getString("first_name", ""))
            mbind.lastname.editText?.setText(args.getString("last_name", ""))
        }
        // The cast throws if the personal-info fragment is not registered under its class simple
        // name, so it must be present before this view is built.
        val fragment: LoginV3ImprovePersonalInfoFragment = requireActivity().supportFragmentManager.findFragmentByTag(
            LoginV3ImprovePersonalInfoFragment::class.java.simpleName
        ) as LoginV3ImprovePersonalInfoFragment

        mbind.backTv.setOnClickListener(this)
        mbind.confirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        SystemUtils.hideKeyboardInActivity(requireActivity())
        if (v == mbind.confirm) {
            // If either validate() returns true, the fragment stays open.
            if (!mbind.firstname.validate() && !mbind.lastname.validate()) {
                // The predicate strips every character at or below a space, control characters
                // included.
                val firstName = mbind.firstname.editText?.text.toString().trim({ it <= ' ' })
                val lastName = mbind.lastname.editText?.text.toString().trim({ it <= ' ' })
                val userName = UserNameModel(firstName, lastName)

                CommonUtils2.removeFragment(this, requireActivity())

            }

        } else if (v == mbind.backTv) {
            CommonUtils2.removeFragment(this, requireActivity())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The mode is set on the activity's window, so it stays in effect after this fragment is
        // removed.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
