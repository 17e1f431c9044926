/*
 * Receives a Boolean and shows the GroupDetailActivity's loading indicator on true or hides it on
 * false, then returns Unit. Both type branches do the same work, so the type code passed in does
 * not change the outcome.
 */
package app.arming.callbacks;

import hik.business.os.convergence.feature.device.arming.GroupDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GroupDetailLoadingCallback implements Function1 {
    public final int type;
    public final GroupDetailActivity activity;

    public GroupDetailLoadingCallback(GroupDetailActivity groupDetailActivity, int i) {
        this.type = i;
        this.activity = groupDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // The argument must be a non-null Boolean; any other value fails the cast or the
                // unboxing.
                if (((Boolean) obj).booleanValue()) {
                    this.activity.showLoading();
                } else {
                    this.activity.hideLoading();
                }
                return Unit.INSTANCE;
            default:
                if (((Boolean) obj).booleanValue()) {
                    this.activity.showLoading();
                } else {
                    this.activity.hideLoading();
                }
                return Unit.INSTANCE;
        }
    }
}
