/*
 * Declares the company and configuration HTTP endpoints as a Retrofit interface, each a
 * parameterless GET that returns an RxJava Observable. The paths are relative, so they resolve
 * against the base URL of whichever Retrofit instance builds the implementation. Six methods wrap
 * their payload in BaseObjectBean, while getConfigSource yields ConfigSourceBean directly. Every
 * method sends the same JSON Content-Type and Accept headers.
 */
package app.login.server

import io.reactivex.Observable
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean
import hik.common.b_os_hpcaccountcapability.model.business.CompanyEnableDeviceBean
import hik.common.b_os_hpcaccountcapability.model.business.CompanyPackageBean
import hik.common.b_os_hpcaccountcapability.model.business.ConfigSourceBean
import hik.common.b_os_hpcaccountcapability.model.business.GrayScaleBean
import hik.common.b_os_hpcaccountcapability.model.business.SubscribeStatusBean
import hik.common.b_os_hpcaccountcapability.model.business.UserUpgradeStrategyBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import retrofit2.http.GET
import retrofit2.http.Headers

interface CompanyApi {

    /**
     * With an RxJava call adapter, the request is made when the returned Observable is subscribed,
     * and each new subscription issues a new request.
     */
    @GET("company/dictionary/v1/get/all/ability")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    fun getAbilityDictionary(): Observable<BaseObjectBean<List<CompanyAbility2Bean>>>

    @GET("company/self/installer/v1/company/grayscale/function/list")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    fun getGrayScale(): Observable<BaseObjectBean<GrayScaleBean>>

    @GET("company/hik_id/v1/user_upgrade_strategy")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    fun getUserUpgradeStrategy(): Observable<BaseObjectBean<UserUpgradeStrategyBean>>

    @GET("company/v1/packages")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    fun getCompanyPackages(): Observable<BaseObjectBean<CompanyPackageBean>>

    @GET("company/v1/devices")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    fun getCompanyDevices(): Observable<BaseObjectBean<CompanyEnableDeviceBean>>

    @GET("company/manager/v1/installer/getsubscribe")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    fun getSubscribeStatus(): Observable<BaseObjectBean<SubscribeStatusBean>>

    @GET("config/source/config.json")
    @Headers(
        "Content-Type: application/json",
        "Accept: application/json"
    )
    /**
     * Unlike the other methods, the response body is parsed straight into ConfigSourceBean with no
     * BaseObjectBean envelope, so callers read its fields without unwrapping.
     */
    fun getConfigSource(): Observable<ConfigSourceBean>
}
