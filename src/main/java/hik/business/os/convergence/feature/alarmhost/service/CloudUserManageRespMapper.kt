package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp

// Exposes a cloud user response as its base status response.
object CloudUserManageRespMapper : Function1<CloudUserManageResp, BaseResponseStatusResp> {
    /**
     * Returns the same object under a wider type. This compiles because CloudUserManageResp is a
     * BaseResponseStatusResp.
     */
    override fun invoke(resp: CloudUserManageResp): BaseResponseStatusResp {
        return resp
    }
}
