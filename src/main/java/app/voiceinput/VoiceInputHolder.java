package app.voiceinput;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Plain mutable holder of the voice input's callbacks; they stay null until something assigns them
 * (VoiceInputDisposeEffect sets the first three, the speech assist's disposal clears them; the
 * HzVoiceInput widget's controller sets and clears startListening, its start-voice-input callback).
 */
public final class VoiceInputHolder {

    public Function1<Object, Object> recognizer;
    public Function0<Object> session;
    public Function0<Object> theme;
    public Function0<Object> startListening;
}
