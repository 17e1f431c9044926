/*
 * Adapts a two-argument Kotlin function call into one of two search-result handlers, chosen by
 * kind. The stored coroutine scope and callback are passed along with the arguments. The first
 * argument must be a List and the second a Boolean, or the casts throw ClassCastException.
 */
package hik.common.os.videoplayer.business;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class PlaybackListSwitch implements Function2 {
    public final Function2 callback;
    public final int kind;
    public final CoroutineScope scope;

    public PlaybackListSwitch(CoroutineScope scope, Function2 callback, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = this.scope;
        Function2 function = this.callback;
        List list = (List) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        // kind 0 goes to notifySearchResult, and every other value goes to forwardSearchBatch;
        // both paths return Unit.
        switch (this.kind) {
            case 0:
                SearchOblatixPlaybackKt.notifySearchResult(coroutineScope, function, list, booleanValue);
                return Unit.INSTANCE;
            default:
                DeviceEventControlImplKt.forwardSearchBatch(coroutineScope, function, list, booleanValue);
                return Unit.INSTANCE;
        }
    }

}
