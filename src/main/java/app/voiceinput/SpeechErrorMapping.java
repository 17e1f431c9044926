/*
 * Builds a static table that gives four SpeechRecognitionError constants the branch numbers 1 to
 * 4. Code reads the table by indexing it with an error's ordinal.
 */
package app.voiceinput;

import hik.common.os.speechrecognition.constants.SpeechRecognitionError;

public abstract class SpeechErrorMapping {

    // Maps each SpeechRecognitionError ordinal to its when-branch index (0 = unmapped).
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[SpeechRecognitionError.values().length];
        // Each constant sits in its own try, so a constant that is absent from the enum at run
        // time leaves its slot at 0 and class initialization still completes.
        try {
            is[SpeechRecognitionError.NO_PERMISSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SpeechRecognitionError.NOT_SUPPORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SpeechRecognitionError.NO_INPUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SpeechRecognitionError.RECOGNIZE_FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
