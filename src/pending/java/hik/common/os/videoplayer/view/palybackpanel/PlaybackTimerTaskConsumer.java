/*
 * Lets one object act as both an RxJava Function and an RxJava Consumer around a single Kotlin
 * function. That function must be a PlaybackTimerTaskFunction, or both methods throw
 * ClassCastException. accept routes values to invokeStartConsumer, and apply routes them to
 * applyStartMapper.
 */
package hik.common.os.videoplayer.view.palybackpanel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class PlaybackTimerTaskConsumer implements Function, Consumer {
    public final Function1 function;

    public PlaybackTimerTaskConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public void accept(Object p1) {
        OSVPPlaybackCompControl.OSDTimerTask.invokeStartConsumer((PlaybackTimerTaskFunction) function, p1);
    }

    @Override
    public Object apply(Object p1) {
        return OSVPPlaybackCompControl.OSDTimerTask.applyStartMapper((PlaybackTimerTaskFunction) function, p1);
    }
}
