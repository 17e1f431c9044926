/*
 * Declares the ARouter provider contract that BaseCapability looks up; each of its seven methods
 * fetches one capability's data as an untyped Observable<Any>.
 */
package hik.common.b_os_hpcaccountcapability.arouter

import com.alibaba.android.arouter.facade.template.IProvider

import io.reactivex.Observable

interface ICapabilityService : IProvider{
    fun getSubscribeStatus(): Observable<Any>
    fun getGrayScale(): Observable<Any>
    fun getCompanyPackage(): Observable<Any>
    fun getConfigSource(): Observable<Any>
    fun getCompanyAbility2(): Observable<Any>
    fun getUserUpgradeStrategy(): Observable<Any>
    fun getCompanyDevice(): Observable<Any>
}
