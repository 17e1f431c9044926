package app.voiceinput;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Plain mutable holder of the voice input's three callbacks; all three stay null until something
 * assigns them (VoiceInputDisposeEffect sets them, the speech assist's disposal clears them).
 */
public final class VoiceInputHolder {

    public Function1<Object, Object> recognizer;
    public Function0<Object> session;
    public Function0<Object> theme;
}
