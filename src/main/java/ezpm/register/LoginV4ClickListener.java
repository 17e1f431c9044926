/*
 * Handles clicks in LoginV4ImproveCompanyInfoFragment, with the action picked by an int code.
 * Codes 0 and 4 hide the keyboard and dismiss the fragment. Codes 5 and 6 open the province
 * choice, loading provinces first if none are held. Codes 1, 2, 3 and any other value call
 * onCityClick. LoginV4SuffixRunnable attaches this class with codes 5 and 6 to the province layout
 * and codes 1 and 2 to the city layout.
 */
package ezpm.register;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter;
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment;

import java.util.ArrayList;

public final class LoginV4ClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values outside 0 to 6 fall to the city action.
     */
    public final int field;
    public final LoginV4ImproveCompanyInfoFragment fragment;

    public LoginV4ClickListener(LoginV4ImproveCompanyInfoFragment fragment, int field) {
        this.field = field;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int field = this.field;
        LoginV4ImproveCompanyInfoFragment fragment = this.fragment;

        switch (field) {
            case 0:
                ArrayList arrayList = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                // getActivity is null once the fragment is detached. In that case the click is
                // ignored: the keyboard is not hidden and the fragment is not dismissed.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    SystemUtils.hideKeyboardInActivity(activity);
                    // The state-loss variant lets the dismiss go ahead even after the activity has
                    // saved its state, where a plain dismiss could throw.
                    fragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 1:
                ArrayList arrayList2 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                fragment.onCityClick();
                return;
            case 2:
                ArrayList arrayList3 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                fragment.onCityClick();
                return;
            case 3:
                ArrayList arrayList4 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                fragment.onCityClick();
                return;
            case 4:
                ArrayList arrayList5 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                FragmentActivity activity2 = fragment.getActivity();
                if (activity2 != null) {
                    SystemUtils.hideKeyboardInActivity(activity2);
                    fragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            case 5:
                ArrayList arrayList6 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                // Unlike codes 0 and 4, this branch uses requireActivity, which throws if the
                // fragment is detached.
                SystemUtils.hideKeyboardInActivity(fragment.requireActivity());
                // With no provinces held, this click only asks the presenter to load them for the
                // selected country. If getPresenter returns null, nothing is loaded and no picker
                // opens.
                if (fragment.getProvinceList().isEmpty()) {
                    LoginAuthPresenter presenter = fragment.getPresenter();
                    if (presenter != null) {
                        presenter.loadProvinceList(LoginV4ImproveCompanyInfoFragment.Companion.getSelectedCountry());
                    }
                } else {
                    fragment.showProvincePicker();
                }

                return;
            // Same steps as code 5. The two codes are set on the province text field and on its
            // end icon.
            case 6:
                ArrayList arrayList7 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                SystemUtils.hideKeyboardInActivity(fragment.requireActivity());
                if (fragment.getProvinceList().isEmpty()) {
                    LoginAuthPresenter presenter2 = fragment.getPresenter();
                    if (presenter2 != null) {
                        presenter2.loadProvinceList(LoginV4ImproveCompanyInfoFragment.Companion.getSelectedCountry());
                    }
                } else {
                    fragment.showProvincePicker();
                }

                return;
            default:
                ArrayList arrayList8 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                fragment.onCityClick();
        }
    }
}
