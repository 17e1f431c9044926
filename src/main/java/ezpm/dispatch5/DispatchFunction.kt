package ezpm.dispatch5

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoicePresenter

import ezpm.analytics.LoginAnalytics
import app.lordevik.CommonVoiceResponseSubscriber
import device.transfer.presenter.DeviceTransferPresenter2
import app.dst.DstConfigPresenter
import app.flutter.bridge.OnceResult
import aichat.ui.LazyItemsContent as ItemContentFunction
import aichat.ui.ListItemGetter as ItemContentTypeFunction
import ezpm.lazyitems.ItemKeyFunction
import app.compose.adapter.ObserverDispatcher
import io.reactivex.Single
import app.device2.TimeZoneConfig
import search.VehicleSearchResultViewState

import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel
import hik.business.os.convergence.feature.site.cloudstorage.model.SelectCSDevice
import hik.business.os.convergence.feature.site.cloudstorage.presenter.CloudStoragePresenter
import hik.business.os.convergence.feature.site.cloudstorage.presenter.ICloudStorageContract
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.RegisterRequestParam
import hik.business.os.convergence.model.bean.device.CloudStorageChannelInfo
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.APIException


import kotlin.jvm.internal.Ref

/**
 * Single-argument callback whose behaviour is selected by [caseIndex];
 * [first] and [second] are the values captured for that case.
 */
class DispatchFunction(
  val caseIndex: Int,
  val first: Any?,
  val second: Any?,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {
    return when (caseIndex) {
      // Each case casts first, second and value to fixed types, so a mismatched capture
      // throws ClassCastException here rather than at construction.
      // case 0: Navigation's own NavController lambda, merged here by R8; nothing in the program builds it
      1 -> {
        val presenter = first as CloudStoragePresenter
        val siteId = second as String
        val channelInfoList = value as List<CloudStorageChannelInfo>
        val csDeviceList1 = ArrayList<SelectCSDevice>()
        for (cloudStorageChannelInfo in channelInfoList) {
          val secondCsDeviceModel: SiteDeviceModel? =
            RepositoryManager.getInstance().getSiteDeviceInfo(siteId, cloudStorageChannelInfo.deviceSerial)
          // A device whose model is missing counts as neither offline nor lacking permission, so
          // only the channel count can exclude it.
          val cannotSelect = secondCsDeviceModel?.deviceOnlineStatus == "0"
          val isUpgrade = if (secondCsDeviceModel != null) !secondCsDeviceModel.hasConfigPermission() else false
          // True while channels remain free, e.g. enableChannel 3 of maxChannel 4 gives true, 4 of
          // 4 gives false.
          val channelNumFull = cloudStorageChannelInfo.enableChannel < cloudStorageChannelInfo.maxChannel
          // 筛选出可选在线设备
          val isSelect =
            !cannotSelect && !isUpgrade && channelNumFull
          val selectCSDevice = SelectCSDevice(
            cloudStorageChannelInfo.deviceSerial,
            cloudStorageChannelInfo.deviceName,
            cloudStorageChannelInfo.deviceType,
            cloudStorageChannelInfo.maxChannel,
            cloudStorageChannelInfo.enableChannel,
            cannotSelect,
            isUpgrade,
            isSelect,
            false
          )
          csDeviceList1.add(selectCSDevice)
        }
        // 默认选择第一个可选设备
        for (selectCSDevice in csDeviceList1) {
          // At most one device ends up marked; if no device can be selected, none is preselected.
          if (selectCSDevice.canSelect) {
            selectCSDevice.select = true
            break
          }
        }
        // The loading indicator is hidden before the list is shown; with no attached view both
        // calls are skipped.
        val view = presenter.view as ICloudStorageContract.View?
        view?.hideLoading()
        (presenter.view as ICloudStorageContract.View?)?.showEnableCSDevices(csDeviceList1)
        Unit
      }
      2 -> {
        // The counter lives in a shared Ref, so it survives across calls and is never reset here;
        // the 11th false result emits false.
        val retryCount = first as Ref.IntRef
        val presenter = second as DeviceTransferPresenter2
        val finished = value as Boolean
        // Retries the request at most 10 times while the result is false
        if (finished) {
          Single.just(true)
        } else if (++retryCount.element <= 10) {
          presenter.buildAddPackageRequest()
        } else {
          Single.just(false)
        }
      }
      3 -> {
        val presenter = first as DeviceTransferPresenter2
        val domain = second as String
        val shareList = value as List<hik.business.os.convergence.model.bean.ShareInfo>
        // Pages accumulate into shareInfoList; an empty page adds nothing and, being shorter than
        // 10, ends paging with false.
        if (shareList.isNotEmpty()) {
          presenter.shareInfoList.addAll(shareList)
        }
        // A final page of exactly 10 items still triggers one more fetch, which then ends the loop
        // with fewer items.
        if (shareList.size == 10) {
          // 如果本次返回的为分页大小的全部数据，查询下一页
          presenter.domainType++
          presenter.fetchTransferDomain(domain)
        } else {
          Single.just(false)
        }
      }
      // case 4: its body stands inline in DeviceTransferPresenter2's apply-transfer subscribe (`{ bean: ApplyTransferBean -> pollTransferProcess(bean.taskId, serialList) }`); nothing builds it
      // case 5: its body stands inline in SmartScenePresenter.deleteQuickOperateInfo's doOnNext (`{ info -> ...deleteOldQuickOperateInfo(userName, mDeviceId, info) }`); nothing builds it
      // case 6: the HttpClient block of HttpClientCreator.create (configureHttpClient), whose body stands inline there; nothing builds it
      7 -> {
        val presenter = first as CommonVoicePresenter
        val commonVoiceActivity = presenter.activity
        val audioName = second as String
        val customAudio = value as String
        // A blank URL sends no request and only closes the waiting dialog.
        if (customAudio.isNotBlank()) {
          val currentResp = presenter.customAudioResp
          // Fields are set on a copy or a new instance, never on presenter.customAudioResp itself,
          // which the subscriber receives separately.
          val customAudioResp = if (currentResp == null) {
            CustomAudioResp()
          } else {
            currentResp.copy()
          }
          customAudioResp.filePathType = "URL"
          customAudioResp.customAudioFormat = "wav"
          customAudioResp.customAudioURL = customAudio
          // The format is fixed to wav, so the name gets the matching suffix, e.g. "doorbell"
          // becomes "doorbell.wav".
          customAudioResp.customAudioName = "$audioName.wav"
          presenter.subscribeAsync(
            Axiom2HttpUtil.setCustomAudioConfig(presenter.deviceId, customAudioResp),
            CommonVoiceResponseSubscriber(presenter, customAudioResp, commonVoiceActivity, 1)
          )
        } else {
          commonVoiceActivity.dismissWaitingDialog()
        }
        Unit
      }
      // case 8: Ktor's own AcceptAllCookiesStorage removeAll predicate, merged here by R8; nothing in the program builds it
      9 -> {
        val viewState = first as VehicleSearchResultViewState
        val onItemAction = second as (Any?) -> Any?
        val scope = value as LazyListScope
        val vehicles = viewState.vehicles
        val keyFunction = IndexedDispatchFunction(21)
        // One lazy item per vehicle; keys, content types and content all index into the same
        // vehicles list.
        scope.items(
          vehicles.size,
          ItemKeyFunction(0, keyFunction, vehicles),
          ItemContentTypeFunction(vehicles, 0),
          composableLambdaInstance(802480018, true, ItemContentFunction(vehicles, 0, onItemAction))
            as @Composable LazyItemScope.(Int) -> Unit
        )
        Unit
      }
      // cases 10, 11: Navigation Compose's own NavHost lambdas, merged here by R8; nothing in the program builds them
      // case 12: the map lambda of PircamCaptureTestPresenter.downloadOnePicture, whose body stands inline there; nothing builds it
      // case 13: the delete-item callback of OSVPEditPresetActivity (showDeleteConfirm), whose body stands inline there; nothing builds it
      14 -> {
        val owner = first as LifecycleOwner
        val viewModel = second as BaseVqaResultViewModel
        val scope = value as DisposableEffectScope
        val composeAdapter = ObserverDispatcher(viewModel, 2)
        // The same adapter instance must be removed on dispose, or the observer outlives the
        // composition.
        owner.lifecycle.addObserver(composeAdapter)
        scope.onDispose {
          owner.lifecycle.removeObserver(composeAdapter)
        }
      }
      // case 15: Compose foundation's own pager lambda, merged here by R8; nothing in the program builds it
      16 -> DstConfigPresenter.onTimeZoneSaved(first as DstConfigPresenter, second as TimeZoneConfig)
      // cases 17-19: androidx.lifecycle's own Transformations lambdas, merged here by R8; nothing in the program builds them
      // case 20: the channel-list success lambda of OblatixDevicePreviewPresenter (FetchChannels), whose body stands inline there; nothing builds it
      21 -> {
        val param = first as RegisterRequestParam
        val result = second as OnceResult
        val error = value as Throwable
        // Analytics are reported before the result is completed, in both branches.
        if (error is APIException) {
          LoginAnalytics.reportRegisterParams(error.errorCodeString, param)
          val errorCodeString = error.errorCodeString
          result.error(errorCodeString, error.message.toString(), error.message.toString())
        } else {
          LoginAnalytics.reportRegisterParams(error.cause?.message.toString(), param)
          // With no cause, the code becomes the text "null"; a null message likewise becomes
          // "null".
          result.error(error.cause?.message.toString(), error.message.toString(), error.message.toString())
        }
        Unit
      }
      // case 22: the site-name save success of another version of TransferSiteInfoActivity (saveAndFinish; the current activity is the permission page only); nothing builds it
      // case 23: the update reducer of AIChatSessionStore.updateAssistantFeedbackForMessageId, whose body stands inline there; nothing builds it
      // case 24: written against another version of AbstractAIChatStore (handleEvent with an AIChatEvent, which the current store lacks); nothing builds it
      // cases 25, 26: Ktor's own ByteChannel close-propagation lambdas, merged here by R8; nothing in the program builds them
      // case 27: the inner Observer of SingleLiveEvent.observe, whose body stands inline there; nothing builds it
      // case 28 and else: camera2's own State3AControl / UseCaseManager lambdas, merged here by R8; nothing in the program builds them
      else -> throw IllegalArgumentException("DispatchFunction: unknown case $caseIndex")
    }
  }
}
