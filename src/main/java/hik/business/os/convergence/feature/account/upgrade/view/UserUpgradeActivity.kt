/*
 * Runs an account-upgrade screen. It shows one of several panels, picked by the displayForm value,
 * and turns the user's choice into a ticket login through LoginAuthPresenter. onBindingCreated
 * attaches the presenter, binds the panel for the current form, and then observes four view-model
 * LiveData streams. onDestroy detaches the presenter again. The panel binders store which sections
 * are visible in fields that onBackPressed later reads to route the back key. Login results arrive
 * through the overridden callbacks, several of which start the next activity and finish this one,
 * while loginScene, stored at login time, decides what onEmailSent does.
 */
package hik.business.os.convergence.feature.account.upgrade.view

import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.lxj.xpopup.XPopup
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import ezpm.analytics.LoginAnalytics
import app.torvarex.AppHelper
import app.access.dispatch.ActionClickListener
import ezpm.linkageui.UpgradeClickListener
import ezpm.density.DensityUtils
import app.device.DeviceCallback
import ezpm.dispatch14.DispatchRunnable
import ezpm.activitylog.FeatureLogGate
import app.strings.singletonMap
import app.strings.getViewModel
import app.strings.isActivityClass
import app.log.Logger2
import app.log.StringFormatter
import app.auth.callback.LoginRegisterCallback
import app.login2.LoginNavigationHelper
import ezpm.dialog2.ObserverFunctionAdapter
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import app.callback6.AccountPrefs
import ezpm.aichat2.DefaultValueProvider
import ezpm.sorting.SortKeySelector
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import ezpm.upgrade3.ConfirmUpgradeClickListener
import ezpm.upgrade3.ForceUpgradeLayoutRunnable
import ezpm.upgrade3.PointTouchListener
import ezpm.upgrade3.PrivacyLinkSpan
import ezpm.upgrade3.TermsLinkSpan
import ezpm.upgrade3.ToggleSelectClickListener
import ezpm.upgrade3.UpgradeClickHandler
import ezpm.upgrade3.UpgradeActionClickListener as UserUpgradeActionClickListener
import ezpm.upgrade3.UserUpgradeCallback
import ezpm.upgrade3.UserUpgradeClickListener
import ezpm.upgrade3.UserUpgradeIntentReader as UserUpgradeLazyValue
import hik.business.os.convergence.R
import hik.business.os.convergence.app.log.FeatureLogManager
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityPickCompanyUpgradeBinding
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.upgrade.adapter.IdentitySelectAdapter
import hik.business.os.convergence.feature.account.upgrade.model.CompanyForSelect
import hik.business.os.convergence.feature.account.upgrade.type.DisplayForm
import hik.business.os.convergence.feature.account.upgrade.type.LoginScene
import hik.business.os.convergence.feature.account.upgrade.type.OperateAfterUpgrade
import hik.business.os.convergence.feature.account.upgrade.type.UserUpgradeStrategy
import hik.business.os.convergence.feature.account.upgrade.view.popup.ContactUsBubbleAttachPopup
import hik.business.os.convergence.feature.account.upgrade.viewmodel.UserUpgradeViewModel
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.LoginAuthErrorResponse
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfoBean
import hik.business.os.convergence.model.bean.userupgrade.UserParallerAccount
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeBean
import hik.business.os.ep2.activity.MainFlutterActivity
import hik.pm.business.hppfoundation.error.ErrorInfo
import java.util.concurrent.CancellationException

/**
 * Implements DeviceCallback and LoginRegisterCallback so the presenter attached in
 * onBindingCreated can report login, register and error outcomes back to this activity.
 */
class UserUpgradeActivity : BaseActivity2<ActivityPickCompanyUpgradeBinding>(), DeviceCallback, LoginRegisterCallback {
    /**
     * Only read by onEmailSent, which passes it as the countryCode extra to UpgradeResultActivity;
     * it stays null unless assigned from outside the class.
     */
    var countryCode: String? = null
    var pendingFlag = false
    /**
     * These three flags and showPanelC are written only by setSectionVisibility and are read by
     * onBackPressed to decide which back button to simulate.
     */
    var showCloseIcon = false
    var showFooter = false
    var showPanelB = false
    var showPanelC = false
    /**
     * Overwritten on every loginWithCompany call, so a call that uses the default argument resets
     * it to null; onEmailSent reads it afterwards.
     */
    var loginScene: LoginScene? = null
    /**
     * Source of the hpcInfos list that onEmailSent sends to the result screen; when it is null,
     * the list extra is null too.
     */
    var upgradeBean: UserUpgradeBean? = null
    /**
     * Stays null until bindForceUpgrade builds it, so showContactUsPopup shows nothing on panels
     * that never ran that binder.
     */
    var popupBuilder: XPopup.Builder? = null

    /**
     * One adapter instance serves both the PICK_COMPANY and PICK_HPC_COMPANY_LOGIN lists; each
     * branch replaces its data with setData.
     */
    val companyAdapter: IdentitySelectAdapter = IdentitySelectAdapter()
    /**
     * The viewModels() delegate scopes the view model to this activity, so it outlives
     * configuration changes and is created on first access.
     */
    val userUpgradeViewModel: UserUpgradeViewModel by viewModels()

    /**
     * Each Kotlin lazy below computes its value once, on first read, with the default synchronized
     * mode, and returns the cached object afterwards. The typed getters cast that value, so a null
     * value fails a cast to a non-null type such as Boolean or DisplayForm.
     */
    private val authPresenterLazy = lazy(DefaultValueProvider(14))
    private val companyInfoListLazy = lazy(UserUpgradeLazyValue(this, 0))
    private val parallelAccountListLazy = lazy(UserUpgradeLazyValue(this, 1))
    private val displayFormLazy = lazy(UserUpgradeLazyValue(this, 2))
    private val loginPhoneLazy = lazy(DefaultValueProvider(15))
    private val isSwitchAccountModeLazy = lazy(UserUpgradeLazyValue(this, 3))
    private val isRegisterHikIdSyncedLazy = lazy(UserUpgradeLazyValue(this, 4))
    private val resultStatusLazy = lazy(UserUpgradeLazyValue(this, 5))
    private val placeholderLabelLazy = lazy(UserUpgradeLazyValue(this, 6))
    @JvmField
    val shouldRelogin = lazy(UserUpgradeLazyValue(this, 7))

    /**
     * Written by setForceFoldState so other code can tell whether the force-upgrade text is
     * currently collapsed; it starts as true, matching the folded state that bindForceUpgrade
     * applies.
     */
    var isFolded = true

    /**
     * Every read returns the same cached presenter, so attachView in onBindingCreated and
     * detachView in onDestroy act on one instance.
     */
    private val authPresenter: LoginAuthPresenter
        get() = authPresenterLazy.value as LoginAuthPresenter

    /**
     * The lazy caches a single ArrayList, so the in-place sort in buildCompanyList changes the
     * order every later reader sees, including the first() call in onBindingCreated.
     */
    @Suppress("UNCHECKED_CAST")
    val companyInfoList: ArrayList<CompanyInfos>
        get() = companyInfoListLazy.value as ArrayList<CompanyInfos>

    @Suppress("UNCHECKED_CAST")
    private val parallelAccountList: ArrayList<UserParallerAccount>
        get() = parallelAccountListLazy.value as ArrayList<UserParallerAccount>

    /**
     * Read by onBindingCreated to choose the panel, by bindForceUpgrade to tell the auto-login
     * variants apart, and by loginWithCompany for logging only.
     */
    val displayForm: DisplayForm
        get() = displayFormLazy.value as DisplayForm

    /**
     * May be null; loginWithCompany substitutes an empty string, and also sends an empty string
     * whenever userMode is 2 or an account switch is under way.
     */
    private val loginPhone: String?
        get() = loginPhoneLazy.value as String?

    val isSwitchAccountMode: Boolean
        get() = isSwitchAccountModeLazy.value as Boolean

    /**
     * Nullable here, but loginWithCompany applies !! to it, so it must hold a non-null value
     * before any login starts or a NullPointerException is thrown.
     */
    private val isRegisterHikIdSynced: Boolean?
        get() = isRegisterHikIdSyncedLazy.value as Boolean?

    private val placeholderLabel: String?
        get() = placeholderLabelLazy.value as String?

    override fun ActivityPickCompanyUpgradeBinding.onBindingCreated(savedInstanceState: Bundle?) {
        // Inside this extension function, this is the binding, which is why the activity is always
        // referred to as this@UserUpgradeActivity.
        val binding = this
        val pickCompanyLayout = binding.selectCompanyLayout
        // The offset is the notch height plus 42 dp. For example, an 80 px notch at density 3
        // gives 80 + 126 = 206 px. Nothing is set when loginGuard is null.
        loginGuard?.let {
            val popupOffset = SystemUtils.getNotchHeight(this@UserUpgradeActivity).toInt() + SystemUtils.dpToPx(this@UserUpgradeActivity, 42f)
            it.verticalOffset = popupOffset
        }
        window.statusBarColor = ContextCompat.getColor(this@UserUpgradeActivity, R.color.transparent)
        // Must run before any branch can trigger loginWithCompany, because the presenter reports
        // through this activity's callbacks; onDestroy undoes it.
        authPresenter.attachView(this@UserUpgradeActivity)
        val displays = displayForm
        // Every branch reaches setSectionVisibility, either directly or through a bind method, so
        // the back-key flags always match the panel that is shown.
        when (displays) {
            DisplayForm.PICK_COMPANY -> {
                // With these arguments, imageView and backIv are gone while closeIv and
                // selectCompanyLayout are visible; showCloseIcon becomes true, so back presses
                // closeIv.
                setSectionVisibility(binding, true, false, false, false, false)
                pickCompanyLayout.enterButton.setOnClickListener(UpgradeClickHandler(this@UserUpgradeActivity, binding, 0))
                binding.closeIv.setOnClickListener(UserUpgradeActionClickListener(this@UserUpgradeActivity, 0))
                val recyclerView = pickCompanyLayout.pickCompanyLl.companyList
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = companyAdapter
                // In switch-account mode the list comes from the parallel accounts, and selection
                // follows each entry's currentAccountFlag instead of the first-match rule in
                // buildCompanyList.
                if (isSwitchAccountMode) {
                    // The sorted copy replaces the contents of the same cached list, so the
                    // accountIndex values stored below refer to positions in the sorted order.
                    val collator = parallelAccountList.sortedWith(compareBy<UserParallerAccount>(SortKeySelector(6)))
                    parallelAccountList.clear()
                    parallelAccountList.addAll(collator)
                    val beanParallelList: ArrayList<CompanyForSelect> = ArrayList<CompanyForSelect>()
                    // The flat list puts each parent first, followed directly by its subcompanies.
                    // Subcompanies carry parentIndex and subIndex so they can be
                    // traced back to their parent.
                    for ((accountIndex, parallelAccount) in parallelAccountList.withIndex()) {
                        // Example: for sorted accounts [P0 with subcompanies S0 and S1, P1], the
                        // flat list becomes P0, S0 (parentIndex 0, subIndex 0), S1 (0, 1), P1.
                        val parentCompany = parallelAccount
                        // 主账号
                        val parentCompanyForSelect = CompanyForSelect(accountIndex, parentCompany)
                        // A parent counts as a parent company only when its subcompany list is
                        // non-empty. A null list is treated like an empty one, both here and by
                        // orEmpty in the inner loop.
                        parentCompanyForSelect.isParentCompany = !parentCompany.subCompanyList.isNullOrEmpty()
                        parentCompanyForSelect.isSelected = parentCompany.currentAccountFlag
                        beanParallelList.add(parentCompanyForSelect)

                        // 子账号
                        for ((subIndex, subCompanyBean) in parentCompany.subCompanyList.orEmpty().withIndex()) {
                            // The current CompanyForSelect's names (another version took parentCompanyIndex,
                            // hpcCompanyId, subAccountSelected, registerSubAccount, subCompanyIndex and
                            // subCompanyForSelect); a subcompany has no VAT number or user type of its own.
                            val company = CompanyForSelect(
                                parentIndex = accountIndex,
                                companyName = subCompanyBean.companyName,
                                country = subCompanyBean.country,
                                vatNumber = null,
                                userType = null,
                                companyId = subCompanyBean.hpcCompanyId,
                                installerId = parentCompany.installerId,
                                token = subCompanyBean.token,
                                currentAccountFlag = subCompanyBean.currentAccountFlag,
                                isSubCompany = true,
                                isSelected = subCompanyBean.currentAccountFlag,
                                subIndex = subIndex
                            )
                            beanParallelList.add(company)
                        }
                    }

                    companyAdapter.setData(beanParallelList)
                } else {
                    // buildCompanyList also re-sorts companyInfoList in place, so first() below
                    // reads the first company in sorted order.
                    val beanList = buildCompanyList()
                    companyAdapter.setData(beanList)

                    // first() throws on an empty list, so this path needs at least one company; a
                    // null oneHikId is looked up as an empty string.
                    if (AccountPrefs.getInstance().hasEproLoginOnce(companyInfoList.first().oneHikId ?: "")) {
                        //升级-同账号下多企业-第一次显示
                        FlurryReporter.logEventChecked(
                            CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                            CustomerUserUpgradeAnalysis.Value.UPGRADE_PARALLEL_ACCOUNT_SHOW_1RD.singletonMap(
                                CustomerUserUpgradeAnalysis.Key.INFO.key
                            )
                        )
                    }
                }
            }
            // A non-empty list leads to the panel that offers the HPC accounts; an empty one leads
            // to the panel without them.
            DisplayForm.ADMIN_UPGRADE_FIRST -> {
                if (companyInfoList.isNotEmpty()) {
                    bindShowHpcPage(binding, companyInfoList)
                } else {
                    bindNoHpcPage(binding)
                }
            }
            DisplayForm.FORCE_UPGRADE -> {
                // A force-upgrade form without companies closes at once. Returning here also skips the
                // view-model observers registered below.
                if (companyInfoList.isEmpty()) {
                    finish()
                    return
                }
                // Only the first company drives the force-upgrade panel; any later entries are not
                // shown.
                bindForceUpgrade(binding, companyInfoList[0])
            }
            DisplayForm.AUTO_LOGIN_UPGRADE_BY_USER -> {
                // The auto-login forms have no company of their own, so a placeholder CompanyInfos
                // is built in which placeholderLabel is the only argument that is neither null nor
                // false.
                val companyInfo = CompanyInfos(
                    null, false, null, null, null, null, null, null, null, null, null, null,
                    placeholderLabel, null, null, false, false, null, null, false, null, null,
                    null, null, false, null, null, null, false, null, null
                )
                bindForceUpgrade(binding, companyInfo)
            }
            DisplayForm.AUTO_LOGIN_UPGRADE_RELOGIN -> {
                val companyInfo = CompanyInfos(
                    null, false, null, null, null, null, null, null, null, null, null, null,
                    placeholderLabel, null, null, false, false, null, null, false, null, null,
                    null, null, false, null, null, null, false, null, null
                )
                bindForceUpgrade(binding, companyInfo)
            }
            DisplayForm.PICK_HPC_COMPANY_LOGIN -> {
                // Only showPickCompany is true, so imageView and closeIv are gone while
                // selectCompanyLayout and backIv are visible. No back flag is set, so
                // onBackPressed falls through to the default behaviour.
                setSectionVisibility(binding, false, false, false, false, true)
                val toolbar = pickCompanyLayout.enterButton
                val recyclerView = pickCompanyLayout.pickCompanyLl.companyList
                toolbar.setOnClickListener(UserUpgradeActionClickListener(this@UserUpgradeActivity, 1))
                binding.backIv.setOnClickListener(UserUpgradeActionClickListener(this@UserUpgradeActivity, 2))
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.adapter = companyAdapter
                companyAdapter.setData(buildCompanyList())
            }
        }

        // Each observer is bound to this activity's lifecycle, so values are delivered only while
        // it is at least started. Each LiveData gets its own UserUpgradeCallback index.
        userUpgradeViewModel.loading.observe(this@UserUpgradeActivity, ObserverFunctionAdapter(UserUpgradeCallback(this@UserUpgradeActivity, 0), 7))
        userUpgradeViewModel.syscomUpgradeResult.observe(this@UserUpgradeActivity, ObserverFunctionAdapter(UserUpgradeCallback(this@UserUpgradeActivity, 1), 7))
        userUpgradeViewModel.userUpgradeResult.observe(this@UserUpgradeActivity, ObserverFunctionAdapter(UserUpgradeCallback(this@UserUpgradeActivity, 2), 7))
        userUpgradeViewModel.directMergeResult.observe(this@UserUpgradeActivity, ObserverFunctionAdapter(UserUpgradeCallback(this@UserUpgradeActivity, 3), 7))
    }

    /**
     * Stores four of the flags for onBackPressed and toggles seven views. showPickCompany is not
     * stored, so a screen shown only through it leaves every back flag false.
     */
    fun setSectionVisibility(
        binding: ActivityPickCompanyUpgradeBinding,
        showClose: Boolean,
        showFooter: Boolean,
        showB: Boolean,
        showC: Boolean,
        showPickCompany: Boolean
    ) {
        showCloseIcon = showClose
        this.showFooter = showFooter
        showPanelB = showB
        showPanelC = showC
        // imageView is the inverse of selectCompanyLayout: whenever the company list is shown
        // through either flag, the image is hidden, and the other way round.
        binding.imageView.visibility = if (showClose || showPickCompany) View.GONE else View.VISIBLE
        binding.closeIv.visibility = if (showClose) View.VISIBLE else View.GONE
        binding.adminUpgradeFirst.root.visibility = if (showB) View.VISIBLE else View.GONE
        binding.forceAccountUpgrade.root.visibility = if (showFooter) View.VISIBLE else View.GONE
        binding.selectCompanyLayout.root.visibility = if (showClose || showPickCompany) View.VISIBLE else View.GONE
        binding.adminUpgradeFirstShowHpcAccount.root.visibility = if (showC) View.VISIBLE else View.GONE
        binding.backIv.visibility = if (showPickCompany) View.VISIBLE else View.GONE
    }

    /**
     * Shows panel C, picks the tip text, logs an analytics event by user type, and wires the
     * panel's three buttons.
     */
    fun bindShowHpcPage(binding: ActivityPickCompanyUpgradeBinding, companyInfoList: ArrayList<CompanyInfos>) {
        setSectionVisibility(binding, false, false, false, true, false)
        // A company's country is parsed as an integer. A null or non-numeric value such as "abc"
        // becomes -1, while "12" becomes 12. One match is enough to choose the first tip.
        val isShowNewFun = companyInfoList.any {
            LoginServer.getInstance().isShowNewFunction(it.country?.toIntOrNull() ?: -1)
        }
        val content = binding.adminUpgradeFirstShowHpcAccount
        content.upgradeTipTv.text = if (isShowNewFun) getString(R.string.kOSCVGUpgradeForContinueTip1) else getString(R.string.kOSCVGUpgradeForContinueTip2)

        // This sorted copy is not written back to companyInfoList. The click listener receives the
        // copy, so its order matches the event chosen below.
        val sortedCompanyInfos = companyInfoList.sortedWith(compareBy<CompanyInfos>(SortKeySelector(7)))
        // From onBindingCreated this runs only after an isNotEmpty check, so first() has an
        // element to return.
        if (sortedCompanyInfos.first().juridicalPersonFlag) {
            FlurryReporter.logEventChecked(
                CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                CustomerUserUpgradeAnalysis.Value.EP_ADMIN_NOT_UPGRADE_SHOW_HPC_JURIDICAL_PERSON.singletonMap(
                    CustomerUserUpgradeAnalysis.Key.INFO.key
                )
            )
        } else {
            FlurryReporter.logEventChecked(
                CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                CustomerUserUpgradeAnalysis.Value.EP_ADMIN_NOT_UPGRADE_SHOW_HPC_USER.singletonMap(
                    CustomerUserUpgradeAnalysis.Key.INFO.key
                )
            )
        }

        content.loginHpcAccountLl.setOnClickListener(ActionClickListener(6, sortedCompanyInfos, this))
        content.loginEpAdminLl.setOnClickListener(UserUpgradeActionClickListener(this, 3))
        content.backButton.setOnClickListener(UpgradeClickHandler(this, binding, 3))
    }

    /**
     * Shows the force-upgrade footer panel and adapts its texts, buttons and checkboxes to either
     * the normal or one of the two auto-login forms, then starts folded and prepares the
     * contact-us popup.
     */
    fun bindForceUpgrade(
        binding: ActivityPickCompanyUpgradeBinding,
        companyInfo: CompanyInfos
    ) {
        setSectionVisibility(binding, false, true, false, false, false)
        val content = binding.forceAccountUpgrade
        val foldUnfoldTv2 = content.foldUnfoldTv2
        val agreeIv = content.agreeIv
        val subscribeServiceIv = content.subscribeServiceIv
        val subscribeServiceLl = content.subscribeServiceLl
        val cancelBtn = content.notUpgradeButton
        val statementDescTv = content.agreeTv
        val display = displayForm
        // At most one of these two can be true for a given form, and either one makes the screen
        // an auto-login upgrade.
        val loginByUpgrade = display == DisplayForm.AUTO_LOGIN_UPGRADE_RELOGIN
        val modifyPwdByUpgrade = display == DisplayForm.AUTO_LOGIN_UPGRADE_BY_USER
        val isAutoLoginUpgrade = loginByUpgrade || modifyPwdByUpgrade

        // The first-show analytics event is sent only in the normal form, and only when
        // hasEproLoginOnce returns true for the company's oneHikId.
        if (!isAutoLoginUpgrade) {
            if (AccountPrefs.getInstance().hasEproLoginOnce(companyInfo.oneHikId ?: "")) {
                //升级页面-第一次显示
                FlurryReporter.logEventChecked(
                    CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                    CustomerUserUpgradeAnalysis.Value.UPGRADE_VIEW_SHOW_1RD.singletonMap(
                        CustomerUserUpgradeAnalysis.Key.INFO.key
                    )
                )
            }
        }

        // The agreement row and its linked text exist only in the normal form; the auto-login
        // forms hide the row and skip building the spans.
        content.agreeServiceAgreementLayout.visibility = if (!isAutoLoginUpgrade) View.VISIBLE else View.GONE
        if (!isAutoLoginUpgrade) {
            val serviceKey = getString(R.string.kOSCVGServiceAgreement)
            val privacyKey = getString(R.string.kOSCVGPrivacyStatement)
            val agreeTip = StringFormatter.format(this, R.string.kOSCVGPleaseDeepReadAndAgree, serviceKey, privacyKey)
            // Each span covers the first occurrence of its key inside the formatted sentence. For
            // example, a 5-character key found at index 10 spans [10, 15). The click span and the
            // colour span share the same range.
            val serviceStart = agreeTip.indexOf(serviceKey)
            val serviceEnd = serviceStart + serviceKey.length
            val privacyStart = agreeTip.indexOf(privacyKey)
            val privacyEnd = privacyStart + privacyKey.length
            val protocol = SpannableString(agreeTip)
            protocol.setSpan(TermsLinkSpan(this), serviceStart, serviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            protocol.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.oscvg_color_click)),
                serviceStart,
                serviceEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            protocol.setSpan(PrivacyLinkSpan(this), privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            protocol.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.oscvg_color_click)),
                privacyStart,
                privacyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            statementDescTv.text = protocol
            // LinkMovementMethod lets the clickable spans receive taps, and a highlight colour of
            // 0 removes the coloured background a tapped link would otherwise get.
            statementDescTv.movementMethod = LinkMovementMethod.getInstance()
            statementDescTv.highlightColor = 0
        }

        // Contact details are requested only when the company has a country; the placeholder used
        // for the auto-login forms passes whatever its constructor set.
        val requestCountryCode = companyInfo.country
        if (requestCountryCode != null) {
            userUpgradeViewModel.queryContactUsInfo(requestCountryCode)
        }
        val isShowNewFun = LoginServer.getInstance().isShowNewFunction(companyInfo.country?.toIntOrNull() ?: -1)
        content.forceUpgradeText1.text = if (isShowNewFun) {
            getString(R.string.kOSCVGUpgradeForContinueTip1)
        } else {
            getString(R.string.kOSCVGUpgradeForContinueTip2)
        }
        content.reloginTip.visibility = if (loginByUpgrade) View.VISIBLE else View.GONE
        // Relogin shows the ReLogin label, the other auto-login form shows OK, and the normal form
        // shows Confirm for syscom companies and CompleteUpgrade otherwise.
        content.button.text = when {
            loginByUpgrade -> getString(R.string.kOSCVGReLogin)
            modifyPwdByUpgrade -> getString(R.string.kOSCVGOK)
            else -> if (companyInfo.isSyscom) {
                getString(R.string.kOSCVGConfirm)
            } else {
                getString(R.string.kOSCVGCompleteUpgrade)
            }
        }
        content.upgradeButton.setOnClickListener(ConfirmUpgradeClickListener(loginByUpgrade, this, modifyPwdByUpgrade, binding, companyInfo))

        // The lazy value is cast to Number and converted with toInt, so any numeric boxed type is
        // accepted; a non-number fails the cast.
        val resultStatus = (resultStatusLazy.value as Number).toInt()
        // The normal form always shows this button with the log-out label. An auto-login form
        // shows it, labelled Cancel, only when resultStatus equals SUGGEST_UPGRADE's value, and
        // hides it otherwise.
        cancelBtn.visibility =
            if (isAutoLoginUpgrade && resultStatus != UserUpgradeStrategy.SUGGEST_UPGRADE.value) View.GONE else View.VISIBLE
        cancelBtn.text = if (isAutoLoginUpgrade) getString(R.string.kOSCVGCancel) else getString(R.string.hpp_log_out_button)
        cancelBtn.setOnClickListener(UserUpgradeClickListener(isAutoLoginUpgrade, this, companyInfo, 0))

        // Shown for a juridical person who has hpcFlag set or no adminUpgradeFlag. Example:
        // juridical, hpcFlag false and adminUpgradeFlag true hides it, unless the next check
        // applies because the company is syscom.
        subscribeServiceLl.visibility =
            if (companyInfo.juridicalPersonFlag && (companyInfo.hpcFlag || !companyInfo.adminUpgradeFlag)) View.VISIBLE else View.GONE
        if (companyInfo.isSyscom && companyInfo.juridicalPersonFlag) {
            subscribeServiceLl.visibility = View.VISIBLE
        }
        // The subscribe checkbox starts from the company's stored status, while the agreement
        // checkbox always starts unchecked.
        subscribeServiceIv.isSelected = companyInfo.subscribeStatus
        subscribeServiceIv.setOnClickListener(ToggleSelectClickListener(binding, 0))
        agreeIv.setOnClickListener(ToggleSelectClickListener(binding, 1))
        agreeIv.isSelected = false
        //折叠状态
        setForceFoldState(binding, true)
        // The panel has already been put into the folded state, so the toggle listeners start from
        // isFolded = true.
        content.foldUnfoldTv1.setOnClickListener(UpgradeClickHandler(this, binding, 1))
        foldUnfoldTv2.setOnClickListener(UpgradeClickHandler(this, binding, 2))
        foldUnfoldTv2.post(DispatchRunnable(27, binding, this))

        // The popup builder is kept in popupBuilder for showContactUsPopup. It anchors to
        // contactUsRl with no dimmed background and a 4 dp offset.
        val questionIcon = content.contactUsTv
        CommonUtils2.setCompoundDrawableTint(questionIcon, R.color.account_upgrade_help_color)
        val builder = XPopup.Builder(questionIcon.context)
        val contactUsRl = content.contactUsRl
        val popupSettings = builder.popupInfo
        popupSettings.atView = contactUsRl
        popupSettings.hasShadowBg = false
        popupSettings.popupOffset = DensityUtils.dp2px(questionIcon.context, 4F)
        popupBuilder = builder
        val ev = PointF()
        // The same PointF instance goes to both the touch listener and the click listener, so both
        // work with one shared point object.
        questionIcon.setOnTouchListener(PointTouchListener(ev, 1))
        questionIcon.setOnClickListener(UpgradeClickListener(companyInfo, this, binding, questionIcon, ev, 1))
    }

    /**
     * Turns the contact beans into (type, content) pairs and shows them in a bubble anchored to
     * contactUsRl. An empty list shows nothing, and so does a null popupBuilder.
     */
    fun showContactUsPopup(
        binding: ActivityPickCompanyUpgradeBinding,
        statementDescTv: TextView,
        ev: PointF,
        beanList: List<ContactUsInfoBean>
    ) {
        // A null content becomes an empty string, so every bean yields one cell and the pair count
        // equals the input size.
        val cells = beanList.map { contact ->
            contact.type to contact.content.orEmpty()
        }
        if (cells.isEmpty()) {
            return
        }
        popupBuilder?.asCustom(
            ContactUsBubbleAttachPopup(
                statementDescTv.context,
                ev,
                binding.forceAccountUpgrade.contactUsRl,
                cells
            )
        )?.show()
    }

    /**
     * Shows panel B for an admin without HPC companies, logs that case, sets the tip text and
     * wires its two buttons.
     */
    fun bindNoHpcPage(binding: ActivityPickCompanyUpgradeBinding) {
        setSectionVisibility(binding, false, false, true, false, false)
        val panel = binding.adminUpgradeFirst
        FlurryReporter.logEventChecked(
            CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
            CustomerUserUpgradeAnalysis.Value.EP_ADMIN_NOT_UPGRADE_NO_HPC.singletonMap(
                CustomerUserUpgradeAnalysis.Key.INFO.key
            )
        )
        // From onBindingCreated this runs only when companyInfoList is empty, so any returns false
        // there and the second tip is shown.
        val hasMainlandCompany = companyInfoList.any {
            LoginServer.getInstance().isShowNewFunction(it.country?.toIntOrNull() ?: -1)
        }
        panel.upgradeTipTv.text = if (hasMainlandCompany) {
            getString(R.string.kOSCVGUpgradeForContinueTip1)
        } else {
            getString(R.string.kOSCVGUpgradeForContinueTip2)
        }
        panel.backButton.setOnClickListener(UpgradeClickHandler(this, binding, 4))
        panel.loginEpAdminLl.setOnClickListener(UserUpgradeActionClickListener(this, 4))
    }

    /**
     * 折叠=true 时显示 展开 的文字和向下箭头
     */
    fun setForceFoldState(binding: ActivityPickCompanyUpgradeBinding, isFold: Boolean) {
        // Keeps isFolded in step with the layout. Both branches finish by posting a runnable,
        // which runs later on the UI thread and not inside this call.
        isFolded = isFold
        val layout = binding.forceAccountUpgrade
        val headerTextViews = layout.forceUpgradeTipHint
        val headerTv1 = layout.foldUnfoldLl1
        val headerTv2 = layout.foldUnfoldTv1
        // Folded: both toggles show the expanding text with a down arrow. The hint area is capped
        // at 86 dp, for example 172 px at density 2, and the first toggle row is pushed 54 dp
        // down.
        if (isFold) {
            val foldTv2 = layout.foldUnfoldTv2
            headerTv2.text = headerTv2.context.getString(R.string.kOSCVGLinkageRuleExpanding)
            CommonUtils2.setStartDrawableRes(headerTv2, R.drawable.ic_common_angle_down_sm)
            foldTv2.text = foldTv2.context.getString(R.string.kOSCVGLinkageRuleExpanding)
            CommonUtils2.setStartDrawableRes(foldTv2, R.drawable.ic_common_angle_down_sm)
            var layoutParams = headerTextViews.layoutParams
            layoutParams.height = SystemUtils.dpToPx(this, 86f)
            headerTextViews.layoutParams = layoutParams
            // The cast below requires foldUnfoldLl1 to sit in a RelativeLayout; otherwise it
            // throws ClassCastException.
            layoutParams = headerTv1.layoutParams
            (layoutParams as RelativeLayout.LayoutParams).setMargins(0, SystemUtils.dpToPx(this, 54f), 0, 0)
            headerTv1.layoutParams = layoutParams
            layout.scrollView.post(DispatchRunnable(29, layout, this))
        } else {
            // Unfolded: the first toggle row shows the collapsing text with an up arrow, the
            // overlay is removed, and the hint grows to wrap its full content.
            headerTv1.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the second toggle row's space in the layout while
            // hiding it.
            layout.foldUnfoldLl2.visibility = View.INVISIBLE
            headerTv2.text = headerTv2.context.getString(R.string.kOSCVGLinkageRuleCollapsing)
            CommonUtils2.setStartDrawableRes(headerTv2, R.drawable.ic_common_angle_up_sm)
            layout.svOverlay.visibility = View.GONE
            val layoutParams = headerTextViews.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            headerTextViews.layoutParams = layoutParams
            headerTextViews.post(ForceUpgradeLayoutRunnable(layout, 0))
        }
    }

    /**
     * Inflates the binding without a parent; the base class receives it and passes it to
     * onBindingCreated.
     */
    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityPickCompanyUpgradeBinding {
        return ActivityPickCompanyUpgradeBinding.inflate(layoutInflater)
    }

    /**
     * The checks run in order, so a fast repeat press is dropped first, the panels' own back
     * buttons come next, and the force-upgrade footer swallows back entirely.
     */
    override fun onBackPressed() {
        when {
            SystemUtils.isFastClick() -> return
            showPanelB -> requireBinding().adminUpgradeFirst.backButton.performClick()
            showPanelC -> requireBinding().adminUpgradeFirstShowHpcAccount.backButton.performClick()
            showCloseIcon -> requireBinding().closeIv.performClick()
            // When the force-upgrade footer is showing and no earlier flag is set, back does
            // nothing.
            showFooter -> return
            else -> super.onBackPressed()
        }
    }

    /**
     * Pairs with attachView in onBindingCreated so the presenter no longer calls into this
     * finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        authPresenter.detachView()
    }

    /**
     * Falls back to showError only when the business dialog helper reports that it did not handle
     * the error code.
     */
    override fun onError(errorInfo: ErrorInfo) {
        if (!BusinessViewManager.showErrorDialogForCode(this, errorInfo)) {
            showError(errorInfo)
        }
    }

    /**
     * Logs a click event for juridical persons and then logs in with the company's installer id
     * and token, leaving every other loginWithCompany argument at its default.
     */
    fun onNormalCompanySelected(map: CompanyInfos) {
        if (map.juridicalPersonFlag) {
            FlurryReporter.logEventChecked(
                CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                CustomerUserUpgradeAnalysis.Value.EP_ADMIN_NOT_UPGRADE_LOGIN_HPC_JURIDICAL_PERSON_CLICK.singletonMap(
                    CustomerUserUpgradeAnalysis.Key.INFO.key
                )
            )
        }
        val installerIdVal = map.installerId
        val tokenVal = map.token
        map.hpcFlag
        map.hikUpgradeFlag
        map.installerEmail
        loginWithCompany(installerIdVal, tokenVal)
    }

    // No supertype of the current version declares this close step (written as an override of
    // another version's callback); it stays as the activity's own member.
    fun onCloseRequested() {
        finish()
    }

    /**
     * When loadingManager is null, nothing is shown or hidden; loadingType is ignored.
     */
    override fun partLoading(show: Boolean, loadingType: PartLoadingType?) {
        if (show) loadingManager?.showLoading() else loadingManager?.dismissLoading()
    }

    /**
     * Collects the login inputs and calls loginByTicket. Switching accounts first cancels any
     * pending push job on the main screen and clears the ticket, login code, phone and hik_id
     * arguments.
     */
    fun loginWithCompany(
        installerId: String?,
        token: String?,
        userMode: Int? = null,
        companyId: String? = null,
        loginScene: LoginScene? = null,
        switchAccount: Boolean = false
    ) {
        // The pending-push cancellation only happens when AppHelper returns a current fragment
        // activity; a null activity skips it.
        if (switchAccount) {
            val activity = AppHelper.getInstance().getFragmentActivity()
            if (activity != null) {
                // Any other activity type raises IllegalArgumentException before the login starts,
                // so the switch flow expects MainFlutterActivity to be that activity.
                if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
                    throw IllegalArgumentException(
                        "Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]"
                    )
                }
                val mainViewModel = activity.getViewModel(MainViewModel::class.java) as MainViewModel
                val pushJob = mainViewModel.pendingPushJob
                FeatureLogGate.log(
                    FeatureLogManager.LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR, "MainViewModel",
                    "\u53d6\u6d88\u5f85\u6267\u884cPush\u6ce8\u518c reason=\u7528\u6237\u70b9\u51fb\u5207\u6362\u8d26\u53f7 jobPresent=" +
                        (pushJob != null) + " jobActive=" + (pushJob != null && pushJob.isActive)
                )
                // A null job is skipped. Cancelling with a CancellationException ends the job
                // without it being treated as a failure.
                pushJob?.cancel(CancellationException("\u7528\u6237\u70b9\u51fb\u5207\u6362\u8d26\u53f7"))
            }
        }
        // Stored before the call so onEmailSent can act on the scene once the presenter reports
        // back.
        this.loginScene = loginScene
        // An account switch never sends the cached ticket; otherwise a missing hpp_ticket
        // preference becomes an empty string, and hasAuthToken is then false.
        val authToken =
            if (switchAccount) "" else AccountPrefs.getInstance().prefs.getString("hpp_ticket", "") ?: ""
        val hasAuthToken = authToken.isNotEmpty()
        val form = displayForm
        val tokenPresent = !token.isNullOrEmpty()
        val installerIdPresent = !installerId.isNullOrEmpty()
        val companyIdPresent = !companyId.isNullOrEmpty()
        // Only presence booleans, the form, the scene and userMode are logged, not the token,
        // installer id or company id strings.
        Logger2.log(
            "\u767b\u5f55\u63a5\u53e3\u5408\u5e76",
            "UserUpgradeActivity.loginByUserUpgrade\u8bfb\u53d6hppTicket\u7f13\u5b58 hppTicketPresent=" + hasAuthToken +
                " displayForm=" + form + " loginScene=" + loginScene + " tokenPresent=" + tokenPresent +
                " installerIdPresent=" + installerIdPresent + " userMode=" + userMode +
                " companyIdPresent=" + companyIdPresent
        )
        val presenter = authPresenter
        // Example: userMode 2 without switching sends an empty login code and phone, but still
        // reads hik_id and hpp_ticket from preferences.
        val loginCode = if (userMode != 2 && !switchAccount) OneHikIdActivity.obtainLoginCode() else ""
        val phone = if (userMode == 2 || switchAccount) "" else (loginPhone ?: "")
        presenter.loginByTicket(
            loginCode,
            phone,
            isRegisterHikIdSynced!!,
            token,
            installerId,
            userMode,
            companyId,
            if (!switchAccount) {
                AccountPrefs.getInstance().prefs.getString("hik_id", "")
            } else {
                ""
            },
            authToken
        )
    }

    companion object {
        /**
         * Sent as the account_unauth_password_type extra when a two-factor requirement redirects
         * to RegisterLoginGuideActivity.
         */
        const val DEFAULT_CODE = 0

        /**
         * Counts as checked only when the icon's own visibility is VISIBLE and it is selected; an
         * invisible but selected icon returns false.
         */
        fun isSubscribeServiceChecked(binding: ActivityPickCompanyUpgradeBinding): Boolean {
            return binding.forceAccountUpgrade.subscribeServiceIv.visibility == View.VISIBLE &&
                binding.forceAccountUpgrade.subscribeServiceIv.isSelected
        }
    }

    /**
     * Streams converted with this converter are disposed at ON_DESTROY, the same point where the
     * presenter is detached.
     */
    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
    }

    /**
     * Handles a two-factor requirement during login. It logs presence flags and activity
     * identities, closes all activities except the register guide, opens that guide with the error
     * response, and then finishes this activity.
     */
    override fun onLoginAuthError(errorResponse: LoginAuthErrorResponse?) {
        val feature = FeatureLogManager.LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR
        val identityHashCode = System.identityHashCode(this)
        val currentTaskId = taskId
        val tokenPresent = !errorResponse?.token.isNullOrEmpty()
        val installerIdPresent = !errorResponse?.installerId.isNullOrEmpty()
        val reSendCodePresent = !errorResponse?.reSendCode.isNullOrEmpty()
        val mainActivity = AppHelper.getInstance().getFragmentActivity()
        val mainActivityName = if (mainActivity != null) {
            mainActivity.javaClass.simpleName + "@" + System.identityHashCode(mainActivity)
        } else {
            null
        }
        val topActivityName = AppHelper.getInstance().getTopActivity()?.javaClass?.simpleName
        FeatureLogGate.log(
            feature, "PickCompanyPlusActivity",
            "\u5207\u6362\u767b\u5f55\u6536\u5230\u53cc\u91cd\u8ba4\u8bc1\u8981\u6c42 \u8d70RegisterLoginGuideActivity\u627f\u8f7d activity=" +
                identityHashCode + " taskId=" + currentTaskId + " tokenPresent=" + tokenPresent +
                " installerIdPresent=" + installerIdPresent + " reSendCodePresent=" + reSendCodePresent +
                " mainActivity=" + mainActivityName + " topActivity=" + topActivityName
        )
        // Other activities are closed before the guide starts, so the new guide is not finished by
        // this call.
        AppHelper.getInstance().finishAllExceptRegisterGuide()
        val intent = Intent(this, RegisterLoginGuideActivity::class.java)
        intent.putExtra("account_unauth_data", errorResponse)
        intent.putExtra("account_unauth_password_type", DEFAULT_CODE)
        startActivity(intent)
        finish()
    }

    override fun onLoginSuccess(bean: InstallerEntity) {
        // An auto-upgrade login waits 800 ms before continuing through the posted runnable, and
        // nothing is posted when binding is null. Any other login finishes this activity first and
        // then navigates.
        if (bean.isAutoUpgrade) {
            // 自动升级时延迟跳转
            binding?.root?.postDelayed(DispatchRunnable(28, this, bean), 800L)
        } else {
            finish()
            LoginNavigationHelper.navigateAfterLogin(this, bean, false, "")
        }
        LoginAnalytics.startTimes
        // The success event is logged on both paths, right after the navigation is started or
        // scheduled.
        FlurryReporter.logEventSafely(LoginAnalysis.EventId.LOGIN_HIKID_SUCCESS.eventId)
    }

    /**
     * Opens LoginV2Activity with the sync info and error data and the slide-up transition, then
     * finishes this activity.
     */
    override fun onRegisterSynced(authINfo: EpAuthSyncOfRegisterModel?, response: RegisterErrorDataResponse?) {
        val intent = Intent(this, LoginV2Activity::class.java)
        intent.putExtra("IMPROVE_INFOMARION", true)
        intent.putExtra("EP_AUTH_SYNC_INFO_OF_REGISTER", authINfo)
        intent.putExtra("USER_NOT_FIND_ERROR_DATA", response)
        startActivity(intent)
        overridePendingTransition(R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out)
        finish()
    }

    /**
     * The result is always reported. Only the FOUCE_UPGRADE_DIRECT_LOGIN scene then opens
     * UpgradeResultActivity, and this activity stays open either way.
     */
    override fun onEmailSent(errorCodeString: String) {
        LoginAnalytics.reportHikIdResult(errorCodeString)
        when (loginScene) {
            LoginScene.FOUCE_UPGRADE_DIRECT_LOGIN -> {
                val infoList = upgradeBean?.hpcInfos

                val country = countryCode
                val intent = Intent(this, UpgradeResultActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelableArrayList("companyInfo", infoList)
                bundle.putInt("operateType", OperateAfterUpgrade.DONE.value)
                bundle.putString("countryCode", country)
                bundle.putBoolean("epAdminHpcUser", false)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            else -> {}
        }
    }

    override fun onRetry() {
        LoginAnalytics.reportHikIdSuccess()
    }

    /**
     * Opens LoginV2Activity with the register error data, reports the analytics result and
     * finishes this activity.
     */
    override fun onRegisterFailed(registerErrorData: RegisterErrorDataResponse?) {
        val intent = Intent(this, LoginV2Activity::class.java)
        intent.putExtra("IMPROVE_INFOMARION", true)
        intent.putExtra("KEY_ONE_HIKID_REGISTER_DATA", registerErrorData)
        // The explicit String? cast picks the putExtra(String, String) overload, which a bare null
        // could not resolve to.
        intent.putExtra("KEY_HC_PHONE", null as String?)
        startActivity(intent)
        overridePendingTransition(R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out)
        LoginAnalytics.reportHikIdToHpcSuccess()
        finish()
    }

    /**
     * Sorts companyInfoList in place and flattens each company and its subcompanies into select
     * entries, preselecting at most one of them.
     */
    fun buildCompanyList(): ArrayList<CompanyForSelect> {
        // Writing the sorted copy back keeps the stored index of each entry valid for the list
        // that other code later reads.
        val sortedCompanyInfos = companyInfoList.sortedWith(compareBy<CompanyInfos>(SortKeySelector(5)))
        companyInfoList.clear()
        companyInfoList.addAll(sortedCompanyInfos)
        val companyListAlreadySelect = ArrayList<CompanyForSelect>()
        var hasSelect = false
        for ((index, companyInfo) in companyInfoList.withIndex()) {
            val parentCompany = CompanyForSelect(index, companyInfo)
            parentCompany.isParentCompany = !companyInfo.subCompanyList.isNullOrEmpty()
            // hasSelect is shared across parents and subcompanies, so only the first qualifying
            // entry is preselected. For example, with [A without subcompanies, B with
            // subcompanies], A is selected and B's subcompanies get isSelected = false.
            parentCompany.isSelected =
                !hasSelect && (!parentCompany.isParentCompany || companyInfo.parentCompanyDisplay)
            if (parentCompany.isSelected) {
                hasSelect = true
            }
            companyListAlreadySelect.add(parentCompany)
            // A subcompany is preselected only if nothing was selected before it. Example: a first
            // parent with subcompanies and parentCompanyDisplay false leaves the parent
            // unselected, and its subIndex 0 entry becomes the selected one.
            for ((subIndex, subCompanyInfo) in companyInfo.subCompanyList.orEmpty().withIndex()) {
                // The current CompanyForSelect's names, as in the switch-account list above.
                val company = CompanyForSelect(
                    parentIndex = index,
                    companyName = subCompanyInfo.companyName,
                    country = subCompanyInfo.country,
                    vatNumber = null,
                    userType = null,
                    companyId = subCompanyInfo.hpcCompanyId,
                    installerId = companyInfo.installerId,
                    token = subCompanyInfo.token,
                    isSubCompany = true,
                    isSelected = !hasSelect,
                    subIndex = subIndex
                )
                if (company.isSelected) {
                    hasSelect = true
                }
                companyListAlreadySelect.add(company)
            }
        }
        // The returned list is a new ArrayList, and the adapter receives it through setData.
        return companyListAlreadySelect
    }
}
