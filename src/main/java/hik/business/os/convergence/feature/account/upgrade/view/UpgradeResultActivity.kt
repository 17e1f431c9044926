/*
 * Shows the screen that follows an account upgrade and starts the login that comes after it.
 * Intent extras and cached values are read lazily. The operate type chooses the layout: a plain
 * success view, a list for combining company info, or a list for choosing a company or account.
 * Each start-button path calls the companion's loginByUserUpgrade, which stores loginScene and
 * asks LoginAuthPresenter to log in by ticket. The presenter is attached as this activity's view,
 * and overrides such as onLoginSuccess and onError then read loginScene to choose the next step.
 * upgradeInfos is the shared mutable list: it is sorted and selected in place, copied into the
 * adapters, and replaced whenever the view model posts a parallel-account result.
 */
package hik.business.os.convergence.feature.account.upgrade.view

import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import com.lxj.xpopup.XPopup
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import ezpm.analytics.LoginAnalytics
import app.auth.callback.LoginRegisterCallback
import ezpm.density.DensityUtils
import app.device.DeviceCallback
import dialog.manager.DialogTaskManager
import app.log.Logger2
import app.log.StringFormatter
import app.login2.LoginNavigationHelper
import ezpm.upgrade3.ContactUsSpan
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityAccountUpgradeSuccessBinding
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.account.upgrade.adapter.CompanyInfoSelectAdapter
import hik.business.os.convergence.feature.account.upgrade.adapter.CompanySelect2Adapter
// The list spacing decoration (its no-arg form adds none).
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration
import hik.business.os.convergence.feature.account.upgrade.type.LoginScene
import hik.business.os.convergence.feature.account.upgrade.type.OperateAfterUpgrade
import hik.business.os.convergence.feature.account.upgrade.viewmodel.UserUpgradeViewModel
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.userupgrade.MergeCompanyInfoBean
import hik.business.os.convergence.model.bean.userupgrade.ParallelAccountUserUpgradeBean
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeEpInfo
import hik.business.os.convergence.utils.CachedValue
import ezpm.upgrade3.UpgradeResultIntentReader
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * Implements both callback interfaces so that the presenter attached in onBindingCreated can
 * report back to this instance. Its own state is the lazily read extras and cached values, plus
 * loginScene and the shared upgradeInfos list.
 */
class UpgradeResultActivity : BaseActivity2<ActivityAccountUpgradeSuccessBinding>(), DeviceCallback,
    LoginRegisterCallback {

    /**
     * Created on first access; onBindingCreated attaches this instance and onDestroy detaches the
     * same one.
     */
    private val presenterLazy = lazy { LoginAuthPresenter() }

    /**
     * Built from the activity's own store, default factory and default creation extras, the same
     * three sources the standard viewModels() delegate uses. The model is therefore scoped to this
     * activity and outlives configuration changes.
     */
    private val viewModelLazy =
        ViewModelLazy(UserUpgradeViewModel::class, {
            viewModelStore
        }, {
            defaultViewModelProviderFactory
        }, {
            defaultViewModelCreationExtras
        })
    /**
     * First touched by the observe calls in onBindingCreated, which is where the model is created.
     */
    internal val userUpgradeViewModel: UserUpgradeViewModel by viewModelLazy

    /**
     * Backs the combine-company-info list, which setupCompanyInfoView fills.
     */
    private val companyInfoAdapter: CompanyInfoSelectAdapter = CompanyInfoSelectAdapter()
    /**
     * Backs the selection list. setupCompanySelectView and the many-company DONE branch both fill
     * this single instance.
     */
    private val companySelectAdapter: CompanySelect2Adapter = CompanySelect2Adapter()
    /**
     * Holds the last merge result from the view model, or null before any result arrives and after
     * a failed one.
     */
    internal var mergeCompanyInfo: MergeCompanyInfoBean? = null


    /**
     * A single decoration instance, created only when a list is first set up and shared by both
     * lists.
     */
    private val spaceDecoration = lazy { CustomItemSpacesItemDecoration() }

    /**
     * Read once. It selects the branch taken in onBindingCreated and is written to the log by
     * loginByUserUpgrade.
     */
    private val operateAfterUpgrade: OperateAfterUpgrade by lazy {
        // The starters put the OperateAfterUpgrade value under "operateType" (DONE when absent);
        // UpgradeResultIntentReader kind 0 reads it.
        UpgradeResultIntentReader(this, 0).invoke() as OperateAfterUpgrade
    }
    /**
     * The cached hik id, read once at first use. Later changes to the cache are not seen. It is
     * passed to loginByTicket as oneHikId.
     */
    private val cachedValue: String by lazy {
        CachedValue.getHikId()
    }
    /**
     * Read once at first use. loginByUserUpgrade logs only whether it is non-empty and passes the
     * value itself to loginByTicket.
     */
    private val hppTicket: String by lazy {
        CachedValue.getHppTicket()
    }
    /**
     * A mutable list that several methods share and change in place. Adapters get its element
     * objects through addAll, which copies the references and not the objects. The start buttons
     * check isSelected on these same objects, so a change an adapter makes to an item's isSelected
     * shows here.
     */
    @Suppress("UNCHECKED_CAST")
    private val upgradeInfos: ArrayList<UserUpgradeEpInfo> by lazy {
        // The starters' "companyInfo" list (UpgradeResultIntentReader kind 1).
        UpgradeResultIntentReader(this, 1).invoke() as ArrayList<UserUpgradeEpInfo>
    }
    /**
     * Read once at first use. A null value is sent to the presenter as an empty string.
     */
    private val loginToken: String? by lazy {
        CachedValue.getLoginToken()
    }
    /**
     * Set by every loginByUserUpgrade call before the request goes out. onLoginSuccess and onError
     * read it to pick their follow-up. It stays null on the single-company DONE path.
     */
    private var loginScene: LoginScene? = null
    // areaId, companyLabel: another version's extras (IntentKey); nothing reads them and no starter puts them
    /**
     * The region code the upgrade page passes on ("countryCode"); keys the cached contact info.
     */
    internal val countryCode: String by lazy {
        // Empty when the extra is missing.
        intent.getStringExtra("countryCode") ?: ""
    }
    /**
     * Read only in the many-company DONE branch, where it picks which analytics value is logged.
     */
    private val isEpAdmin: Boolean by lazy {
        // The starters' "epAdminHpcUser" flag (UpgradeResultIntentReader's default kind).
        UpgradeResultIntentReader(this, 4).invoke() as Boolean
    }

    /**
     * Every stream converted with this is disposed at ON_DESTROY, whenever it was subscribed.
     */
    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(
            AndroidLifecycleScopeProvider.from(
                this,
                Lifecycle.Event.ON_DESTROY
            )
        )
    }

    /**
     * Opens LoginV2Activity in improve-information mode with the sync info and the error response,
     * then finishes this screen.
     */
    override fun onRegisterSynced(
        authINfo: EpAuthSyncOfRegisterModel?, response: RegisterErrorDataResponse?
    ) {
        val intent = Intent(this@UpgradeResultActivity, LoginV2Activity::class.java)
        intent.putExtra("IMPROVE_INFOMARION", true)
        intent.putExtra("EP_AUTH_SYNC_INFO_OF_REGISTER", authINfo)
        intent.putExtra("USER_NOT_FIND_ERROR_DATA", response)
        startActivity(intent)
        // Called directly after startActivity so that the transition just started uses these
        // animations.
        overridePendingTransition(
            R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out
        )
        finish()
    }

    /**
     * Only reports the error code to analytics. The screen stays as it is.
     */
    override fun onEmailSent(errorCodeString: String) {
        LoginAnalytics.reportHikIdResult(errorCodeString)
    }

    /**
     * Works like onRegisterSynced but passes the response under a different key and adds an
     * explicit null phone extra. It also reports a HikId-to-HPC success event before finishing.
     */
    override fun onRegisterFailed(response: RegisterErrorDataResponse?) {
        val intent = Intent(this@UpgradeResultActivity, LoginV2Activity::class.java)
        intent.putExtra("IMPROVE_INFOMARION", true)
        intent.putExtra("KEY_ONE_HIKID_REGISTER_DATA", response)
        // The cast to String? selects the String overload of putExtra; a bare null would match
        // several overloads and not compile.
        intent.putExtra("KEY_HC_PHONE", null as String?)
        startActivity(intent)
        overridePendingTransition(
            R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out
        )
        LoginAnalytics.reportHikIdToHpcSuccess()
        finish()
    }

    /**
     * In the auto-login scene used after a user-completed upgrade, this screen finishes and the
     * current dialog task is dismissed first. finish() does not return from the method, so the
     * navigation below still runs in every scene.
     */
    override fun onLoginSuccess(bean: InstallerEntity) {
        if (LoginScene.UPGRADE_BY_USER_AUTO_LOGIN == loginScene) {
            finish()
            DialogTaskManager.dismissCurrentTask()
        }

        // For an auto upgrade, navigation is posted to the root view 800 ms later. If binding is
        // null at this point, nothing is posted and no navigation follows.
        if (bean.isAutoUpgrade) {
            binding?.root?.postDelayed({
                LoginNavigationHelper.navigateAfterLogin(this@UpgradeResultActivity, bean, false, "")
            }, 800L)
        } else {
            LoginNavigationHelper.navigateAfterLogin(this@UpgradeResultActivity, bean, false, "")
        }

        // Logged at once in both branches, before the delayed navigation runs.
        FlurryReporter.logEventSafely(LoginAnalysis.EventId.LOGIN_HIKID_SUCCESS.eventId)
    }

    /**
     * combineVisible shows the combine layout. Either of the other two flags shows the selection
     * layout. The success layout appears only when all three flags are false. Callers here set at
     * most one flag, for example (false, true, false) for the many-company DONE case, which shows
     * the company-login text and the complete-upgrade button label.
     */
    private fun updateVisibility(
        binding: ActivityAccountUpgradeSuccessBinding,
        combineVisible: Boolean,
        companyLoginVisible: Boolean,
        pickAccountVisible: Boolean
    ) {
        val companyCombine = binding.selectCompanyInfoLayout
        // The binding types the button as a plain View; its text is set below.
        val startUseButton = binding.startUseButton as TextView
        val companyCannotCombine = binding.selectCompanyLayout
        val llCannot = companyCannotCombine.root
        companyCombine.root.visibility = if (combineVisible) View.VISIBLE else View.GONE
        // A single layout serves both the company-login case and the pick-account case. The views
        // inside it are switched below.
        llCannot.visibility = if (companyLoginVisible || pickAccountVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.successLayout.root.visibility =
            if (!companyLoginVisible && !combineVisible && !pickAccountVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Contact-us is wired only for visible layouts. Each setupContactUs call replaces
        // popupBuilder, so the builder left in place belongs to the last layout set up.
        if (llCannot.visibility == View.VISIBLE) {
            companyCannotCombine.selectParallelAccountCombineIv.visibility =
                if (pickAccountVisible) View.VISIBLE else View.GONE
            companyCannotCombine.selectParallelAccountCombineTv.visibility =
                if (pickAccountVisible) View.VISIBLE else View.GONE
            companyCannotCombine.selectCompanyLoginTv.visibility =
                if (companyLoginVisible) View.VISIBLE else View.GONE
            setupContactUs(companyCannotCombine.contactUsTv, companyCannotCombine.contactUsLl)
        }

        if (companyCombine.root.visibility == View.VISIBLE) {
            setupContactUs(companyCombine.contactUsTv, companyCombine.contactUsLl)
        }
        // Pick-account mode labels the button OK. Every other mode shows the complete-upgrade
        // text.
        if (pickAccountVisible) {
            startUseButton.text = getString(R.string.kOSCVGOK)
        } else {
            startUseButton.text = getString(R.string.kOSCVGCompleteUpgrade)
        }
    }

    /**
     * Null until setupContactUs first runs. After that, each call replaces it.
     */
    internal var popupBuilder: XPopup.Builder? = null

    /**
     * 设置联系我们
     */
    private fun setupContactUs(companyCannotCombineTextView: TextView, popupAnchorView: View) {
        // The span range is computed from the raw template: the index of "{1}" plus the length of
        // the link text. For a template "Tap {1}" and a 10-character link, the span covers 4 to
        // 14. The template must contain "{1}", and the formatted text must not shift before the
        // placeholder, or the range will not match the link text.
        val contactUsLinkText = getString(R.string.kOSCVGContactUs)
        val contactUsBody = StringFormatter.format(this, R.string.kOSCVGContactUsMsg, contactUsLinkText)
        val startIndex = getString(R.string.kOSCVGContactUsMsg).indexOf("{1}")
        val endIndex = startIndex + contactUsLinkText.length
        val spannableString = SpannableString(contactUsBody)
        // The popup is anchored to popupAnchorView and drawn without a dimmed background.
        popupBuilder =
            XPopup.Builder(companyCannotCombineTextView.context).apply {
                popupInfo.atView = popupAnchorView
                popupInfo.hasShadowBg = false
                // The 4 dp gap to the anchor, as UserUpgradeActivity's contact-us popup sets it.
                popupInfo.popupOffset = DensityUtils.dp2px(companyCannotCombineTextView.context, 4f)
            }
        // A single mutable point is shared by the touch listener and the span, so the span sees
        // the coordinates of the most recent touch.
        val pointF = PointF()
        // remember the touch point so the popup can be placed near it
        companyCannotCombineTextView.setOnTouchListener { _, event ->
            pointF.set(event.rawX, event.rawY)
            // Returning false leaves the event unconsumed, so the movement method still receives
            // it and the span can react to the tap.
            false
        }
        spannableString.setSpan(
            ContactUsSpan(this, companyCannotCombineTextView, popupAnchorView, pointF),
            startIndex, endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Colors exactly the same range as the click span.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.oscvg_color_click)),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        companyCannotCombineTextView.text = spannableString
        // LinkMovementMethod routes taps on the text to the clickable spans inside it. The
        // transparent highlight removes the tinted background shown while a span is pressed.
        companyCannotCombineTextView.movementMethod = LinkMovementMethod.getInstance()
        companyCannotCombineTextView.highlightColor = Color.TRANSPARENT
    }

    /**
     * Replaces the list's contents in place, ep infos first and hpc infos after. A null part is
     * skipped, so if both parts are null the list ends up empty.
     */
    private fun refreshUpgradeInfos(pickedAccount: ParallelAccountUserUpgradeBean) {
        upgradeInfos.clear()
        pickedAccount.epInfos?.let { upgradeInfos.addAll(it) }
        pickedAccount.hpcInfos?.let { upgradeInfos.addAll(it) }
    }

    /**
     * Shows the pick-account layout and fills the selection adapter from the current upgradeInfos.
     * It runs after sortUpgradeInfos, so the first entry starts out selected.
     */
    private fun setupCompanySelectView(binding: ActivityAccountUpgradeSuccessBinding) {

        updateVisibility(binding, false, false, true)
        val rvCompanyList = binding.selectCompanyLayout.companyList
        rvCompanyList.adapter = companySelectAdapter
        rvCompanyList.addItemDecoration(spaceDecoration.value)
        rvCompanyList.isNestedScrollingEnabled = false
        // Clearing first means that a re-run triggered by a new parallel-account result replaces
        // the rows and does not append to them.
        companySelectAdapter.items.clear()
        companySelectAdapter.items.addAll(upgradeInfos)
        companySelectAdapter.notifyDataSetChanged()

        // With no entry selected, the click does nothing.
        binding.startUseButton.setOnClickListener {
            if (upgradeInfos.any { it.isSelected }) {
                loginByUserUpgrade(this, null, null, LoginScene.MERGE_COMPANY_SUCCESS_LOGIN)
            }
        }
    }

    /**
     * Shows the combine layout. The button always starts the merge-company login, with no
     * selection check.
     */
    private fun setupCompanyInfoView(binding: ActivityAccountUpgradeSuccessBinding) {
        updateVisibility(binding, true, false, false)
        val rvCompanyInfoList = binding.selectCompanyInfoLayout.companyInfoList
        // The analytics value depends on whether the first entry is authenticated. With an empty
        // list, nothing is logged.
        if (upgradeInfos.isNotEmpty()) {
            if (upgradeInfos.first().isAuthenticated) {
                FlurryReporter.logEventChecked(
                    CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                    mapOf(CustomerUserUpgradeAnalysis.Key.INFO.key to CustomerUserUpgradeAnalysis.Value.AUTHED_COMPANYS_VIEW_SHOW.value)
                )
            } else {
                FlurryReporter.logEventChecked(
                    CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                    mapOf(CustomerUserUpgradeAnalysis.Key.INFO.key to CustomerUserUpgradeAnalysis.Value.UNAUTHED_COMPANYS_SHOULD_SELECT_VIEW_SHOW.value)
                )
            }
        }
        rvCompanyInfoList.adapter = companyInfoAdapter
        rvCompanyInfoList.addItemDecoration(spaceDecoration.value)
        rvCompanyInfoList.isNestedScrollingEnabled = false

        // The difference flags are set through the class name, so they are state shared by the
        // adapter class. Each one is reset before being recomputed so that values from an earlier
        // call do not remain.
        with(companyInfoAdapter) {
            val list: List<UserUpgradeEpInfo> = upgradeInfos
            // flags telling which fields differ between the authenticated companies
            CompanyInfoSelectAdapter.companyNameDifferent = false
            CompanyInfoSelectAdapter.companyTypeDifferent = false
            CompanyInfoSelectAdapter.userIdentityDifferent = false
            CompanyInfoSelectAdapter.addressDifferent = false
            CompanyInfoSelectAdapter.cityDifferent = false
            CompanyInfoSelectAdapter.stateDifferent = false
            CompanyInfoSelectAdapter.telNoDifferent = false
            CompanyInfoSelectAdapter.emailDifferent = false
            CompanyInfoSelectAdapter.taxNoDifferent = false
            // The comparison runs only when the first entry is authenticated. For an empty list,
            // or an unauthenticated first entry, every flag stays false.
            val firstInfo = list.firstOrNull()
            if (firstInfo != null && firstInfo.isAuthenticated) {
                // Every entry is compared with every later entry, whether or not it is
                // authenticated. Once a flag is true, its field is not checked again. Example:
                // with names A, A, B, the pair i=0, j=2 sets companyNameDifferent. A single entry
                // gives an empty outer range, so all flags stay false.
                for (i in 0 until list.size - 1) {
                    for (j in i until list.size) {
                        if (!CompanyInfoSelectAdapter.companyNameDifferent && list[i].getCompanyNameStr() != list[j].getCompanyNameStr()) {
                            CompanyInfoSelectAdapter.companyNameDifferent = true
                        }
                        if (!CompanyInfoSelectAdapter.companyTypeDifferent && list[i].companyTypeStr != list[j].companyTypeStr) {
                            CompanyInfoSelectAdapter.companyTypeDifferent = true
                        }
                        if (!CompanyInfoSelectAdapter.userIdentityDifferent && list[i].userIdentityStr != list[j].userIdentityStr) {
                            CompanyInfoSelectAdapter.userIdentityDifferent = true
                        }
                        if (!CompanyInfoSelectAdapter.userIdentityDifferent && list[i].country != list[j].country) {
                            CompanyInfoSelectAdapter.userIdentityDifferent = true
                        }
                        if (!CompanyInfoSelectAdapter.addressDifferent && list[i].getAddressStr() != list[j].getAddressStr()) {
                            CompanyInfoSelectAdapter.addressDifferent = true
                        }
                        if (!CompanyInfoSelectAdapter.cityDifferent && list[i].getCompanyCityStr() != list[j].getCompanyCityStr()) {
                            CompanyInfoSelectAdapter.cityDifferent = true
                        }
                        if (!CompanyInfoSelectAdapter.stateDifferent && list[i].getCompanyStateStr() != list[j].getCompanyStateStr()) {
                            CompanyInfoSelectAdapter.stateDifferent = true
                        }
                        if (!CompanyInfoSelectAdapter.telNoDifferent && list[i].getPhoneStr() != list[j].getPhoneStr()) {
                            CompanyInfoSelectAdapter.telNoDifferent = true
                        }
                        if (!CompanyInfoSelectAdapter.emailDifferent && list[i].getEmailStr() != list[j].getEmailStr()) {
                            CompanyInfoSelectAdapter.emailDifferent = true
                        }
                        if (!CompanyInfoSelectAdapter.taxNoDifferent && list[i].getTaxNoStr() != list[j].getTaxNoStr()) {
                            CompanyInfoSelectAdapter.taxNoDifferent = true
                        }
                    }
                }
            }
            // The rows are replaced after the flags are final, so the notifyDataSetChanged below
            // binds rows against the new flags.
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        binding.startUseButton.setOnClickListener {
            loginByUserUpgrade(this, null, null, LoginScene.MERGE_COMPANY_SUCCESS_LOGIN)
        }
    }

    /**
     * The empty override makes the back key do nothing. The screen closes only through the
     * finish() paths.
     */
    override fun onBackPressed() {}


    /**
     * Sets the status bar color and attaches the presenter, then registers the three observers,
     * and only after that picks the layout from operateAfterUpgrade. The activity is the lifecycle
     * owner, so updates are delivered only while it is started, and the observers are removed when
     * it is destroyed.
     */
    override fun ActivityAccountUpgradeSuccessBinding.onBindingCreated(bundle: Bundle?) {
        CommonUtils2.setStatusBarColor2(this@UpgradeResultActivity, R.color.account_upgrade_bg)
        presenterLazy.value.attachView(this@UpgradeResultActivity)
        userUpgradeViewModel.loading.observe(this@UpgradeResultActivity) {
            if (it) {
                loadingManager?.showLoading()
            } else {
                loadingManager?.dismissLoading()
            }
        }
        // The view model posts each result as a kotlin Result; a failed request leaves no info.
        userUpgradeViewModel.mergeCompanyResult.observe(this@UpgradeResultActivity) {
            mergeCompanyInfo = it.getOrNull()
        }
        // Every successful result replaces the list, sorts authenticated entries first and
        // switches to the pick-account view, whatever layout was showing before.
        userUpgradeViewModel.parallelAccountResult.observe(this@UpgradeResultActivity) {
            // A failed or empty result (the view model's kotlin Result) changes nothing.
            refreshUpgradeInfos(it.getOrNull() ?: return@observe)
            sortUpgradeInfos(true)
            setupCompanySelectView(this@onBindingCreated)
        }
        // Inside this block, setOnClickListener binds to the start button, and
        // this@onBindingCreated refers to the binding.
        with(startUseButton) {
            when (operateAfterUpgrade) {
                OperateAfterUpgrade.COMBINE_COMPANY_INFO -> {
                    // With false, every sort key is equal, so the order stays as received. Only
                    // the selection and expansion state are reset.
                    sortUpgradeInfos(false)
                    setupCompanyInfoView(this@onBindingCreated)
                }
                OperateAfterUpgrade.PICK_ACCOUNT -> {
                    sortUpgradeInfos(true)
                    setupCompanySelectView(this@onBindingCreated)
                }
                OperateAfterUpgrade.UPGRADE_DONE_BY_USER -> {
                    updateVisibility(this@onBindingCreated, false, false, false)
                    setOnClickListener {
                        loginByUserUpgrade(
                            this@UpgradeResultActivity, null, null,
                            LoginScene.UPGRADE_BY_USER_AUTO_LOGIN
                        )
                    }
                }
                OperateAfterUpgrade.DONE -> {
                    // Zero entries close the screen at once. One entry shows the plain success
                    // view. Two or more show a company selection list.
                    when (upgradeInfos.size) {
                        0 -> {
                            finish()
                        }

                        1 -> {
                            updateVisibility(this@onBindingCreated, false, false, false)
                            // A null scene means onLoginSuccess and onError skip their
                            // scene-specific steps.
                            val scene: LoginScene? = null
                            setOnClickListener {
                                loginByUserUpgrade(this@UpgradeResultActivity, null, null, scene)
                            }
                        }

                        else -> {
                            // Authenticated entries move to the front and the first of them is
                            // selected.
                            sortUpgradeInfos(true)
                            updateVisibility(this@onBindingCreated, false, true, false)
                            if (isEpAdmin) {
                                FlurryReporter.logEventChecked(
                                    CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                                    mapOf(CustomerUserUpgradeAnalysis.Key.INFO.key to CustomerUserUpgradeAnalysis.Value.EP_ADMIN_HPC_USER_SELECT_COMPNAY.value)
                                )
                            } else {
                                FlurryReporter.logEventChecked(
                                    CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId,
                                    mapOf(CustomerUserUpgradeAnalysis.Key.INFO.key to CustomerUserUpgradeAnalysis.Value.EP_USER_HPC_JURIDICAL_PERSON_SELECT_COMPNAY.value)
                                )
                            }
                            // The same list setup as setupCompanySelectView, but the layout flags
                            // give the company-login variant, with the complete-upgrade button
                            // text.
                            selectCompanyLayout.companyList.let {
                                it.adapter = companySelectAdapter
                                it.addItemDecoration(spaceDecoration.value)
                                it.isNestedScrollingEnabled = false
                                companySelectAdapter.items.clear()
                                companySelectAdapter.items.addAll(upgradeInfos)
                                companySelectAdapter.notifyDataSetChanged()
                            }
                            setOnClickListener {
                                if (upgradeInfos.any { it.isSelected }) {
                                    loginByUserUpgrade(
                                        this@UpgradeResultActivity, null, null,
                                        LoginScene.MERGE_COMPANY_SUCCESS_LOGIN
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The layout is inflated without a parent. The base class is expected to install the root.
     */
    override fun onCreateBinding(bundle: Bundle?): ActivityAccountUpgradeSuccessBinding {
        return ActivityAccountUpgradeSuccessBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter that onBindingCreated attached.
        presenterLazy.value.detachView()
    }

    /**
     * Shows the error through the business error dialog when it handles this code. Otherwise the
     * loading manager shows the message.
     */
    override fun onError(errorInfo: ErrorInfo) {
        if (!BusinessViewManager.showErrorDialogForCode(this, errorInfo)) {
            loadingManager?.showErrorMessage(errorInfo)
        }
        // A local copy, so the retry listener below keeps the scene as it was when this error
        // arrived.
        val loginScene = loginScene
        // Only a failed merge-company login switches to the plain success view, with a button that
        // retries the same scene. Other scenes keep their current layout and listener.
        if (loginScene == LoginScene.MERGE_COMPANY_SUCCESS_LOGIN) {
            binding?.let { binding ->
                updateVisibility(binding, false, false, false)
                binding.startUseButton.setOnClickListener {
                    loginByUserUpgrade(this@UpgradeResultActivity, null, null, loginScene)
                }
            }
        }
    }

    /**
     * Sorts the company list, selects the first entry and collapses all entries.
     */
    private fun sortUpgradeInfos(preferAuthenticated: Boolean) {
        // compareByDescending on a Boolean places true first, and sortedWith is stable, so ties
        // keep their order. Example: [unauthenticated A, authenticated B, authenticated C] becomes
        // [B, C, A]. With preferAuthenticated false, the order does not change.
        val sorted = upgradeInfos.sortedWith(compareByDescending { preferAuthenticated && it.isAuthenticated })
        // Exactly one entry ends up selected, the first. An empty list leaves nothing selected, so
        // the selection buttons will not log in.
        sorted.forEachIndexed { index, info ->
            info.isSelected = index == 0
            info.isExpand = false
        }
        // The sorted copy is written back into the same list object rather than replacing it.
        upgradeInfos.clear()
        upgradeInfos.addAll(sorted)
    }

    /**
     * Shows or hides the shared loading indicator. The part-loading type is ignored.
     */
    override fun partLoading(isLoading: Boolean, partLoadingType: PartLoadingType?) {
        if (isLoading) {
            loadingManager?.showLoading()
        } else {
            loadingManager?.dismissLoading()
        }
    }

    /**
     * Only reports a HikId success event.
     */
    override fun onRetry() {
        LoginAnalytics.reportHikIdSuccess()
    }

    companion object {
        /**
         * Takes the activity as a parameter so that, as a companion member, it can read that
         * activity's private lazy values and set its loginScene. Every caller in this class passes
         * null for installer and token.
         */
        fun loginByUserUpgrade(
            activity: UpgradeResultActivity, installer: String?, token: String?,
            scene: LoginScene? = null
        ) {
            // Stored before the request so that the callbacks can read the scene this login was
            // started for.
            activity.loginScene = scene
            val hpp = activity.hppTicket

            val operate = activity.operateAfterUpgrade
            // Logs only presence flags for the ticket, token and installer id, never their values.
            Logger2.debug(
                "登录接口合并",
                "UpgradeResultActivity.loginByUserUpgrade读取hppTicket缓存 hppTicketPresent=${hpp.isNotEmpty()} operateType=$operate loginScene=$scene tokenPresent=${!token.isNullOrEmpty()} installerIdPresent=${!installer.isNullOrEmpty()}"
            )

            // A missing login token is sent as an empty string. The presenter's ticket login takes
            // the cached hik id as oneHikId and the HPP ticket, as UserUpgradeActivity's login after
            // an upgrade passes them.
            activity.presenterLazy.value.loginByTicket(
                OneHikIdActivity.getLoginUrl(),
                activity.loginToken ?: "",
                false,
                token,
                installer,
                oneHikId = activity.cachedValue,
                hppTicket = activity.hppTicket
            )
        }
    }

}
