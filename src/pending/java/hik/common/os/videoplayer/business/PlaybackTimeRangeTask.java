/*
 * Bundles a playback control, a start task and a start and end Calendar into a zero-argument
 * Kotlin function. invoke passes all four to one of three static StartPlaybackTask methods, chosen
 * by kind.
 */
package hik.common.os.videoplayer.business;

import java.util.Calendar;

import kotlin.jvm.functions.Function0;

public final class PlaybackTimeRangeTask implements Function0 {
    public final OSVPPlaybackControl control;
    public final Calendar endTime;
    public final int kind;
    public final Calendar startTime;
    public final OSVPPlaybackControl.StartPlaybackTask task;

    /**
     * This constructor always sets kind to 1, so invoke routes to initAiEventPlaybackState.
     */
    public PlaybackTimeRangeTask(OSVPPlaybackControl control, OSVPPlaybackControl.StartPlaybackTask startPlaybackTask, Calendar calendar, Calendar calendar2) {
        this.kind = 1;
        this.control = control;
        this.startTime = calendar;
        this.endTime = calendar2;
        this.task = startPlaybackTask;
    }

    public PlaybackTimeRangeTask(OSVPPlaybackControl control, OSVPPlaybackControl.StartPlaybackTask startPlaybackTask, Calendar calendar, Calendar calendar2, int kind) {
        this.kind = kind;
        this.control = control;
        this.task = startPlaybackTask;
        this.startTime = calendar;
        this.endTime = calendar2;
    }

    @Override
    public final Object invoke() {
        // kind 0 applies the stopped AI search state, and kind 1 initialises AI event playback.
        // Any other value, such as 2, starts playback. Each method receives the arguments in the
        // order control, task, startTime, endTime.
        switch (this.kind) {
            case 0:
                return OSVPPlaybackControl.StartPlaybackTask.applyAiSearchStoppedState(this.control, this.task, this.startTime, this.endTime);
            case 1:
                return OSVPPlaybackControl.StartPlaybackTask.initAiEventPlaybackState(this.control, this.task, this.startTime, this.endTime);
            default:
                return OSVPPlaybackControl.StartPlaybackTask.startPlaybackAction(this.control, this.task, this.startTime, this.endTime);
        }
    }

}
