/*
 * Serves the company-info registration form of LoginV3ImproveCompanyInfoFragment through two
 * interfaces. As an Action2 it either puts the verify-code layout into its request-again state or
 * asks the presenter to send a registration email. As a FocusChangeListener it refreshes the phone
 * field's label. Both callbacks work only on the binding and fragment captured at construction.
 */
package ezpm.register;

import android.text.Editable;
import android.widget.EditText;

import app.wrappers.Action2;
import app.wrappers.FocusChangeListener;

import hik.business.os.convergence.databinding.FragmentLoginV3ImproveCompanyInfoBinding;
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment;

public final class ImproveCompanyInfoCallback implements FocusChangeListener, Action2 {
    public final FragmentLoginV3ImproveCompanyInfoBinding binding;
    public final LoginV3ImproveCompanyInfoFragment fragment;

    public ImproveCompanyInfoCallback(FragmentLoginV3ImproveCompanyInfoBinding binding,
            LoginV3ImproveCompanyInfoFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        FragmentLoginV3ImproveCompanyInfoBinding binding = this.binding;
        // When validate returns true, the verify-code layout shows its request-again state and no
        // email is sent.
        if (binding.registerEmailTw.validate()) {
            binding.registerVerifyCode.showRequestAgain();
        } else {
            LoginV3ImproveCompanyInfoFragment fragment = this.fragment;
            LoginAuthPresenter presenter = fragment.presenter;
            // The email is read from the fragment's current binding, not from the binding held by
            // this callback, which is only used for validation above.
            FragmentLoginV3ImproveCompanyInfoBinding fragmentBinding = fragment.getBinding();

            // Stays null when the fragment has no binding or the email layout has no EditText. In
            // that case String.valueOf turns it into the text "null" instead of throwing.
            Editable text = null;
            if (fragmentBinding != null) {
                EditText editText = fragmentBinding.registerEmailTw.getEditText();
                if (editText != null) {
                    text = editText.getText();
                }
            }

            presenter.sendRegisterEmail(String.valueOf(text));
        }
    }

    @Override
    public void onFocusChange(boolean hasFocus) {
        FragmentLoginV3ImproveCompanyInfoBinding binding = this.binding;
        LoginV3ImproveCompanyInfoFragment fragment = this.fragment;
        // Passes the captured binding, the new focus state and whether the fragment marks the
        // company phone as required, so the label can reflect both.
        fragment.setPhoneLabel(binding, hasFocus, fragment.getCompanyPhoneRequired());
    }

    /**
     * A second constructor that takes the same two arguments in the opposite order and sets the
     * same two fields.
     */
    public ImproveCompanyInfoCallback(LoginV3ImproveCompanyInfoFragment fragment,
            FragmentLoginV3ImproveCompanyInfoBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }
}
