/*
 * Handles clicks in the company-address form of LoginV3CompanyAddressFragment, keyed by an int
 * code. Code 0 opens the province choice: it hides the keyboard, then either asks the presenter to
 * load provinces for the selected index when the fragment has none yet, or shows the province
 * picker. Every other code shows the city picker.
 */
package ezpm.register;

import android.view.View;

import app.ui.listener.CompanyAddressPresenter;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.feature.account.register.LoginV3CompanyAddressFragment;

import java.util.ArrayList;

public final class LoginV3ClickListener implements View.OnClickListener {
    /**
     * 0 selects the province action. 1, 2, 3 and any other value all open the city picker.
     */
    public final int field;
    public final LoginV3CompanyAddressFragment fragment;

    public LoginV3ClickListener(LoginV3CompanyAddressFragment fragment, int field) {
        this.field = field;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int field = this.field;
        LoginV3CompanyAddressFragment fragment = this.fragment;

        switch (field) {
            case 0:
                ArrayList arrayList = LoginV3CompanyAddressFragment.Companion.getCachedFormFields();
                // requireActivity throws if the fragment is not attached, so this branch must only
                // run while the fragment is in an activity.
                SystemUtils.hideKeyboardInActivity(fragment.requireActivity());
                // An empty list means no provinces are held yet, so this click only starts the
                // load. Nothing in this handler opens the picker afterwards, and a later click
                // with the list filled shows it.
                if (fragment.getProvinceList().isEmpty()) {
                    fragment.presenter.loadProvinces(LoginV3CompanyAddressFragment.Companion.getSelectedIndex());
                } else {
                    fragment.showProvincePicker();
                }

                return;
            case 1:
                ArrayList arrayList2 = LoginV3CompanyAddressFragment.Companion.getCachedFormFields();
                fragment.showCityPicker();
                return;
            case 2:
                ArrayList arrayList3 = LoginV3CompanyAddressFragment.Companion.getCachedFormFields();
                fragment.showCityPicker();
                return;
            case 3:
                ArrayList arrayList4 = LoginV3CompanyAddressFragment.Companion.getCachedFormFields();
                fragment.showCityPicker();
                return;
            default:
                ArrayList arrayList5 = LoginV3CompanyAddressFragment.Companion.getCachedFormFields();
                fragment.showCityPicker();
        }
    }
}
