/*
 * ARouter provider that returns personal info as a map and takes an untyped update.
 */
package hik.business.os.convergence.pro_flutter.arouter

import com.alibaba.android.arouter.facade.template.IProvider

interface PersonalInfoService : IProvider {
    fun getPersonalInfo():Map<*,*>
    fun updatePersonalInfo(result: Any)
}
