/*
 * Builds the bottom popup for choosing how to log in. onCreate binds the layout and shows or hides
 * each login button based on three things: the upgrade flag from LoginServer, the stored area id
 * from AccountPrefs, and the regional gray-list switches. Each button gets its own
 * LoginModeClickListener index. The Syscom row's name and logo come from LoginServer's login
 * types.
 */
package hik.business.os.convergence.feature.account.onehikid

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat

import ezpm.util6.CommonUtils2
import app.util5.AppHelper
import ezpm.onehikid.LoginModeClickListener
import app.callback6.AccountPrefs
import app.login2.CountryLookup

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.component.widget.bottomdialog.BaseBottomPopupView
import hik.business.os.convergence.databinding.PopLoginModeBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import hik.common.os.hcc.imageloader.HccImageLoader
import hik.common.os.hcc.imageloader.core.HccImageOptions

class LoginModePop(context: Context) : BaseBottomPopupView(context) {
    var clickCallback: ((LogInByType) -> Unit)? = null
    /**
     * Read only inside onCreate, so it must be set before the popup is created; later changes do
     * not touch the shown view.
     */
    var guideOneHikId: Boolean = false

    override fun getImplLayoutId() = R.layout.pop_login_mode

    override fun onCreate() {
        val binding = PopLoginModeBinding.bind(popupImplView)
        // The double-bang throws if isUpgradeNeeded returns null, so the popup cannot be built
        // without that flag.
        val upgradeRequired = LoginServer.getInstance().isUpgradeNeeded()!!
        // The tip appears only when an upgrade is required. Its text is Tips1 when
        // shouldShowEpWord accepts the stored area id, otherwise Tips2.
        binding.titleTip.apply {
            visibility = if (upgradeRequired) View.VISIBLE else View.GONE
            if (upgradeRequired) {
                text =
                    if (LoginServer.getInstance().shouldShowEpWord(AccountPrefs.getInstance().getAreaId2())) {
                        context.getString(R.string.kOSCVGSelectLoginTypeTips1)
                    } else {
                        context.getString(R.string.kOSCVGSelectLoginTypeTips2)
                    }
            }
        }
        binding.onehikidLogin.apply {
            CommonUtils2.stripCompanySuffix(this)
            // Listener indexes are one per button: 0 OneHikId, 1 HPC, 2 cancel, 3 Syscom, 4 Azure,
            // 5 Google.
            setOnClickListener(LoginModeClickListener(this@LoginModePop, 0))
        }
        binding.hpcLogin.apply {
            AppHelper.getInstance()
            // HPC login is always hidden
            visibility = View.GONE
            setOnClickListener(LoginModeClickListener(this@LoginModePop, 1))
        }
        binding.cancel.setOnClickListener(LoginModeClickListener(this@LoginModePop, 2))

        // The highlight is applied even if the OneHikId button is hidden at the end of onCreate.
        if(guideOneHikId){
            binding.guideViewLayout.visibility = View.VISIBLE
            binding.onehikidLogin.setTextColor(ContextCompat.getColor(context, R.color.os_theme))
        }
        binding.syscomLogin.apply {
            AppHelper.getInstance()
            // Shown only when the stored area id equals the Mexico phone-code index; every other
            // area hides it.
            visibility =
                if (AccountPrefs.getInstance().getAreaId2() == PHONE_CODE_INDEX.PHONE_CODE_kMexico.index) View.VISIBLE else View.GONE
            setOnClickListener(LoginModeClickListener(this@LoginModePop, 3))
        }

        val areaId = AccountPrefs.getInstance().getAreaId2()
        CountryLookup.lookup(areaId, false)

        val azureGray =
            RegionalDataManager.getAccountGrayListObj(areaId.toString())?.grayScaleList?.firstOrNull { it.functionKey == "AZURE_AD" }
        binding.azureLogin.apply {
            // A missing gray list, a missing AZURE_AD entry or a non-zero status all make this
            // comparison false, which hides the button.
            visibility = if (azureGray?.status == 0) View.VISIBLE else View.GONE
            setOnClickListener(LoginModeClickListener(this@LoginModePop, 4))
        }
        //功能开关，googleGray.status==0 时显示 Google 登录
        val googleGray =
            RegionalDataManager.getAccountGrayListObj(areaId.toString())?.grayScaleList?.firstOrNull { it.functionKey == "GOOGLE_WORKSPACE" }

        binding.googleLogin.apply {
            visibility = if (googleGray?.status == 0) View.VISIBLE else View.GONE
            setOnClickListener(LoginModeClickListener(this@LoginModePop, 5))
        }
        val icon = binding.syscomLogo
        val text = binding.syscomName
        // Always queried with the Mexico index rather than the stored area, and filled even while
        // the row is hidden. With no authType 1 entry, the name is empty and no logo is loaded.
        val data = LoginServer.getInstance().getLoginTypes(PHONE_CODE_INDEX.PHONE_CODE_kMexico.index).firstOrNull { it.authType == 1 }
        text.text = data?.systemName ?: ""
        data?.logoUrl?.let {
            // The bundled Syscom logo is shown while loading, on failure and for an empty URI.
            HccImageLoader.getInstance().loadImage(
                it, icon, HccImageOptions.Builder()
                    .cacheOnDisk(true).cacheInMemory(true)
                    .showImageOnFail(R.drawable.app_syscom_logo_v2)
                    .showImageForEmptyUri(R.drawable.app_syscom_logo_v2)
                    .showImageOnLoading(R.drawable.app_syscom_logo_v2).build()
            )
        }
        // Set last, so it overrides any earlier state: without a required upgrade the OneHikId
        // button is hidden, whatever guideOneHikId is.
        binding.onehikidLogin.visibility = if (upgradeRequired) View.VISIBLE else View.GONE
    }
}
