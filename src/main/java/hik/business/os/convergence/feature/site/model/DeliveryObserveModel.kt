/*
 * Drives the site handover and invitation flow for InviteSiteViewmodel: it runs network requests
 * in the view model's coroutine scope, turns their results into LiveData events and keeps the
 * resulting SiteModel and SiteInviteParam for later screens. The invitation entry points clear the
 * invite-success flag and start their suspend work. updateSiteModel then loads the site detail,
 * falling back to local repository data, decides whether the SMS must be sent locally and stores
 * the result. pollScanResult asks the server for a handover's status about once a second until a
 * status arrives, an error occurs, the code times out or stopPollScan cancels it. inviteRegister
 * sends the registration invite separately and refreshes the stored site model.
 */
package hik.business.os.convergence.feature.site.model

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.Logger2
import ezpm.rxutil.applySchedulers
import ezpm.devicesite.SiteDeviceRepository
import ezpm.site.mapper.SiteResponseMapper
// The account's index part (the area id before the first "-") is read with StringUtils.getPrefix.
import ezpm.util6.StringUtils as StringIndexUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvx.SingleLiveEvent
import hik.business.os.convergence.component.utils.rx.awaitFirstData as awaitData
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.CompanyBean
import hik.business.os.convergence.model.bean.InviteResultBean
import hik.business.os.convergence.model.bean.SiteDetailBean
import hik.business.os.convergence.model.bean.TemplateManualReq
import hik.business.os.convergence.model.bean.TemplateQrCodeDevicesReq
import hik.business.os.convergence.model.bean.TemplateQrCodeReq
import hik.business.os.convergence.model.bean.TemplateSubSystemReq
import hik.business.os.convergence.model.bean.param.HandoverStatusParam
import hik.business.os.convergence.model.bean.param.SiteInviteParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.toErrorInfo
import hik.pm.business.hppfoundation.rx.awaitResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class DeliveryObserveModel(internal val viewModel: InviteSiteViewmodel) {

    internal val TAG = "DeliveryObserveModel"

    internal val _scanBitmap = SingleLiveEvent<Bitmap>()
    internal val _validityDate = SingleLiveEvent<String>()
    internal val _handoverId = SingleLiveEvent<String>()
    /**
     * Handover status from polling; 0 means still pending and keeps pollScanResult looping, and
     * any other value ends the loop.
     */
    private val _scanResult = MutableLiveData(0)
    internal val _inviteSuccess = SingleLiveEvent<Boolean>()
    private val _inviteRegisterSuccess = SingleLiveEvent<Boolean>()
    /**
     * Set to true when a poll request fails or the server answers with an error code other than
     * "0".
     */
    internal val _scanExceptionStatus = MutableLiveData(false)

    /**
     * Current polling coroutine, kept so stopPollScan can cancel it.
     */
    private var pollScanJob: Job? = null


    // 扫码时二维码是否超时，默认未超时
    internal val _qrCodeTimeout = MutableLiveData(false)

    /**
     * Replaced by updateSiteModel and inviteRegister; until then it is an empty SiteModel.
     */
    private var resultSiteModel: SiteModel = SiteModel()

    /**
     * Set only on the non-share path of updateSiteModel.
     */
    private var resultInviteParam = SiteInviteParam()

    /**
     * Computed in updateSiteModel and read through getNeedLocalSendSms.
     */
    private var needLocalSendSms = false

    fun getScanBitmap(): LiveData<Bitmap> = _scanBitmap

    fun getValidityDate(): LiveData<String> = _validityDate

    fun getHandoverId(): LiveData<String> = _handoverId

    fun getScanResult(): LiveData<Int> = _scanResult

    fun getScanExceptionStatus(): LiveData<Boolean> = _scanExceptionStatus

    fun getInviteSuccess(): LiveData<Boolean> = _inviteSuccess

    fun getInviteRegisterSuccess(): LiveData<Boolean> = _inviteRegisterSuccess

    fun getResultSiteModel(): SiteModel {
        return resultSiteModel
    }

    fun getResultInviteParam(): SiteInviteParam = resultInviteParam

    /**
     *  生成二维码
     */
    fun generateQrCode(
        param: SiteInviteParam,
        successCallback: (() -> Unit)?,
        failCallback: ((ErrorInfo) -> Unit)?
    ) {
        // Runs in the view model's scope, so the request is cancelled when the view model is
        // cleared; the outcome reaches the caller only through the callbacks.
        viewModel.viewModelScope.launch {
            this@DeliveryObserveModel.generateQrCodeSuspend(param, successCallback, failCallback)
        }
    }


    fun templateDeliveryByQrcode(successCallback: (() -> Unit)?, failCallback: ((ErrorInfo) -> Unit)?) {
        // One device request per subsystem response; if viewModel.subSystem or its list is null,
        // devices stays null, and a subsystem without an id is sent as number 0.
        val deviceReqList = viewModel.subSystem
            ?.subSystemRespList?.map { deviceSubSystemRespModel ->
                val deviceSerial = deviceSubSystemRespModel.deviceSerial
                val deviceType = deviceSubSystemRespModel.deviceType
                val subSysList = deviceSubSystemRespModel.SubSysList?.map { subSystemModel ->
                    TemplateSubSystemReq(subSystemNo = subSystemModel.SubSys?.id ?: 0)
                }
                TemplateQrCodeDevicesReq(
                    deviceSerial = deviceSerial,
                    deviceType = deviceType,
                    subSystems = subSysList
                )
            }

        // A missing template id is sent as an empty string; remark, handover type and share level
        // pass through as null when there is no template.
        val param = TemplateQrCodeReq(
            viewModel.templateModel?.id ?: "",
            siteId = viewModel.siteModel.id,
            viewModel.templateModel?.remark,
            isAdmin = viewModel.templateIsAdmin,
            devices = deviceReqList, viewModel.templateModel?.handoverType,
            viewModel.templateModel?.shareLevel
        )
        viewModel.viewModelScope.launch {
            this@DeliveryObserveModel.templateDeliveryByQrcodeSuspend(param, successCallback, failCallback)
        }
    }

    /**
     *  站点邀请
     */
    fun invitation(param: SiteInviteParam, successCallback: (() -> Unit)?, failCallback: ((ErrorInfo) -> Unit)?) {
        // Reset synchronously before launching, so an observer sees false first and true only when
        // a later updateSiteModel call sets it.
        _inviteSuccess.value = false
        viewModel.viewModelScope.launch {
            this@DeliveryObserveModel.invitationSuspend(param, successCallback, failCallback)
        }
    }

    /**
     *  Template邀请
     */
    fun templateHandover(
        param: TemplateManualReq?,
        successCallback: (() -> Unit)?,
        failCallback: ((ErrorInfo) -> Unit)?
    ) {
        _inviteSuccess.value = false
        viewModel.viewModelScope.launch {
            this@DeliveryObserveModel.templateHandoverSuspend(param, successCallback, failCallback)
        }
    }

    fun doHandoverByShare(
        handoverMoreUser: Boolean,
        param: HandoverByShareParam,
        successCallback: (() -> Unit)?,
        failCallback: ((ErrorInfo) -> Unit)?
    ) {
        // As in invitation, cleared before the share handover starts; the share path of
        // updateSiteModel does not set it back to true.
        _inviteSuccess.value = false
        viewModel.viewModelScope.launch {
            this@DeliveryObserveModel.doHandoverByShareSuspend(param, handoverMoreUser, successCallback, failCallback)
        }
    }

    internal suspend fun updateSiteModel(
        param: HandoverByShareParam?,
        handoverMoreUser: Boolean,
        inviteResult: InviteResultBean,
        siteIdParm: SiteInviteParam,
        isShare: Boolean
    ) {
        // Prefers the freshly requested site detail mapped through SiteDeviceRepository; if that
        // request fails or maps to null, it falls back to the locally held site with the same id,
        // which may itself be null.
        val newSiteModel =
            (getSiteDetailBean(siteIdParm).getOrNull())?.let { SiteDeviceRepository.getInstance().toSiteModel(it) } ?: RepositoryManager.getInstance()
                .getSiteDataById(siteIdParm.siteId)
          // A share handover stores a result only for exactly one account when handoverMoreUser is
          // false; otherwise nothing is stored. This path returns early without touching
          // resultInviteParam or _inviteSuccess.
          if(isShare){
              if (!handoverMoreUser && param != null &&param.batchHcAccounts.size == 1) {
                  val type = param.batchHcAccounts[0].type
                  val account = param.batchHcAccounts[0].account
                  // Type 1 accounts fetch the country list and company name so the SMS flag can be
                  // decided.
                  if(type == 1 ){
                      val countryList = requestInviteCountryList().getOrNull()
                      val company = requestCompanyInfo().getOrNull()
                      applySendSmsFlag(newSiteModel, countryList, account)
                      newSiteModel?.companyName = company?.companyName ?: ""
                  }
                  newSiteModel?.inviteResultStatus = inviteResult.inviteResultStatus
                  newSiteModel?.let {
                      // Example: status 0, no SMS support and type 1 give true; status 1 always
                      // gives false.
                      needLocalSendSms =
                          (it.inviteResultStatus != 1) && (!it.isSupportSendSms) && (type == 1)

                      resultSiteModel = it
                      if (type == 1) {
                          try {
                              // 解析账号索引，格式不正确时只打印异常
                              StringIndexUtils.getPrefix(account).toInt()
                          } catch (e: Exception) {
                              e.printStackTrace()
                          }
                      }
                  }
              }
              return
          }
          // For any non-zero type the SMS support flag and company name are refreshed; type 0
          // keeps whatever the site model already had.
          if (siteIdParm.type != 0) {
              val countryList = requestInviteCountryList().getOrNull()
              val company = requestCompanyInfo().getOrNull()
              applySendSmsFlag(newSiteModel, countryList, siteIdParm.account)
              newSiteModel?.companyName = company?.companyName ?: ""
          }

        newSiteModel?.inviteResultStatus = inviteResult.inviteResultStatus
        // Nothing here runs when no site model could be found, so _inviteSuccess stays as the
        // caller left it.
        newSiteModel?.let {
            // 邀请未被接受、账号不支持发送短信且类型不为 0 时需要本地发送短信
            needLocalSendSms =
                (inviteResult.inviteResultStatus != 1) && (!it.isSupportSendSms) && (siteIdParm.type != 0)

            resultSiteModel = it

            resultInviteParam = siteIdParm

            // Set after the stored results, so observers reading getResultSiteModel or
            // getResultInviteParam on this event see the new values.
            _inviteSuccess.value = true
            if (siteIdParm.type == 1) {
                try {
                    // 解析账号索引，格式不正确时只打印异常
                    StringIndexUtils.getPrefix(siteIdParm.account).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Splits the account at "-" and compares the first part with the country list; e.g. account
     * "44-7001" with list ["44"] sets isSupportSendSms to true, while an account without "-" is
     * compared whole. A null list or empty account leaves the flag unchanged.
     */
    private fun applySendSmsFlag(siteModel: SiteModel?, countryList: List<String>?, account: String?) {
        if (countryList != null && !account.isNullOrEmpty()) {
            val accountCode = account.split("-")[0]
            siteModel?.isSupportSendSms = countryList.any { it == accountCode }
        }
    }

    fun getNeedLocalSendSms(): Boolean {
        return needLocalSendSms
    }

    /**
     *  发送邀请短信
     */
    fun inviteRegister(
        param: SiteInviteParam,
        needLocalSendSms: Boolean,
        companyName: String?,
        successCallback: (() -> Unit)?,
        failCallback: ((ErrorInfo) -> Unit)?
    ) {
        viewModel.viewModelScope.launch {
            runCatching {
                // With a template selected, the view model builds the registration invite;
                // otherwise the given param is sent with its control flag set. Only a failure of
                // this call matters, because its result is not used.
                if (viewModel.templateModel != null) {
                    val buildParam = viewModel.buildTemplateParam()
                    CloudRetrofitClient.getInstance().api.inviteTemplateRegister(buildParam)
                        .flatMap(SiteResponseMapper(20) as io.reactivex.functions.Function<BaseObjectBean<*>, io.reactivex.ObservableSource<InviteResultBean>>)
                        .applySchedulers()
                        .awaitResult()
                } else {
                    param.setControlHc(true)
                    CloudRetrofitClient.getInstance().api.inviteRegister(param).flatMap(SiteResponseMapper(20) as io.reactivex.functions.Function<BaseObjectBean<*>, io.reactivex.ObservableSource<InviteResultBean>>)
                        .applySchedulers().awaitResult()
                }
                // Reloads the site detail so the stored result reflects the invite; a null result
                // makes the !! below throw, and that exception is reported through onFailure.
                @Suppress("UNCHECKED_CAST")
                val siteModel = (SiteDeviceRepository.getInstance().requestSiteDetailInfo(param.siteId, -1) as io.reactivex.Observable<SiteModel>)
                    .applySchedulers().awaitResult()
                // A null companyName keeps the name returned with the site detail.
                if (companyName != null) {
                    siteModel?.companyName = companyName
                }
                this@DeliveryObserveModel.resultSiteModel = siteModel!!
            }.onSuccess {

                // The callback runs before the LiveData event, both on the view model scope's main
                // dispatcher.
                successCallback?.invoke()
                _inviteRegisterSuccess.value = true
            }.onFailure {
                // Any exception, including the null site model above, becomes ErrorInfo for both
                // the callback and the event.
                val error = it.toErrorInfo()
                failCallback?.invoke(error)
                _inviteRegisterSuccess.value = false
            }
        }
    }

    /**
     * Failures are captured in the Result rather than thrown, letting updateSiteModel fall back
     * through getOrNull.
     */
    private suspend fun getSiteDetailBean(param: SiteInviteParam): Result<SiteDetailBean> {
        return runCatching {
            CloudRetrofitClient.getInstance().api
                .requestSiteDetailInfo(param.siteId, 2)
                .applySchedulers()
                .awaitData()
        }
    }

    /**
     * As with getSiteDetailBean, a failure turns into null through getOrNull in updateSiteModel.
     */
    private suspend fun requestCompanyInfo(): Result<CompanyBean> {
        return runCatching {
            CloudRetrofitClient.getInstance().api.requestCompanyInfo().applySchedulers().awaitData()
        }
    }

    private suspend fun requestInviteCountryList(): Result<List<String>> {
        return runCatching {
            CloudRetrofitClient.getInstance().api.requestInviteCountryList().applySchedulers().awaitData()
        }
    }

    /**
     *  轮询扫码结果
     */
    fun pollScanResult(handoverId: String, failCallback: ((ErrorInfo) -> Unit)?) {
        // Loops while the status is still 0 and the code has not timed out; because this class
        // never resets _scanResult, a call after a non-zero status exits at once.
        pollScanJob = viewModel.viewModelScope.launch {
            while (isActive && _scanResult.value == 0 && _qrCodeTimeout.value == false) {
                val result = runCatching {
                    CloudRetrofitClient.getInstance().api.handoverStatus(
                        HandoverStatusParam(
                            handoverId, viewModel.templateModel?.id,
                            viewModel.templateModel?.handoverType, viewModel.templateModel?.shareLevel
                        )
                    ).applySchedulers().awaitResult()
                }
                if (result.isSuccess) {
                    val statusBean = result.getOrNull()!!
                    // A response with error code "0" carries the status; a non-zero status ends
                    // the loop at the next check.
                    if(statusBean.errorCode == "0"){
                        _scanResult.value = statusBean.data.handoverStatus
                    }else {
                        _scanExceptionStatus.value = true
                        val error = APIException(statusBean.errorCode, statusBean.message).toErrorInfo()
                        failCallback?.invoke(error)
                        // Cancelling its own job takes effect at the following delay, which throws
                        // CancellationException and ends the loop.
                        stopPollScan()
                    }
                }
                // Network or mapping failures are reported the same way as server error codes.
                val error = result.exceptionOrNull()
                if (error != null) {
                    Logger2.e("jdoe","轮询扫码结果${error.message} ${error.cause}")
                    _scanExceptionStatus.value = true
                    val error = error.toErrorInfo()
                    failCallback?.invoke(error)
                    stopPollScan()
                }
                // About one request per second, plus the time each request takes.
                delay(1000)
            }
        }
    }

    fun stopPollScan() {
        pollScanJob?.cancel()
        pollScanJob = null
    }

    fun updateQrCodeTimeout(isTimeout: Boolean) {
        // Setting true stops polling at the next loop check, after the current request and delay
        // have finished.
        _qrCodeTimeout.value = isTimeout
    }

}
