/*
 * Kotlin one-argument function that turns a parameter map into a request through one of three
 * services, chosen by kind at construction. Each call passes the stored Observable session and the
 * map to that service's requestWithMap and returns its result unchanged. Kind 0 uses HcApiService,
 * kind 1 uses HcTeamApiService, and anything else uses HppApiService.
 */
package app.widget;

import io.reactivex.Observable;
import hik.common.os.axalarmmodule.http.api.kmp.hc.HcApiService;
import hik.common.os.axalarmmodule.http.api.kmp.hc.HcTeamApiService;
import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MapRequestFunction implements Function1 {
    // Selects which service builds the request.
    public final int kind;

    public final Observable session;

    public MapRequestFunction(Observable single, int i) {
        this.kind = i;
        this.session = single;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a Map; anything else fails here with ClassCastException.
                return HcApiService.requestWithMap(this.session, (Map) obj);
            case 1:
                return HcTeamApiService.requestWithMap(this.session, (Map) obj);
            // Every other kind, such as 2, 7 or -1, falls through to the Hpp service.
            default:
                return HppApiService.requestWithMap(this.session, (Map) obj);
        }
    }
}
