package ezpm.dispatch


import hik.business.os.convergence.feature.account.login.model.SSODomain
import hik.business.os.convergence.feature.alarmhost.service.AlamServiceDelegate
import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl
import hik.business.os.convergence.feature.alarmhost.service.Axiom2HttpServiceImpl
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient2
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.DeviceUpgradeProgress
import hik.business.os.convergence.model.bean.ezvizapi.OblatixMetaData

/** Single-argument callback that forwards to the target selected by [kind]. */
class SwitchFunction1(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Every branch casts p1 to its target's parameter type, so a value of another type, or null
     * where that type is non-null, throws instead of being passed on.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0: CameraX camera2's own lambda; 3-5, 22-28 and the former else branch: Compose's own lambdas. R8 merged them here; nothing in the program builds them.
        // The unwrapped value is cast again, so a wrapped object that is not an SSODomain throws
        // here. Kinds 1 and 2 make the same call.
        1 -> BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<*>) as SSODomain
        2 -> BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<*>) as SSODomain
        6 -> AlamServiceDelegate.parseBeanResult(p1 as BaseObjectBean<*>)
        7 -> AlarmModuleServiceImpl.emptyChannelListOnError(p1 as Throwable)
        8 -> AlarmModuleServiceImpl.unwrapDeviceUpgradeBean(p1 as BaseObjectBean<*>)
        9 -> AlarmModuleServiceImpl.isDeviceUpgrading(p1 as DeviceUpgradeProgress.DeviceListBean)
        10 -> AlarmModuleServiceImpl.flattenHCCameraList(p1 as List<*>)
        11 -> AlarmModuleServiceImpl.isMandateLogEnabled(p1 as OblatixMetaData<*>)
        12 -> Axiom2HttpServiceImpl.emptyUserPair(p1 as Throwable)
        13 -> Axiom2HttpServiceImpl.unwrapJuridicalInfo(p1 as BaseObjectBean<*>)
        14 -> Axiom2RetrofitClient2.unwrapJuridicalInfo(p1 as BaseObjectBean<*>)
        15 -> Axiom2RetrofitClient2.ignoreUserInfoError(p1 as Throwable)
        16 -> Axiom2ServiceImpl.mergeChannelLists(p1 as List<*>)
        17 -> Axiom2ServiceImpl.extractMandateLogData(p1 as OblatixMetaData<*>)
        18 -> Axiom2ServiceImpl.ignoreDeleteResult(p1 as Boolean)
        19 -> Axiom2ServiceImpl.emptyChannelListOnError(p1 as Throwable)
        20 -> Axiom2ServiceImpl.emptyCameraListOnError(p1 as Throwable)
        21 -> Axiom2ServiceImpl.createCameraListObservable(p1 as SiteDeviceModel)
        else -> throw IllegalArgumentException("SwitchFunction1: unknown kind $kind")
    }
}
