/*
 * Bottom sheet that lets the user pick a company type and confirm it. initView builds the
 * candidate models from CompanyTypeEnum, passes them to CompanyTypeAdapter and keeps the adapter's
 * latest choice in a local variable. The confirm button stays disabled until a choice is made,
 * then hands the chosen model to presenter. setLoading toggles the button's loading state and
 * depends on initView having bound the views first.
 */
package hik.business.os.convergence.feature.main

import androidx.core.view.isVisible

import app.callback6.AccountPrefs

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.CompanyTypeDialogBinding
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum
import hik.business.os.convergence.feature.main.model.CompanyModel
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX

class CompanyTypeDialog : OSCVGBottomSheetDialog() {

    /**
     * Receives the confirmed model; while it is null, pressing confirm has no effect.
     */
    var presenter: ((CompanyModel) -> Unit)? = null

    /**
     * Assigned in initView, so calling setLoading before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CompanyTypeDialogBinding

    fun setLoading(value: Boolean) {
        if (value) {
            binding.confirmButton.startLoading()
        } else {
            binding.confirmButton.stopLoading()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.company_type_dialog
    }

    override fun initView() {
        binding = CompanyTypeDialogBinding.bind(dialogView)
        // The close button is hidden, though its dismiss listener is still attached.
        binding.closeTv.isVisible = false
        binding.closeTv.setOnClickListener {
            dismiss()
        }

        // CUSTOM, IT and END_USER are removed in every area, and OEM and RESELLER are also removed
        // when the stored area is the United States; the when below has no else branch, so the
        // enum has exactly these eight values, which leaves RESELLER, SYSTEM, INSTALLER, ALARM and
        // OEM elsewhere and only SYSTEM, INSTALLER and ALARM in the United States, in enum order.
        val items = CompanyTypeEnum.values().filter {
            it != CompanyTypeEnum.CUSTOM && it != CompanyTypeEnum.IT && it != CompanyTypeEnum.END_USER
        }.filterNot {
            // OEM and reseller are not offered in the United States region
            AccountPrefs.getInstance().getAreaId2() == PHONE_CODE_INDEX.PHONE_CODE_kUnitedStates.index
                    && (it == CompanyTypeEnum.OEM || it == CompanyTypeEnum.RESELLER)
        }.map {
            // Each type maps to a title string resource, an example text resolved now and a
            // selector icon; CUSTOM's null content is what makes the adapter show a free-text
            // field instead of a description.
            when (it) {
                CompanyTypeEnum.RESELLER -> CompanyModel(
                    it,
                    R.string.kOSCVGReseller,
                    resources.getString(R.string.kOSCVGResellerExample),
                    R.drawable.ic_icon_select_seller_selector
                )

                CompanyTypeEnum.SYSTEM -> CompanyModel(
                    it,
                    R.string.kOSCVGSystemInstaller,
                    resources.getString(R.string.kOSCVGSystemInstallerExample),
                    R.drawable.ic_icon_select_system_integration_selector
                )

                CompanyTypeEnum.INSTALLER -> CompanyModel(
                    it,
                    R.string.kOSCVGInstaller,
                    resources.getString(R.string.kOSCVGInstallerExample),
                    R.drawable.ic_icon_select_installer_selector
                )

                CompanyTypeEnum.END_USER -> CompanyModel(
                    it,
                    R.string.kOSCVGEndUser,
                    resources.getString(R.string.kOSCVGEndUserExample),
                    R.drawable.ic_icon_select_terminal_selector
                )

                CompanyTypeEnum.ALARM -> CompanyModel(
                    it,
                    R.string.kOSCVGArcCenter,
                    resources.getString(R.string.kOSCVGArcCenterExample),
                    R.drawable.ic_icon_select_arc_selector
                )

                CompanyTypeEnum.IT -> CompanyModel(
                    it,
                    R.string.kOSCVGIT,
                    resources.getString(R.string.kOSCVGITExample),
                    R.drawable.ic_icon_select_it_selector
                )

                CompanyTypeEnum.CUSTOM -> CompanyModel(
                    it,
                    R.string.kOSCVGOther,
                    null,
                    R.drawable.ic_icon_select_who_selector
                )

                CompanyTypeEnum.OEM -> CompanyModel(
                    it,
                    R.string.kOSCVGOEM,
                    resources.getString(R.string.kOSCVGOEMExample),
                    R.drawable.ic_icon_select_oem_selector
                )
            }
        }

        // Captured by both lambdas below; the adapter callback overwrites it with each new choice
        // and confirm reads it.
        var selectedModel: CompanyModel? = null
        // The adapter gets its own ArrayList, but the models inside are the same objects, so the
        // adapter's selected and customString changes are visible through selectedModel.
        val adapter = CompanyTypeAdapter(ArrayList(items)) { model ->
            selectedModel = model
            binding.confirmButton.isEnabled = true
        }
        binding.companyType.adapter = adapter

        // Starts disabled because the adapter only reports a choice once a row is tapped.
        binding.confirmButton.isEnabled = false
        binding.confirmButton.setOnClickListener {
            val selected = selectedModel ?: return@setOnClickListener
            presenter?.invoke(selected)
        }
    }
}
