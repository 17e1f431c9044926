/*
 * Subscription source for an Rx Observable that carries one product profile response. Each time a
 * subscriber attaches, g passes the stored profile and that subscriber's emitter to one service.
 * That service then decides what to emit and when to complete. Kind 0 routes to
 * BaseHcCloudApiService, and any other kind routes to HppApiService, so the handler runs once per
 * subscription.
 */
package app.widget;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import hik.common.os.axalarmmodule.http.api.kmp.hc.BaseHcCloudApiService;
import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService;
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp;

public final class ProductProfileCallback implements ObservableOnSubscribe {
    // Selects which service handles the subscription.
    public final int kind;

    public final ProductProfileResp profile;

    public ProductProfileCallback(ProductProfileResp productProfileResp, int i) {
        this.kind = i;
        this.profile = productProfileResp;
    }

    @Override
    public final void g(ObservableEmitter emitter) {
        switch (this.kind) {
            case 0:
                BaseHcCloudApiService.subscribeProductProfile(this.profile, emitter);
                return;
            default:
                HppApiService.subscribeHppProductProfile(this.profile, emitter);
                return;
        }
    }
}
