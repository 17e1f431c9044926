/*
 * Holds a target object, a boolean and one more argument so that a static helper call can run
 * later as a Runnable. The kind chosen at construction picks the helper. Each helper receives the
 * stored objects cast to the types it needs.
 */
package ezpm.ui2;

import androidx.work.impl.Processor;
import androidx.work.impl.model.WorkGenerationalId;

import hik.common.os.axalarmmodule.common.base.BaseActivity;
import hik.common.os.axalarmmodule.main.device.AlarmDeviceStatusActivity;
import hik.common.os.axalarmmodule.status.base.BaseExtStatusActivity;
import hik.common.os.playersdk.internal.analysis.IPlayerForStatic;
import hik.common.os.playersdk.internal.analysis.ReportDelegateImpl;

// Runs one of several posted actions, chosen by kind.
public final class ActivityTaskRunnable implements Runnable {

    /**
     * The object the helper acts on, cast by kind to BaseExtStatusActivity, Processor,
     * ReportDelegateImpl or AlarmDeviceStatusActivity.
     */
    public final Object flag2;
    public final int kind;
    /**
     * The boolean forwarded unchanged to every helper.
     */
    public final boolean target;
    /**
     * An Integer for the activity kinds, a WorkGenerationalId for kind 1, or an IPlayerForStatic
     * for kind 2.
     */
    public final Object arg;


    public ActivityTaskRunnable(BaseActivity baseActivity, boolean z, Integer num, int i) {
        this.kind = i;
        this.flag2 = baseActivity;
        this.target = z;
        this.arg = num;
    }

    @Override
    public final void run() {
        // The casts happen here and not in the constructors, so a kind paired with the wrong
        // objects fails with ClassCastException only when the task runs.
        switch (this.kind) {
            case 0:
                BaseExtStatusActivity.forwardEmbeddedWebConfigClosed((BaseExtStatusActivity) this.flag2, this.target, (Integer) this.arg);
                return;
            case 1:
                Processor.b((Processor) this.flag2, (WorkGenerationalId) this.arg, this.target);
                return;
            case 2:
                ReportDelegateImpl.reportEzPlayStop((ReportDelegateImpl) this.flag2, (IPlayerForStatic) this.arg, this.target);
                return;
            default:
                AlarmDeviceStatusActivity.notifyEmbeddedWebConfigClosed((AlarmDeviceStatusActivity) this.flag2, this.target, (Integer) this.arg);
                return;
        }
    }

    /**
     * This constructor takes the extra argument second and the boolean third, unlike the other
     * constructor.
     */
    public ActivityTaskRunnable(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.flag2 = obj;
        this.arg = obj2;
        this.target = z;
    }
}
