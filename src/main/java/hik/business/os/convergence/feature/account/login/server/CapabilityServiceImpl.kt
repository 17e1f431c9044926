package hik.business.os.convergence.feature.account.login.server

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import io.reactivex.Observable as a0

import app.login.server.CompanyApi

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.common.b_os_hpcaccountcapability.arouter.ICapabilityService

/**
 * Callers look this service up by this path string, so renaming it breaks every lookup.
 */
@Route(path = "/account/capability/CapabilityServiceImpl")
class CapabilityServiceImpl : ICapabilityService {

    /**
     * Nothing to set up, because each request builds its own API.
     */
    override fun init(context: Context?) {}

    companion object {
        @JvmStatic
        fun createApi(): CompanyApi {
            // Each call builds a new CompanyApi from the shared cloud Retrofit instance.
            return CloudRetrofitClient.getInstance().retrofit.create(CompanyApi::class.java)
        }
    }

    override fun getCompanyAbility2(): a0<Any> {
        return createApi().getAbilityDictionary() as a0<Any>
    }

    override fun getGrayScale(): a0<Any> {
        return createApi().getGrayScale() as a0<Any>
    }

    override fun getUserUpgradeStrategy(): a0<Any> {
        return createApi().getUserUpgradeStrategy() as a0<Any>
    }

    override fun getCompanyPackage(): a0<Any> {
        return createApi().getCompanyPackages() as a0<Any>
    }

    override fun getCompanyDevice(): a0<Any> {
        return createApi().getCompanyDevices() as a0<Any>
    }

    override fun getConfigSource(): a0<Any> {
        return createApi().getConfigSource() as a0<Any>
    }

    override fun getSubscribeStatus(): a0<Any> {
        return createApi().getSubscribeStatus() as a0<Any>
    }
}
