/*
 * Turns the popup view model's UI events into screen changes, with mode choosing between the
 * province list (0) and the city list (any other value). Loading and error events toggle the
 * popup's loading indicator, and errors are also shown; a success event carries the loaded list in
 * its data. For provinces, a new wheel dialog is shown each time, and a ProvinceSelectCallback
 * stores the pick. For cities, one wheel dialog kept on the popup is built once and then refilled.
 * Each dialog's callback is cleared when the popup's lifecycle reaches ON_STOP.
 */
package app.company.info

import app.log.StringFormatter
import app.core.ToastHelper as ToastUtils
import ezpm.util5.ErrorState
import ezpm.util5.SuccessState
import ezpm.util5.LoadingState
import ezpm.util5.UiEvent
import app.verifycode.VerifyCodeActions
import androidx.lifecycle.Lifecycle
import hik.business.os.convergence.R
import hik.business.os.convergence.component.utils.doAction
import hik.business.os.convergence.component.widget.bottomdialog.WheelBottomDialogFragment
import hik.business.os.convergence.databinding.ActivityCompleteCompanyInfoBinding
import hik.business.os.convergence.feature.me.company.view.CompanyInfoUpdatePop
import hik.business.os.convergence.model.bean.CityListInfo
import hik.business.os.convergence.model.bean.ProvinceInfo

/**
 * Implemented as a one-argument function so it can be passed wherever an (Any?) -> Unit observer
 * is expected. The argument is cast to UiEvent, so a null or any other type throws.
 */
class CompanyInfoStateObserver(val pop: CompanyInfoUpdatePop, val binding: ActivityCompleteCompanyInfoBinding, val mode: Int): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(mode){
            0 -> {
                when (val state = p1 as UiEvent) {
                    is ErrorState -> {
                        pop.uiView.dismissLoading()
                        pop.showError(state.cause)
                    }
                    LoadingState.Loaded -> pop.uiView.dismissLoading()
                    LoadingState.Loading -> pop.uiView.showLoading()
                    is SuccessState -> {
                        pop.uiView.dismissLoading()
                        // SuccessState carries the loaded list as its data.
                        val provinceDataList = state.data as List<ProvinceInfo>
                        //获取省列表
                        val proList = provinceDataList.map { it.areaDesc }
                        // With no provinces, uneditable is cleared and the click listener is
                        // removed, so no picker can open.
                        if (proList.isEmpty()) {
                            binding.provinceInput.uneditable = false
                            binding.provinceInput.setOnClickListener(null)
                        } else {
                            // The wheel lists the names in provinceDataList order, and
                            // ProvinceSelectCallback maps the picked name back to its code.
                            val provinceDia = WheelBottomDialogFragment(0, proList as ArrayList<*>)
                            provinceDia.cancelOutside = true
                            provinceDia.callback = ProvinceSelectCallback(proList as ArrayList<String>, pop, provinceDataList, binding, provinceDia)
                            provinceDia.show(pop.requireActivity().supportFragmentManager, "")
                            // Nulling the callback on ON_STOP drops the dialog's references to the
                            // popup and binding held through ProvinceSelectCallback.
                            pop.lifecycle.doAction(Lifecycle.Event.ON_STOP) {
                                provinceDia.callback = null
                            }
                        }
                    }
                }
            }
            else -> {
                val cityInput = binding.cityInput
                when (val state = p1 as UiEvent) {
                    is ErrorState -> {
                        pop.uiView.dismissLoading()
                        pop.showError(state.cause)
                    }
                    LoadingState.Loaded -> pop.uiView.dismissLoading()
                    LoadingState.Loading -> pop.uiView.showLoading()
                    is SuccessState -> {
                        pop.uiView.dismissLoading()
                        // An empty province name means none has been picked yet. The user is told,
                        // through the label, which field to fill first, and the city input is
                        // marked uneditable without showing a list. A null name is not caught
                        // here, only an empty string.
                        if (pop.viewModel.state.value?.equals("") == true) {
                            //先选择省份
                            ToastUtils.showToast(
                                pop.requireContext(),
                                pop.viewModel.stateLabel.value?.let {
                                    StringFormatter.format(
                                        pop,
                                        R.string.hpp_please_select_some_first_msg,
                                        it
                                    )
                                }
                            )

                            cityInput.uneditable = true
                            return
                        }
                        // If a province name is set but its code is empty, uneditable is cleared
                        // and no list is shown.
                        if (pop.viewModel.provinceCode.value?.equals("") == true) {
                            cityInput.uneditable = false
                            return
                        }
                        val cityDataList = state.data as List<CityListInfo>

                        //获取城市列表
                        val cityDespList = cityDataList.map { it.cityDesc }
                        // With no cities, the listener is removed and uneditable is cleared, then
                        // set back to true 300 ms later through the view's message queue.
                        if (cityDespList.isEmpty()) {
                            cityInput.apply {
                                uneditable = false
                                setOnClickListener(null)
                                postDelayed({
                                    uneditable = true
                                }, 300)
                            }
                        } else {
                            // The city dialog is stored on the popup and reused: the first success
                            // builds it, and later successes only swap its items.
                            val wheelDialog = pop.wheelDialog
                            if (wheelDialog == null) {
                                pop.wheelDialog = WheelBottomDialogFragment(0, cityDespList as ArrayList<*>)
                            } else {
                                wheelDialog.updateItems(cityDespList)
                            }
                            pop.wheelDialog?.apply {
                                cancelOutside = true
                                // The callback is rebuilt on each success so that it reads the
                                // current cityDespList. An out-of-range index stores an empty
                                // city; with 3 cities, index 3 gives "".
                                callback = object : VerifyCodeActions {
                                    override fun onStep(index: Int) {
                                        val city =
                                            if (index >= 0 && index < cityDespList.size) {
                                                cityDespList[index]
                                            } else {
                                                ""
                                            }
                                        pop.viewModel.city.value = city
                                        pop.wheelDialog?.dismiss()
                                    }

                                    override fun cancel() {
                                        pop.wheelDialog?.dismiss()
                                    }
                                }
                            }
                            // show is skipped while the fragment is already added, because adding
                            // the same fragment again throws.
                            if (pop.wheelDialog?.isAdded != true) {
                                pop.wheelDialog?.show(
                                    pop.requireActivity().supportFragmentManager,
                                    ""
                                )
                            }

                            // Each city success passes another ON_STOP action. The action nulls
                            // the callback of whichever dialog the popup holds at that time.
                            pop.lifecycle.doAction(Lifecycle.Event.ON_STOP) {
                                pop.wheelDialog?.apply {
                                    callback = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
