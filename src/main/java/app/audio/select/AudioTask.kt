package app.audio.select

import app.audio.RecordPlayer
import com.hikvision.audio.AudioCodecParam
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter
import ezpm.pcm.PcmModel
import io.reactivex.ObservableEmitter

/**
 * The play request that app.arc.callbacks.CallbackAdapter hands to RecordPlayer.stopPlay2 while
 * another file is still playing: once that playback has stopped, it starts this one the same way
 * as when nothing was playing. Kind 0 keeps the selection on a CommonVoiceSelectActivity, kind 2
 * on a CustomAudioManagePresenter; the kind is also the ResultConsumer's.
 */
class AudioTask(
    val target: Any,
    val index: Int,
    val emitter: ObservableEmitter<Any?>,
    val param: AudioCodecParam,
    val pcm: PcmModel,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as CommonVoiceSelectActivity).selectedPosition = index
            else -> (target as CustomAudioManagePresenter).selectedPosition = index
        }
        emitter.onNext(true)
        RecordPlayer.startPlay(param, pcm.data, ResultConsumer(kind, emitter))
    }
}
