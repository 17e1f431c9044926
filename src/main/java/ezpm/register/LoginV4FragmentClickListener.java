/*
 * Submits the registration from LoginV4ImproveCompanyInfoFragment when clicked, passing the form
 * binding captured at construction. Both codes of field lead to the same submitRegister call.
 */
package ezpm.register;

import android.view.View;

import hik.business.os.convergence.databinding.FragmentLoginV4ImproveCompanyBinding;
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment;

import java.util.ArrayList;

public final class LoginV4FragmentClickListener implements View.OnClickListener {
    public final FragmentLoginV4ImproveCompanyBinding binding;
    /**
     * Any value gives the same result, since case 0 and the default branch are identical.
     */
    public final int field;
    public final LoginV4ImproveCompanyInfoFragment fragment;

    public LoginV4FragmentClickListener(int field, FragmentLoginV4ImproveCompanyBinding binding,
            LoginV4ImproveCompanyInfoFragment fragment) {
        this.field = field;
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int field = this.field;
        FragmentLoginV4ImproveCompanyBinding binding = this.binding;
        LoginV4ImproveCompanyInfoFragment fragment = this.fragment;

        switch (field) {
            case 0:
                ArrayList arrayList = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                // The binding passed here is the one captured when the listener was made, not one
                // looked up at click time.
                fragment.submitRegister(binding);
                return;
            default:
                ArrayList arrayList2 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                fragment.submitRegister(binding);
        }
    }
}
