/*
 * Collects who a site is handed over or shared to and sends the matching request. The recipient is
 * either one owner email or phone, or, in multi-user mode, up to ten email and phone rows.
 * doInviteRequestAction, generateQrCode, inviteRegister and pollScanResult hand the network work
 * to one of two DeliveryObserveModel instances, chosen by a boolean. Results come back through
 * LiveData flags for loading, error and success. The shared SiteInviteParam, the note text and the
 * account fields persist across calls, so whatever one request writes into param is still there
 * for the next. siteId must be set before siteModel is first read, and transMode before
 * permissionSelectableList is first read, because both are lazy and fixed on first access.
 */
package hik.business.os.convergence.feature.site.model

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.torvarex.AppHelper
import ezpm.analytics.SiteHandoverAnalytics
import app.login2.CountryLookup
import app.log.Logger2
import app.navigation.EntryProvider
import app.callback6.AccountPrefs
import ezpm.util6.StringUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.SiteAnalysis
import hik.business.os.convergence.component.mvx.SingleLiveEvent
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.invite.InviteSiteGroupActivity
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.OemConnectBean
import hik.business.os.convergence.model.bean.TemplateHcAccountReq
import hik.business.os.convergence.model.bean.TemplateManualReq
import hik.business.os.convergence.model.bean.TemplateQrCodeDevicesReq
import hik.business.os.convergence.model.bean.TemplateSubSystemReq
import hik.business.os.convergence.model.bean.param.SiteInviteParam
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.universalrouter.UniversalRouter
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * An AndroidViewModel, so app gives it the Application context it uses for getString error and
 * success texts.
 */
class InviteSiteViewmodel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Set true while a QR code, register or QR template request runs, and false in both its
     * success and failure callbacks. Handover submissions use _submitLoading instead.
     */
    private val _uiView = SingleLiveEvent<Boolean>()
    /**
     * Set true before each handover submission and reset to false in both callbacks.
     * templateHandover also resets it when building its request fails.
     */
    internal val _submitLoading = MutableLiveData(false)//提交动画

    internal val _errorInfo = SingleLiveEvent<ErrorInfo>()//网络异常
    private val _errorMsg = SingleLiveEvent<String>()
    private val _showSuccessMsg = SingleLiveEvent<String>()//成功提示
    /**
     * Starts true and is never changed in this class.
     */
    private val _velraVioSwitch = MutableLiveData(true)//站点权限开关
    /**
     * Filled by setOemConnectList, with entries whose type matches the site's hcType moved to the
     * front. getHcType and generateQrCode resolve currentOemName against it.
     */
    private val _oemConnectList: MutableList<OemConnectBean> = ArrayList()

    private val _arcServiceVisible = MutableLiveData(false)
    private val _cloudAttendVisible = MutableLiveData(false)
    /**
     * Read with !! after a handover request is sent, and logs the third-party attendance event
     * only when true. It starts false and nothing in this class sets it.
     */
    private val _thirdCloudAttendVisible = MutableLiveData(false)
    private val _isEmailMode = MutableLiveData(false)
    private val _siteOwnerEmail = MutableLiveData("")
    private val _siteOwnerPhone = MutableLiveData("")
    /**
     * Trimmed when sent, but the analytics check uses the untrimmed text, so a note of only spaces
     * still logs the note event.
     */
    private var _noteContent = ""
    /**
     * getDeliveryObserveModel(false) returns _deliveryObserveModel1 and
     * getDeliveryObserveModel(true) returns _deliveryObserveModel2, so each flag value keeps its
     * own model and observers.
     */
    private val _deliveryObserveModel1 = DeliveryObserveModel(this)
    private val _deliveryObserveModel2 = DeliveryObserveModel(this)

    /**
     * 默认选择的国家区号
     */
    private val defaultSelectedPhoneCountry by lazy {
        CountryLookup.findCountryByCode(phoneCode) ?: CountryLookup.findCountryOrDefault(phoneCode, true)
    }
    /**
     * 邀请默认区号
     */
    private val defaultAreaId: Int by lazy {
        phoneCode
    }
    /**
     * 默认的区号值，没有前缀的区号
     */
    private val defaultPhoneArea: String by lazy {
        CountryLookup.findCountryOrDefault(defaultAreaId, false)?.areaPhoneCode?.removePrefix("+") ?: ""
    }
    /**
     * Each row is [areaId, area code without "+", number]. The list starts with one blank row, and
     * submission builds "areaId-code-number" from it.
     */
    private val _hcPhoneList = mutableListOf<MutableList<String>>(mutableListOf(defaultAreaId.toString(),defaultPhoneArea,""))

    val uiView: LiveData<Boolean> get() = _uiView
    val submitLoading: LiveData<Boolean> get() =_submitLoading
    val errorInfo: LiveData<ErrorInfo> get() = _errorInfo
    val errorMsg: LiveData<String> get() = _errorMsg
    val showSuccessMsg: LiveData<String> get() = _showSuccessMsg
    val velraVioSwitch: LiveData<Boolean> get() = _velraVioSwitch
    // Read by PermissionConfigDeviceListAdapter's share-all switch row (false hides it); no file sets it yet.
    val userShareSelected = MutableLiveData(false)
    /**
     * Each row holds a single email at index 0. The list starts with one blank row, and blank rows
     * are dropped when a request is built.
     */
    val hcEmailList = mutableListOf<MutableList<String>>(mutableListOf(""))
    /**
     * toList copies only the outer list, so callers get a read-only view of the rows while the
     * inner lists stay the same objects the view model writes to.
     */
    val hcPhoneList: List<List<String>> get() = _hcPhoneList.toList()
    val oemConnectList get() = _oemConnectList
    var currentOemName: String = ""
    var isFromOnsite: Boolean = true
    var viewEntrance = 2
    var haveAllDevicePermission: Boolean = false //是否已有所有设备权限
    /**
     * Holds the Country used as the prefix for the single-user phone. It is changed only through
     * updateSelectedPhoneIndex.
     */
    var selectedPhoneIndex : Country? = defaultSelectedPhoneCountry
        private set
    var currentStep = DeliveryOrShareStepEnum.DEVICE_PERMISSION
        private set
    /**
     * 模版模式subsystem数据
     */
    var subSystem: SubSystemList? = null
    /**
     * When non-null, generateQrCode and doInviteRequestAction take the template paths, which
     * ignore transMode and the SiteInviteParam account fields.
     */
    var templateModel: HandOverTemplate? = null
    /**
     * email phone 展示切换 true:email
     */
    val isEmailMode: LiveData<Boolean> get() = _isEmailMode
    val siteOwnerEmail: LiveData<String> get() = _siteOwnerEmail
    val siteOwnerPhone: LiveData<String> get() = _siteOwnerPhone
    /**
     * 判断是否是授权同行
     */
    val templateIsPeer get() = when (shareFromType) {
        // The two manage-permission entries (ManagerPermission / ManageHostPermission) are no
        // customer-add flow: like Normal, the template's own share level decides.
        ShareFromType.Normal, ShareFromType.ManagerPermission, ShareFromType.ManageHostPermission -> {
            templateModel?.shareLevel == ShareLevel.NORMAL.value
        }
        ShareFromType.CustomerAdd -> {
            true
        }
        ShareFromType.CustomerAddAdmin -> {
            false
        }
    }
    /**
     * Mirrors templateIsPeer with the CustomerAdd results swapped. For Normal, both can be false
     * at once when the template's shareLevel is neither value.
     */
    val templateIsAdmin get() = when (shareFromType) {
        // The two manage-permission entries (ManagerPermission / ManageHostPermission) are no
        // customer-add flow: like Normal, the template's own share level decides.
        ShareFromType.Normal, ShareFromType.ManagerPermission, ShareFromType.ManageHostPermission -> {
            templateModel?.shareLevel == ShareLevel.ADMIN.value
        }
        ShareFromType.CustomerAdd -> {
            false
        }
        ShareFromType.CustomerAddAdmin -> {
            true
        }
    }

    /**
     * Resolved on first read with !!, so siteId must already name a site known to SiteDataManager
     * or this throws. Changing siteId afterwards does not change it.
     */
    val siteModel: SiteModel by lazy {
        SiteDataManager.get(siteId)!!
    }

    var siteId: String = ""

    var transMode: TransMode = TransMode.HandOver // 交付方式

    var currentOemType: Int = 0
    var shareFromType : ShareFromType = ShareFromType.Normal
    var permissionRemarks: String? = null
    var arcShareFromTipShown = false

    /**
     * A single request object reused across calls. generateQrCode and handoverByTransfer overwrite
     * some fields, and the rest keep earlier values; for example, devices stays an empty list once
     * a multi-user call cleared it.
     */
    var param = SiteInviteParam()

    /**
     * Matches currentOemName to a connect entry's name, ignoring case, and returns that entry's
     * type. It returns 0 when nothing matches or the list is empty.
     */
    private fun getHcType(): Int {
        oemConnectList.forEach {
            if (currentOemName.equals(it.name, true)) {
                return it.type
            }
        }
        return 0
    }

    /**
     * SHARE is added only if transMode is Share at first access. The list does not change if
     * transMode changes later.
     */
    val permissionSelectableList by lazy {
        mutableListOf(
            DevicePermissionType.DEVICE_CONFIG,
            DevicePermissionType.DEVICE_LIVE_VIEW,
            DevicePermissionType.DEVICE_PLAYBACK,
            DevicePermissionType.AREAS
        ).apply {
            if (transMode == TransMode.Share) {
                this.add(DevicePermissionType.SHARE)
            }
        }
    }

    @Suppress("unused")
    fun updateNoteContent(content: String) {
        _noteContent = content
    }

    @Suppress("unused")
    fun updatePhone(phone: String) {
        _siteOwnerPhone.value = phone
    }

    @Suppress("unused")
    fun updateEmail(email: String) {
        _siteOwnerEmail.value = email
    }

    /**
     * Adding appends a row only when position is the last index; e.g. with two rows, position 1
     * appends and position 0 does nothing. Removing ignores positions past the end and can remove
     * the only remaining row.
     */
    fun addOrReduceHcAccount(type : HCAccountType,isAdd : Boolean, position: Int) {
        if (type == HCAccountType.Email) {
            if (isAdd) {
                if (position == hcEmailList.size -1) {
                    hcEmailList.add(mutableListOf(""))
                }
            } else {
                if (position < hcEmailList.size) {
                    hcEmailList.removeAt(position)
                }
            }
        } else {
            if (isAdd) {
                if (position == _hcPhoneList.size -1) {
                    _hcPhoneList.add(mutableListOf(defaultAreaId.toString(),defaultPhoneArea,""))
                }
            } else {
                if (position < _hcPhoneList.size) {
                    _hcPhoneList.removeAt(position)
                }
            }
        }
    }

    /**
     * In multi-user mode it writes into the row at position, which must exist. substring(1) drops
     * the first character of value, e.g. "+44" becomes "44". Otherwise it changes the single-user
     * country.
     */
    fun updateHcAccountPhoneCode(position: Int,selectCountry : Country,handoverMoreUser: Boolean) {
        if (handoverMoreUser) {
            _hcPhoneList[position].let {
                it[0] = selectCountry.areaId.toString()
                it[1] = selectCountry.value.substring(1)
            }
        } else {
            updateSelectedPhoneIndex(selectCountry)
        }
    }

    /**
     * In multi-user mode the text goes straight into the row at position (index 0 for email, index
     * 2 for phone). Otherwise it goes to the single-owner LiveData.
     */
    fun updateHcAccount(account : String, position: Int,type: HCAccountType,handoverMoreUser: Boolean = false) {
        if (handoverMoreUser) {
            if (type == HCAccountType.Email) {
                hcEmailList[position][0] = account
            } else {
                _hcPhoneList[position][2] = account
            }
            return
        }
        if (type == HCAccountType.Email) {
            updateEmail(account)
        } else {
            updatePhone(account)
        }
    }

    fun updateShowSuccessMsg(content:String) {
        _showSuccessMsg.value = content
    }

    @Suppress("unused")
    fun updateEmailMode(isEmail:Boolean) {
        _isEmailMode.value = isEmail
    }

    fun updateSelectedPhoneIndex(selectCountry:Country?) {
        selectedPhoneIndex = selectCountry
    }
    fun updateCurrentStep(deliveryOrShareStepEnum: DeliveryOrShareStepEnum) {
        currentStep = deliveryOrShareStepEnum
    }

    @Suppress("unused")
    fun setOemConnectList(){
        val installerEntity = LoginServer.getInstance().installerEntity
        for (i in installerEntity!!.oemConnectList){
            if (i.type == siteModel.hcType){
                _oemConnectList.add(0,i)
            }else{
                _oemConnectList.add(i)
            }
        }
        // The first entry becomes the default name, which is the site's own type when one matched
        // above.
        if (_oemConnectList.size>0){
            currentOemName = _oemConnectList[0].name ?: ""
        }
        // For any siteTransferState other than "0", the first entry whose type matches the site's
        // hcType sets both the name and currentOemType.
        if ("0" != siteModel.siteTransferState){
            for (i in _oemConnectList){
                if (i.type == siteModel.hcType){
                    currentOemName = i.name ?: ""
                    currentOemType = i.type
                    break
                }
            }
        }
    }

    /**
     * A stored "phone_code_index" of -1 (missing) means it falls back to AccountPrefs.getAreaId2.
     */
    val phoneCode: Int get() {
        val areaId = AccountPrefs.getInstance().prefs.getInt("phone_code_index", -1)
        if (areaId == -1) {
            return AccountPrefs.getInstance().getAreaId2()
        }
        return areaId
    }

    fun getDeliveryObserveModel(isShareModel:Boolean): DeliveryObserveModel {
        return if(isShareModel) {
            _deliveryObserveModel2
        }else{
            _deliveryObserveModel1
        }
    }

    /**
     * With a template, only the template QR request is sent. Otherwise param is filled from the
     * account fields and sent through generateQrCode, with _uiView marking the request.
     */
    fun generateQrCode(handoverMoreUser: Boolean){
        FlurryReporter.logEventKey(FlurryAnalysisEnum.SITE_INVITATION_FUNCTION)
        if (templateModel != null) {
            _uiView.value = true
            getDeliveryObserveModel(handoverMoreUser).templateDeliveryByQrcode({
                _uiView.value = false
            } , { errorInfo ->
                _uiView.value = false
                _errorInfo.value = errorInfo
            })
            return
        }
        val country = selectedPhoneIndex
        val phone = country?.value?.substring(1)
        // Built as "index-code-number", e.g. index 3, value "+44" and number "123" give
        // "3-44-123".
        val phoneTotal = "${country?.index}-$phone-${_siteOwnerPhone.value}"
        // _isEmailMode starts false, so !! holds unless a caller posts null. If neither branch
        // applies, param.account keeps its previous value.
        if (_isEmailMode.value!! && !TextUtils.isEmpty(_siteOwnerEmail.value)) {
            if (!StringUtils.isEmail(_siteOwnerEmail.value)) {
                _errorMsg.value = app.getString(R.string.kOSCVGInvalidEmail)
                return
            }
            param.account = _siteOwnerEmail.value
            param.type = 0
        } else if (!_isEmailMode.value!! && !TextUtils.isEmpty(phoneTotal)) {
            param.account = phoneTotal
            param.type = 1
        }
        param.describe = _noteContent.trim()
        if (_noteContent.isNotEmpty()) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.INVITE_SITE_OWNER_WITH_ADDITIONAL_NOTE)
        }
        param.isTrusteeship = true
        if (handoverMoreUser){
            param.devices = listOf()
        }
        // In Share mode both isAdmin and isHandoverShare are true. isAdminRole is written only in
        // Share mode, and is true only for the single-user case.
        val admin = transMode == TransMode.Share
        // The same case-insensitive name-to-type search as getHcType, sent as a string. It yields
        // "0" when nothing matches.
        param.hcType = let{
            var index = 0
            for (i in oemConnectList){
                if (currentOemName.equals(i.name, true)){
                    index = i.type
                    break
                }
            }
            index.toString()
        }
        param.isAdmin = admin
        param.isHandoverShare = admin
        if (transMode == TransMode.Share){
            param.isAdminRole = !handoverMoreUser
        }
        _uiView.value = true
        getDeliveryObserveModel(handoverMoreUser).generateQrCode(param, {
            _uiView.value = false
        }, { errorInfo ->
            _uiView.value = false
            _errorInfo.value = errorInfo
        })
    }

    /**
     * In multi-user mode, non-blank emails are checked first, and the first invalid one stops the
     * request with an error. Repeated accounts are skipped, and phone rows with a number become
     * "areaId-code-number". More than ten distinct accounts is rejected; e.g. six emails and five
     * phones make eleven. In single-user mode exactly one account is used, and if none was entered
     * the method returns without a message.
     */
    private fun handoverByShare(handoverMoreUser: Boolean) {
        FlurryReporter.logEventKey(FlurryAnalysisEnum.SITE_INVITATION_FUNCTION)
        val oemType = getHcType()
        if (handoverMoreUser){
            param.devices = listOf()
        }
        val hcAccountDetails = mutableListOf<HcAccountDetail>()
        if (handoverMoreUser) {
            val emails = hcEmailList.map {
                it[0]
            }.filter {
                it.isNotEmpty()
            }
            for (email in emails) {
                if (!StringUtils.isEmail(email)) {
                    _errorMsg.value = app.getString(R.string.kOSCVGInvalidEmail)
                    return
                }
                if (hcAccountDetails.isNotEmpty()) {
                    if (hcAccountDetails.any {
                            it.account == email
                        }) {
                        continue
                    }
                }
                hcAccountDetails.add(HcAccountDetail(0,email,false))
            }
            for (item in _hcPhoneList) {
                if (item.size == 3 && item[2].isNotEmpty()) {
                    val phone = item[0] + "-" + item[1] + "-" + item[2]
                    if (hcAccountDetails.isNotEmpty()) {
                        if (hcAccountDetails.any {
                                it.account == phone
                            }) {
                            continue
                        }
                    }
                    hcAccountDetails.add(HcAccountDetail(1, phone,false))
                }
            }
            if (hcAccountDetails.size>10){
                _errorMsg.value = app.getString(R.string.hpp_share_account_num_limit_msg)
                return
            }
        } else {
            // A number that already contains "-" is taken as complete. Otherwise the selected
            // country's index and code are put in front of it.
            val phoneTotal = if (_siteOwnerPhone.value?.contains("-") == true)
                _siteOwnerPhone.value
            else
                "${selectedPhoneIndex?.index}-${selectedPhoneIndex?.value?.substring(1)}-${_siteOwnerPhone.value}"
            if (_isEmailMode.value!! && !TextUtils.isEmpty(_siteOwnerEmail.value)) {
                if (!StringUtils.isEmail(_siteOwnerEmail.value)) {
                    _errorMsg.value = app.getString(R.string.kOSCVGInvalidEmail)
                    return
                }
                // The third argument is true for the single owner and false for each multi-user
                // account.
                hcAccountDetails.add(HcAccountDetail(0,_siteOwnerEmail.value!!,true))
            } else if (!_isEmailMode.value!! && !TextUtils.isEmpty(_siteOwnerPhone.value)) {
                hcAccountDetails.add(HcAccountDetail(1,phoneTotal!!,true))
            } else {
                return
            }
        }

        //点击开始邀请：点击次数(备注)
        if (_noteContent.isNotEmpty()) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.INVITE_SITE_OWNER_WITH_ADDITIONAL_NOTE)
        }
        // Combines siteId, the permissions and devices already in param, the resolved OEM type,
        // the account list and the trimmed note.
        val shareParam = HandoverByShareParam(
            siteId,
            param.hcUserPermissionVos,
            param.devices,
            oemType,
            hcAccountDetails,
            remark = _noteContent.trim(),
            param.shareModel
        )

        _submitLoading.value = true
        // On success, CustomerAdd entries pop the current activity with "success". Other entries
        // first pop the Flutter stack one level back to the site page, then pop the activity the
        // same way.
        getDeliveryObserveModel(handoverMoreUser).doHandoverByShare(handoverMoreUser, shareParam, {
            _submitLoading.value = false
            val msg = app.getString(R.string.kOSCVGOperationSuccess)
            updateShowSuccessMsg(msg)
            if (shareFromType == ShareFromType.CustomerAdd || shareFromType == ShareFromType.CustomerAddAdmin) {
                val activity = AppHelper.getInstance().currentActivity
                if (activity != null) {
                    UniversalRouter.pop(activity, "success")
                }
            } else {
                EntryProvider.getNativeToFlutterEntry().popFlutterOneLevelToSitePage(null)
                val activity = AppHelper.getInstance().currentActivity
                if (activity != null) {
                    UniversalRouter.pop(activity, "success")
                }
            }

        }, {
            // 请求失败时的处理
            _submitLoading.value = false
            _errorInfo.value = it
        })

        // 发送站点交接邀请事件埋点，参数：第三方考勤
        if (_thirdCloudAttendVisible.value!!) {
            FlurryReporter.logPair(FlurryAnalysisEnum.PERMISSION_APPLY,FlurryAnalysisEnum.PERMISSION_APPLY_TYPE_THIRD_ATTENDANCE)
        }
    }

    /**
     * A null handoverMoreUser selects the same model as false. It also reads siteModel.id, so
     * siteModel must be resolvable here.
     */
    private fun handoverByTransfer(handoverMoreUser: Boolean? = null) {
        FlurryReporter.logEventKey(FlurryAnalysisEnum.SITE_INVITATION_FUNCTION)
        val country = selectedPhoneIndex
        val phone = country?.value?.substring(1)
        val phoneTotal = "${country?.index}-$phone-${_siteOwnerPhone.value}"
        if (_isEmailMode.value!! && !TextUtils.isEmpty(_siteOwnerEmail.value)) {
            if (!StringUtils.isEmail(_siteOwnerEmail.value)) {
                _errorMsg.value = app.getString(R.string.kOSCVGInvalidEmail)
                return
            }
            param.account = _siteOwnerEmail.value
            param.type = 0
        } else if (!_isEmailMode.value!! && !TextUtils.isEmpty(_siteOwnerPhone.value)) {
            param.account = phoneTotal
            param.type = 1
        } else {
            // Returns with no message when no account was entered, and nothing is sent.
            return
        }
        param.describe = _noteContent.trim()
        //点击开始邀请：点击次数(备注)
        if (_noteContent.isNotEmpty()) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.INVITE_SITE_OWNER_WITH_ADDITIONAL_NOTE)
        }
        param.isTrusteeship = true
        param.siteId = siteModel.id
        // 发送站点交接邀请事件埋点，参数：第三方考勤
        if (_thirdCloudAttendVisible.value!!) {
            FlurryReporter.logPair(FlurryAnalysisEnum.PERMISSION_APPLY,FlurryAnalysisEnum.PERMISSION_APPLY_TYPE_THIRD_ATTENDANCE)
        }

        param.hcType = getHcType().toString()
        _submitLoading.value = true
        val handoverMode = SiteAnalysis.HandoverMode.Transfer
        // Both callbacks report the handover outcome: "0" on success, and the server's error code
        // on failure, which must be non-null for the !!.
        getDeliveryObserveModel(handoverMoreUser == true).invitation(param, {
            SiteHandoverAnalytics.reportSiteHandover(handoverMode, true, "0")
            _submitLoading.value = false
        }, {
            val errorCode = it.errorCodeString
            SiteHandoverAnalytics.reportSiteHandover(handoverMode, false, errorCode!!)
            _submitLoading.value = false
            _errorInfo.value = it
        })
    }
    /**
     * When buildTemplateParam returns null, it has already posted an error message or logged a
     * debug line, so only the loading flag is reset. The model is chosen by shareFromType being
     * CustomerAdd, not by handoverMoreUser.
     */
    private fun templateHandover(handoverMoreUser: Boolean) {
        _submitLoading.value = true
        val param = buildTemplateParam(handoverMoreUser)
        if (param == null) {
            _submitLoading.value = false
            Logger2.debug("交付流程","研发异常,请检查逻辑")
            return
        }
        val handoverMode = if (transMode == TransMode.Share) SiteAnalysis.HandoverMode.Share else SiteAnalysis.HandoverMode.Transfer
        getDeliveryObserveModel(shareFromType == ShareFromType.CustomerAdd).templateHandover(param,  {
            _submitLoading.value = false
            // A TRANSFER template only reports analytics on success, with no success message and
            // no navigation.
            if (templateModel != null && templateModel?.handoverType == HandoverType.TRANSFER.value) {
                SiteHandoverAnalytics.reportSiteHandover(handoverMode, true, "0")
            } else {
                val msg = app.getString(R.string.kOSCVGOperationSuccess)
                updateShowSuccessMsg(msg)
                if (shareFromType == ShareFromType.CustomerAdd || shareFromType == ShareFromType.CustomerAddAdmin) {
                    val activity = AppHelper.getInstance().currentActivity
                    // For CustomerAdd entries, the Flutter page is popped and the activity
                    // finished only when the current activity is a live InviteSiteGroupActivity.
                    when(activity) {
                        is InviteSiteGroupActivity -> {
                            if (!activity.isFinishing && !activity.isDestroyed) {
                                EntryProvider.getNativeToFlutterEntry().popFlutterPage()
                                activity.finish()
                            }
                        }
                    }
                } else {
                    EntryProvider.getNativeToFlutterEntry().popFlutterOneLevelToSitePage(null)
                }
            }
        },  {
            val errorCode = it.errorCodeString
            SiteHandoverAnalytics.reportSiteHandover(handoverMode, false, errorCode!!)
            // 请求失败时的处理
            _submitLoading.value = false
            _errorInfo.value = it
        })
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun buildTemplateParam(handoverMoreUser: Boolean? = false) : TemplateManualReq? {
        val describe = _noteContent.trim()

        val hcType = getHcType()
        val hcAccountReqList = mutableListOf<TemplateHcAccountReq>()
        //是否授权同行
        val sharePeerPermission = templateModel?.handoverType == HandoverType.SHARE.value

        if (handoverMoreUser == true) {
            val emails = hcEmailList.map {
                it[0]
            }.filter {
                it.isNotEmpty()
            }
            for (email in emails) {
                if (!StringUtils.isEmail(email)) {
                    _errorMsg.value = app.getString(R.string.kOSCVGInvalidEmail)
                    return null
                }
                if (hcAccountReqList.isNotEmpty()) {
                    if (hcAccountReqList.any {
                            it.account == email
                        }) {
                        continue
                    }
                }
                hcAccountReqList.add(TemplateHcAccountReq(0,email,false))
            }
            for (item in _hcPhoneList) {
                if (item.size == 3 && item[2].isNotEmpty()) {
                    val phone = item[0] + "-" + item[1] + "-" + item[2]
                    if (hcAccountReqList.isNotEmpty()) {
                        if (hcAccountReqList.any {
                                it.account == phone
                            }) {
                            continue
                        }
                    }
                    hcAccountReqList.add(TemplateHcAccountReq(1, phone,false))
                }
            }
            if (hcAccountReqList.size>10){
                _errorMsg.value = app.getString(R.string.hpp_share_account_num_limit_msg)
                return null
            }
        } else {
            val phoneTotal = if (_siteOwnerPhone.value?.contains("-") == true)
                _siteOwnerPhone.value
            else
                "${selectedPhoneIndex?.index}-${selectedPhoneIndex?.value?.substring(1)}-${_siteOwnerPhone.value}"
            if (_isEmailMode.value!! && !TextUtils.isEmpty(_siteOwnerEmail.value)) {
                if (!StringUtils.isEmail(_siteOwnerEmail.value)) {
                    _errorMsg.value = app.getString(R.string.kOSCVGInvalidEmail)
                    return null
                }
                hcAccountReqList.add(TemplateHcAccountReq(0,_siteOwnerEmail.value!!,sharePeerPermission))
            } else if (!_isEmailMode.value!! && !TextUtils.isEmpty(_siteOwnerPhone.value)) {
                hcAccountReqList.add(TemplateHcAccountReq(1,phoneTotal!!, sharePeerPermission))
            } else {
                Logger2.debug("jdoe", "交付研发异常流程")
                return null
            }
        }

        // devices is null when no subsystem data was loaded. A subsystem without an id is sent
        // with subSystemNo 0.
        val devices = subSystem?.subSystemRespList?.map { device ->
            TemplateQrCodeDevicesReq(
                deviceSerial = device.deviceSerial,
                deviceType = device.deviceType,
                subSystems = device.SubSysList?.map { subSys ->
                    TemplateSubSystemReq(subSystemNo = subSys.SubSys?.id ?: 0)
                }
            )
        }

        // templateId, handoverType and shareLevel are null when templateModel is null.
        return TemplateManualReq(
            templateId = templateModel?.id,
            batchHcAccounts = hcAccountReqList,
            hcType = hcType,
            siteId = siteId,
            describe = describe,
            devices = devices,
            handoverType = templateModel?.handoverType,
            shareLevel = templateModel?.shareLevel
        )
    }
    /**
     * A template takes priority, then Share mode, then transfer. Null is passed to the first two
     * as false, and handed unchanged to the transfer path.
     */
    fun doInviteRequestAction(handoverMoreUser: Boolean? = null) {
        if (templateModel != null) {
            templateHandover(handoverMoreUser ?: false)
        } else if (transMode == TransMode.Share) {
            handoverByShare(handoverMoreUser ?: false)
        } else {
            handoverByTransfer(handoverMoreUser)
        }
    }

    /**
     * The param argument hides the param field, so the caller's object is sent as given and this
     * view model's shared param is not touched.
     */
    fun inviteRegister(
        handoverMoreUser: Boolean,
        param: SiteInviteParam,
        needLocalSendSms: Boolean,
        companyName: String?
    ) {
        _uiView.value = true
        getDeliveryObserveModel(handoverMoreUser).inviteRegister(
            param,
            needLocalSendSms,
            companyName,
            {
                _uiView.value = false
            },
            {
                // 请求失败时的处理
                _uiView.value = false
                _errorInfo.value = it
            })
    }

    /**
     * Only failures are handled here, by posting to _errorInfo. No loading flag is set for
     * polling.
     */
    fun pollScanResult(handoverMoreUser: Boolean,handoverId : String) {
        getDeliveryObserveModel(handoverMoreUser).pollScanResult(handoverId , {
            _errorInfo.value = it
        })
    }
}
