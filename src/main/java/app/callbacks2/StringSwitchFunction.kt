/*
 * Looks up, fetches and caches info beans keyed by the captured string, choosing a path by the
 * site's system type. invoke26 returns a cached bean when one exists and otherwise requests one,
 * while invoke27 always requests. On the HCB path, a selector-24 instance maps the cloud token
 * response, unwrapping and storing the bean, and a second instance stores the result again. Each
 * nested instance receives the same string, so every read and write uses one key.
 */
package app.callbacks2

import io.reactivex.Single
import ezpm.devicesite.DiscoveryDeviceFunction
import ezpm.devicesite.FunctionDispatcher
import ezpm.devicesite.SiteOblatixInfoProvider
import ezpm.util3.MiscUtils as IntFormatter
import ezpm.ping2.DelegatingCallback
import ezpm.rxutil.RxSchedulers

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.device.DeviceFirmwareQueryInfo
import hik.business.os.convergence.model.bean.hcb.HCBTokenParam
import hik.business.os.convergence.model.repository.RepositoryManager

/**
 * Routes one call to the helper picked by selector, always passing the captured argument along.
 * The selectors listed below each have their own case, and any other value, negative ones
 * included, falls to invoke30.
 */
class StringSwitchFunction(val argument: String, val selector: Int) : Function1<Any?, Any?> {
    /**
     * Each cast below throws ClassCastException when p1 has a different type; the nullable casts
     * let null through.
     */
    override fun invoke(p1: Any?): Any? = when(selector) {
        // Selectors 0-13, 15-19 and 21: WorkManager's Room DAOs and status runnable, the TLS handshake digest, xmlutil's namespace lambdas and Room's auto-closing helper, merged here by R8; nothing in the program builds them.
        14 -> invoke15(p1 as Int?)
        20 -> invoke21(p1 as DeviceFirmwareQueryInfo)
        // Selectors 22, 23 (the arc_info / p_source queries) stand inline in ArcServiceDao_Impl's and SourceDao_Impl's performBlocking blocks.
        24 -> invoke25(p1 as BaseObjectBean<*>)
        25 -> invoke26(p1 as SiteModel)
        26 -> invoke27(p1 as SiteModel)
        27 -> invoke28(p1 as OblatixInfoBean?)
        28 -> invoke29(p1 as OblatixInfoBean?)
        else -> invoke30(p1 as OblatixInfoBean?)
    }

    fun invoke15(i: Int?): Any? {
        // A null i throws NullPointerException here before appendInt is reached.
        return IntFormatter.appendInt(i!!, argument)
    }

    fun invoke21(it: DeviceFirmwareQueryInfo): Boolean {
        // Works as a filter predicate: it is true only for the record whose serial equals the
        // captured string, and false for a null serial.
        return argument == it.deviceSerial
    }

    fun invoke25(it: BaseObjectBean<*>): OblatixInfoBean {
        // Throws ClassCastException when the unwrapped payload is not an OblatixInfoBean.
        val oblatixInfoBean = BaseObjectBeanUtil.unwrap(it) as OblatixInfoBean
        // The bean is stored before it is returned, so a later invoke26 for this key is answered
        // from the cache instead of the network.
        RepositoryManager.getInstance().addHCBSystemOblatixInfo(argument, oblatixInfoBean)
        return oblatixInfoBean
    }

    fun invoke26(siteModel: SiteModel): Any? {
        val str = argument
        // Every branch returns a Single, either wrapping a cached bean or carrying the pending
        // request.
        return if (siteModel.getSystemType() == SystemType.HCB_SYSTEM.value) {
            val hCBSystemOblatixInfo = RepositoryManager.getInstance().getHCBSystemOblatixInfo(str)
            if (hCBSystemOblatixInfo != null) {
                Single.just(hCBSystemOblatixInfo)
            } else {
                val singleOrError = RxSchedulers.ioToMain(
                    CloudRetrofitClient.getInstance().api.queryHCBToken(HCBTokenParam(str)).map(
                        DelegatingCallback(StringSwitchFunction(str, 24), 22)
                    )
                ).singleOrError()
                // On success, a selector-27 instance (invoke28) stores the bean again in the HCB
                // cache, after the map step above has already stored it once.
                singleOrError.doOnSuccess(FunctionDispatcher(StringSwitchFunction(str, 27), 4))
            }
        } else {
            val sharedOblatixInfo = RepositoryManager.getInstance().getSharedOblatixInfo(str)
            if (sharedOblatixInfo != null) {
                Single.just(sharedOblatixInfo)
            } else {
                // Selector 28 routes to invoke29, which writes the shared cache rather than the
                // HCB one.
                SiteOblatixInfoProvider.requestSharedToken(str).doOnSuccess(FunctionDispatcher(StringSwitchFunction(str, 28), 5))
            }
        }
    }

    fun invoke27(siteModel: SiteModel): Any? {
        // Unlike invoke26, this method never checks the cache, and both branches return an
        // Observable built from a fresh request.
        return if (siteModel.getSystemType() == SystemType.HCB_SYSTEM.value) {
            val str = argument
            // Selector 29 has no case of its own, so it falls through to invoke30, which writes
            // the HCB cache.
            RxSchedulers.ioToMain(RxSchedulers.ioToMain(
                CloudRetrofitClient.getInstance().api.queryHCBToken(HCBTokenParam(str)).map(
                    DelegatingCallback(StringSwitchFunction(str, 24), 22)
                )
            )).doOnNext(FunctionDispatcher(StringSwitchFunction(str, 29), 9))
        } else {
            val str2 = argument
            RxSchedulers.ioToMain(
                SiteOblatixInfoProvider.requestSharedToken(str2).toObservable()
            ).doOnNext(FunctionDispatcher(DiscoveryDeviceFunction(str2, 0), 10))
        }
    }

    fun invoke28(it: OblatixInfoBean?) {
        RepositoryManager.getInstance().addHCBSystemOblatixInfo(argument, it)
    }

    fun invoke29(it: OblatixInfoBean?) {
        RepositoryManager.getInstance().addSharedOblatixInfo(argument, it)
    }

    /**
     * Has the same body as invoke28, storing the bean, which may be null, in the HCB cache under
     * the captured string.
     */
    fun invoke30(it: OblatixInfoBean?) {
        RepositoryManager.getInstance().addHCBSystemOblatixInfo(argument, it)
    }

}
