package app.voiceinput;

import ezpm.date.GpuDateUtil;
import ezpm.flex.GpuFlexDiv;
import ezpm.tick.GpuTick;

/**
 * Plain mutable holder; all three fields stay null until something assigns them.
 */
public final class VoiceInputHolder {

    public GpuFlexDiv stateFlow;
    public GpuTick voiceCallbacks;
    public GpuDateUtil vm;
}
