package app.dispatch6

import android.content.res.Resources
import androidx.activity.SystemBarStyle
import androidx.camera.camera2.pipe.core.Debug
import androidx.camera.camera2.pipe.core.ProcessingQueue
import androidx.camera.camera2.pipe.core.PruningProcessingQueue
import app.http.client.ClientConfig
import ezpm.json.ContentBuilder
import ezpm.reflect.ClassNameCache
import app.serial.model.FlagSet
import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputState
import hik.common.os.alarm.usecase.request.imp.SaasServiceImpl
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.quickactions.manage.ManageQuickOperatePresenter
import hik.common.os.axalarmmodule.service.AlarmModuleFlutterServiceImpl
import hik.common.os.axalarmmodule.status.extdev.`ExtDeviceStatusActivity$initPage$1`
import hik.common.os.commonwidget.newMenu.MenuItem
import hik.common.os.playersdk.hiplayer.`HPSClientDownloader$start$1`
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
        0 -> {
            val localQuickOperateInfoList = input as List<Nothing>
            ManageQuickOperatePresenter.toQuickOperateInfoList(localQuickOperateInfoList)
        }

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

        14 -> {
            val resources = input as Resources
            SystemBarStyle.Companion.b(resources)
        }

        15 -> {
            val resources2 = input as Resources
            SystemBarStyle.Companion.c(resources2)
        }

        16 -> {
            val resources3 = input as Resources
            SystemBarStyle.Companion.a(resources3)
        }

        17 -> {
            val kt = input as Pair<*, *>
            Debug.c(kt)
        }

        18 -> {
            val kt2 = input as Pair<Nothing, Nothing>
            Debug.a(kt2)
        }

        19 -> {
            // No cast is made, so any input, including null, is passed on.
            Debug.b(input)
        }

        20 -> {
            val list2 = input as List<Nothing>
            ProcessingQueue.b(list2)
        }

        21 -> {
            val list3 = input as List<Nothing>
            PruningProcessingQueue.b(list3)
        }

        22 -> {
            val list4 = input as List<Nothing>
            PruningProcessingQueue.c(list4)
        }

        23 -> {
            val kClass = input as KClass<*>
            ClassNameCache.getClassName(kClass)
        }

        24 -> {
            val contentBuilder = input as ContentBuilder
            SaasServiceImpl.applyContentBuilder(contentBuilder)
        }

        25 -> {
            val flagSet = input as FlagSet
            SaasServiceImpl.applyFlagSet(flagSet)
        }

        26 -> {
            val clientConfig = input as ClientConfig
            SaasServiceImpl.applyClientConfig(clientConfig)
        }

        27 -> {
            val subParam = input as AddSubDeviceReq.SubParam
            AlarmModuleFlutterServiceImpl.subParamToString(subParam)
        }

        28 -> `ExtDeviceStatusActivity$initPage$1`.ignoreMenuItem(input as MenuItem)
        else -> {
            val unit = input as Unit
            `HPSClientDownloader$start$1`.mapToUnit(unit)
        }
    }
}
