/*
 * Declares an empty type that VoiceInputContent stores and hands on to HzVoiceInput.
 */
package app.voiceinput;

public interface VoiceInputCallbacks {
}
