package com.cydalin.debug

/**
 * Where the stream error mock of the debug screen stops a stream with the chosen error: on load
 * or while playing, for live view, playback or talk. None: no mock. Stored and shown by ordinal
 * (the spinner's position), so None comes first.
 */
enum class StreamErrorMockScene {
    None,
    LivePlayLoad,
    LivePlayDoing,
    PlaybackLoad,
    PlaybackDoing,
    IntercomLoad,
    IntercomDoing
}
