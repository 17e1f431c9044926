/*
 * Wraps two actions on a OneHikIdActivity as a no-argument Kotlin function: opcode 0 returns the
 * login email carried by the activity's launching intent, and any other opcode posts a
 * SwitchRunnable built with opcode 0 to the UI thread and returns Unit.
 */
package ezpm.onehikid;

import android.app.Activity;
import android.content.Intent;

import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OneHikIdActivityAction implements Function0 {
    public final int opcode;
    public final OneHikIdActivity activity;

    public OneHikIdActivityAction(OneHikIdActivity activity, int opcode) {
        this.opcode = opcode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int opcode = this.opcode;
        Activity activity = this.activity;
        switch (opcode) {
            case 0:
                OneHikIdActivity.Companion configHelper = OneHikIdActivity.Companion;
                String str = null;
                Intent intent = activity.getIntent();
                if (intent != null) {
                    str = intent.getStringExtra("hc_login_email");
                }
                // A missing intent or a missing extra both yield an empty string, so opcode 0
                // never returns null.
                return str == null ? "" : str;
            default:
                OneHikIdActivity.Companion configHelper2 = OneHikIdActivity.Companion;
                activity.runOnUiThread(new SwitchRunnable(activity, 0));
                return Unit.INSTANCE;
        }
    }
}
