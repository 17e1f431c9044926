/*
 * Kotlin no-argument function that submits the demo page duration event to the Flurry reporter,
 * then finishes the demo activity and returns Unit.
 */
package app.login2;

import android.app.Activity;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.account.login.DemoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DemoFinishAction implements Function0 {
    public final int kind;
    public final DemoActivity activity;

    public DemoFinishAction(DemoActivity demoActivity, int i10) {
        this.kind = i10;
        this.activity = demoActivity;
    }

    @Override
    public final Object invoke() {
        int i10 = this.kind;
        Activity activity = this.activity;
        // Both branches run the same steps, so the kind value does not change the outcome.
        switch (i10) {
            case 0:
                // The duration event is submitted before finish is called, in both branches.
                FlurryReporter.submitEvent(FlurryAnalysisEnum.DEMO_PAGE_DURATION);
                activity.finish();
                // Unit.INSTANCE is returned because Function0 must yield a value to Kotlin
                // callers.
                return Unit.INSTANCE;
            default:
                FlurryReporter.submitEvent(FlurryAnalysisEnum.DEMO_PAGE_DURATION);
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
