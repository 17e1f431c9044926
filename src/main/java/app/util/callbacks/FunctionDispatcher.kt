package app.util.callbacks

import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceResult
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse
import hik.business.os.convergence.model.bean.hcb.TranslateSetResponse
import hik.business.os.convergence.model.bean.siteshare.SiteShareDetailBean
import hik.business.os.convergence.model.repository.SiteDataManager

/**
 * A single Function1 whose behaviour is chosen by kind. Each branch casts p1 to the type it
 * expects, so a mismatched argument throws ClassCastException. Any kind outside 22..28 falls
 * through to the OblatixInfoBean unwrap at the end.
 */
class FunctionDispatcher(val kind: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (kind) {
            // Kinds 0-21: Compose gesture, xmlutil and DataStore's own lambdas, merged here by R8; nothing in the program builds them.
            22 -> {
                // Kind 22 ignores its argument.
                return Unit
            }
            23 -> {
                // Kind 23 ignores p1 and builds a new result on every call.
                return HCBAddDeviceResult("", null, null, null)
            }
            24 -> {
                // Only BaseObjectBean is checked at runtime; a bean with another payload type
                // fails where the unwrapped value is used.
                return BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<HCBTimeZoneResponse>)
            }
            25 -> {
                return BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<TranslateSetResponse>)
            }
            26 -> {
                return BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<HCBAddDeviceResult>)
            }
            27 -> {
                return BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<SiteShareDetailBean>)
            }
            28 -> {
                // Kind 28 is called for its side effect of storing the site and returns Unit.
                SiteDataManager.put(p1 as SiteModel)
                return Unit
            }
        }
        // Every kind not matched above ends here.
        return BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<OblatixInfoBean>)
    }
}
