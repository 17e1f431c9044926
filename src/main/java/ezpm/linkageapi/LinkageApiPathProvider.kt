package ezpm.linkageapi

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.LinkageActionSupportDeviceBean
import hik.business.os.convergence.model.bean.param.RequestRuleActionParam
import hik.pm.business.hppfoundation.error.APIException
import ezpm.tink.streaming.StreamingKeyDispatcher
import io.reactivex.Observable

/**
 * The devices that can carry out one linkage action. Written from its caller,
 * LinkageTemplatePresenter.createActionRequest (deviceAction, site id, company id, delegated
 * flag: the four fields of RequestRuleActionParam), the request that only this path sends
 * (getSupportDevicesV1_1), and the pieces beside it: the list goes to ActionDeviceFilter, and
 * StreamingKeyDispatcher kind 11 sorts such a list's sources in place. A failure code becomes an
 * APIException, as the sibling trigger / event steps do.
 */
object LinkageApiPathProvider {

    @JvmStatic
    fun getInstance(): LinkageApiPathProvider = this

    fun getActionDevices(
        deviceAction: Int,
        siteId: String?,
        companyId: String?,
        delegate: Boolean
    ): Observable<List<LinkageActionSupportDeviceBean.SupportDevice>> {
        val param = RequestRuleActionParam()
        param.deviceAction = deviceAction
        param.siteId = siteId
        param.companyId = companyId
        param.delegate = delegate
        return CloudRetrofitClient.getInstance().api.getSupportDevicesV1_1(param)
            .flatMap { bean ->
                if (bean.errorCode == "0") {
                    // A missing payload or list gives an empty list, as the trigger steps do.
                    Observable.just<List<LinkageActionSupportDeviceBean.SupportDevice>>(
                        bean.data?.actionSupportDevice ?: ArrayList()
                    )
                } else {
                    Observable.error(APIException(bean.errorCode, bean.message))
                }
            }
            .doOnNext(StreamingKeyDispatcher(11))
    }
}
