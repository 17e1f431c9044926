package ezpm.functions

import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The response step of SiteCreatePresenter.querySiteList (kind 20), written from that call site:
 * the site list reply (BaseObjectBean<SiteListBean>) goes on as its data, which the name check
 * (SiteSuccessConsumer) reads; a reply whose errorCode is not "0" ends the chain with its
 * APIException, as SiteDeviceRepository.requestSiteListInfo unwraps the same reply.
 */
class FlatMapFunction(@JvmField val kind: Int) : Function<Any, ObservableSource<Any>> {

    override fun apply(value: Any): ObservableSource<Any> {
        val bean = value as BaseObjectBean<*>
        return Observable.just(BaseObjectBeanUtil.unwrap(bean) as Any)
    }
}
