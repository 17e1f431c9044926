/*
 * Handles clicks on a CustomTextInputLayout, with the action chosen by an int code fixed at
 * construction. Codes 0 to 4 all do the same thing: if the layout's end-icon mode equals 2, they
 * empty its EditText and hide the end icon, and otherwise they do nothing. Any other code hands
 * the click to the layout's suffix listener, and what happens depends on the layout's
 * clearEditTextType. For RegisterVerifyCode it first cancels the countdown and swaps the countdown
 * view for the progress bar. For RegisterAuthCode it runs the listener directly. For any other
 * type it does nothing.
 */
package ezpm.register;

import android.view.View;
import android.widget.TextView;

import app.wrappers.Action2;

import hik.business.os.convergence.component.widget.ClearEditTextType;
import hik.business.os.convergence.component.widget.CustomTextInputLayout;
import hik.business.os.convergence.feature.account.register.LoginV3CompanyAddressFragment;
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment;

import java.util.ArrayList;

public final class ClearEditTextClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0, 1, 2, 3 and 4 behave the same, and any other value,
     * negatives included, takes the suffix-listener branch.
     */
    public final int field;
    public final CustomTextInputLayout layout;

    public ClearEditTextClickListener(CustomTextInputLayout layout, int field) {
        this.field = field;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        int field = this.field;
        CustomTextInputLayout layout = this.layout;

        switch (field) {
            case 0:
                ArrayList arrayList = LoginV3CompanyAddressFragment.Companion.getCachedFormFields();
                // With any end-icon mode other than 2, the click changes nothing.
                if (layout.getEndIconMode() == 2) {
                    TextView editText = layout.getEditText();
                    if (editText != null) {
                        editText.setText("");
                    }

                    // The icon is hidden even when the layout has no EditText, because the null
                    // check above only guards the text reset.
                    layout.setEndIconVisible(false);
                    return;
                }
                return;
            case 1:
                ArrayList arrayList2 = LoginV3CompanyAddressFragment.Companion.getCachedFormFields();
                if (layout.getEndIconMode() == 2) {
                    TextView editText2 = layout.getEditText();
                    if (editText2 != null) {
                        editText2.setText("");
                    }

                    layout.setEndIconVisible(false);
                    return;
                }
                return;
            case 2:
                ArrayList arrayList3 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                if (layout.getEndIconMode() == 2) {
                    TextView editText3 = layout.getEditText();
                    if (editText3 != null) {
                        editText3.setText("");
                    }

                    layout.setEndIconVisible(false);
                    return;
                }
                return;
            case 3:
                ArrayList arrayList4 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                if (layout.getEndIconMode() == 2) {
                    TextView editText4 = layout.getEditText();
                    if (editText4 != null) {
                        editText4.setText("");
                    }

                    layout.setEndIconVisible(false);
                    return;
                }
                return;
            case 4:
                ArrayList arrayList5 = LoginV4ImproveCompanyInfoFragment.Companion.getCompanyFormInfos();
                if (layout.getEndIconMode() == 2) {
                    TextView editText5 = layout.getEditText();
                    if (editText5 != null) {
                        editText5.setText("");
                    }

                    layout.setEndIconVisible(false);
                    return;
                }
                return;
            default:
                // With no suffix listener set, the click does nothing at all, and the countdown is
                // not cancelled either.
                Action2 listener = layout.suffixTextViewListener;
                if (listener != null) {
                    ClearEditTextType clearType = layout.clearEditTextType;
                    if (clearType == ClearEditTextType.RegisterVerifyCode) {
                        // Stops any running countdown and shows the progress bar in place of the
                        // countdown view before the listener runs. Each view is skipped if it is
                        // null.
                        layout.cancelCountDown();
                        View view2 = layout.progressBar;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                        }

                        View view3 = layout.countDownView;
                        if (view3 != null) {
                            view3.setVisibility(View.GONE);
                        }

                        layout.suffixTextViewListener.execute();
                    } else if (clearType == ClearEditTextType.RegisterAuthCode) {
                        // Auth-code layouts get the listener with no countdown or progress
                        // handling. Any other clearEditTextType makes the click a no-op even when
                        // a listener is set.
                        listener.execute();
                    }
                }

                return;
        }
    }
}
