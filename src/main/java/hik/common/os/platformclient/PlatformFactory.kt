/*
 * Builds the request delegate for a platform. Each PlatformType is paired with the caller's
 * PlatformParam and a new login-parameter object of the type that platform's delegate takes. Each
 * call creates a new delegate, and nothing is cached.
 */
package hik.common.os.platformclient

import hik.common.os.platformclient.delegate.HCBRequestDelegate
import hik.common.os.platformclient.delegate.HCCRequestDelegate
import hik.common.os.platformclient.delegate.HCRequestDelegate
import hik.common.os.platformclient.delegate.HFRequestDelegate
import hik.common.os.platformclient.delegate.HPCRequestDelegate
import hik.common.os.platformclient.delegate.MARequestDelegate
import hik.common.os.platformclient.delegate.RequestDelegate
import hik.common.os.platformclient.param.PlatformParam
import hik.common.os.platformclient.param.hc.HCLoginParam
import hik.common.os.platformclient.param.hcb.HCBLoginParam
import hik.common.os.platformclient.param.hf.HFLoginParam
import hik.common.os.platformclient.param.hpc.BasicLoginParam
import hik.common.os.platformclient.type.PlatformType

object PlatformFactory {
    fun getRequestDelegate(type: PlatformType, param: PlatformParam): RequestDelegate {
        // The when is the return value and has no else, so it must cover every PlatformType; a new
        // type will not compile until a branch is added here.
        return when (type) {
            PlatformType.HC -> HCRequestDelegate(param, HCLoginParam())
            PlatformType.HPC -> HPCRequestDelegate(param, BasicLoginParam())
            // HCC, HF and MA each get an HFLoginParam with three empty strings and four nulls. HCB
            // gets HCBLoginParam with two empty strings and three nulls, and HPC gets
            // BasicLoginParam.
            PlatformType.HCC -> HCCRequestDelegate(param, HFLoginParam("", "", "", null, null, null, null))
            PlatformType.HCB -> HCBRequestDelegate(param, HCBLoginParam("", "", null, null, null))
            PlatformType.HF -> HFRequestDelegate(param, HFLoginParam("", "", "", null, null, null, null))
            PlatformType.MA -> MARequestDelegate(param,  HFLoginParam("", "", "", null, null, null, null))
        }
    }
}
