/*
 * Builds the account settings screen: it wires each settings row to a click handler and decides
 * which rows show, based on the logged-in installer's data, company abilities and saved
 * preferences. It also measures and clears the app's cached files. On creation it makes the
 * SettingsPresenter and, only when the delete-account row is shown, asks it for delete-account
 * info; the presenter answers through ISettingsContract.View methods such as
 * showDeleteAccountPage. Cache sizes are summed on Dispatchers.IO inside lifecycleScope and shown
 * through formatFileSize, while onResume refreshes the upgrade row and red dots each time the
 * screen returns. Most reads go through LoginServer.getInstance().installerEntity with
 * force-unwraps, so a loaded installer entity must exist while this screen is open.
 */
package hik.business.os.convergence.feature.me.account

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.lxj.xpopup.XPopup
import com.xujiaji.happybubble.Auto
import com.xujiaji.happybubble.BubbleDialog

import ezpm.accountui.ClickActionHandler
import ezpm.accountui.SettingsClickListener
import ezpm.alarm.MultiTargetDispatcher
import app.capability.CompanyAbilityCalculator
import ezpm.util4.AppHelpers as UpgradeDialogHelper
import ezpm.dispatch.CallbackDispatcher2
import ezpm.dispatch.MultiCallbackDispatcher
import app.util5.AppHelper
import app.navigation.EntryProvider
import ezpm.onehikid.ViewClickDispatcher2
import app.site.transfer.ui.MenuItem2
import app.callback6.AccountPrefs
import app.log.StringFormatter
import ezpm.util6.CacheManager
import ezpm.util6.CommonUtils2
import ezpm.util6.CommonUtils2.deleteRecursively

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.component.widget.droppopmenu.DropPopMenu
import hik.business.os.convergence.databinding.ActivitySettingsBinding
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.model.LoginTypeEnum
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.account.onehikid.OneHikIdPageType
import hik.business.os.convergence.feature.account.onehikid.OneHikIdUpgradeType
import hik.business.os.convergence.feature.account.upgrade.type.DisplayForm
import hik.business.os.convergence.feature.account.upgrade.type.UserUpgradeStrategy
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.feature.me.about.AboutActivity
import hik.business.os.convergence.feature.me.account.contract.ISettingsContract
import hik.business.os.convergence.feature.me.account.presenter.SettingsPresenter
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.business.os.convergence.feature.me.market.MarketingActivity
import hik.business.os.convergence.feature.me.modifypassword.RetrievePasswordActivity
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.business.os.convergence.model.db.FlutterAppDatabase
import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.langupdate.StringResManager
import hik.common.os.switchlanguage.model.PlatformEnum
import hik.common.os.switchlanguage.model.toLocal
import hik.common.os.switchlanguage.ui.LanguageSelectActivity

import java.io.File
import java.text.DecimalFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as the presenter's view and as the View.OnClickListener for the rows routed through
 * onClick; the other rows get separate listener objects built from this activity and an integer.
 */
class SettingsActivity : BaseActivity2<ActivitySettingsBinding>(), View.OnClickListener,ISettingsContract.View {
    /**
     * Exposed to Java callers under the getter name getPresenter; it is null until
     * onBindingCreated runs.
     */
    @get:JvmName("getPresenter")
    internal var presenter: SettingsPresenter? = null
    /**
     * Set by the presenter through setNotificationEnabled; within this class the value is only
     * stored.
     */
    private var notificationEnabled = false

    companion object {
        @JvmStatic
        fun formatFileSize(activity: SettingsActivity?, lSize: Long): String? {
            val instance = DecimalFormat("#.00")
            var filesize = StringFormatter.getString(activity!!, R.string.hpp_b_msg, 0)
            // A size of zero returns the byte string filled with the integer 0, without the
            // two-decimal pattern.
            if (lSize == 0L) {
                return filesize
            }
            // The range checks use strict less-than, so exactly 1024 bytes is shown as 1.00 KB and
            // exactly 1048576 bytes as 1.00 MB.
            if (lSize < 1024) {
                filesize = StringFormatter.getString(activity, R.string.hpp_b_msg, *arrayOf<Any?>(instance.format(lSize.toDouble())))
            } else if (lSize < 1048576) {
                filesize =
                    StringFormatter.getString(activity, R.string.hpp_kb_msg, *arrayOf<Any?>(instance.format(lSize.toDouble() / 1024)))
            } else if (lSize < 1073741824) {
                filesize =
                    StringFormatter.getString(activity, R.string.hpp_mb_msg, *arrayOf<Any?>(instance.format(lSize.toDouble() / 1048576)))
            } else {
                filesize =
                    StringFormatter.getString(activity, R.string.hpp_gb_msg, *arrayOf<Any?>(instance.format(lSize.toDouble() / 1073741824)))
            }
            return filesize
        }
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivitySettingsBinding {
        // Forces a left-to-right layout direction on the window before the binding is inflated, so
        // the rows are not mirrored for right-to-left locales.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        return ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun ActivitySettingsBinding.onBindingCreated(savedInstanceState: Bundle?) {
        // The presenter is created before any listener or request below, because
        // requestDeleteAccountInfo is called through it further down.
        presenter = SettingsPresenter(this@SettingsActivity)
        this.let {
            val orientation = it.orientationTv
            val logout = it.deleteAccountLayout
            val contact = it.enewLetterLayout
            val itemView = it.accountUpgrade
            // The upgrade row gets its own handler object rather than this activity, so onClick
            // has no branch for it.
            itemView.setOnClickListener(ClickActionHandler(this@SettingsActivity, 0))
            it.modifyPassword.setOnClickListener(this@SettingsActivity)
            it.personalized.setOnClickListener(this@SettingsActivity)
            it.about.setOnClickListener(this@SettingsActivity)
            it.feedback.setOnClickListener(this@SettingsActivity)
            it.clearCacheLayout.setOnClickListener(this@SettingsActivity)
            it.multiLanguage.setOnClickListener(this@SettingsActivity)
            it.orientationLayout.setOnClickListener(this@SettingsActivity)
            val installerEntity = LoginServer.getInstance().installerEntity
            // Both the installer entity and its company ability list must be present, or the !!
            // throws.
            val companyAbilities = installerEntity!!.companyAbilityList!!
            val isPMMode = companyAbilities.any { ability -> ability.type == 50 && ability.value == "1" }
                || companyAbilities.any { ability -> ability.type == 51 && ability.value == "1" }
            AppHelper.getInstance()
            // The newsletter row is shown and given a listener only for juridical-person accounts.
            if (installerEntity!!.isJuridicalPersonFlag) {
                contact.visibility = View.VISIBLE
                contact.setOnClickListener(SettingsClickListener(this@SettingsActivity, 0))
            } else {
                contact.visibility = View.GONE
            }
            // The log, stream and quit rows share the SettingsClickListener type and are told
            // apart by the integer passed with the activity.
            it.logManager.setOnClickListener(SettingsClickListener(this@SettingsActivity, 1))
            it.streamManager.setOnClickListener(SettingsClickListener(this@SettingsActivity, 2))
            it.quit.setOnClickListener(SettingsClickListener(this@SettingsActivity, 3))
            val loginInfo = LoginServer.getInstance().installerEntity
            AppHelper.getInstance()
            val isAzureLogin = (LoginServer.getInstance().installerEntity!!.loginType == LoginTypeEnum.AZURE.type)
            // The delete-account row is hidden for Azure logins and shown for every other login
            // type.
            logout.visibility = when(isAzureLogin){
                true -> {View.GONE}
                false -> {View.VISIBLE}
            }
            // Delete-account info is requested only when the row is visible, so Azure logins never
            // make this request.
            if (logout.visibility == View.VISIBLE) {
                presenter?.requestDeleteAccountInfo()
            }
            it.deleteAccountTv.setOnClickListener(ViewClickDispatcher2(3, this@SettingsActivity, loginInfo))
            // Shows the loading indicator in place of the size text while the five cache locations
            // are summed on the IO dispatcher, then swaps them back once the sum returns.
            lifecycleScope.launch {
                it.loadLv.visibility = View.VISIBLE
                it.cacheTv.visibility = View.GONE
                val cache = withContext(Dispatchers.IO) {
                    var size = CacheManager.getPathSize(application.cacheDir.path)
                    val ledgerDir = application.getExternalFilesDir(null)
                    size += CacheManager.getPathSize("${ledgerDir?.path}/media/HiFrame")
                    size += CacheManager.getPathSize("${application.filesDir.path}/.com.google.firebase.crashlytics")
                    size += CacheManager.getPathSize("${application.dataDir.path}/code_cache")
                    val path = application.externalCacheDir
                    size += CacheManager.getPathSize(path?.path)
                    return@withContext size
                }
                // A total of zero leaves cacheTv's text unchanged, which the clear-cache flow
                // later reads through its empty-text check.
                if (cache > 0) {
                    it.cacheTv.text = formatFileSize(this@SettingsActivity, cache)
                }

                it.loadLv.visibility = View.GONE
                it.cacheTv.visibility = View.VISIBLE
            }
            val mSp = AccountPrefs.getInstance().prefs
            // A stored orientation of 1, which is also the default when unset, is shown as
            // portrait; any other value is shown as landscape.
            if (mSp.getInt("orientation", 1) == 1) {
                orientation.text = getString(R.string.hpp_orientation_portrait_name)
            } else {
                orientation.text = getString(R.string.hpp_orientation_landscape_name)
            }
            val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            // The orientation row is offered only when the screen layout size is large or bigger.
            if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                it.orientationLayout.visibility = View.VISIBLE
            } else {
                it.orientationLayout.visibility = View.GONE
            }

            val questionnaireInfos = LoginServer.getInstance().questionnaires!!
            val companyAbilityList = loginInfo!!.companyAbilityList!!
            // The abilities are computed from the questionnaires and the company ability list;
            // only foundEnable is read here.
            val resourceCapabilityViewModel = CompanyAbilityCalculator.computeAbilities(questionnaireInfos as List<hik.business.os.convergence.model.bean.CompanyAbility>, companyAbilityList)
            // type 209 takes precedence over type 208 when the company has it
            val hasType209 = companyAbilityList.any { ability -> ability.type == 209 }
            val abilityEnabled = if (hasType209) {
                companyAbilityList.any { ability -> ability.type == 209 && ability.value == "1" }
            } else {
                companyAbilityList.any { ability -> ability.type == 208 && ability.value == "1" }
            }
            // The personalized row needs all three conditions: the chosen ability flag set to 1,
            // the country supported by isSupportEpByAreaId, and foundEnable. For example, a list
            // holding type 209 with value 0 and type 208 with value 1 hides the row, because 209
            // is present and alone decides. country must parse as an integer, or parseInt throws.
            if ( (abilityEnabled && LoginServer.getInstance().isSupportEpByAreaId(Integer.parseInt(loginInfo!!.country))) && resourceCapabilityViewModel.foundEnable) {
                it.personalized.visibility = View.VISIBLE
            } else {
                it.personalized.visibility = View.GONE
            }
        }
    }
    override fun setNotificationEnabled(isEnable: Boolean) {
        notificationEnabled = isEnable
    }

    /**
     * Opens the marketing page with the given status under subscribeStatusKey; no view on this
     * screen changes.
     */
    override fun setPushEnabled(isEnable: Boolean) {
        val intent = Intent(this, MarketingActivity::class.java)
        intent.putExtra("subscribeStatusKey", isEnable)
        startActivity(intent)
    }

    /**
     * Uses the native OneHikIdActivity only when useFlutterPage is false and the account is either
     * an isOneHikIdOrEpartnerLogin login or a syscom account with a oneHikId. Every other case
     * opens delete_account_page with request code 301, and onActivityResult handles that result.
     * Nothing happens when no installer entity is loaded.
     */
    override fun showDeleteAccountPage(useFlutterPage: Boolean) {
        val installerEntity = LoginServer.getInstance().installerEntity
        if (installerEntity != null) {
            if (LoginServer.getInstance().isOneHikIdOrEpartnerLogin ||
                (installerEntity.isSyscomAccount && !installerEntity.oneHikId.isNullOrEmpty())) {
                if (!useFlutterPage) {
                    val intent = Intent(this, OneHikIdActivity::class.java)
                    // The page type is assigned on the class, not put into the intent, before the
                    // activity is started.
                    OneHikIdActivity.pageType = OneHikIdPageType.DELETE_ACCOUNT
                    startActivity(intent)
                    return
                }
            }
            // The map carries the email read again from the entity, which the enclosing null check
            // guarantees here.
            val map = HashMap<String, Any?>()
            map["email"] = LoginServer.getInstance().installerEntity!!.email
            EntryProvider.getFrameEntry().openActivityForResult(this, 301, "delete_account_page", map)
        }
    }

    /**
     * Handles only the rows registered with this activity as their listener. Clicks are acted on
     * only while binding is non-null, and a view with no matching branch does nothing.
     */
    override fun onClick(view: View?) {
        val binding = this.binding
        binding?.let {
            when (view) {
                binding.personalized -> {
                    EntryProvider.getFrameEntry().onPersonalizedClick()
                    // Opening the personalized page stores false under a key ending in the
                    // installer id, and onResume reads that key to hide this installer's red dot.
                    val prefs = AccountPrefs.getInstance()
                    val installerId = LoginServer.getInstance().installerEntity!!.installerId
                    prefs.prefs.edit().putBoolean("personalized_red_dot_state$installerId", false).apply()
                    EntryProvider.getFrameEntry().openFlutterPage(this,"personalized_page",null)
                }
                binding.modifyPassword -> {
                    // Accounts where isOneHikIdOrEpartnerLogin is true change the password in
                    // OneHikIdActivity; all others go to RetrievePasswordActivity.
                    if (LoginServer.getInstance().isOneHikIdOrEpartnerLogin) {
                        OneHikIdActivity.pageType = OneHikIdPageType.UPDATE_PASSWORD
                        var intent1 = Intent(this, OneHikIdActivity::class.java)
                        startActivity(intent1)
                    } else {
                        val intent = Intent(this, RetrievePasswordActivity::class.java)
                        startActivity(intent)
                    }
                }
                binding.about-> {
                    val intent = Intent(this, AboutActivity::class.java)
                    startActivity(intent)

                }
                binding.feedback -> {
                    val installerInfo = AccountModelServiceImpl.accountModel.installerInfo
                    val argu= mapOf<String,String>(Pair("entrance","3"))
                    // The Flutter ep_feedback page, opened with entrance set to 3, is used only
                    // when the installer both supports EP and is a OneHikId account; otherwise the
                    // native feedback screen opens.
                    val isEp = installerInfo.isSupportEP&&installerInfo.isOneHikId
                    if (isEp) {
                        EntryProvider.getFrameEntry().openFlutterPage(this,"ep_feedback",argu)
                    } else {
                        FeedbackActivity.start(this, true)
                    }
                }
                binding.multiLanguage -> {
                    // The callback is stored on LanguageSelectActivity before that activity
                    // starts. When a language is chosen, it applies the platform's locale, shows a
                    // cancelable loading dialog on the selecting activity and checks for a
                    // language update against the cache URL, which must be non-null.
                    LanguageSelectActivity.localeSelectCallback = { platform, activity ->
                        StringResManager.getInstance().setApplicationLanguage(platform.toLocal())
                        AppHelper.getInstance()
                        AppHelper.getInstance()
                        val loadingDialog = LoadingDialog.Builder(activity)
                            .setCancelable(true, false)
                            .build()
                        loadingDialog.show()
                        StringResManager.getInstance().checkLanguageUpdate(CloudRetrofitClient.getInstance().cacheUrl!!,MultiCallbackDispatcher(16,loadingDialog,activity) as (Boolean) -> Unit,
                            CallbackDispatcher2(loadingDialog,22) as (String) -> Unit)
                    }
                    LanguageSelectActivity.start(this, PlatformEnum.HPC, false)
                }
                binding.clearCacheLayout -> {
                    // The clear routine is handed to ClearDataDialog as its onClick, so tapping
                    // the row only opens the dialog.
                    val listener: () -> Unit = {
                        lifecycleScope.launch {
                            binding.loadLv.visibility = View.VISIBLE
                            binding.cacheTv.visibility = View.GONE
                            // Sizes are measured before anything is deleted, over the same five
                            // locations as onBindingCreated, so the toast reports what was
                            // present.
                            var size = withContext(Dispatchers.IO) {
                                var pathSize = CacheManager.getPathSize(application.cacheDir.path)
                                pathSize += CacheManager.getPathSize("${application.getExternalFilesDir(null)?.path}/media/HiFrame")
                                pathSize += CacheManager.getPathSize("${application.filesDir.path}/.com.google.firebase.crashlytics")
                                pathSize += CacheManager.getPathSize("${application.dataDir.path}/code_cache")
                                pathSize += CacheManager.getPathSize(application.externalCacheDir?.path)
                                return@withContext pathSize
                            }
                            // nothing was shown as cached, so report zero
                            if (binding.cacheTv.text.isEmpty()) {
                                size = 0L
                            }
                            // Deletion also removes the netdevice folder and clears
                            // FlutterAppDatabase, neither of which is part of the measured size.
                            withContext(Dispatchers.IO) {
                                deleteRecursively(File(application.cacheDir.path))
                                deleteRecursively(File("${application.filesDir.path}/.com.google.firebase.crashlytics"))
                                deleteRecursively(File("${application.getExternalFilesDir(null)?.path}/media/HiFrame"))
                                deleteRecursively(File("${application.getExternalFilesDir(null)?.path}/netdevice"))
                                deleteRecursively(application.externalCacheDir?.path?.let { path -> File(path) })
                                deleteRecursively(File("${application.dataDir.path}/code_cache"))
                                FlutterAppDatabase.clear()
                            }
                            // The toast uses the size computed above; for example, 1572864 bytes
                            // is 1572864 / 1048576 = 1.5 and is reported as 1.50 with the MB
                            // string.
                            CommonUtils2.showToast(application, StringFormatter.getString(this@SettingsActivity,
                                R.string.hpp_cache_cleared_msg, *arrayOf<Any?>(formatFileSize(this@SettingsActivity, size))))
                            binding.loadLv.visibility = View.GONE
                            binding.cacheTv.visibility = View.VISIBLE
                            // Blanking the text means that a second clear before the screen is
                            // rebuilt reports zero through the empty-text check.
                            binding.cacheTv.text = ""
                        }
                    }
                    val builder = XPopup.Builder(this)
                    builder.enableDrag(false)
                    builder.isDestroyOnDismiss(true)
                    val dialog = ClearDataDialog(this)
                    dialog.onClick = listener
                    builder.asCustom(dialog)
                    dialog.show()
                }
                binding.orientationLayout -> {
                    showMenu(binding)
                }
            }
        }
    }
    /**
     * Builds a two-item menu with id 1001 for portrait and 1002 for landscape. The stored
     * orientation, using the same default of 1 as onBindingCreated, gets the selected radio
     * drawable. The menu is anchored to ivIcon at the bottom with automatic up-and-down placement,
     * and the selection goes to the MultiTargetDispatcher set as its callback.
     */
    private fun showMenu(binding: ActivitySettingsBinding) {
        val menuList = ArrayList<MenuItem2>()
        val pref = AccountPrefs.getInstance().prefs
        if (pref.getInt("orientation", 1) == 1) {
            menuList.add(MenuItem2(R.drawable.common_radio_selected, 1001, getString(R.string.hpp_orientation_portrait_name)))
            menuList.add(MenuItem2(R.drawable.common_radio_b, 1002, getString(R.string.hpp_orientation_landscape_name)))
        } else {
            menuList.add(MenuItem2(R.drawable.common_radio_b, 1001, getString(R.string.hpp_orientation_portrait_name)))
            menuList.add(MenuItem2(R.drawable.common_radio_selected, 1002, getString(R.string.hpp_orientation_landscape_name)))
        }
        val menu = DropPopMenu(this)
        menu.setMenuItems(menuList)
        menu.callback = MultiTargetDispatcher(this, 24)
        menu.initialized = true
        menu.setPosition(BubbleDialog.Position.BOTTOM).
        autoPosition(Auto.UP_AND_DOWN).
        setClickedView(binding.ivIcon).
        setTransParentBackground().
        show()
    }
    override fun onDestroy(){
        super.onDestroy()
        // Clears the static language callback so that the callback installed from this screen does
        // not stay set after the screen is destroyed.
        LanguageSelectActivity.localeSelectCallback = null
    }

    /**
     * Runs on every return to the screen, so changes made on pages opened from here, such as the
     * personalized red dot state, show without recreating the activity.
     */
    override fun onResume() {
        super.onResume()
        val binding = this.binding
        val loginInfo = LoginServer.getInstance().installerEntity
        binding?.run {
            val accountUpgrade = binding.accountUpgrade
            val tvUpgradeTip = binding.tvUpgradeTip

            val accountType = loginInfo!!.loginType
            // The upgrade row shows only when the login is not Azure, the saved login mode is not
            // OneHikIdLogin, and the strategy is suggest or forced upgrade. Even then, a syscom
            // account that already has a oneHikId hides it, while a null current entity counts as
            // visible.
            accountUpgrade.visibility = if (accountType != LoginTypeEnum.AZURE.type && AccountPrefs.getInstance().getLoginMode() != LoginMode.OneHikIdLogin &&
                (loginInfo.userUpgradeStrategy.upgradeStrategy == OneHikIdUpgradeType.SuggestUpgrade.value || loginInfo.userUpgradeStrategy.upgradeStrategy == OneHikIdUpgradeType.ForcedUpgrade.value)

            ) {
                val currentEntity = LoginServer.getInstance().getInstallerEntity()
                if (currentEntity == null || !currentEntity.isSyscomAccount || TextUtils.isEmpty(currentEntity.oneHikId)) View.VISIBLE else View.GONE
            } else View.GONE
            // The tip follows the row's visibility, and its text goes through stripCompanySuffix
            // only when shown.
            tvUpgradeTip.visibility = if(accountUpgrade.visibility==View.VISIBLE)View.VISIBLE else View.GONE
            if(tvUpgradeTip.visibility == View.VISIBLE) {
                CommonUtils2.stripCompanySuffix(tvUpgradeTip)
            }

            val accountUpgradeRedDotState = AccountPrefs.getInstance().getAccountUpgradeRedDotState()
            val accountUpgradeRedDot = binding.accountUpgradeRedDot
            // Only a stored state of 1 shows the upgrade red dot; any other value hides it.
            accountUpgradeRedDot.visibility = when (accountUpgradeRedDotState) {
                1 -> View.VISIBLE
                else -> View.GONE
            }

            val prefs = AccountPrefs.getInstance()
            val installerId = LoginServer.getInstance().installerEntity!!.installerId
            // The personalized red dot defaults to visible for each installer until the
            // personalized row is opened, which writes false under this same key.
            val personalizedRedDotState = prefs.prefs.getBoolean("personalized_red_dot_state$installerId", true)
            val personalizedRedDot = binding.personalizedRedDot
            personalizedRedDot.visibility = when (personalizedRedDotState) {
               true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Request 301 comes from the delete-account page opened in showDeleteAccountPage, and request
     * 302 has no starter in this class. Results other than RESULT_OK are ignored for both.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            301 -> {
                if (resultCode == RESULT_OK) {
                    // After a successful deletion, the cached login info is cleared and the user
                    // is sent to the register and login guide.
                    LoginServer.getInstance().clearLoginInfoCache(true)
                    RegisterLoginGuideActivity.start(this)
                }
            }
            302 -> {
                if (resultCode == RESULT_OK) {
                    val installerEntity = LoginServer.getInstance().installerEntity
                    // Syscom accounts may be routed to the upgrade screen; any other case,
                    // including a null entity, shows the upgrade-success dialog.
                    if (installerEntity != null && installerEntity.isSyscomAccount) {
                        val currentEntity = LoginServer.getInstance().installerEntity
                        val country = currentEntity!!.country
                        val company = AccountModelServiceImpl.accountModel.companyInfo
                        val type = UserUpgradeStrategy.NOT_UPGRADE
                        val countryUpgradeStrategies = LoginServer.getInstance().getCountryUpgradeStrategies()
                        val areaId = AccountPrefs.getInstance().getAreaId2()
                        var type2 = type
                        // Walks every country strategy whose country matches the saved area id.
                        // Known strategy values replace type2 and unknown ones are skipped, so the
                        // last matching known entry wins. For example, entries for area 5 reading
                        // suggest and then force leave type2 as FORCE_UPGRADE.
                        for (bean in countryUpgradeStrategies) {
                            if (areaId.toString() != bean.country) continue
                            val strategy = bean.epProStrategy.strategy
                            type2 = when (strategy) {
                                UserUpgradeStrategy.SUGGEST_UPGRADE.value -> UserUpgradeStrategy.SUGGEST_UPGRADE
                                UserUpgradeStrategy.FORCE_UPGRADE.value -> UserUpgradeStrategy.FORCE_UPGRADE
                                UserUpgradeStrategy.NOT_UPGRADE.value -> UserUpgradeStrategy.NOT_UPGRADE
                                else -> continue
                            }
                        }
                        // The upgrade screen opens only for an account that has a oneHikId, has no
                        // epUserId, and has a strategy other than NOT_UPGRADE.
                        if (!TextUtils.isEmpty(currentEntity!!.oneHikId)) {
                            if (TextUtils.isEmpty(currentEntity!!.epUserId) &&
                                    type2 != UserUpgradeStrategy.NOT_UPGRADE) {

                                // The single company entry combines the installer's own fields
                                // with the cached company info and sets oneHikIdLogin to true.
                                val installerList = ArrayList<CompanyInfos>().apply{
                                    add(CompanyInfos(
                                        country = country,
                                        authFlag = company.authFlag,
                                        installerId = currentEntity!!.installerId,
                                        companyAddress = company.companyAddress,
                                        juridicalPersonFlag = currentEntity!!.isJuridicalPersonFlag,
                                        oneHikId = currentEntity!!.oneHikId,
                                        oneHikIdLogin = true
                                    ))
                                }


                                val intent = Intent(this, UserUpgradeActivity::class.java)
                                val bundle = Bundle()
                                bundle.putParcelableArrayList("companyInfo",installerList)
                                // FORCE_UPGRADE is used as the display form whether the chosen
                                // strategy was suggest or force.
                                bundle.putInt("displayForm",
                                    DisplayForm.FORCE_UPGRADE.value)
                                bundle.putBoolean("hikIdRegister",false)
                                bundle.putBoolean("fromHidIdLogin",false)
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }
                        }
                    } else {
                        // The email takes the result_email extra when both the intent and the
                        // extra are present; otherwise it stays blank.
                        var email = ""
                        if (data != null) {
                            val resultEmail = data.getStringExtra("result_email")
                            if (resultEmail != null) {
                                email = resultEmail
                            }
                        }
                        UpgradeDialogHelper.showUpgradeSuccessDialog(this, email, null)
                    }
                }
            }
        }
    }
}
