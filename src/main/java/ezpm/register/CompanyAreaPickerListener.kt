/*
 * Handles a province pick on the company info page by the same steps as the company address
 * picker. The chosen name goes into province and its area code into city. A changed province
 * resets the city picker and clears the city text. Cities come from cityMap when cached; otherwise
 * the presenter loads them for the selected country. The province field is always rewritten and
 * the picker dismissed.
 */
package ezpm.register

import app.verifycode.VerifyCodeActions
import hik.business.os.convergence.feature.account.register.LoginV4ImproveCompanyInfoFragment

class CompanyAreaPickerListener(val areas:ArrayList<String?>, private val fragment: LoginV4ImproveCompanyInfoFragment):
    VerifyCodeActions {
    override fun onStep(position: Int) {
        val list = fragment.cityMap
        var handle = ""
        if(position >=0 && position < areas.size) {
            // The !! throws if the entry at this position is null, and first below throws if no
            // province matches the name.
            handle = areas[position]!!
            val same = handle == fragment.province
            fragment.province = handle
            val province = fragment.provinceList.first {
                it.areaDesc==handle
            }
            var code = ""
            // A null areaCode leaves code empty, which keeps loadCityList from being called.
            if(province.areaCode!=null){
                code = fragment.provinceList.first {
                            it.areaDesc ==handle
                }.areaCode
            }
            fragment.city=code
            if(!same) {
                fragment.cityPicker?.selectedIndex = 0
            }
            // Cities are requested only for a new province with a code that has no cached entry in
            // cityMap.
            if (!same&&code.isNotEmpty() && !list.keys.contains(fragment.province)){
                fragment.presenter?.loadCityList(LoginV4ImproveCompanyInfoFragment.selectedCountry,fragment.city)
            }
            if(list.keys.contains(fragment.province)){
                // Select mode and the end icon listener are set only for a non-empty list, so an
                // empty cached list leaves the city field's mode untouched.
                fragment.cityList = list.getOrDefault(fragment.province, ArrayList())
                if (fragment.cityList.isNotEmpty()) {
                    fragment.binding?.companyCity?.setupSelectMode()
                    fragment.binding?.companyCity
                        ?.setEndIconOnClickListener(LoginV4ClickListener(fragment, 7))
                }
            }
            if (!same) fragment.binding?.companyCity?.editText?.setText("")
        }
        fragment.binding?.companyProvince?.editText?.setText(handle)
        fragment.provincePicker?.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.provincePicker?.dismissAllowingStateLoss()
    }
}
