package app.callback7

import app.functional.PairFunction
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.tasks.Continuation2
import ezpm.tasks.Task
import com.google.firebase.crashlytics.internal.Logger as Logger2
import ezpm.installation.ReportRecord
import app.reactive.StreamSource
import hik.business.os.convergence.app.splash.SplashActivity
import hik.common.os.axalarmmodule.setting.user.add.AddNotificationSettingFragment
import hik.common.os.axalarmmodule.setting.user.add.AddUserActivity
import hik.common.os.playersdk.stream.AbsPlayCtrlWrapper
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.CountDownLatch
import org.MediaPlayer.PlayM4.PlayerCallBack

// Forwards each callback to [target]; [kind] selects how.
@Suppress("UNCHECKED_CAST")
class ForwardingCallback(val target: Any?, val kind: Int) : PairFunction<Any?, Any?, Any?>, Consumer1<Any?>, Continuation2, PlayerCallBack.PlayerPreRecordCB, Mapper<Any?, Any?> {

    /**
     * Kinds 1 to 3 go through static helpers that receive target; every other kind calls
     * target as a one-argument function.
     */
    override fun accept(value: Any?) {
        when (this.kind) {
            1 -> AddNotificationSettingFragment.handleSettingResult(target as NotificationSettingHandler, value)
            2 -> AddUserActivity.acceptUserResult(target as AddUserHandler, value)
            3 -> AddUserActivity.acceptUserUpdate(target as AddUserHandler, value)
            // Kind 6 (WizardLinkageSubSysPresenter's result forwarding): the presenter holds that lambda inline; nothing builds this kind, and the else branch forwards the same way.
            19, 20, 21 -> {
                val callback = SplashActivity.splashCallback
                (target as Function1<Any?, Any?>).invoke(value)
            }
            else -> (target as Function1<Any?, Any?>).invoke(value)
        }
    }

    /**
     * Kind 16 requires target to return a Long; other kinds require a StreamSource. A mismatch
     * throws ClassCastException.
     */
    override fun apply(value: Any?): Any? = when (this.kind) {
        11 -> (target as Function1<Any?, Any?>).invoke(value) as StreamSource<*>
        16 -> (target as Function1<Any?, Any?>).invoke(value) as Long
        else -> (target as Function1<Any?, Any?>).invoke(value) as StreamSource<*>
    }

    /**
     * Kind 0 delegates to the settings helper; other kinds require target to return a Pair.
     */
    override fun apply(first: Any?, second: Any?): Any = when (this.kind) {
        0 -> AddNotificationSettingFragment.combineSettings(target as Function2<Any?, Any?, Any?>, first, second)!!
        else -> (target as Function2<Any?, Any?, Any?>).invoke(first, second) as Pair<*, *>
    }

    /**
     * Kind 4 returns true once the report is enqueued, even if the file stays; false on failure.
     * Other kinds count the latch down once per call and return null.
     */
    override fun then(task: Task): Any? {
        when (this.kind) {
            4 -> {
                val logger2 = Logger2.getLogger()
                if (task.isSuccessful) {
                    val record = task.result as ReportRecord
                    logger2.d("Crashlytics report successfully enqueued to DataTransport: " + record.reportId)
                    val file: File = record.reportFile
                    // A failed delete is only logged; the file is left in place.
                    if (file.delete()) {
                        logger2.d("Deleted report file: " + file.path)
                    } else {
                        logger2.w("Crashlytics could not delete report file: " + file.path)
                    }
                    return true
                }
                logger2.w("Crashlytics report could not be enqueued to DataTransport", task.exception)
                return false
            }
            else -> {
                (target as CountDownLatch).countDown()
                return null
            }
        }
    }

    @Throws(FileNotFoundException::class)
    override fun onPreRecord(id: Int, data: ByteArray?, length: Int) {
        // Id, data and length are passed through unchanged.
        AbsPlayCtrlWrapper.handlePreRecord(target as AbsPlayCtrlWrapper, id, data, length)
    }
}
