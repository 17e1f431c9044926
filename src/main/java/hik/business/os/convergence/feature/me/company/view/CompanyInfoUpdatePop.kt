/*
 * A bottom sheet that asks for company details, bound to CompleteCompanyInfoViewModel through data
 * binding. initView creates the dialog helper and locks the sheet so the user cannot close it. It
 * then wires the back and confirm listeners and observes the province list, city list and confirm
 * events. Only after that does it call load.
 */
package hik.business.os.convergence.feature.me.company.view

import androidx.lifecycle.ViewModelProvider
import app.company.info.CompanyInfoPopClickListener
import app.company.info.CompanyInfoStateObserver
import app.company.info.RegisterGuideClickListener
import app.ui.DialogHelper
import ezpm.util5.ErrorState
import ezpm.util5.LoadingState
import ezpm.util5.SuccessState
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.component.widget.bottomdialog.WheelBottomDialogFragment
import hik.business.os.convergence.databinding.ActivityCompleteCompanyInfoBinding
import hik.business.os.convergence.feature.me.company.viewmodel.CompleteCompanyInfoViewModel
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * Bottom sheet the user cannot close; it closes when the view model reports the company info saved
 * (confirmEvent's SuccessState).
 */
class CompanyInfoUpdatePop : OSCVGBottomSheetDialog() {

    /**
     * Scoped to this dialog fragment and created on first access, which is the binding assignment
     * in initView.
     */
    val viewModel: CompleteCompanyInfoViewModel by lazy {
        ViewModelProvider(this).get(CompleteCompanyInfoViewModel::class.java)
    }

    lateinit var wheelDialog: WheelBottomDialogFragment
    /**
     * Assigned in initView; calling showError earlier throws UninitializedPropertyAccessException.
     */
    lateinit var uiView: DialogHelper

    fun showError(e: Exception) {
        uiView.showError(ErrorMapper.toErrorInfo(e))
    }

    override fun getLayoutId(): Int = R.layout.activity_complete_company_info

    override fun initView() {
        uiView = DialogHelper(requireActivity())

        hideable = false
        isCancelable = false

        // Binds to the already inflated view from getLayoutId rather than inflating a new one.
        val dataBinding = ActivityCompleteCompanyInfoBinding.bind(dialogView)
        dataBinding.viewModel = viewModel
        // Lets LiveData expressions in the layout refresh while this sheet is alive.
        dataBinding.lifecycleOwner = this
        dataBinding.titleBar.backButtonVisible = false
        dataBinding.titleBar.onBackPressed =  RegisterGuideClickListener(this)
        dataBinding.confirmButton.setOnClickListener(CompanyInfoPopClickListener(this, 0))
        // The province and city observers share one class and are told apart by the index 0 or 1.
        dataBinding.provinceInput.uneditable = true
        viewModel.provinceListEvent.observe(this, CompanyInfoStateObserver(this, dataBinding, 0))
        dataBinding.cityInput.uneditable = true
        viewModel.cityListEvent.observe(this, CompanyInfoStateObserver(this, dataBinding, 1))
        // The loads and the submit report their progress here, as the province and city lists do;
        // only the saved company info closes the sheet.
        viewModel.confirmEvent.observe(this) {
            // Error and success both hide the loading indicator first. An error leaves the sheet
            // open and shows the mapped message.
            when (it) {
                LoadingState.Loading -> uiView.showLoading()
                LoadingState.Loaded -> uiView.dismissLoading()
                is ErrorState -> {
                    uiView.dismissLoading()
                    showError(it.cause)
                }
                is SuccessState -> {
                    uiView.dismissLoading()
                    dismiss()
                }
            }
        }
        viewModel.load()
    }
}
