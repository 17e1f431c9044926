package ezpm.register

import hik.business.os.convergence.feature.account.register.LoginV3CompanyAddressFragment

class LoginV3AddressClickListener(
    private val fragment: LoginV3CompanyAddressFragment,
    private val mode:Int
):Runnable {
    /**
     * Mode 0 sets up the province field with the fragment as its click listener. Any other mode
     * sets up the city field with LoginV3ClickListener modes 1 and 2.
     */
    override fun run() {
        when(mode){
            0 ->{
                fragment.mbind.provinceLayout.suffixText=" "
                fragment.mbind.provinceLayout.m()
                fragment.mbind.provinceLayout.editText?.let { editText ->
                    editText.setOnClickListener(fragment)
                }
                fragment.mbind.provinceLayout.setEndIconOnClickListener(LoginV3ClickListener(fragment,0))
            }
            else ->{
                fragment.mbind.cityLayout.suffixText=""
                fragment.mbind.cityLayout.m()
                fragment.mbind.cityLayout.editText?.let { editText ->
                    editText.setOnClickListener(LoginV3ClickListener(fragment,1))
                }
                fragment.mbind.cityLayout.setEndIconOnClickListener(LoginV3ClickListener(fragment,2))
            }
        }
    }

}
