/*
 * Exposes the SDK configuration flags by reading each one from the wrapped global service on every
 * access, so nothing is cached here.
 */
package hik.common.os.playersdk.internal.adapt

import com.cydalin.param.ConfigParam

import hik.common.os.playersdk.service.IEzGlobalService
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 配置参数
 */
internal class AdaptConfigParam(private val param: IEzGlobalService) : ConfigParam {

    override val log: Boolean
        get() = param.log()

    /**
     * While the user stream log is open the level is pinned to 1, ignoring the service's own
     * setting.
     */
    override val logLevel: Int
        get() = if (UserSubmitLog.isStreamOpen()) 1 else param.logLevel()

    override val debug: Boolean
        get() = param.debug()

    override val saveRawTalkStream: Boolean
        get() = param.saveRawTalkStream()

    override val saveRawPlayStream: Boolean
        get() = param.saveRawPlayStream()

    override val xlog: Boolean
        get() = param.xlog()

    override val ecdh: Boolean
        get() = param.ecdh()

}
