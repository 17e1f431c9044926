/*
 * Turns one of two layouts in the LoginV4 company form into a picker field when run. Code 0
 * configures the province layout, and any other code configures the city layout. Each layout gets
 * a suffix text, select mode, and LoginV4ClickListener handlers on both its EditText and its end
 * icon. The province handlers load or show provinces, and the city handlers call the fragment's
 * onCityClick.
 */
package ezpm.register;

import android.view.View;

import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.databinding.FragmentLoginV4ImproveCompanyBinding;
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment;

import java.util.ArrayList;

public final class LoginV4SuffixRunnable implements Runnable {
    public final FragmentLoginV4ImproveCompanyBinding binding;
    /**
     * 0 picks the province layout. Every other value, negatives included, picks the city layout.
     */
    public final int field;
    public final LoginV4ImproveCompanyInfoFragment fragment;

    public LoginV4SuffixRunnable(int field, FragmentLoginV4ImproveCompanyBinding binding,
            LoginV4ImproveCompanyInfoFragment fragment) {
        this.field = field;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int field = this.field;
        LoginV4ImproveCompanyInfoFragment fragment = this.fragment;
        FragmentLoginV4ImproveCompanyBinding binding = this.binding;

        switch (field) {
            case 0:
                ArrayList arrayList = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                // The province layout gets a single space as its suffix, while the city layout
                // below gets an empty string.
                binding.companyProvince.setSuffixText(" ");
                CustomTextInputLayout titleLayout = binding.companyProvince;
                titleLayout.setupSelectMode();
                View textView2 = titleLayout.getEditText();
                if (textView2 != null) {
                    // Codes 5 and 6 run the same province steps, so a tap on either the text field
                    // or the end icon opens the choice. If the layout has no EditText, only the
                    // end icon reacts.
                    textView2.setOnClickListener(new LoginV4ClickListener(fragment, 5));
                }

                titleLayout.setEndIconOnClickListener(new LoginV4ClickListener(fragment, 6));
                return;
            default:
                ArrayList arrayList2 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                binding.companyCity.setSuffixText("");
                CustomTextInputLayout titleLayout2 = binding.companyCity;
                titleLayout2.setupSelectMode();
                View textView = titleLayout2.getEditText();
                if (textView != null) {
                    // Codes 1 and 2 both call onCityClick, one from the text field and one from
                    // the end icon. If there is no EditText, only the icon is wired.
                    textView.setOnClickListener(new LoginV4ClickListener(fragment, 1));
                }

                titleLayout2.setEndIconOnClickListener(new LoginV4ClickListener(fragment, 2));
        }
    }
}
