package ezpm.dispatch


import hik.business.os.convergence.feature.account.login.model.SSODomain
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil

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
        // Kinds 6-21: their bodies stand inline in the Rx lambdas of AlamServiceDelegate (map successOrError), AlarmModuleServiceImpl (channel / upgrade-progress / mandate-log maps and onErrorReturn), Axiom2HttpServiceImpl and Axiom2RetrofitClient2 (juridical-info maps, user-info error fallbacks) and Axiom2ServiceImpl (camera-list flatMaps, mandate-log maps, delete map, onErrorReturn); nothing builds them.
        else -> throw IllegalArgumentException("SwitchFunction1: unknown kind $kind")
    }
}
