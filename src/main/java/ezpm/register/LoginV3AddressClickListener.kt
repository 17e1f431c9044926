/*
 * Runnable that turns one field of the company address page into a picker. Mode 0 sets up the
 * province field and any other mode the city field, each with select mode, a suffix and click
 * listeners.
 */
package ezpm.register

import hik.business.os.convergence.feature.account.register.LoginV3CompanyAddressFragment

class LoginV3AddressClickListener(
    private val fragment: LoginV3CompanyAddressFragment,
    private val mode:Int
):Runnable {
    override fun run() {
        when(mode){
            0 ->{
                fragment.binding.companyProvice.suffixText=" "
                fragment.binding.companyProvice.setupSelectMode()
                // Taps on the province text go to the fragment itself, while its end icon uses
                // LoginV3ClickListener mode 0.
                fragment.binding.companyProvice.editText?.let { editText ->
                    editText.setOnClickListener(fragment)
                }
                fragment.binding.companyProvice.setEndIconOnClickListener(LoginV3ClickListener(fragment,0))
            }
            else ->{
                // The city field uses modes 1 and 2 for text and end icon taps.
                fragment.binding.companyCity.suffixText=""
                fragment.binding.companyCity.setupSelectMode()
                fragment.binding.companyCity.editText?.let { editText ->
                    editText.setOnClickListener(LoginV3ClickListener(fragment,1))
                }
                fragment.binding.companyCity.setEndIconOnClickListener(LoginV3ClickListener(fragment,2))
            }
        }
    }

}
