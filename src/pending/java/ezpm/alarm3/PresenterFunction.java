/*
 * Turns an ActiveSubscription into a call on a stored UnionPresenter, and kind chooses which of
 * three static registration helpers receives it.
 */
package ezpm.alarm3;

import hik.common.os.deviceaccess.base.unionlib.mvp.UnionPresenter;

import app.reactive.ActiveSubscription;

import kotlin.jvm.functions.Function1;

public final class PresenterFunction implements Function1 {
    public final int kind;
    public final UnionPresenter presenter;

    public PresenterFunction(UnionPresenter unionPresenter, int kind) {
        this.kind = kind;
        this.presenter = unionPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        UnionPresenter unionPresenter = this.presenter;
        // The cast happens before the switch, so an argument that is not an ActiveSubscription
        // throws ClassCastException whatever the kind.
        ActiveSubscription subscription = (ActiveSubscription) obj;
        // Kind 0 uses the async helper, kind 1 the plain one, and any other value the
        // after-subscribe one.
        switch (kind) {
            case 0:
                return UnionPresenter.addAsyncSubscription(unionPresenter, subscription);
            case 1:
                return UnionPresenter.addSubscription(unionPresenter, subscription);
            default:
                return UnionPresenter.addSubscriptionAfterSubscribe(unionPresenter, subscription);
        }
    }
}
