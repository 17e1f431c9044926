/*
 * Forwards the IME action id from an editor in LoginV3CompanyAddressFragment to the fragment's
 * onEditorAction. Code 0 and every other code do the same thing.
 */
package ezpm.register;

import android.view.KeyEvent;
import android.widget.TextView;

import hik.business.os.convergence.feature.account.register.LoginV3CompanyAddressFragment;

import java.util.ArrayList;

public final class LoginV3EditorActionListener implements TextView.OnEditorActionListener {
    public final int field;
    public final LoginV3CompanyAddressFragment fragment;

    public LoginV3EditorActionListener(LoginV3CompanyAddressFragment fragment, int field) {
        this.field = field;
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int field = this.field;
        LoginV3CompanyAddressFragment fragment = this.fragment;

        switch (field) {
            case 0:
                ArrayList arrayList = LoginV3CompanyAddressFragment.Companion.getCachedFormFields();
                fragment.onEditorAction(actionId);
                // Returning false tells TextView the action was not consumed, so its default
                // handling for that action id still runs after the fragment's.
                return false;
            default:
                ArrayList arrayList2 = LoginV3CompanyAddressFragment.Companion.getCachedFormFields();
                fragment.onEditorAction(actionId);
                return false;
        }
    }
}
