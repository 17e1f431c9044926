/*
 * Screen where the user completes their company details. onBindingCreated first connects the
 * layout to CompleteCompanyInfoViewModel, then sets up the title bar and the email field. Next it
 * observes the enableButton and updateBackPress LiveData, and only then calls load(). Pressing
 * back does not go to the previous screen: it signs the user out and restarts at the login guide.
 */
package hik.business.os.convergence.feature.me.company.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityCompleteCompanyInfoBinding
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.me.company.viewmodel.CompleteCompanyInfoViewModel
import dialog.manager.DialogTaskManager
import observer.ActivityObserver

class CompleteCompanyInfoActivity : BaseActivity2<ActivityCompleteCompanyInfoBinding>() {
    /**
     * The viewModels() delegate creates the model lazily and scopes it to this activity, so it
     * survives configuration changes.
     */
    val viewModel: CompleteCompanyInfoViewModel by viewModels()

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityCompleteCompanyInfoBinding =
            ActivityCompleteCompanyInfoBinding.inflate(layoutInflater)

    override fun ActivityCompleteCompanyInfoBinding.onBindingCreated(savedInstanceState: Bundle?) {
        viewModel = this@CompleteCompanyInfoActivity.viewModel
        // Layout expressions that read LiveData only refresh when a lifecycleOwner is set.
        lifecycleOwner = this@CompleteCompanyInfoActivity
        titleBar.setOnBackPressed(TitleBackPressListener(this@CompleteCompanyInfoActivity))
        // The company email is shown but cannot be edited here.
        companyEmailLayout.setUneditable(true)

        // Both observers are tied to this activity's lifecycle, so they get updates only while it
        // is started and are dropped on destroy.
        this@CompleteCompanyInfoActivity.viewModel.enableButton.observe(
                this@CompleteCompanyInfoActivity,
                ActivityObserver(this@CompleteCompanyInfoActivity, 1)
        )
        this@CompleteCompanyInfoActivity.viewModel.updateBackPress.observe(
                this@CompleteCompanyInfoActivity,
                OptionPressHandler(this@CompleteCompanyInfoActivity, 0)
        )
        this@CompleteCompanyInfoActivity.viewModel.load()
    }

    override fun onBackPressed() {
        // Sign out and return to the login guide to log in again
        LoginServer.getInstance().logout()
        // The stored login data is cleared with the token, as ConfirmUpgradeClickListener pairs
        // clearLoginInfoCache(true) with logout() before the re-login.
        LoginServer.getInstance().clearLoginInfoCache(true)
        // Every open activity is finished before the login guide starts, so the guide comes up on
        // an emptied back stack, with CLEAR_TOP added.
        AppActivityManager.getInstance().finishAllActivities()
        val intent = Intent(this, RegisterLoginGuideActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("go_to_re_login", true)
        startActivity(intent)
        // The dialog task is dismissed by its string name, which must match the name it was
        // registered under.
        DialogTaskManager.dismissTask("CompanyInfoImprovedDialogTask")
        super.onBackPressed()
    }

    companion object {
        const val CODE = 0
    }
}
