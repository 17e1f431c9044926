/*
 * Adapts a one-argument Kotlin function call into a before-start notification for a play
 * interceptor. The stored resource is passed with the interceptor to either the live view or the
 * playback start task. The argument must be an IOSVPPlayInterceptor.
 */
package hik.common.os.videoplayer.business;

import hik.common.os.videoplayer.callback.IOSVPPlayInterceptor;
import hik.common.os.videoplayer.model.IOSVPPlayResource;

import kotlin.jvm.functions.Function1;

public final class PlayInterceptorDispatcher implements Function1 {
    public final int kind;
    public final IOSVPPlayResource resource;

    public PlayInterceptorDispatcher(IOSVPPlayResource resource, int kind) {
        this.kind = kind;
        this.resource = resource;
    }

    @Override
    public final Object invoke(Object obj) {
        IOSVPPlayResource playResource = this.resource;
        IOSVPPlayInterceptor interceptor = (IOSVPPlayInterceptor) obj;
        // kind 0 selects the live view start notification, and every other value selects the
        // playback start notification.
        switch (this.kind) {
            case 0:
                return OSVPLiveViewControl.StartLiveViewTask.notifyBeforeStart(playResource, interceptor);
            default:
                return OSVPPlaybackControl.StartPlaybackTask.notifyBeforeStartPlay(playResource, interceptor);
        }
    }

}
