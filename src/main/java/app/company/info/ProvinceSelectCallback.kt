/*
 * Callback for the province wheel. On a pick, it writes the province name and its code into the
 * popup's view model, attaches the city click listener once, and closes the dialog; cancel only
 * closes the dialog.
 */
package app.company.info

import app.verifycode.VerifyCodeActions
import hik.business.os.convergence.component.widget.bottomdialog.WheelBottomDialogFragment
import hik.business.os.convergence.databinding.ActivityCompleteCompanyInfoBinding
import hik.business.os.convergence.feature.me.company.view.CompanyInfoUpdatePop
import hik.business.os.convergence.model.bean.ProvinceInfo

class ProvinceSelectCallback(val proList: ArrayList<String>, val pop: CompanyInfoUpdatePop, val provinceDataList: List<ProvinceInfo>, val binding: ActivityCompleteCompanyInfoBinding, val provinceDia: WheelBottomDialogFragment): VerifyCodeActions {
    override fun onStep(index: Int) {
        val province = if (index >= 0 && index < proList.size) {
            proList[index]
        } else {
            ""
        }
        pop.viewModel.state.value = province
        // first throws NoSuchElementException when no province has this name, including the empty
        // name produced by an out-of-range index.
        pop.viewModel.provinceCode.value = provinceDataList.first { it.areaDesc == province }.areaCode
        //选择省份后 才设置城市点击事件
        binding.cityInput.apply {
            if (!hasOnClickListeners()) {
                setOnClickListener(CompanyInfoPopClickListener(pop, 1))
            }
        }

        provinceDia.dismissAllowingStateLoss()

    }

    override fun cancel() {
        provinceDia.dismissAllowingStateLoss()
    }
}
