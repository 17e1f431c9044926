/*
 * A Kotlin Function0 that asks the LoginServer singleton to update the DPP binding for the
 * servicer activity's dppAccount. It passes null and true. Mode 0 and any other mode make the same
 * call, so the result is the same whatever mode is given. Each call returns Unit.INSTANCE, as a
 * Kotlin function with no result must.
 */
package ezpm.closeaction;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.me.servicer.ServicerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServicerLoginTask implements Function0 {
    public final ServicerActivity activity;
    public final int mode;

    public ServicerLoginTask(ServicerActivity servicerActivity, int mode) {
        this.mode = mode;
        this.activity = servicerActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        ServicerActivity servicerActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ServicerActivity.defaultValue;
                // The account is read from the activity when invoke() runs, so the current
                // dppAccount value is used, not the one present at construction.
                LoginServer.getInstance().updateDppBinding(servicerActivity.dppAccount, null, true);
                return Unit.INSTANCE;
            default:
                int i3 = ServicerActivity.defaultValue;
                LoginServer.getInstance().updateDppBinding(servicerActivity.dppAccount, null, true);
                return Unit.INSTANCE;
        }
    }
}
