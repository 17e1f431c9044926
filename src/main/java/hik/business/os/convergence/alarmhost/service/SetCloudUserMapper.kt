/*
 * An RxJava `Function` that returns the `CloudUserManageResp` unchanged, so a `map` using it
 * passes the response straight through.
 */
package hik.business.os.convergence.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import io.reactivex.functions.Function

internal object SetCloudUserMapper : Function<CloudUserManageResp, CloudUserManageResp> {
    override fun apply(t: CloudUserManageResp): CloudUserManageResp {
        return t
    }

}
