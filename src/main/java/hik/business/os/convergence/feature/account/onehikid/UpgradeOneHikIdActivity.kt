/*
 * Shows a bottom sheet asking the user to upgrade their account to One Hik ID. It uses one of
 * three layouts, chosen by the upgrade type in the launch extras. buildUpgradeIntent packs the
 * type, deadline and settings flag that the delegated properties read back. onBindingCreated sizes
 * the window, picks a layout through updateUpgradeViews, wires the buttons and logs a page event.
 * The upgrade buttons start a dialog task tagged "OneHikIdUpgradeTask". When request 304 succeeds,
 * onActivityResult dismisses that task, forwards the returned email, opens the login page and
 * closes.
 */
package hik.business.os.convergence.feature.account.onehikid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import app.device.DeviceCallback
import dialog.manager.DialogTaskManager
import ezpm.extras.provideActivityArg
import ezpm.launcher.ActivityLauncher
import app.navigation.EntryProvider
import app.log.StringFormatter
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import ezpm.util.AppUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.OneHikIdUpgradeAnalysis
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityUpdateOneHikIdBinding
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity as LoginActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer

class UpgradeOneHikIdActivity : BaseActivity2<ActivityUpdateOneHikIdBinding>(), DeviceCallback {

    /**
     * Read from the "one_hik_id_update_type" extra; the second argument is its default, so an
     * intent without this extra shows the not-upgrade layout.
     */
    var oneHikIdUpgradeType: OneHikIdUpgradeType by provideActivityArg("one_hik_id_update_type",
        OneHikIdUpgradeType.NotUpgrade)

    /**
     * Deadline from the "dead_line" extra; 0 means no deadline, and showDeadLine then hides the
     * end-date view.
     */
    var deadLine: Long by provideActivityArg("dead_line", 0L)

    /**
     * Passed to the upgrade task, and decides whether onActivityResult dismisses that task;
     * buildUpgradeIntent always sets it to false.
     */
    var fromSetting: Boolean by provideActivityArg("from_setting")

    companion object {
        // Builds the launch intent, putting all three extras under the same keys the delegated
        // properties read.
        @JvmStatic
        fun buildUpgradeIntent(activity: FragmentActivity, upgradeType: OneHikIdUpgradeType, deadLine: Long?): Intent {
            val intent = Intent(activity, UpgradeOneHikIdActivity::class.java)
            val extras = Bundle()
            extras.putSerializable("one_hik_id_update_type", upgradeType)
            // A null deadline is stored as 0; this path never comes from the settings page.
            extras.putLong("dead_line", deadLine ?: 0L)
            extras.putBoolean("from_setting", false)
            intent.putExtras(extras)
            return intent
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The back key is consumed so the page can only be left through its buttons
        if (event.keyCode == KeyEvent.KEYCODE_BACK) return true

        return super.dispatchKeyEvent(event)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so every close slides the sheet down; the 0 enter animation
        // means the screen underneath is not animated.
        overridePendingTransition(0, R.anim.login_v2_fragment_down_out)
    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityUpdateOneHikIdBinding =
        ActivityUpdateOneHikIdBinding.inflate(layoutInflater)

    override fun ActivityUpdateOneHikIdBinding.onBindingCreated(savedInstanceState: Bundle?) {
        // The window is resized to the full screen width and pinned to the bottom. Its height is
        // the screen minus the navigation bar, notch and 42dp, so the activity appears as a sheet
        // with a gap at the top. For example, a 2400px screen with a 130px bar, an 80px notch and
        // 42dp at 3x density (126px) gives 2064px.
        val params = window.attributes
        params.width = AppUtils.getScreenWidth()
        params.height =
            SystemUtils.getScreenHeight() - CommonUtils2.getNavigationBarHeight() - SystemUtils.getNotchHeight(this@UpgradeOneHikIdActivity)
                .toInt() - SystemUtils.dpToPx(this@UpgradeOneHikIdActivity, 42f)
        // loginGuard's offset is the same notch-plus-42dp strip that is cut from the window's
        // height.
        loginGuard?.verticalOffset =
            SystemUtils.getNotchHeight(this@UpgradeOneHikIdActivity)
                .toInt() + SystemUtils.dpToPx(this@UpgradeOneHikIdActivity, 42f)
        params.gravity = Gravity.BOTTOM
        // Assigning the params back to the window is what applies the changed size and gravity.
        window.attributes = params

        when (oneHikIdUpgradeType) {
            OneHikIdUpgradeType.SuggestUpgrade -> {
                // Arguments are: mandatory background, suggested root, forced root, not-upgrade
                // root.
                updateUpgradeViews(false, true, false, false)
                with(suggestedUpgrade) {
                    val deadLineView = suggestedUpgradeEndDate
                    val upgradeTextView = suggestedUpgradeText1
                    showDeadLine(deadLineView)
                    suggestedUpgradeLoginButton.setOnClickListener { loginOneHikId() }
                    suggestedUpgradeUpgradeButton.setOnClickListener {
                        // A task is built only when loginGuard is non-null. Its tag is the one
                        // onActivityResult later dismisses.
                        DialogTaskManager.runTask(
                            loginGuard?.let {
                                OneHikIdUpgradeTaskImp(
                                    this@UpgradeOneHikIdActivity,
                                    window.decorView.width,
                                    ActivityLauncher.creator<LoginActivity>(),
                                    fromSetting,
                                    it
                                )
                            },
                            "OneHikIdUpgradeTask"
                        )
                    }
                    suggestedUpgradeNotUpgrade.setOnClickListener {
                        // In suggested mode, declining swaps to the not-upgrade layout on this
                        // same page; in forced mode, declining closes the page.
                        showNotUpgradeLayout(this@onBindingCreated)
                    }
                    val entity = LoginServer.getInstance().installerEntity
                    // An installer with originType 1 gets the alternative tip; any other value, or
                    // a null entity, keeps the layout's default text.
                    if (entity != null && entity.originType == 1) {
                        upgradeTextView.text = getString(R.string.kOSCVGSyscomHikIDUpgradedTip)
                    }
                    // These calls come after the text swap above, so the replacement text is
                    // processed too.
                    CommonUtils2.stripCompanySuffix(desTv)
                    CommonUtils2.stripCompanySuffix(registerDesc)
                    CommonUtils2.stripCompanySuffix(upgradeTextView)
                    CommonUtils2.stripCompanySuffix(suggestedUpgradeTipHint)
                    // Logs the page view with the SUGGESTION value; the forced branch logs FORCE
                    // instead.
                    FlurryReporter.logEventChecked(
                        OneHikIdUpgradeAnalysis.EventId.HIKID_UPGRADE_PAGE.eventId,
                        mapOf(OneHikIdUpgradeAnalysis.Key.INFO.key to OneHikIdUpgradeAnalysis.Value.SUGGESTION.value))
                }
            }
            // Both forced types share one layout with the mandatory background. Unlike the
            // suggested branch, this layout does not call showDeadLine.
            OneHikIdUpgradeType.ForcedUpgrade, OneHikIdUpgradeType.ForcedCorpUpgrade -> {
                updateUpgradeViews(true, false, true, false)
                with(forcedUpgrade) {
                    val loginButton = forcedUpgradeLoginButton
                    val secondTextView = forcedUpgradeText2
                    val firstTextView = forcedUpgradeText1
                    loginButton.setOnClickListener { loginOneHikId() }
                    forcedUpgradeUpgradeButton.setOnClickListener {
                        DialogTaskManager.runTask(
                            loginGuard?.let {
                                OneHikIdUpgradeTaskImp(
                                    this@UpgradeOneHikIdActivity,
                                    window.decorView.width,
                                    ActivityLauncher.creator<LoginActivity>(),
                                    fromSetting,
                                    it
                                )
                            },
                            "OneHikIdUpgradeTask"
                        )
                    }
                    forcedUpgradeNotUpgrade.setOnClickListener {
                        finish()
                    }
                    val entity = LoginServer.getInstance().installerEntity
                    if (entity != null && entity.originType == 1) {
                        // For originType 1 installers, both forced texts are replaced before they
                        // are processed below.
                        firstTextView.text = getString(R.string.kOSCVGSyscomOneHikIDUpgradeForceTip)
                        secondTextView.text = getString(R.string.kOSCVGSyscomHikIDUpgradedTip)
                    }

                    CommonUtils2.stripCompanySuffix(desTv)
                    CommonUtils2.stripCompanySuffix(registerDesc)
                    CommonUtils2.stripCompanySuffix(firstTextView)
                    CommonUtils2.stripCompanySuffix(secondTextView)
                    CommonUtils2.stripCompanySuffix(forcedUpgradeEndDate)
                    FlurryReporter.logEventChecked(
                        OneHikIdUpgradeAnalysis.EventId.HIKID_UPGRADE_PAGE.eventId,
                        mapOf(OneHikIdUpgradeAnalysis.Key.INFO.key to OneHikIdUpgradeAnalysis.Value.FORCE.value))
                }
            }
            OneHikIdUpgradeType.NotUpgrade -> {
                // Passes the binding receiver, so this path uses the same layout the suggested
                // branch switches to.
                showNotUpgradeLayout(this)
            }
        }
    }

    /**
     * The sheet's login buttons (suggested and forced layouts), taken from their names: the One Hik
     * ID login page, through OneHikIdActivity's login starter with no known account.
     */
    private fun loginOneHikId() {
        OneHikIdActivity.startLoginWithAccount(this, null, null)
    }

    /**
     * The view is shown only for a non-zero deadline. The date is formatted as d/MMM/yyyy and
     * suffixed with 23:59:59, marking the last second of that day. That string is then highlighted
     * inside the localized deadline sentence.
     */
    fun showDeadLine(deadLineView: TextView) {
        deadLineView.visibility = if (deadLine != 0L) View.VISIBLE else View.GONE
        if (deadLineView.visibility == View.VISIBLE) {
            val stringTime = CommonUtils2.formatTimeForZone(deadLine, "d/MMM/yyyy") + " 23:59:59"
            CommonUtils2.setHighlightedText(
                StringFormatter.getString(this, R.string.kOSCVGAccountUpgradeDeadLineFormart, stringTime),
                stringTime, null, deadLineView, null
            )
        }
    }

    /**
     * Reached directly for NotUpgrade and from the suggested layout's decline button; its confirm
     * button only closes the page.
     */
    fun showNotUpgradeLayout(viewBinding: ActivityUpdateOneHikIdBinding) {
        viewBinding.updateUpgradeViews(false, false, false, true)
        with(viewBinding.notUpgrade) {
            showDeadLine(notUpgradeEndDate)
            notUpgradeConfirmButton.setOnClickListener { finish() }
        }
    }

    /**
     * Each call sets all three roots, so switching layouts also hides the one shown before.
     */
    fun ActivityUpdateOneHikIdBinding.updateUpgradeViews(
        backgroundOfUpgrade: Boolean,
        isSuggUpgrade: Boolean,
        isForceUpgrade: Boolean,
        isNotUpgrade: Boolean
    ) {
        imageView.setBackgroundResource(
            if (backgroundOfUpgrade) R.drawable.image_account_upgrade_mandatory else R.drawable.image_account_upgrade_nor
        )

        suggestedUpgrade.suggestedUpgradeRoot.visibility = if (isSuggUpgrade) View.VISIBLE else View.GONE
        forcedUpgrade.forcedUpgradeRoot.visibility = if (isForceUpgrade) View.VISIBLE else View.GONE
        notUpgrade.notUpgradeRoot.visibility = if (isNotUpgrade) View.VISIBLE else View.GONE
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a successful result for request code 304 is handled here; every other result goes
        // only to the base class.
        if (requestCode == 304 && resultCode == Activity.RESULT_OK) {
            if (!fromSetting) DialogTaskManager.dismissTask("OneHikIdUpgradeTask")
            // With a returned intent, the email is passed on as this activity's result; without
            // one, no result is set and the caller gets the default cancelled result.
            if (intent != null) {
                val email = intent.getStringExtra("result_email")
                val data = Intent()
                data.putExtra("result_email", email)
                setResult(Activity.RESULT_OK, data)
            }
            // Opens the login page, then closes this sheet with the slide-down exit.
            EntryProvider.getFrameEntry().goToLoginPageV1()
            finish()
        }
    }
}
