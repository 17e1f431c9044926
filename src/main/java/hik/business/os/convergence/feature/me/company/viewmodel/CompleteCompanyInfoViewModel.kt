/*
 * Drives a form in which the logged-in installer completes company details, with every input,
 * label and visibility flag held as LiveData for the layout to bind. load() reads forceBlank and
 * the force-state and force-city flags from LoginServer's installerEntity to pick a ViewType and
 * the visible fields, and builds the submitEnabled chain from the inputs. It then fetches the
 * stored company info, the server form definition and the province list in parallel, and pushes
 * them into the inputs, labels and visibility flags on the main thread. confirm() turns the same
 * flags and the current inputs into a CompanyInfoNewParam, submits it and refreshes gray-scale,
 * reporting progress through confirmEvent. loadProvince() and loadCity() feed the pickers, and
 * load() must run before the view observes submitEnabled because it replaces that field.
 */
package hik.business.os.convergence.feature.me.company.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.helpers.CommonHelpers.getFromEnd
import app.login2.CountryLookup
import app.login.server.LoginServerCallback
import ezpm.util6.SystemUtils
import ezpm.livedata.combineLatest2
import ezpm.livedata.combineLatest3
import app.callback6.AccountPrefs
import ezpm.util5.ErrorState
import ezpm.util5.SuccessState
import ezpm.util5.LoadingState
import io.reactivex.schedulers.Schedulers
import app.log.StringFormatter
import ezpm.upgrade4.SupportUpgradeManager
import app.wrappers.StringResolver
import app.wrappers.VatNumberValidator
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvx.SingleLiveEvent
import hik.business.os.convergence.feature.account.login.model.AuthenticateStatus
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.me.company.server.FormServer
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.CompanyBean
import hik.business.os.convergence.model.bean.ProvinceInfo
import hik.business.os.convergence.model.bean.form.CompanyFormBean
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean
import hik.business.os.convergence.model.bean.param.CompanyInfoNewParam
import hik.business.os.convergence.model.bean.param.FetchCompanyFormParam
import hik.pm.business.hppfoundation.rx.awaitFirst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads and writes installer state through LoginServer's singleton, and expects installerEntity to
 * be set already: every access uses !!, so a null entity throws.
 */
class CompleteCompanyInfoViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Chosen in load() from forceBlank and the force flags. It decides which inputs gate
     * submitEnabled, and confirm() uses it to log the completion event for CompanyNameAndAddress.
     */
    enum class ViewType { All, AddressOnly, CompanyNameAndAddress, CompanyNameOnly }

    // region input properties
    val tipsText = MutableLiveData("")

    /**
     * Two-way input. load() fills it from the fetched CompanyBean and turns a null value into "".
     */
    val companyName = MutableLiveData("")
    val street = MutableLiveData("")
    val address = MutableLiveData("")
    val city = MutableLiveData("")
    val state = MutableLiveData("")
    val provinceCode = MutableLiveData("")
    /**
     * Holds only the local number: load() keeps the last '-' segment of the stored phone, and
     * confirm() may rebuild the full "index-code-number" form.
     */
    val phone = MutableLiveData("")
    val vatNumber = MutableLiveData("")
    /**
     * Set in load() from the installer's country: an RFC or ABN prompt for the matching countries,
     * and the generic VAT name for any other.
     */
    val vatHint = MutableLiveData("")
    // endregion

    // region internal data
    var viewType = ViewType.All

    /**
     * Set when the company-info or form fetch in load() fails. The next confirm() clears it and
     * reruns load() instead of submitting.
     */
    private var hasLoadError = false
    // endregion

    // region observable properties
    val provinceListEvent = SingleLiveEvent<Any?>()
    /**
     * Cache that only loadProvince() fills. The province list that load() fetches is used for
     * matching provinceCode and is not stored here.
     */
    var provinceList: List<ProvinceInfo>? = null

    /**
     * Receives an empty SuccessState when no state or province code is set, otherwise Loading
     * followed by Success or Error.
     */
    val cityListEvent = SingleLiveEvent<Any?>()

    /**
     * Shared by both flows: load() posts Loading then Loaded, and confirm() posts Loading then
     * SuccessState or ErrorState.
     */
    val confirmEvent = SingleLiveEvent<Any?>()

    /**
     * Null until load() finishes. After that it holds a non-null list, which is empty when the
     * form fetch failed.
     */
    val formInformation = MutableLiveData<List<CompanyFormInfoBean>?>()

    /**
     * Starts false. load() swaps in a new combined LiveData, so an observer attached before load()
     * keeps watching this initial instance.
     */
    var submitEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    val companyNameVisible = MutableLiveData(false)    // company name field
    val phoneVisible = MutableLiveData(false)
    val vatVisible = MutableLiveData(false)
    val streetVisible = MutableLiveData(true)
    val addressVisible = MutableLiveData(false)
    val cityVisible = MutableLiveData(true)
    val stateVisible = MutableLiveData(true)

    /**
     * Default labels from resources. load() replaces each one with the form's label when the form
     * supplies a non-empty one for the current language.
     */
    val companyNameLabel = MutableLiveData(app.getString(R.string.kOSCVGCompanyName))
    val addressLine1Label = MutableLiveData(app.getString(R.string.kOSCVGAddressLine1))
    val addressLine2Label = MutableLiveData(app.getString(R.string.kOSCVGAddressLine2))
    val cityLabel = MutableLiveData(app.getString(R.string.kOSCVGSiteCity))
    val stateLabel = MutableLiveData(app.getString(R.string.kOSCVGSiteState))
    val phoneLabel = MutableLiveData(app.getString(R.string.kOSCVGMobilePhoneNo))
    val vatLabel = MutableLiveData(app.getString(R.string.kOSCVGVatNumber))

    /**
     * Required true for both CompanyName* view types. Nothing in this class writes it, so the view
     * must set it.
     */
    val vatValid = MutableLiveData(false)
    /**
     * Read only by the Ecuador variant of the VAT check in load().
     */
    val phoneValid = MutableLiveData(false)
    // the VAT input's check rule (the layout binds it as a StringResolver)
    val ecuadorCountryInfo = MutableLiveData<StringResolver?>()

    // whether the loaded form shows the field
    val addressFormValid = combineLatest2(formInformation, addressVisible) { forms, visible ->
        visible == true && !forms.isNullOrEmpty()
    }
    /**
     * Also passed, as its current value, into the Ecuador VatNumberValidator.
     */
    val vatFormValid = combineLatest2(formInformation, vatVisible) { forms, visible ->
        visible == true && !forms.isNullOrEmpty()
    }
    /**
     * A null phoneVisible counts as hidden, because the check is visible == true.
     */
    val phoneFormValid = combineLatest2(formInformation, phoneVisible) { forms, visible ->
        visible == true && !forms.isNullOrEmpty()
    }

    // endregion

    // region user actions
    fun confirm() {
        // A failed load turns the confirm button into a retry: nothing is submitted until load()
        // has run again.
        if (hasLoadError) {
            hasLoadError = false
            load()
            return
        }

        // installerEntity must be non-null here; the !! calls throw otherwise.
        val installerEntity = LoginServer.getInstance().installerEntity
        val param = CompanyInfoNewParam()
        val forceBlank = installerEntity!!.forceBlank
        val isForceState = installerEntity!!.isForceState
        val isForceCity = installerEntity!!.isForceCity
        val forceStateCity = isForceState || isForceCity
        // Derives doVerify and formType. forceBlank 1 gives (1, 2). forceBlank 2 without force
        // flags gives (null, null). forceBlank 2 with a force flag gives (1, 1). forceBlank 0 with
        // a force flag gives doVerify 1, with formType 2 when authenticated and 1 when not. Any
        // other combination, such as forceBlank 0 with no force flags, keeps whatever
        // CompanyInfoNewParam() starts with.
        if(forceBlank == 1){
            param.doVerify = 1
            param.formType = 2
        }else if(forceBlank == 2 && !forceStateCity){
            param.formType = null
            param.doVerify = null
        }else if(forceBlank == 2 && forceStateCity){
            param.formType = 1
            param.doVerify = 1
        }else if(forceBlank == 0 && forceStateCity){
            param.doVerify = 1
            if(installerEntity!!.authenticateStatus ==  AuthenticateStatus.Authenticated ){
                param.formType = 2
            }else{
                param.formType = 1
            }
        }
        val country = installerEntity!!.country
        // country is parsed with toInt(), so a non-numeric value throws here before anything is
        // sent. With remindType 3 and an unauthenticated installer, formType becomes 3 whatever
        // was chosen above, and doVerify is left as it is.
        val remindType = SupportUpgradeManager.getRemindType(country.toInt())
        if(remindType ==3 && installerEntity!!.authenticateStatus != AuthenticateStatus.Authenticated){
            param.formType = 3
        }

        //完善企业信息时参数处理

        if(param.doVerify !=null && param.doVerify == 1 && companyNameVisible.value == true){
            param.companyName = companyName.value
        }else if(param.doVerify !=null && param.doVerify == 1){
            param.companyName = ""
        }else{
            param.companyName = companyName.value
        }
        if(param.doVerify !=null && param.doVerify == 1 && cityVisible.value == true){
            param.city = city.value
        }else if(param.doVerify !=null && param.doVerify == 1){
            param.city = ""
        }else{
            param.city = city.value
        }

        // 处理电话号
        when{
            // Only doVerify 1 with formType 2 rebuilds the phone. Example: a country entry with
            // index 5 and value "+44" plus input "123" gives "5-44-123", because substring(1)
            // drops the first character of the value. Every other case sends the raw input.
            param.doVerify !=null && param.doVerify == 1 && param.formType!=null && param.formType == 2 -> {
                // phone is sent as "index-code-number"
                val phoneText = phone.value ?: ""
                // An empty input stays "" rather than becoming a bare prefix.
                if(phoneText.isEmpty()){
                    param.phone = ""
                }else{
                    val ppd = CountryLookup.findCountry( AccountPrefs.getInstance().getAreaId2(), false)
                    val num = ppd?.index
                    val number = ppd?.value?.substring(1)
                    val completePhone = "${num}-${number}-${phoneText}"
                    param.phone = completePhone
                }
            }
            //其他传正常值
            else -> {
                param.phone = phone.value
            }
        }
        param.state = if(param.doVerify !=null && param.doVerify == 1 && stateVisible.value == true){
            state.value
        }else if(param.doVerify !=null && param.doVerify == 1){
            ""
        }else{
            state.value
        }
        param.street = if(param.doVerify !=null && param.doVerify == 1 && streetVisible.value == true){
            street.value
        }else if(param.doVerify !=null && param.doVerify == 1){
            ""
        }else{
            street.value
        }

        //处理详细地址
        when{
            param.doVerify !=null && param.doVerify == 1 && param.formType!=null && param.formType == 2 -> {
                if(addressVisible.value==true){
                    param.address = address.value
                }else{
                    param.address = ""
                }
            }
            param.doVerify !=null && param.doVerify == 1 && param.formType!=null && param.formType == 1 -> {
                if(addressVisible.value==true){
                    param.address = address.value
                }else{
                    param.address = ""
                }
            }
            else -> {
                param.address = address.value
            }
        }

        // Both branches yield the same result, so the VAT number is sent as entered in every case.
        param.vatNumber = when{
            param.doVerify !=null && param.doVerify == 1 && param.formType!=null && param.formType == 2 -> {
                vatNumber.value
            }
            //其他传正常值
            else -> {
                vatNumber.value
            }
        }

        // Logs the completion event only for CompanyNameAndAddress, before the request is even
        // attempted.
        if (viewType == ViewType.CompanyNameAndAddress) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.FILL_REGISTRATION_INFO_COMPLETE_FUNCTION)
        }
        // Runs on the main dispatcher so the LiveData writes are direct. The network calls move to
        // io through subscribeOn, and awaitFirst suspends until they finish.
        viewModelScope.launch {
            confirmEvent.value = LoadingState.Loading
            try {
                val loginServer = LoginServer.getInstance()
                loginServer.perfectCompanyInfo(param)
                    .subscribeOn(Schedulers.io())
                    .awaitFirst()
                // Clearing forceBlank on the shared entity means a later load() takes the
                // non-forced branch.
                loginServer.installerEntity!!.forceBlank = 0
                //重新获取灰度
                CloudRetrofitClient.getInstance().api.grayScale
                    .map(LoginServerCallback(loginServer, 1))
                    .subscribeOn(Schedulers.io())
                    .awaitFirst()
                // Success is posted only after both the submission and the gray-scale refresh. If
                // the refresh fails, ErrorState is posted even though the company info was saved
                // and forceBlank was already cleared.
                confirmEvent.value = SuccessState(Unit)
            } catch (e: Exception) {
                confirmEvent.value = ErrorState(e)
            }
        }
    }

    /**
     * Writes LiveData through .value before launching anything, so it must be called on the main
     * thread.
     */
    fun load() {
        val loginInstaller = LoginServer.getInstance().installerEntity
        // show tips
        tipsText.value = if (loginInstaller!!.forceBlank == 1) {
            getApplication<Application>().getString(R.string.kOSCVGFillInCompanyVerificationInfoTips)
        } else {
            getApplication<Application>().getString(R.string.kOSCVGFillCompanyInfoTips)
        }
        // deduce component visibility & flurry
        if (loginInstaller!!.forceBlank == 2) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.FILL_REGISTRATION_INFO_PAGE_VISIT)
            if (!loginInstaller!!.isForceState && !loginInstaller!!.isForceCity) {
                viewType = ViewType.CompanyNameOnly
                companyNameVisible.value = true
                streetVisible.value = false
                cityVisible.value = false
                stateVisible.value = false
            }else{
                viewType = ViewType.CompanyNameAndAddress
                companyNameVisible.value = true
            }
        } else if (loginInstaller!!.forceBlank == 1) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.FILL_COMPANY_INFO_PAGE_VISIT)
            viewType = ViewType.All
            companyNameVisible.value = false
        } else {
            if (!loginInstaller!!.isForceState && !loginInstaller!!.isForceCity) {
                viewType = ViewType.All
                companyNameVisible.value = true
            }else{
                viewType = ViewType.AddressOnly
            }
        }
        // merge latest properties and set confirm button enable state
        val dependencySources = when (viewType) {
            ViewType.CompanyNameOnly -> arrayOf(companyName)
            ViewType.CompanyNameAndAddress -> arrayOf(companyName, street, city, state)
            ViewType.AddressOnly -> arrayOf(street, city, state)
            ViewType.All -> arrayOf(street, city, state)
        }
        // emits the latest values of all sources
        val mediator = MediatorLiveData<List<String?>>()
        dependencySources.forEachIndexed { index, source ->
            mediator.addSource(source) { value ->
                mediator.value = dependencySources.mapIndexed { i, other ->
                    if (i == index) value else other.value
                }
            }
        }
        // Passes when the field is not shown by the form or has text, so a hidden field never
        // blocks submit.
        val addressCombine = combineLatest2(address, addressFormValid) { value, shown ->
            shown != true || !value.isNullOrEmpty()
        }
        val phoneCombine = combineLatest2(phone, phoneFormValid) { value, shown ->
            shown != true || !value.isNullOrEmpty()
        }

        val country1 = loginInstaller!!.country

        // Ecuador also needs the VAT number to be validated
        val vatCombine = if (PHONE_CODE_INDEX.PHONE_CODE_kEcuador.index.toString() == country1) {
            combineLatest3(vatNumber, vatFormValid, phoneValid) { value, shown, valid ->
                shown != true || (!value.isNullOrEmpty() && valid == true)
            }
        } else {
            combineLatest2(vatNumber, vatFormValid) { value, shown ->
                shown != true || !value.isNullOrEmpty()
            }
        }
        // True only when the address, phone and VAT checks all pass.
        val formCombine = combineLatest3(addressCombine, phoneCombine, vatCombine) { addressOk, phoneOk, vatOk ->
            addressOk == true && phoneOk == true && vatOk == true
        }

        // Every type needs all mediator values non-empty. CompanyNameOnly also needs vatValid but
        // skips formCombine. CompanyNameAndAddress needs both, and AddressOnly and All need
        // formCombine only.
        submitEnabled = when (viewType) {
            ViewType.CompanyNameOnly -> combineLatest2(mediator, vatValid) { values, valid ->
                values?.all { !it.isNullOrEmpty() } == true && valid == true
            }
            ViewType.CompanyNameAndAddress -> combineLatest3(mediator, vatValid, formCombine) { values, valid, formOk ->
                values?.all { !it.isNullOrEmpty() } == true && valid == true && formOk == true
            }
            ViewType.AddressOnly -> combineLatest2(mediator, formCombine) { values, formOk ->
                values?.all { !it.isNullOrEmpty() } == true && formOk == true
            }
            ViewType.All -> combineLatest2(mediator, formCombine) { values, formOk ->
                values?.all { !it.isNullOrEmpty() } == true && formOk == true
            }
        }

        val country = loginInstaller!!.country
        val vatName = App.sInstance!!.getString(R.string.kOSCVGVatNumber)
        vatHint.value = when(country) {
            //RFC
            PHONE_CODE_INDEX.PHONE_CODE_kMexico.index.toString(),-> {
                // For Mexico the hint says "RFC" when the system language is Spanish, ignoring
                // case, and "RFC Number" otherwise.
                val string = if("es".equals(SystemUtils.getLanguage2(),true)){
                    "RFC"
                }else{
                    "RFC Number"
                }
                StringFormatter.format(
                    getApplication<Application>(),
                    R.string.kOSCVGPleaseEnter,
                    string
                )
            }
            //ABN
            PHONE_CODE_INDEX.PHONE_CODE_kAustralia.index.toString(),-> {
                val string = "ABN"
                StringFormatter.format(
                    getApplication<Application>(),
                    R.string.kOSCVGPleaseEnter,
                    string
                )
            }
            else->{
                StringFormatter.format(
                    getApplication<Application>(),
                    R.string.kOSCVGPleaseEnter,
                    vatName
                )
            }
        }

        // Network work runs on IO, and each LiveData write switches back to Main.
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                confirmEvent.value = LoadingState.Loading
            }
            // load company info
            try {
                // The three requests start together. A failed company-info or form fetch becomes
                // an empty bean and sets hasLoadError, so the screen still finishes loading.
                val companyInfoDeferred = async {
                    try {
                        LoginServer.getInstance().requestCompanyInfo()
                            .subscribeOn(Schedulers.io())
                            .awaitFirst() as CompanyBean
                    } catch (e: Exception) {
                        hasLoadError = true
                        CompanyBean()
                    }
                }
                val countryCode = LoginServer.getInstance().installerEntity!!.country
                // formType sent to the form service: 1 when authenticated, otherwise 7 when
                // remindType is 3, otherwise 0.
                val formType = when{
                    LoginServer.getInstance().installerEntity!!.authenticateStatus === AuthenticateStatus.Authenticated -> 1
                    SupportUpgradeManager.getRemindType(countryCode.toInt()) == 3 -> 7
                    else -> 0
                }
                val companyFormDeferred = async {
                    try {
                        BaseObjectBeanUtil.unwrap(FormServer.fetchCompanyFormList(
                            FetchCompanyFormParam(
                                countryCode, formType, SystemUtils.getServerLanguage(), "0"
                            )
                        ))
                    } catch (e: Exception) {
                        hasLoadError = true
                        CompanyFormBean()
                    }
                }
                // Failure is kept in a Result and does not set hasLoadError. The list is used only
                // for matching provinceCode below.
                val provinceListDeferred = async {
                    runCatching {
                        val site = LoginServer.getInstance().country
                        val zoneCode = CountryLookup.findCountry(site, false)?.code ?: ""

                        LoginServer.getInstance().fetchProvinceList(zoneCode)
                            .awaitFirst() as List<ProvinceInfo>
                    }
                }
                // All three results are awaited before any UI update, so the fields change in one
                // pass on Main.
                val info = companyInfoDeferred.await()
                val companyForm = companyFormDeferred.await()
                val provinceList = provinceListDeferred.await()
                withContext(Dispatchers.Main) {
                    companyName.value = info.companyName ?: ""
                    street.value = info.companyStreet ?: ""
                    address.value = info.companyAddress ?: ""
                    // Forced city or state values are not overwritten with the stored ones.
                    if(!loginInstaller!!.isForceCity){
                        city.value = info.companyCity ?: ""
                    }
                    if(!loginInstaller!!.isForceState){
                        state.value = info.companyState ?: ""
                    }
                    // provinceCode becomes the areaCode of the province whose areaDesc equals the
                    // stored state name, or "" when none matches. A failed province fetch leaves
                    // provinceCode as it was.
                    if(provinceList.isSuccess){
                        val provinces = provinceList.getOrNull()
                        provinceCode.value = provinces?.find {
                            it.areaDesc == info.companyState
                        }?.areaCode ?: ""
                    }

                    vatNumber.value = info.vatNumber ?: ""
                    //手机号码分割
                    info.companyPhone?.run {
                        if (this.trim().isNotEmpty()) {
                            val split = this.split("-")
                            phone.value = getFromEnd(1, split) as String?
                        } else {
                            phone.value = ""
                        }
                    } ?: "".also { phone.value = it }
                    // Setting the form list re-evaluates the address, VAT and phone visibility
                    // checks that feed submitEnabled.
                    formInformation.value = companyForm.formInformation ?: emptyList()
                    confirmEvent.value = LoadingState.Loaded
                    val formInformationValue = formInformation.value ?: emptyList()
                    // Only the first form entry's fields are read. Labels and visibility stay at
                    // their defaults when the list or its fields are empty.
                    if(formInformationValue.isNotEmpty()){
                        val first = formInformationValue.first()
                        val companyInfoFields = first.fields
                        if(!companyInfoFields.isNullOrEmpty()){

                            val nameField = companyInfoFields.find {
                                it.key == CompanyFormKey.COMPANY_NAME.key
                            }
                            val address1Field = companyInfoFields.find {
                                it.key == CompanyFormKey.COMPANY_ADDRESS_1.key
                            }
                            val cityField = companyInfoFields.find {
                                it.key == CompanyFormKey.COMPANY_CITY.key
                            }
                            val provinceField = companyInfoFields.find {
                                it.key == CompanyFormKey.COMPANY_PROVINCE.key
                            }
                            val address2Field = companyInfoFields.find {
                                it.key == CompanyFormKey.COMPANY_ADDRESS_2.key
                            }
                            val vatField = companyInfoFields.find {
                                it.key == CompanyFormKey.COMPANY_VAT_NUMBER.key
                            }
                            val phoneField = companyInfoFields.find {
                                it.key == CompanyFormKey.COMPANY_PHONE.key
                            }
                            //公司名称
                            val languageLabel = nameField?.minorLanguageLabel?:""
                            val isEnglish = SystemUtils.isEnglish()
                            val englishValue = nameField?.label?:""
                            if(isEnglish &&englishValue.isNotEmpty()){
                                companyNameLabel.value = englishValue
                            }else if(!isEnglish &&languageLabel.isNotEmpty()){
                                companyNameLabel.value = languageLabel
                            }
                            val address1EnglishValue = address1Field?.label ?:""
                            val address1LanguageLabel = address1Field?.minorLanguageLabel ?:""
                            if(isEnglish &&address1EnglishValue.isNotEmpty()){
                                addressLine1Label.value = address1EnglishValue
                            }else if(!isEnglish &&address1LanguageLabel.isNotEmpty()){
                                addressLine1Label.value = address1LanguageLabel
                            }
                            val address2EnglishValue = address2Field?.label ?:""
                            val address2LanguageLabel = address2Field?.minorLanguageLabel ?:""
                            if(isEnglish &&address2EnglishValue.isNotEmpty()){
                                addressLine2Label.value = address2EnglishValue
                            }else if(!isEnglish &&address2LanguageLabel.isNotEmpty()){
                                addressLine2Label.value = address2LanguageLabel
                            }
                            val vatEnglishValue = vatField?.label ?:""
                            val vatLanguageLabel = vatField?.minorLanguageLabel ?:""
                            if(isEnglish &&vatEnglishValue.isNotEmpty()){
                                vatLabel.value = vatEnglishValue
                            }else if(!isEnglish &&vatLanguageLabel.isNotEmpty()){
                                vatLabel.value = vatLanguageLabel
                            }
                            val phoneEnglishValue = phoneField?.label ?:""
                            val phoneLanguageLabel = phoneField?.minorLanguageLabel ?:""
                            if(isEnglish &&phoneEnglishValue.isNotEmpty()){
                                phoneLabel.value = phoneEnglishValue
                            }else if(!isEnglish &&phoneLanguageLabel.isNotEmpty()){
                                phoneLabel.value = phoneLanguageLabel
                            }
                            val provinceEnglishValue = provinceField?.label ?:""
                            val provinceLanguageLabel = provinceField?.minorLanguageLabel ?:""
                            if(isEnglish &&provinceEnglishValue.isNotEmpty()){
                                stateLabel.value = provinceEnglishValue
                            }else if(!isEnglish &&provinceLanguageLabel.isNotEmpty()){
                                stateLabel.value = provinceLanguageLabel
                            }
                            val cityEnglishValue = cityField?.label ?:""
                            val cityLanguageLabel = cityField?.minorLanguageLabel ?:""
                            if(isEnglish &&cityEnglishValue.isNotEmpty()){
                                cityLabel.value = cityEnglishValue
                            }else if(!isEnglish &&cityLanguageLabel.isNotEmpty()){
                                cityLabel.value = cityLanguageLabel
                            }
                            val entity = LoginServer.getInstance().installerEntity
                            // VAT and phone visibility come from the form only when forceBlank is
                            // 1. A missing field gives null, which the visibility checks treat as
                            // hidden.
                            if(entity!!.forceBlank == 1) {
                                vatVisible.value = vatField?.show
                                phoneVisible.value=phoneField?.show
                            }

                            if(entity!!.forceBlank != 2 || entity!!.isForceState || entity!!.isForceCity) {
                                addressVisible.value = address2Field?.show
                            }
                        }
                    }
                    //Ecuador需要对vat number 做处理
                    val ecuadorCountry = LoginServer.getInstance().installerEntity!!.country
                    // The validator gets vatFormValid's value as it stands at this moment.
                    if(PHONE_CODE_INDEX.PHONE_CODE_kEcuador.index.toString() == ecuadorCountry){
                        ecuadorCountryInfo.value = VatNumberValidator(ecuadorCountry, vatFormValid.value == true)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    confirmEvent.value = LoadingState.Loaded
                }
            }
        }
    }

    /**
     * Needs both state and provinceCode. An empty value answers with an empty list and makes no
     * request, while a null value passes both checks.
     */
    fun loadCity() {
        if (state.value?.isEmpty() == true) {
            cityListEvent.value = SuccessState(arrayListOf<String>())
            return
        }
        if (provinceCode.value?.isEmpty() == true) {
            cityListEvent.value = SuccessState(arrayListOf<String>())
            return
        }
        // The request uses the current provinceCode and the zone code of LoginServer's country, or
        // "" when the lookup finds no country.
        viewModelScope.launch {
            cityListEvent.value = LoadingState.Loading
            try {
                val site = LoginServer.getInstance().country
                val zoneCode = CountryLookup.findCountry(site, false)?.code ?: ""
                val ret = LoginServer.getInstance().fetchCityList(
                    zoneCode,
                    provinceCode.value
                ).subscribeOn(Schedulers.io())
                    .awaitFirst()
                // The city list is delivered in SuccessState, the same wrapper loadProvince() uses
                // for its list.
                cityListEvent.value = SuccessState(ret)
            } catch (e: Exception) {
                cityListEvent.value = ErrorState(e)
            }
        }
    }

    /**
     * A cached list is delivered at once, and the return leaves loadProvince() without making a
     * request.
     */
    fun loadProvince() {
        provinceList?.let { ret ->
            provinceListEvent.value = SuccessState(ret)
            return
        }
        viewModelScope.launch {
            provinceListEvent.value = LoadingState.Loading
            // An unknown country gives zone code "", and the request is still sent.
            val site = LoginServer.getInstance().country
            val country = CountryLookup.findCountry(site, false)
            val zoneCode =  country?.code ?: ""
            try {
                val ret = LoginServer.getInstance().fetchProvinceList(zoneCode)
                    .subscribeOn(Schedulers.io())
                    .awaitFirst() as List<ProvinceInfo>
                // Only a successful fetch fills the cache, so after an error the next call tries
                // again.
                provinceList = ret
                provinceListEvent.value = SuccessState(ret)
            } catch (e: Exception) {
                provinceListEvent.value = ErrorState(e)
            }
        }
    }
    // endregion
}
