package hik.common.os.videoplayer.business;

import app.coroutine.h0;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Function2 over a List and a Boolean. Kind 0 routes to notifySearchResult, and any other kind
 * value to forwardSearchBatch.
 */
public final class PlaybackListSwitch implements Function2 {
    public final Function2 callback;
    public final int kind;
    public final h0 scope;

    public PlaybackListSwitch(h0 scope, Function2 callback, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        h0 coroutineScope = this.scope;
        Function2 function = this.callback;
        List list = (List) obj;
        // A null second argument throws NullPointerException on unboxing, and a non-List first
        // argument throws ClassCastException.
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        switch (this.kind) {
            case 0:
                return DeviceEventControlImpl$startOblatixPlayback$2$7.notifySearchResult(coroutineScope, function, list, booleanValue);
            default:
                return DeviceEventControlImpl$startOpenPlatformPlayback$2$5.forwardSearchBatch(coroutineScope, function, list, booleanValue);
        }
    }

}
