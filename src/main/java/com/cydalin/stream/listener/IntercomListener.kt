package com.cydalin.stream.listener

/**
 * The events of a talk stream: the loudness of the local voice and the low voice of the far
 * side, on top of the stream's own events. Every method has an empty default body.
 */
interface IntercomListener : StreamListener {

    /** The loudness that the microphone picks up. */
    fun onSoundLoudness(loudness: Float) {}

    /** The far side's voice is played too low; [speakerVolume] is the speaker's volume. */
    fun onVoiceLow(speakerVolume: Float) {}
}
