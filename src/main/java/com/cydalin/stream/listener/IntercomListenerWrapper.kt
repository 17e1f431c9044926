package com.cydalin.stream.listener

/**
 * The listeners of a talk core: forwards the [IntercomListener] events to the listeners that are
 * talk listeners, inner ones at once, outer ones on the main thread.
 */
open class IntercomListenerWrapper : StreamListenerWrapper(), IntercomListener {

    private fun dispatchIntercom(event: (IntercomListener) -> Unit) {
        dispatch { (it as? IntercomListener)?.let(event) }
    }

    override fun onSoundLoudness(loudness: Float) {
        dispatchIntercom { it.onSoundLoudness(loudness) }
    }

    override fun onVoiceLow(speakerVolume: Float) {
        dispatchIntercom { it.onVoiceLow(speakerVolume) }
    }
}
