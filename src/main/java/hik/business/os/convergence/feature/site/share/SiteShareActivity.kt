/*
 * The site sharing page, where the user enters an email address and shares a site together with
 * per-device permissions. onBindingCreated binds the view model, wires the click listeners,
 * observes loading, message, device and action data, and only then starts loading. shareToEmail is
 * the submit path: it asks for confirmation if a share already exists, then checks the email, then
 * hands the text to the view model. A one-time preference flag controls a first-visit branch.
 */
package hik.business.os.convergence.feature.site.share

import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.extdev.ActionDispatcher as PermissionActionHandler
import app.dispatch10.SwitchingCallback as ConfirmAction
import util.PreferenceUtils
import app.functions.SiteShareDispatchListener as BindingClickListener
import app.functions.SharePermissionCallback as BindingObserver
import app.functions.SiteShareTextValidator as EmailInputWatcher
import app.functions.DispatchFunction1 as MessageEventHandler
import app.functions.SiteShareCancelListener as SiteShareClickListener
import app.functions.SiteShareLazyProvider as SiteShareProvider
import app.callback6.AccountPrefs as PreferenceStore
import ezpm.util6.StringUtils as ValidateUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivitySiteShareBinding
import hik.business.os.convergence.feature.site.list.model.ShareState

/**
 * 站点分享页面
 */
@Route(path = "/site/sharing")
class SiteShareActivity : BaseActivity2<ActivitySiteShareBinding>() {
    /**
     * This value comes lazily from the provider built with kind 0, so it is resolved on first
     * access, not at construction.
     */
    internal val info by lazy(SiteShareProvider(this, 0))

    /**
     * The factory comes from the provider built with kind 1 and is cast to
     * ViewModelProvider.Factory; the cast throws if the provider returns anything else.
     */
    val viewModel by viewModels<SiteShareViewModel>(factoryProducer = { SiteShareProvider(this, 1).invoke() as ViewModelProvider.Factory })

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivitySiteShareBinding =
        ActivitySiteShareBinding.inflate(layoutInflater)

    /**
     * The email check reads the input field directly, while the text argument is what gets passed
     * on to the confirmation or to submitShare.
     */
    fun shareToEmail(text: String?) {
        // If the site is already being shared, nothing is submitted now. A prompt appears, and
        // only its confirm callback runs ConfirmAction with text. If loadingManager is null, the
        // method still returns and nothing happens.
        if (viewModel.shareState.value == ShareState.Sharing) {
            loadingManager?.buildPromptDialog(
                title = getString(R.string.kOSCVGModifyPermissionAlertTitle),
                message = getString(R.string.kOSCVGModifyPermissionAlertTips),
                confirmCallback = app.ui.Action2 { ConfirmAction(9, this, text).run() }
            )
            return
        }
        // An invalid address shows an error toast, puts focus back in the field and skips the
        // submit.
        if (!ValidateUtils.isEmail(requireBinding().inputEdit.text.toString())) {
            loadingManager?.showErrorToast(getString(R.string.kOSCVGInvalidEmail))
            requireBinding().inputEdit.requestFocus()
            return
        }
        viewModel.submitShare(text)
    }

    override fun ActivitySiteShareBinding.onBindingCreated(savedInstanceState: Bundle?) {
        // The lifecycle owner lets the layout's binding expressions update from the view model's
        // LiveData.
        lifecycleOwner = this@SiteShareActivity
        setViewModel(this@SiteShareActivity.viewModel)

        titleText.setOnClickListener(SiteShareClickListener(this@SiteShareActivity, 0))
        ivArrow.setOnClickListener(BindingClickListener(this, 0))

        // Every observer uses the activity as its owner, so updates stop once the activity is
        // destroyed.
        this@SiteShareActivity.viewModel.isLoading.observe(this@SiteShareActivity, Observer(BindingObserver(this, 0)::invoke))
        this@SiteShareActivity.viewModel.messageEvent.observe(
            this@SiteShareActivity,
            Observer(MessageEventHandler(0, this@SiteShareActivity, this@SiteShareActivity)::invoke)
        )
        this@SiteShareActivity.viewModel.deviceVos.observe(this@SiteShareActivity, Observer(BindingObserver(this, 1)::invoke))
        // After a share is confirmed, modified or cancelled (the view model posts the action only
        // on success), the page closes as SiteShareStateActivity.confirmCancel does: the sites are
        // marked for reload and the caller gets RESULT_OK, with "shareCancel" for a cancel.
        this@SiteShareActivity.viewModel.action.observe(this@SiteShareActivity) { action ->
            hik.business.os.convergence.model.repository.RepositoryManager.getInstance().setIsUpdateSite(true)
            if (action == SiteShareViewModel.Action.Cancel) {
                setResult(android.app.Activity.RESULT_OK, android.content.Intent().putExtra("shareCancel", true))
            } else {
                setResult(android.app.Activity.RESULT_OK)
            }
            finish()
        }
        // The permissions view gets its click action here, before the device list arrives from
        // load.
        permissionsItem.clickAction = PermissionActionHandler(this@SiteShareActivity, 26)
        val inputEdit = this.inputEdit
        // The watcher is built from the activity and the input field and is not kept in a field.
        EmailInputWatcher(this@SiteShareActivity, inputEdit)

        submitButton.setOnClickListener(SiteShareClickListener(this@SiteShareActivity, 1))
        // Loading starts only after every listener and observer is in place.
        this@SiteShareActivity.viewModel.load()

        // The flag defaults to true, so this branch runs on the first open only. After that the
        // stored value is false and the branch is skipped.
        val isFirstShowWhatIsSiteShare =
            PreferenceStore.getInstance().prefs.getBoolean("what_is_site_share", true)
        if (isFirstShowWhatIsSiteShare) {
            this@SiteShareActivity.viewModel.isLoading.value = true
            PreferenceUtils.putBoolean(PreferenceStore.getInstance().prefs, "what_is_site_share", false)
        }
    }
}
