package app.dispatch6

import ezpm.reflect.ClassNameCache
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputState
import kotlin.reflect.KClass

/**
 * The mode picks both the behaviour and the input type expected. A mismatch throws
 * ClassCastException.
 */
class LambdaDispatcher(
    val mode: Int,

) : (Any?) -> Any? {
    /**
     * Casts such as List<Nothing> only check the outer List. Elements are not checked until they
     * are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (mode) {
        // Mode 0 stands inline in ManageQuickOperatePresenter's local list map (toQuickOperateInfoList).

        // Modes 1 to 7, 10 and 11 only check that input is a non-null String and return Unit. A
        // null input throws.
        1 -> {
            input as String
            Unit
        }
        2 -> {
            input as String
            Unit
        }
        3 -> {
            input as String
            Unit
        }
        4 -> {
            input as String
            Unit
        }
        5 -> {
            input as String
            Unit
        }
        6 -> {
            input as String
            Unit
        }
        7 -> {
            input as String
            Unit
        }
        8 -> {
            // This is a type check only; the state is not used.
            input as HzVoiceInputState
            Unit
        }
        9 -> {
            input as List<*>
            // Returns a new empty list regardless of what the input list holds.
            emptyList<Any?>()
        }
        10 -> {
            input as String
            Unit
        }
        11 -> {
            input as String
            Unit
        }
        12 -> {
            // A null Boolean throws here.
            input as Boolean
            Unit
        }
        // Int? lets a null input through.
        13 -> {
            input as Int?
            Unit
        }

        // Modes 14-16 and 17-22: androidx.activity's SystemBarStyle and camera-camera2-pipe's own
        // lambdas, merged here by R8; nothing in the program builds them.

        23 -> {
            val kClass = input as KClass<*>
            ClassNameCache.getClassName(kClass)
        }

        // Modes 24-26 stand inline in SaasServiceImpl.ensureJsonContentNegotiation, 27 in
        // AlarmModuleFlutterServiceImpl's subParam joinToString, 28 in ExtDeviceStatusActivity.initPage's
        // ListPopMenu, and the former else (Unit mapper) in HPSClientDownloader.start().
        else -> throw IllegalStateException("LambdaDispatcher mode " + mode)
    }
}
