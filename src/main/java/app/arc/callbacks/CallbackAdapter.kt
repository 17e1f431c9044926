package app.arc.callbacks

import android.content.DialogInterface

import androidx.media3.common.util.Consumer

import com.hikvision.audio.AudioCodecParam
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter

import ezpm.arc.ArcServiceManagePresenter
import app.audio.select.AudioTask
import app.audio.select.ResultConsumer
import ezpm.dialog10.PositiveClickListener
import app.functional.Consumer1
import app.functional.Mapper
import app.linkage.presenter.LinkageRuleStepSetPresenter
import ezpm.pcm.PcmModel
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.audio.RecordPlayer

import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.databinding.FragmentArcServiceManageBinding
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.isapi.request.HikConnectOpenParam

/**
 * Bundles up to three captured values with an int code. `type` chooses the branch inside each
 * callback method, so the code a caller passes must match the branch it expects.
 */
class CallbackAdapter(
    val target: Any?, val index: Int, val data: Any?, val extra: Any?, val type: Int
) : Consumer<Any>, Mapper<Any?, Any?>, Consumer1<Any>, PositiveClickListener,
    ObservableOnSubscribe<Any?> {
    // Type 0 of accept, the (eventDispatcher, loadEventInfo, mediaLoadData, index, type) constructor and the
    // ListenerSet.Event invoke (types 3 and other): media3's own EventDispatcher / DefaultAnalyticsCollector
    // lambdas, merged here by R8; nothing in the program builds them.

    /**
     * Type 2 from the presenter constructor (and any type) goes to `cacheTriggerEvents` with the
     * loaded list as the last argument.
     */
    override fun accept(value: Any) {
        LinkageRuleStepSetPresenter.cacheTriggerEvents(target as LinkageRuleStepSetPresenter,
                data as SiteDeviceModel, index, extra as String, value as List<*>)
    }

    /**
     * Always sets type 2, so `accept` takes the `cacheTriggerEvents` branch.
     */
    constructor(presenter: LinkageRuleStepSetPresenter, deviceModel: SiteDeviceModel, index: Int, name: String) : this(presenter, index, deviceModel, name, 2)

    /**
     * Builds the ISAPI client from `target`, `index` and `data` with the literal "admin", then
     * sends `extra` as the server config. What `setHikServerConfig` returns is the mapped value.
     */
    override fun apply(value: Any?): Any? = ISAPIRetrofitClient.getInstance().getDeviceISAPI(target as String,
            index, "admin", data as String, false).setHikServerConfig(extra as HikConnectOpenParam)


    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when(type){
            6 -> {
                val activity = target as CommonVoiceSelectActivity
                val param = data as AudioCodecParam
                val pcm = extra as PcmModel
                // When playback is already running, nothing starts here. The request is wrapped in
                // an `AudioTask` and handed to `stopPlay2`, so two playbacks never overlap from
                // this path.
                if (RecordPlayer.playing.get()) {
                    RecordPlayer.stopPlay2(AudioTask(activity, index, emitter, param, pcm, 0))
                } else {
                    // The selection is stored before `onNext(true)`, so subscribers reacting to
                    // the emission see the new position.
                    activity.selectedPosition = index
                    emitter.onNext(true)
                    // Tag 0 pairs with the 0 in the `AudioTask` above. The presenter branch uses 2
                    // in both places.
                    RecordPlayer.startPlay(param, pcm.data, ResultConsumer(0, emitter))
                }
            }
            else -> {
                val presenter = target as CustomAudioManagePresenter
                val param = data as AudioCodecParam
                val pcm = extra as PcmModel
                // Same flow as type 6, but the selection is kept on the presenter instead of the
                // activity.
                if (RecordPlayer.playing.get()) {
                    RecordPlayer.stopPlay2(AudioTask(presenter, index, emitter, param, pcm, 2))
                } else {
                    presenter.selectedPosition = index
                    emitter.onNext(true)
                    RecordPlayer.startPlay(param, pcm.data, ResultConsumer(2, emitter))
                }
            }
        }
    }

    override fun onConfirm(dialog: DialogInterface?) {
        val activity = target as ArcServiceManageActivity
        val deviceModel = data as ArcActivateDeviceModel
        val binding = extra as FragmentArcServiceManageBinding
        // Does nothing if the site or the ARC model is missing. The current scroll offset is
        // passed along with the device, ARC and site ids.
        activity.siteModel?.let { site ->
            activity.arcModel?.let { arc ->
                (activity.mPresenter as ArcServiceManagePresenter).bindDeviceToArc(index, binding.nestedScrollView.scrollY, deviceModel.deviceSerial, arc.arcid, site.id)
            }
        }
    }
}
