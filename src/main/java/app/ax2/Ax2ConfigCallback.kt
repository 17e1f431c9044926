package app.ax2

import io.flutter.plugin.common.MethodChannel
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * Answers the Flutter "getAxStrings" call (Ax2ServiceImpl.queryConfig), written from that call
 * site: [kind] 0 hands the fetched translations map to the result, any other value reports the
 * fetch's error.
 */
class Ax2ConfigCallback(
    val result: MethodChannel.Result,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit =
        when (kind) {
            0 -> result.success(p1 as Map<*, *>)
            else -> {
                val info = ErrorMapper.toErrorInfo(p1 as Throwable)
                result.error(info.errorCodeString!!, info.errorMessage, null)
            }
        }
}
