/*
 * Lets static helpers of BaseExtStatusActivity be passed as a Kotlin Function0. Kind 0 invokes
 * hideAntiDismantleUnusedFeedbackItem, and any other kind invokes getDeviceIdFromIntent, each with
 * the stored activity; invoke returns the helper's result.
 */
package ezpm.ui2;

import hik.common.os.axalarmmodule.status.base.BaseExtStatusActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityValueSupplier implements Function0 {
    public final int kind;

    public final BaseExtStatusActivity target;

    public ActivityValueSupplier(BaseExtStatusActivity baseExtStatusActivity, int i) {
        this.kind = i;
        this.target = baseExtStatusActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BaseExtStatusActivity.hideAntiDismantleUnusedFeedbackItem(this.target);
            default:
                return BaseExtStatusActivity.getDeviceIdFromIntent(this.target);
        }
    }
}
