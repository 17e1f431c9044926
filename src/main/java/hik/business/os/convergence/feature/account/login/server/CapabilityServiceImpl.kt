/*
 * Exposes the account capability service under an ARouter path, so callers reach it by route
 * lookup rather than by class. Every getter calls createApi, which asks the shared cloud Retrofit
 * client for a CompanyApi. It then returns that API's request with its static type widened to
 * Observable<Any>. Nothing is cached or combined here, and the request runs when the caller
 * subscribes.
 */
package hik.business.os.convergence.feature.account.login.server

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import io.reactivex.Observable

import app.login.server.CompanyApi

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.common.b_os_hpcaccountcapability.arouter.ICapabilityService

@Route(path = "/account/capability/CapabilityServiceImpl")
class CapabilityServiceImpl : ICapabilityService {

    /**
     * The service needs no setup, so the router's init call has nothing to do, and a null context
     * is fine.
     */
    override fun init(context: Context?) {}

    companion object {
        @JvmStatic
        fun createApi(): CompanyApi {
            return CloudRetrofitClient.getInstance().retrofit.create(CompanyApi::class.java)
        }
    }

    override fun getCompanyAbility2(): Observable<Any> {
        // The cast only changes the compile-time element type, which is erased at runtime, so
        // callers get whatever CompanyApi's request emits.
        return createApi().getAbilityDictionary() as Observable<Any>
    }

    override fun getGrayScale(): Observable<Any> {
        return createApi().getGrayScale() as Observable<Any>
    }

    override fun getUserUpgradeStrategy(): Observable<Any> {
        return createApi().getUserUpgradeStrategy() as Observable<Any>
    }

    override fun getCompanyPackage(): Observable<Any> {
        return createApi().getCompanyPackages() as Observable<Any>
    }

    override fun getCompanyDevice(): Observable<Any> {
        return createApi().getCompanyDevices() as Observable<Any>
    }

    override fun getConfigSource(): Observable<Any> {
        return createApi().getConfigSource() as Observable<Any>
    }

    override fun getSubscribeStatus(): Observable<Any> {
        return createApi().getSubscribeStatus() as Observable<Any>
    }
}
