package ezpm.dispatch10

import com.alibaba.fastjson.JSON

import app.log.Logger2 as AppLog
import app.strings.logPair
import io.reactivex.Observable

import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam


/**
 * Single-argument callback whose behaviour is selected by [dispatchIndex].
 */
class CallbackDispatcher(@JvmField val dispatchIndex: Int) : Function1<Any?, Any?> {

    /**
     * The argument is cast to the type each index expects, so a mismatched argument throws
     * ClassCastException. An index without a branch here throws IllegalArgumentException.
     */
    override fun invoke(o: Any?): Any? {
        return when (dispatchIndex) {
            // index 0: CameraX video's own format-combo lambda; 1: Compose foundation's selectable-group lambda; merged here by R8; nothing in the program builds them
            2 -> {
                val param = o as StartSADPParam
                val sadp = SadpServer.getInstance()
                val listener = param.listener
                val filterRule = param.filterRule
                param.refreshTime
                (sadp as SadpServer).start(listener, filterRule)
            }
            3 -> {
                // The logging branches return Unit so every index yields a value through the same
                // Any? result.
                AppLog.d("DeviceBatchAddPresenter", "sadp \u5f00\u542f\u6210\u529f")
                Unit
            }
            // Branches 4, 6 and 11 serialise the argument with fastjson into the log line.
            // Branches 3, 5 and 10 ignore it.
            4 -> {
                logPair(
                    "sadp\u5f00\u542f\u5931\u8d25: ", JSON.toJSONString(o),
                    "DeviceBatchAddPresenter"
                )
                Unit
            }
            5 -> {
                AppLog.d("DeviceBatchAddPresenter", "sadp \u91cd\u65b0\u5f00\u542f\u6210\u529f")
                Unit
            }
            6 -> {
                logPair(
                    "sadp \u91cd\u65b0\u5f00\u542f\u5931\u8d25: ", JSON.toJSONString(o),
                    "DeviceBatchAddPresenter"
                )
                Unit
            }
            // index 7: OSVPBasePlayControl.onIntResult, written against another version of OSVPBasePlayControl (the current one holds no such member); nothing builds it
            // index 8: its body (`compositeDisposable?.add(it)` on a static holder) stands inline in the `.doOnSubscribe { compositeDisposable?.add(it) }` of the axalarm object hosts (LowPowerExcuteTaskUtil, UserPermissionListUtilPro, SubSystemManager, UserManager); nothing builds it
            // index 9: its body (capture-free, a RecordFile to its "[start-end]" text) stands inline in OSVPEventPlayProgressFragment's `recordFileCache.joinToString { ... }` log; nothing builds it
            10 -> {
                AppLog.d("DeviceAccessModule", "refreshSADPWithoutClearData \u6210\u529f")
                Unit
            }
            11 -> {
                logPair(
                    "refreshSADPWithoutClearData \u5931\u8d25\uff1a ", JSON.toJSONString(o),
                    "DeviceAccessModule"
                )
                Unit
            }
            // Branches 12, 13 and 14 behave identically: each wraps the info's userTokenInfo via
            // Observable.just.
            12 -> {
                val info = o as AddDevicePreInfo
                Observable.just(info.userTokenInfo)
            }
            13 -> {
                val info = o as AddDevicePreInfo
                Observable.just(info.userTokenInfo)
            }
            14 -> {
                val info = o as AddDevicePreInfo
                Observable.just(info.userTokenInfo)
            }
            // indices 15, 16: okio's own zip-file-system lambdas; 17-28 and else: Compose UI text's own lambdas (AnnotatedString, MultiParagraph, Savers); merged here by R8; nothing in the program builds them
            else -> throw IllegalArgumentException("CallbackDispatcher: unknown index $dispatchIndex")
        }
    }
}
