/*
 * Builds a static table that gives four SpeechRecognitionState constants the branch numbers 1 to
 * 4. Code reads the table by indexing it with a state's ordinal.
 */
package app.voiceinput;

import hik.common.os.speechrecognition.constants.SpeechRecognitionState;

public abstract class SpeechStateMapping {

    // Maps each SpeechRecognitionState ordinal to its when-branch index (0 = unmapped).
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[SpeechRecognitionState.values().length];
        // Each state is guarded on its own, so a constant that is missing at run time leaves its
        // slot at 0 and does not stop class initialization.
        try {
            is[SpeechRecognitionState.Preparing.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SpeechRecognitionState.Listening.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SpeechRecognitionState.Completed.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SpeechRecognitionState.Error.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
