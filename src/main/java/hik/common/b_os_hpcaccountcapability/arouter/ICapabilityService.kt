package hik.common.b_os_hpcaccountcapability.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import io.reactivex.Observable as a0

/**
 * One getter per capability, and every result is typed only as Any.
 */
interface ICapabilityService : IProvider{
    fun getSubscribeStatus(): a0<Any>
    fun getGrayScale(): a0<Any>
    fun getCompanyPackage(): a0<Any>
    fun getConfigSource(): a0<Any>
    fun getCompanyAbility2(): a0<Any>
    fun getUserUpgradeStrategy(): a0<Any>
    fun getCompanyDevice(): a0<Any>
}
