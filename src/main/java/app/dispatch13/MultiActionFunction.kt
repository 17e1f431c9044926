package app.dispatch13

import com.hikvision.audio.AudioCodecParam
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.base.BaseListFragment
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageFragment
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import ezpm.callback.DispatchFunction1 as PresenterAction
import app.arc.callbacks.CallbackAdapter
import ezpm.devicedetail2.CallbackDispatcher
import ezpm.lambdas.LambdaDispatcher
import ezpm.pcm.PcmModel
import io.reactivex.Observable
import ezpm.selector.ResourceSelectorViewState
import hik.business.os.convergence.feature.device.arming.DeviceSelectDialog
import hik.business.os.convergence.feature.device.arming.adapter.Ax2SelectAdapter
import hik.business.os.convergence.feature.pridatia.ui.filter.ExceptionHandlePop
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType
import okhttp3.ResponseBody

/**
 * One function object serves many call sites, selected by mode. target and p1 are cast per mode,
 * so pairing a mode with the wrong objects throws ClassCastException on the first call.
 */
class MultiActionFunction(
    val target: Any,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {

            // Mode 0 (the base-prefix filter of app.dispatch13.ChainedNamespaceContext.getPrefixes, xmlutil's namespace-context copy): its only builder is that copy, which nothing in the program builds; it goes with it.

            1 -> {
                val handlePop = target as ExceptionHandlePop
                val t = p1 as MessageStatusType
                handlePop.messageStatus = t
                handlePop.showProcessStatus(t)
            }

            2 -> {
                target as CustomAudioManageFragment
                val index = p1 as Int

                val presenter = target.presenter.value as CustomAudioManagePresenter
                val baseView = presenter.view as BaseListFragment

                // An index past the end of the list shows a toast instead of throwing.
                if (index >= baseView.adapter.items.size) {
                    (baseView as BaseFragment).showToast(R.string.osvp_playback_failed_name)
                } else {
                    val model = baseView.adapter.items[index] as PcmModel
                    val codecParam = AudioCodecParam()
                    // With nBitWidth taken as bytes per sample, 8000 Hz × 2 bytes × 8 bits × 1
                    // channel = 128000, which matches nBitRate.
                    codecParam.nCodecType = 0
                    codecParam.nSampleRate = 8000
                    codecParam.nBitRate = 128000
                    codecParam.nBitWidth = 2
                    codecParam.nChannel = 1

                    // Work is subscribed on io.reactivex.schedulers.Schedulers.io() and observed on io.reactivex.android.schedulers.AndroidSchedulers.mainThread(). Success
                    // and error go to separate dispatchers, and the subscription is registered
                    // with the presenter.
                    presenter.addDisposable(Observable.create(CallbackAdapter(presenter, index, codecParam, model, 7))
                                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                .subscribe(CallbackDispatcher(PresenterAction(presenter, index, 13), 18), CallbackDispatcher(LambdaDispatcher(15), 19)))
                }
                Unit
            }

            // Kinds 3, 4 (CloudStorageDownloader.queryCloudPassword, CloudStoragePlaybackPlayer.getCloudPassword) were written against other versions of those players; nothing builds them.
            // Kinds 5, 6: their bodies stand inline in the level-click lambdas of OSVPDenoisingLevelSelectLandDialog / OSVPDenoisingLevelSelectPortDialog; nothing builds them.

            7 -> {
                // The body is closed whether the stream ended normally or with an error; the
                // throwable is not inspected.
                val t = target as ResponseBody
                val r = p1 as Throwable?
                t.close()
            }
            // Modes 8-10 (Compose foundation's flow-layout placement, padding inspector and ruler alignment) and 22-24 (Ktor's
            // engine-job completion handlers and kotlinx.coroutines' dispose-on-completion): those libraries' own lambdas,
            // merged here by R8; nothing in the program builds them.
            11 -> {
                val adapter = target as Ax2SelectAdapter
                // The cast is unchecked, and a null list is passed straight to submitList.
                adapter.submitList(p1 as List<Nothing>?)
            }
            12 -> {
                val dialog = target as DeviceSelectDialog
                val interactor = dialog.interactor
                val status = p1 as Result<Unit>
                // On failure the dialog stays open. The error, if any, goes to interactor.error,
                // which never runs on success because exceptionOrNull is then null.
                if (status.isSuccess) {
                    dialog.dismiss()
                    interactor.onEventIgnored()
                }
                status.exceptionOrNull()?.let(interactor::error)
                Unit
            }
            // Kinds 13, 14: their bodies stand inline in the alarmStore.update lambdas of AlarmStoreAccess.addSubsystem / setEnergyMode; nothing builds them.
            // Kinds 15-21 (NotificationSettingActivity, RemoteCtrlListPresenter, BleDeviceVerifyPresenter, BleLoginEntryActivity, SerialNumSearchVM, EzDevicePreviewPlayer, OSVPMirrorControl accessors) were written against other versions of those hosts; nothing builds them.
            else -> {
                // Any mode without a branch above lands here. The branch checks that both values are
                // ResourceSelectorViewState and returns target.
                p1 as ResourceSelectorViewState
                target as ResourceSelectorViewState
            }
        }
    }
}
