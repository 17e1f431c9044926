/*
 * Wraps two low-power task requests to a device in blocking calls that return a JSON string and a
 * success flag. Each call makes sure the shared CompositeDisposable exists, keeps its subscription
 * there only while the request runs, and stops waiting when destroySignal emits. onDestroy emits
 * that signal, disposes what is still registered and clears the field, so the next call creates a
 * new container.
 */
package hik.common.os.axalarmmodule.webconfig.helper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.resp.hc.LowPowerExcuCountResp

/**
 * description 低功耗辅助工具
 */
object LowPowerExcuteTaskUtil {

    private var compositeDisposable: CompositeDisposable? = null
    /**
     * A PublishSubject keeps no value, so a signal only ends requests that are already subscribed,
     * not ones started later.
     */
    private val destroySignal = PublishSubject.create<Unit>()

    /**
     * description 删除低功耗执行任务
     */
    fun deleteLowPowerPropertyTask(deviceId: String): Pair<String?, Boolean> {
        synchronized(this) {
            if (compositeDisposable == null) {
                compositeDisposable = CompositeDisposable()
            }
        }
        return try {
            var disposable: Disposable? = null
            // blockingFirst waits on the caller's thread. If destroySignal ends the stream before
            // an item arrives, it throws NoSuchElementException, which ends up as a null message.
            OtapHelper.deleteLowPowerPropertyTask(DeleteLowPoserTaskReqDto(deviceId))
                    .doOnSubscribe {
                        disposable = it
                        // doFinally uses delete, which drops the entry without disposing it, so
                        // finished requests do not pile up in the container.
                        compositeDisposable?.add(it)
                    }.doFinally { disposable?.let { compositeDisposable?.delete(it) } }
                    .takeUntil(destroySignal).blockingFirst()
            // The response item is never read; any first item yields this fixed success text.
            val resData =
                    "{\n" +
                            "\"code\":200,\n" +
                            "\"errorMsg\":\"succeeded.\",\n" +
                            "\"status\":\"0x00000000\"" +
                        "}"
            Pair(resData, true)
        } catch (e: Exception) {
            e.printStackTrace()
            var errMsg: String? = null
            // Only an AlarmException cause yields a body. For example, errorCode 1001 gives
            // {"code":1001,"message":"Fail"} laid out over several lines. Any other failure
            // returns null with false.
            if (e.cause is AlarmException) {
                val err: AlarmException = e.cause as AlarmException
                errMsg = """
                   {
                   "code":${err.errorCode},
                   "message":"Fail"
                   }
                   
               """.trimIndent()
            }
            Pair(errMsg, false)
        }
    }

    /**
     * description 查询低功耗任务执行情况
     */
    fun queryLowPowerExcuCount(deviceId: String): Pair<String?, Boolean> {
        synchronized(this) {
            if (compositeDisposable == null) {
                compositeDisposable = CompositeDisposable()
            }
        }
        return try {
            var disposable: Disposable? = null
            val excuCountResp: LowPowerExcuCountResp = OtapHelper.queryLowPowerExcuCount(deviceId)
                    .doOnSubscribe {
                        disposable = it
                        compositeDisposable?.add(it)
                    }.doFinally { disposable?.let { compositeDisposable?.delete(it) } }
                    .takeUntil(destroySignal).blockingFirst()
            Pair(JsonUtils.toJson(excuCountResp), true)
        } catch (e: Exception) {
            e.printStackTrace()
            var errMsg: String? = null
            // Same shape as the delete failure, except the message is lower-case "fail".
            if (e.cause is AlarmException) {
                val err: AlarmException = e.cause as AlarmException
                errMsg = """
                   {
                   "code":${err.errorCode},
                   "message":"fail"
                   }
                   
               """.trimIndent()
            }
            Pair(errMsg, false)
        }
    }

    /**
     * description  内存资源回收
     */
    fun onDestroy() {
        synchronized(this) {
            destroySignal.onNext(Unit)
            compositeDisposable?.dispose()
            compositeDisposable = null
        }
    }
}
