/*
 * Handles a pick in the province list of the company address page. It stores the chosen name in
 * inputText and its area code in cityName. When the province changed, it resets the city dialog
 * and text. It then asks the presenter to load cities or reuses a list cached in cityMap, writes
 * the province field and closes the dialog; cancel only closes it.
 */
package ezpm.register

import app.ui.listener.CompanyAddressPresenter
import app.verifycode.VerifyCodeActions
import hik.business.os.convergence.feature.account.register.LoginV3CompanyAddressFragment
import hik.business.os.convergence.model.bean.CityListInfo

class CompanyAddressPickerListener(val areas:ArrayList<String>, private val fragment: LoginV3CompanyAddressFragment):
    VerifyCodeActions {
    override fun onStep(position: Int) {
        val list = fragment.cityMap
        var handle = ""
        // An out-of-range position skips every update, so handle stays empty and the province
        // field below is cleared.
        if(position >=0 && position < areas.size) {
            handle = areas[position]
            val same = handle == fragment.inputText
            fragment.inputText = handle
            // first throws if no province has this areaDesc, so areas must hold the same names as
            // provinceList.
            val code = fragment.provinceList.first {
                it.areaDesc==handle
            }.areaCode
            fragment.cityName=code
            if(!same) {
                fragment.cityDialog?.selectedIndex = 0
            }
            if (!code.isNullOrEmpty() && !same && !list.keys.contains(fragment.inputText)){
                (fragment.presenter as CompanyAddressPresenter?)?.loadCities(LoginV3CompanyAddressFragment.selectedIndex,fragment.cityName)
            }
            if(list.keys.contains(fragment.inputText)){
                fragment.cityList = list.getOrDefault(fragment.inputText, ArrayList<CityListInfo>()) as MutableList<CityListInfo>
                if (fragment.cityList.isNotEmpty()) {
                    fragment.binding.companyCity.setupSelectMode()
                    fragment.binding.companyCity
                        .setEndIconOnClickListener(LoginV3ClickListener(fragment, 4))
                }
            }
            if (!same) fragment.binding.companyCity.editText?.setText("")
        }
        fragment.binding.companyProvice.editText?.setText(handle)
        fragment.provinceDialog?.dismissAllowingStateLoss()
    }

    override fun cancel() {
        fragment.provinceDialog?.dismissAllowingStateLoss()
    }
}
