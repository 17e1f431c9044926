/*
 * Click listener for the terms and privacy dialog. Kind 0 runs the dialog's agree callback and any
 * other kind runs its disagree callback, each only if it is set, and both then dismiss the dialog.
 */
package app.login2;

import android.view.View;

import hik.business.os.convergence.feature.account.login.TermsPrivacyDialog;

import kotlin.jvm.functions.Function0;

public final class TermsPrivacyClickListener implements View.OnClickListener {
    public final int kind;
    public final TermsPrivacyDialog dialog;

    public TermsPrivacyClickListener(TermsPrivacyDialog termsPrivacyDialog, int i10) {
        this.kind = i10;
        this.dialog = termsPrivacyDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    // The callback is read from the dialog at click time, so a callback set after
                    // this listener was created is still used.
                    Function0 function0 = this.dialog.getAgreeCallback();
                    if (function0 != null) {
                        function0.invoke();
                    }
                    // Dismissal comes after the callback, so the dialog is still showing while the
                    // callback runs, and it happens even when no callback is set.
                    this.dialog.dismiss();
                    return;
                }
            default:
                {
                    Function0 function02 = this.dialog.getDisagreeCallback();
                    if (function02 != null) {
                        function02.invoke();
                    }
                    this.dialog.dismiss();
                    return;
                }
        }
    }
}
