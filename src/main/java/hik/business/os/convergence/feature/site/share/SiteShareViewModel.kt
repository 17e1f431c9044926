/*
 * Backs the screen for sharing one site's devices: it loads the current share, tracks permission
 * edits and sends an apply, modify or cancel request through the share repository. load fills
 * shareInfo, email, describe, deviceVos and the selectedDevices baseline, and the derived LiveData
 * fields (state text, button text, submit visibility) follow shareInfo. While a share is in the
 * Sharing state, updateDeviceSelection records edited devices in _devicesBySerial and
 * _deviceCount, and submitShare sends only those. Otherwise it sends every device with an enabled
 * permission. Each request reports progress through messageEvent and, on success, sets action to
 * the finished operation.
 */
package hik.business.os.convergence.feature.site.share

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import ezpm.devicesite.SiteShareRepository
import ezpm.devicesite.SiteOblatixInfoProvider
import ezpm.livedata.combineLatest2
import ezpm.rxutil.applySchedulers
import app.velravio.DeviceItem
import app.velravio.VelraVioHelper
import ezpm.util5.ErrorState
import ezpm.util5.SuccessState
import ezpm.util5.LoadingState
import ezpm.util5.UiEvent
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvx.SingleLiveEvent
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.list.model.ShareInfoModel
import hik.business.os.convergence.feature.site.list.model.ShareState
import hik.business.os.convergence.feature.site.list.model.ShareType
import hik.business.os.convergence.feature.site.list.model.stateIcon
import hik.business.os.convergence.feature.site.list.model.stateString
import hik.business.os.convergence.model.bean.param.SiteInviteParam
import hik.business.os.convergence.model.bean.siteshare.ApplyShareParam
import hik.business.os.convergence.model.bean.siteshare.SiteShareDetailBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.pm.business.hppfoundation.rx.awaitFirstObservable
import hik.pm.business.hppfoundation.rx.awaitSingle
import kotlinx.coroutines.launch

class SiteShareViewModel(
    val app: Application,
    val id: String
) : ViewModel() {

    val shareRepository: SiteShareRepository = SiteOblatixInfoProvider.cache

    /**
     * Built with a start value, so getValue asserts non-null and callers do arithmetic on the
     * count directly.
     */
    class IntLiveData(v: Int) : MutableLiveData<Int>(v) {
        override fun getValue(): Int = super.getValue()!!
    }

    /**
     * The operation that finished, posted to action after a successful request.
     */
    enum class Action {
        Cancel, Confirm, Modify
    }

    /**
     * Read once at construction from the cached site model.
     */
    val isShareMode: Boolean = SiteDataManager.get(id)?.siteMode ==  TransMode.Share.value
    // Whether the viewer may only read the share's permissions (the permission row's click reads
    // it: ezpm.extdev.ActionDispatcher); no file sets it.
    var isReadOnly: Boolean = false

    /**
     * Pending edits of an active share, keyed by serial: updateDeviceSelection adds, replaces and
     * drops entries, and submitShare sends the values as the modify list. Adds and drops move
     * _deviceCount with it.
     */
    val _devicesBySerial = HashMap<String, SiteInviteParam.DevicesBean>()

    /**
     * The devices of the fetched share detail, keyed by serial; set by load and used by
     * updateDeviceSelection as the baseline an edit is compared with.
     */
    var selectedDevices = emptyMap<String, SiteInviteParam.DevicesBean>()

    val isLoading = MutableLiveData<Boolean>(false)
    val describe = MutableLiveData<String>("")
    val email = MutableLiveData<String>("")
    val _deviceCount = IntLiveData(0)
    val messageEvent = SingleLiveEvent<UiEvent>()
    val shareInfo = MutableLiveData<ShareInfoModel?>()
    val shareState = shareInfo.map { it?.shareState }
    // The submit button's visibility (the layout's binding): while sharing, submitShare sends only
    // the pending edits that _deviceCount counts, so the button shows once there is one; without
    // an active share it always shows (the apply sends the whole list).
    val combinedState = _deviceCount.combineLatest2(shareInfo) { count, info ->
        !isSharing(info) || (count ?: 0) > 0
    }
    val deviceVos = MutableLiveData<List<DeviceItem>>()
    // The hint line's text and start icon (hintText in the layout's binding): the share's state,
    // as SiteShareStateActivity shows it for the same site.
    val shareStateText = shareInfo.map { it.stateString(app, id) }
    val shareButtonVisible = shareInfo.map { it.stateIcon(app) }
    // The submit button's text: saving the edits of an active share (modifyShare), else sharing
    // (applyShare).
    val shareHint = shareInfo.map {
        app.getString(if (isSharing(it)) R.string.kOSCVGSave else R.string.kOSCVGShare)
    }
    val action = MutableLiveData<Action>()

    /**
     * Records a permission change for one device, only while the share is in the Sharing state.
     * The first change to a serial always adds it and raises the count. A later change drops it
     * and lowers the count when it is back at its baseline (no enabled permissions for a device
     * outside the share, or the same details as the shared bean); otherwise it replaces it.
     * Example: a shared device has X and Y; enabling Z adds it (count 1), disabling Z again
     * removes it (count 0), which hides the submit button.
     */
    fun updateDeviceSelection(deviceVo: DeviceItem) {
        if (!isSharing(shareInfo.value)) {
            return  // 仅在共享模式下处理
        }
        val serial = deviceVo.serial
        val existingBean = _devicesBySerial[serial]
        val newBean = toDevicesBean(deviceVo)
        val countRef = _deviceCount

        if (existingBean == null) {
            // 首次添加
            _devicesBySerial[serial] = newBean
            countRef.value = countRef.value + 1
        } else {
            val selectedBean = selectedDevices[serial]
            if (selectedBean == null) {
                // 更新已有数据
                if (newBean.details.isNotEmpty()) {
                    _devicesBySerial[serial] = newBean
                } else {
                    _devicesBySerial.remove(serial)
                    countRef.value = countRef.value - 1
                }
            } else if (newBean.deviceSerial != selectedBean.deviceSerial ||
                newBean.details.size != selectedBean.details.size ||
                newBean.details.sortedBy { it.permission }.zip(
                    selectedBean.details.sortedBy { it.permission }
                ).any { it.first != it.second }
            ) {
                // Reached when serial, size or any sorted pair differs; sorting both sides by
                // permission makes order irrelevant, and the size test matters because zip stops
                // at the shorter list.
                _devicesBySerial[serial] = newBean
            } else {
                // Same details as the shared bean: the edit is undone, so nothing is left to send
                // for this device.
                _devicesBySerial.remove(serial)
                countRef.value = countRef.value - 1
            }
        }
    }

    /**
     * Picks the request from the share state: without an active share, applyShare with every
     * device that has an enabled permission plus softToken; while sharing, modifyShare with only
     * the pending edits and no token. Each request is paired with the Action to post once it
     * succeeds.
     */
    fun submitShare(softToken: String?) {
        val (operation, actionType) = if (!isSharing(shareInfo.value)) {
            val param = ApplyShareParam(
                siteId = id,
                email = email.value,
                describe = describe.value,
                devices = deviceVos.value.orEmpty().map { toDevicesBean(it) }.filter { it.details.isNotEmpty() },
                softWareToken = softToken
            )
            shareRepository.applyShare(param)
                .applySchedulers()
                .ignoreElements() to Action.Confirm
        } else {
            val param = ApplyShareParam(
                siteId = id,
                email = email.value,
                describe = describe.value,
                devices = _devicesBySerial.values.toList()
            )
            shareRepository.modifyShare(param)
                .applySchedulers()
                .ignoreElements() to Action.Modify
        }

        // Loading is posted before the request is awaited in the coroutine below.
        messageEvent.value = LoadingState.Loading
        // Analytics logic
        FlurryReporter.logEventKey(FlurryAnalysisEnum.SITE_SHARE)
        // Extra analytics keyed by the current share state; other states, including none, log only
        // SITE_SHARE.
        when (shareState.value) {
            ShareState.Sharing -> FlurryReporter.logEventKey(FlurryAnalysisEnum.SITE_SHARE_MODIFY_PERMISSION)
            ShareState.ApplyingForPartner -> FlurryReporter.logPair(FlurryAnalysisEnum.SITE_SHARE_VIA_COOPERATIVE_PARTNER, FlurryAnalysisEnum.WAITING_PARTNER_AUTH)
            ShareState.ApplyingForUser -> FlurryReporter.logPair(FlurryAnalysisEnum.SITE_SHARE_VIA_ENDUSER, FlurryAnalysisEnum.WAITING_ENDUSER_AUTH)
            ShareState.RejectByPartner -> FlurryReporter.logPair(FlurryAnalysisEnum.SITE_SHARE_VIA_COOPERATIVE_PARTNER, FlurryAnalysisEnum.PARTNER_DENIED)
            ShareState.RejectByUser -> FlurryReporter.logPair(FlurryAnalysisEnum.SITE_SHARE_VIA_ENDUSER, FlurryAnalysisEnum.ENDUSER_DENIED)
            else -> {}
        }

        viewModelScope.launch {
            try {
                // The success message and action are posted only when this returns without
                // throwing; any exception becomes an ErrorState instead.
                operation.awaitFirstObservable()
                messageEvent.value = SuccessState(app.getString(R.string.kOSCVGOperationSuccess))
                action.value = actionType
            } catch (e: Exception) {
                messageEvent.value = ErrorState(e)
            }
        }
    }

    /**
     * Ends the site's share. The share token is cleared only after the cancel request succeeds, so
     * a failure leaves it in place and posts an ErrorState.
     */
    fun cancelShare() {
        viewModelScope.launch {
            try {
                messageEvent.value = LoadingState.Loading
                shareRepository.cancelShare(id)
                    .applySchedulers()
                    .ignoreElements()
                    .awaitFirstObservable()
                messageEvent.value = SuccessState(app.getString(R.string.kOSCVGOperationSuccess))
                RepositoryManager.getInstance().clearShareToken()
                action.value = Action.Cancel
            } catch (e: Exception) {
                messageEvent.value = ErrorState(e)
            }
        }
    }

    /**
     * Shows cached share data first, then replaces it with the share detail fetched from the
     * repository.
     */
    fun load() {
        viewModelScope.launch {
            val siteModel = SiteDataManager.get(id)
            val shareModel = siteModel?.shareInfo
            val availableDevices = RepositoryManager.getInstance().getSiteDeviceListInfo(id) ?: emptyList()

            // Cached values are set before the request so the screen shows the known share while
            // the detail loads.
            shareInfo.value = shareModel
            email.value = shareModel?.shareToCompany?.email ?: ""
            try {
                messageEvent.value = LoadingState.Loading
                val shareDetail = shareRepository.getSiteShareDetail(id)
                    .awaitSingle() as SiteShareDetailBean
                email.value = shareDetail.email ?: ""
                describe.value = shareDetail.describe ?: ""
                // Falls back to the hand-over mode when the site is not cached.
                val detailSiteMode = siteModel?.siteMode ?: TransMode.HandOver.value
                // No share state means no share exists: shareInfo becomes null, which makes
                // isSharing false, so the button reads Share and always shows, and the list is
                // built with no shared devices.
                if (shareDetail.shareState == null) {
                    FlurryReporter.logEventKey(FlurryAnalysisEnum.SITE_SHARE_PAGE_VISIT)

                    shareInfo.value = null
                    val deviceList = VelraVioHelper.buildDeviceItemsFull(
                        devices = emptyList(),
                        siteDeviceListInfo = availableDevices,
                        transMode = detailSiteMode
                    )
                    deviceVos.value = deviceList
                } else {
                    // Keeps the cached company, updating its name and email from the detail; null
                    // when the cached share has no company.
                    val sharedCompany = shareModel?.shareToCompany?.let {
                        it.copy(
                            companyName = shareDetail.companyName ?: "",
                            email = shareDetail.email ?: ""
                        )
                    }
                    shareInfo.value = ShareInfoModel(
                        null,
                        ShareState.from(shareDetail.shareState!!.toInt()),
                        ShareType.CAT_SHARE_TO,
                        sharedCompany
                    )

                    val sharedDevices = shareDetail.devices ?: emptyList()
                    // Baseline that updateDeviceSelection compares edits against.
                    selectedDevices = sharedDevices.associateBy { it.deviceSerial }

                    // The builder follows the cached shareModel, not the state just fetched into
                    // shareInfo.
                    val deviceList = if (isSharing(shareModel)) {
                        // Sharing branch: uses buildDeviceItemsByMode
                        VelraVioHelper.buildDeviceItemsByMode(
                            devices = sharedDevices,
                            siteDeviceListInfo = availableDevices,
                            transMode = detailSiteMode
                        )
                    } else {
                        // Default branch: uses buildDeviceItemsFull
                        VelraVioHelper.buildDeviceItemsFull(
                            devices = sharedDevices,
                            siteDeviceListInfo = availableDevices,
                            transMode = detailSiteMode
                        )
                    }
                    // Only devices with at least one permission are listed; the no-share branch
                    // above keeps every built item.
                    deviceVos.value = deviceList.filter { it.permissions.isNotEmpty() }
                }
                // Reached only when either branch finishes without throwing; an exception skips it
                // and posts ErrorState.
                messageEvent.value = LoadingState.Loaded
            } catch (e: Exception) {
                messageEvent.value = ErrorState(e)
            }
        }
    }

    companion object {
        /**
         * True only for a non-null model in the Sharing state; any other state, pending or
         * rejected, counts as not sharing.
         */
        fun isSharing(shareInfoModel: ShareInfoModel?): Boolean {
            return shareInfoModel != null && shareInfoModel.shareState == ShareState.Sharing
        }

        /**
         * Converts a device row into request form, keeping only enabled permissions, each with its
         * type, time type and an empty list. A device with none enabled gets empty details, which
         * submitShare filters out in apply mode and updateDeviceSelection treats as removal for
         * devices outside the share.
         */
        fun toDevicesBean(deviceItem: DeviceItem): SiteInviteParam.DevicesBean {
            return SiteInviteParam.DevicesBean().apply {
                this.deviceSerial = deviceItem.serial
                this.deviceType = deviceItem.deviceCategory
                this.details = deviceItem.permissions.filter { it.enabled }.map { perm ->
                    SiteInviteParam.DevicesBean.DetailsBean(
                        perm.type,
                        perm.timeType.type,
                        emptyList()
                    )
                }
            }
        }
    }
}
