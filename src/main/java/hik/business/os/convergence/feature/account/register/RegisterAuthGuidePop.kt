/*
 * Shows a bottom sheet offering company authentication after a registration error, backed by a
 * LoginAuthPresenter attached in initView. The area id starts from stored preferences, and the
 * response's country overrides it when a lookup finds that country. Company forms are fetched on
 * open; requestAuth either fetches them again with a loading guard or hands formInfos to the
 * improve-company-info dialog and dismisses.
 */
package hik.business.os.convergence.feature.account.register

import android.view.View
import app.login2.CountryLookup
import ezpm.login2.LoginEventAdapter
import app.callback6.AccountPrefs
import ezpm.register.RegisterAuthGuideClickListener
import ezpm.utils.AppUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGMvpBottomSheetDialog
import hik.business.os.convergence.databinding.PopRegisterAuthGuideBinding
import hik.business.os.convergence.feature.account.loginauth.presenter.LoginAuthPresenter
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.form.CompanyFormInfoBean

class RegisterAuthGuidePop : OSCVGMvpBottomSheetDialog(), LoginEventAdapter {
    var binding: PopRegisterAuthGuideBinding? = null
    var presenter: LoginAuthPresenter? = null

    /**
     * Must be set before initView runs, since initView reads its country.
     */
    lateinit var mRegisterErrorDataResponse: RegisterErrorDataResponse
    var areaId: Int = AccountPrefs.getInstance().getAreaId2()
    /**
     * Starts as an empty mutable list, so requestAuth fetches until something fills it.
     */
    var formInfos: List<CompanyFormInfoBean> = mutableListOf()

    override fun getLayoutId() = R.layout.pop_register_auth_guide

    override fun initParam() {
        wrapType = OSCVGBottomSheetDialog.WrapType.WRAP_CONTENT
    }

    override fun initView() {
        binding = PopRegisterAuthGuideBinding.bind(dialogView)
        requireNotNull(binding).apply {
            // The three buttons share one listener type and are told apart by codes 0, 1 and 2.
            authGuideTitle.rightImage.setOnClickListener(RegisterAuthGuideClickListener(this@RegisterAuthGuidePop, 0))
            laterBtn.setOnClickListener(RegisterAuthGuideClickListener(this@RegisterAuthGuidePop, 1))
            authBtn.setOnClickListener(RegisterAuthGuideClickListener(this@RegisterAuthGuidePop, 2))
        }
        presenter = LoginAuthPresenter().apply {
            attachView(this@RegisterAuthGuidePop)
        }
        presenter?.let {
            // An unknown or missing country keeps the preference-based area id.
            val countryCode = mRegisterErrorDataResponse.country
            if (countryCode != null) {
                val country = CountryLookup.findCountry(countryCode)
                if (country != null) {
                    areaId = country.areaId
                }
            }
            it.fetchCompanyFormList2(areaId, 1, 7)
            it.loadPointSettingTips(areaId.toString())
        }
    }

    fun requestAuth() {
        if (formInfos.isEmpty()) {
            // While the button is loading, further taps return without starting a second request.
            if (binding?.authBtn?.isLoading == true) {
                return
            }
            binding?.authBtn?.startLoading()
            // This fetch passes 2 where initView passes 1.
            presenter?.fetchCompanyFormList2(areaId, 2,7)
        } else {
            submitFormAndDismiss()
        }
    }

    /**
     * Stops the button spinner, opens the company-info dialog only if the dialog is still attached
     * to an activity, and dismisses even when it is not.
     */
    fun submitFormAndDismiss() {
        binding?.authBtn?.stopLoading()
        activity?.let {
            AppUtils2.showImproveCompanyInfoDialog(
                it,
                areaId,
                mRegisterErrorDataResponse,
                formInfos as MutableList<CompanyFormInfoBean>,
            )
        }
        dismissAllowingStateLoss()
    }
}
