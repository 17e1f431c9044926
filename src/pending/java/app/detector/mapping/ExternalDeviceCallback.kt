package app.detector.mapping

import app.enums.ExtDeviceModelLookup
import android.view.View
import android.widget.TextView

import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageFragment
import com.hikvision.hikconnect.axiom2.R as AxiomR
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.external.ExternalDeviceActivity
import com.hikvision.hikconnect.axiom2.external.ExternalDevicePresenter
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshBase

import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.PaceTestResultActivity
import hik.business.os.convergence.feature.device.play.comp.livepanel.HPPPreviewConfigPanelFragment
import hik.common.os.usersubmitlog.ui.LogManagerActivity
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyDeviceInfo
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult
import hik.pm.business.sadp.sdk.model.SadpDeviceCapabilityV50

import java.io.File

import app.audio.manage.AudioManageAction
import app.functions.SiteShareDispatchListener
import ezpm.request.HttpResponseHolder
import ezpm.composeui2.ComposeFunctionSwitch
import app.util4.CommonUtils3

/**
 * Two-argument callback that dispatches to one of several handlers, chosen by [index].
 */
class ExternalDeviceCallback(
    @JvmField val target: Any?,
    @JvmField val index: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch casts target, p1 and p2 to its own types. A mismatch between index and
        // arguments throws ClassCastException.
        return when (index) {
            0 -> {
                val activity = target as ExternalDeviceActivity
                p1 as PullToRefreshBase<*>
                // Only a true flag starts a status query. False returns Unit without touching the
                // presenter.
                val booleanValue = p2 as Boolean
                // Pull-to-refresh: query the status of the shown external device
                if (booleanValue) {
                    val presenter = activity.presenter
                    // A null presenter skips both setSilentLoading and the query. The request object
                    // is still built but never sent.
                    if (presenter != null) {
                        (presenter as ExternalDevicePresenter).setSilentLoading(true)
                    }
                    val info = AlarmHostStatusCondInfo()
                    info.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
                    // Holds only the shown device's number. Each branch sets one type flag and its
                    // number list, so a single category is queried.
                    val list = ArrayList<Int>()
                    list.add(activity.deviceNo)
                    when (activity.devType) {
                        ExtDevType.Output -> {
                            info.alarmHostStatusCond?.output = true
                            info.alarmHostStatusCond?.outputNo = list
                            val statusPresenter = activity.presenter
                            if (statusPresenter != null) {
                                (statusPresenter as ExternalDevicePresenter).getExternalDeviceStatus(info)
                            }
                        }
                        ExtDevType.OutputModule -> {
                            info.alarmHostStatusCond?.outputMod = true
                            info.alarmHostStatusCond?.outputModNo = list
                            val statusPresenter = activity.presenter
                            if (statusPresenter != null) {
                                (statusPresenter as ExternalDevicePresenter).getExternalDeviceStatus(info)
                            }
                        }
                        ExtDevType.Siren -> {
                            if (activity.isWiredDetector()) {
                                activity.deviceImage?.setImageResource(AxiomR.drawable.img_device_list_wired_siren_lg)
                            }
                            info.alarmHostStatusCond?.siren = true
                            info.alarmHostStatusCond?.sirenNo = list
                            val statusPresenter = activity.presenter
                            if (statusPresenter != null) {
                                (statusPresenter as ExternalDevicePresenter).getExternalDeviceStatus(info)
                            }
                        }
                        ExtDevType.Repeater -> {
                            info.alarmHostStatusCond?.repeater = true
                            info.alarmHostStatusCond?.repeaterNo = list
                            val statusPresenter = activity.presenter
                            if (statusPresenter != null) {
                                (statusPresenter as ExternalDevicePresenter).getExternalDeviceStatus(info)
                            }
                        }
                        ExtDevType.CardReader -> {
                            info.alarmHostStatusCond?.cardReader = true
                            info.alarmHostStatusCond?.cardReaderNo = list
                            val imageView = activity.deviceImage
                            if (imageView != null) {
                                val modelEnum = ExtDeviceModelLookup.fromModel(activity.model)
                                imageView.setImageResource(modelEnum?.largeImg ?: ExtDevType.CardReader.bigImgResId)
                            }
                            val statusPresenter = activity.presenter
                            if (statusPresenter != null) {
                                (statusPresenter as ExternalDevicePresenter).getExternalDeviceStatus(info)
                            }
                        }
                        ExtDevType.KeyPad -> {
                            info.alarmHostStatusCond?.keypad = true
                            info.alarmHostStatusCond?.keypadNo = list
                            val imageView = activity.deviceImage
                            if (imageView != null) {
                                val model = activity.model
                                val color = activity.deviceInfo?.color
                                val modelEnum = ExtDeviceModelLookup.fromModelAndColor(model, color)
                                imageView.setImageResource(modelEnum?.largeImg ?: ExtDevType.KeyPad.bigImgResId)
                            }
                            val statusPresenter = activity.presenter
                            if (statusPresenter != null) {
                                (statusPresenter as ExternalDevicePresenter).getExternalDeviceStatus(info)
                            }
                        }
                        ExtDevType.Remote -> {
                            info.alarmHostStatusCond?.remote = true
                            info.alarmHostStatusCond?.remoteNo = list
                            val statusPresenter = activity.presenter
                            if (statusPresenter != null) {
                                (statusPresenter as ExternalDevicePresenter).getExternalDeviceStatus(info)
                            }
                        }
                        ExtDevType.Transmitter -> {
                            info.alarmHostStatusCond?.transmitter = true
                            info.alarmHostStatusCond?.transmitterNo = list
                            val modelEnum = ExtDeviceModelLookup.fromModel(activity.model)
                            activity.deviceImage?.setImageResource(modelEnum?.largeImg ?: ExtDevType.Transmitter.bigImgResId)
                            val statusPresenter = activity.presenter
                            if (statusPresenter != null) {
                                (statusPresenter as ExternalDevicePresenter).getExternalDeviceStatus(info)
                            }
                        }
                        ExtDevType.Detector -> {
                            // detectorType is refreshed from deviceInfo first because the image
                            // choice and getZoneStatus below both read it.
                            activity.detectorType = activity.deviceInfo?.detectorType
                            if (activity.isWiredDetector()) {
                                val imageView = activity.deviceImage
                                if (imageView != null) {
                                    // A null detectorType passes resource id 0.
                                    imageView.setImageResource(activity.detectorType?.wiredBigResId ?: 0)
                                }
                            } else {
                                val imageView = activity.deviceImage
                                if (imageView != null) {
                                    val modelEnum = ExtDeviceModelLookup.fromModel(activity.model)
                                    imageView.setImageResource(modelEnum?.largeImg ?: 0)
                                }
                                // Runs after the model image is set so the outdoor-camera image
                                // replaces it. Reordering would show the model image instead.
                                if (activity.detectorType == DetectorType.WIRELESS_OUTDOOR_DETECTOR
                                    && activity.hasCamera == true
                                ) {
                                    activity.deviceImage?.setImageResource(AxiomR.drawable.axiom2_device_list_outdoor_camera_lg)
                                }
                            }
                            info.alarmHostStatusCond?.zoneStatus = true
                            info.alarmHostStatusCond?.zoneNo = list
                            val statusPresenter = activity.presenter
                            if (statusPresenter != null) {
                                (statusPresenter as ExternalDevicePresenter)
                                    .getZoneDetails(info, activity.detectorType, activity.deviceNo)
                            }
                        }
                        else -> {
                        }
                    }
                }
                Unit
            }
            // Kind 1: its body stands inline in PlayWindowLayoutManager's setUpdatePipPositionListener lambda; nothing builds it.
            // Kind 2: Ktor's OkHttp engine header-merge lambda (skips Content-Length / Expect), merged here by R8; nothing in the program builds it.
            3 -> {
                val activity = target as PaceTestResultActivity
                val pullToRefreshBase = p1 as PullToRefreshBase<*>
                // The flag is type-checked but ignored, so every pull refreshes, unlike branch 0.
                p2 as Boolean
                PaceTestResultActivity.onPullRefresh(activity, pullToRefreshBase)
            }
            4 -> HPPPreviewConfigPanelFragment.onSplitModeChanged(
                target as HPPPreviewConfigPanelFragment,
                p1 as WindowSplitMode,
                p2 as WindowSplitMode
            )
            5 -> {
                val fragment = target as CustomAudioManageFragment
                val intValue = p1 as Int
                val view = p2 as View
                val value = fragment.customPopup.value
                // Both click listeners are set again on every invocation, so the popup's delete
                // and rename act on the item position passed in p1 for the latest click.
                val deleteAction = AudioManageAction(fragment, intValue, 0)
                (value.contentView.findViewById<View>(R.id.tv_custom_audio_pop_window_delete) as TextView)
                    .setOnClickListener(SiteShareDispatchListener(deleteAction, 17))
                val customPopup = fragment.customPopup
                val value1 = customPopup.value
                val renameAction = AudioManageAction(fragment, intValue, 1)
                (value1.contentView.findViewById<View>(R.id.tv_custom_audio_pop_window_rename) as TextView)
                    .setOnClickListener(SiteShareDispatchListener(renameAction, 18))
                customPopup.value
                    .showAsDropDown(view, view.width / 2 - CommonUtils3.dpToPx(fragment.context, 80.0f), 0)
                Unit
            }
            // Kinds 6, 7: their bodies stand inline in CloudStorageDownloader's and CloudStoragePlaybackPlayer's save-cloud-password lambdas; nothing builds them.
            // Kinds 8-10: Compose foundation's own WrapContentElement alignment lambdas, merged here by R8; nothing in the program builds them.
            // Kind 11: its body stands inline in EzDevicePreviewPlayer's assistant-player error callback; nothing builds it.
            12 -> LogManagerActivity.handleLogFile(target as LogManagerActivity, p1 as File?, p2 as (() -> Unit)?)
            13 -> {
                val capability = target as SadpDeviceCapabilityV50
                // p1 is only type-checked, and its value is not used.
                p1 as String
                val info = p2 as DiscoveryOnlyDeviceInfo?
                (info ?: DiscoveryOnlyDeviceInfo()).copy(capability = capability)
            }
            14 -> {
                val loginResult = target as DiscoveryOnlyLoginResult
                // p1 is only type-checked. A null p2 starts from a default DiscoveryOnlyDeviceInfo
                // before the login result is attached.
                p1 as String
                val info = p2 as DiscoveryOnlyDeviceInfo?
                (info ?: DiscoveryOnlyDeviceInfo()).copy(loginResult = loginResult)
            }
            else -> {
                // Every index not listed above, including negative ones, lands here. target must
                // then be the delay function, which receives the response holder and attempt
                // number.
                val delayFunction = target as ComposeFunctionSwitch
                val holder = p1 as HttpResponseHolder
                val attempt = p2 as Int
                // Retry delay is at least the Retry-After header value (seconds)
                var retryAfterMillis: Long? = null
                val response = holder.response
                if (response != null) {
                    val headers = response.headers
                    if (headers != null) {
                        val retryAfter = headers.get("Retry-After")
                        if (retryAfter != null) {
                            // Retry-After may also be an HTTP date. toLongOrNull returns null for
                            // that form, so the header is ignored and the computed delay alone
                            // applies.
                            val seconds = retryAfter.toLongOrNull()
                            if (seconds != null) {
                                // Converts seconds to milliseconds to match the computed delay.
                                // For example, "30" becomes 30000.
                                retryAfterMillis = seconds * 1000
                            }
                        }
                    }
                }
                // The wait is the larger of the computed delay and Retry-After, so the header can
                // only lengthen it. For example, 2000 ms computed and "Retry-After: 5" give 5000
                // ms, while 8000 ms computed and "5" give 8000 ms.
                Math.max((delayFunction.invoke(holder, attempt) as Number).toLong(), retryAfterMillis ?: 0L)
            }
        }
    }
}
