package app.audio.select

import io.reactivex.ObservableEmitter

/**
 * End-of-playback callback of RecordPlayer.startPlay for the voice lists (kind 0: the voice
 * select screen, kind 2: the custom audio manage screen): the play stream that emitted true at
 * the start emits false once the file has played out or playback was stopped, so the list
 * redraws its play state.
 */
class ResultConsumer(val kind: Int, val emitter: ObservableEmitter<Any?>) : () -> Unit {
    override fun invoke() {
        emitter.onNext(false)
    }
}
