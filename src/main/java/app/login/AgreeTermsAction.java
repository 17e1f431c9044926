/*
 * Deferred action that closes the Azure login web screen with an agreeTerms answer. invoke writes
 * a boolean extra into the held Intent, sets that Intent as an OK result and finishes the
 * activity. The kind fixed at construction only decides the boolean. The Intent is changed in
 * place, so any other holder of the same reference also sees the extra.
 */
package app.login;

import android.content.Intent;

import hik.business.os.convergence.feature.account.otherlogin.ui.AzureLoginWebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AgreeTermsAction implements Function0<Unit> {

    public final int kind;
    public final Intent intent;
    public final AzureLoginWebActivity activity;

    public AgreeTermsAction(Intent intent, AzureLoginWebActivity activity, int kind) {
        this.kind = kind;
        this.intent = intent;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Intent intent;
        AzureLoginWebActivity activity;
        // Kinds 0 and 2 send true. Kind 1 and every other value, negatives included, send false;
        // for example, kind 3 reaches default and reports false.
        switch (kind) {
            case 0:
                intent = this.intent;
                intent.putExtra("agreeTerms", true);
                activity = this.activity;
                // -1 is Activity.RESULT_OK. The result must be set before finish so it travels
                // back to the caller that started this activity.
                activity.setResult(-1, intent);
                activity.finish();
                return Unit.INSTANCE;
            case 1:
                intent = this.intent;
                intent.putExtra("agreeTerms", false);
                activity = this.activity;
                activity.setResult(-1, intent);
                activity.finish();
                return Unit.INSTANCE;
            case 2:
                intent = this.intent;
                intent.putExtra("agreeTerms", true);
                activity = this.activity;
                activity.setResult(-1, intent);
                activity.finish();
                return Unit.INSTANCE;
            default:
                intent = this.intent;
                intent.putExtra("agreeTerms", false);
                activity = this.activity;
                activity.setResult(-1, intent);
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
