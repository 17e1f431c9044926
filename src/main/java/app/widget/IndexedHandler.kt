package app.widget

import android.os.Looper

import androidx.work.Data

import ezpm.apconfig.MainHandler
import ezpm.apconfig.SingletonStore
import ezpm.dispatch14.DispatchRunnable
import app.log.Logger2

import hik.business.os.convergence.feature.device.config.ui.subcategory.DeviceSubcategoryFragment
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoServer
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.isapi.response.FirmwareCodeList
import hik.business.os.convergence.model.bean.userupgrade.ParallelAccountBean
import hik.business.os.convergence.model.bean.userupgrade.QueryEmployeeInfoBean
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toSceneParamItemDto
import hik.common.os.axalarmmodule.http.resp.AutomationSceneParamResp
import hik.common.os.axalarmmodule.http.resp.ScheduleSceneParamResp



/**
 * The branch is chosen by arity alone. An arity with no branch, negative ones included, throws. A
 * value of the wrong type throws ClassCastException at its cast.
 */
class IndexedHandler(val arity: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (arity) {
        // Arities 0-3: their bodies stand inline in HcTeamApiService (the response-mapping lambdas of its sub-device requests); nothing builds them.
        4 -> {
            val arguments = value as Boolean
            val store = SingletonStore.INSTANCE
            // On the main thread the action has finished before invoke returns Unit. Off it, Unit
            // comes back at once and the action runs later. Looper.myLooper() is null on a thread
            // without a looper, so such a thread posts too.
            val action = DispatchRunnable(9, store, arguments)
            // Run directly on the main thread, otherwise hand over to the main handler
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run()
            } else {
                MainHandler.mainHandler.post(action)
            }
            Unit
        }
        // 5 (OSVPPlaybackCompControl.onIndexChanged) was written against another version of OSVPPlaybackCompControl; nothing builds it.
        6 -> {
            val content = value as Pair<*, *>
            // This throws if first is null or not a String. For the pair ("abc", x) the result is
            // 3.
            val path = content.first as String
            path.length
        }
        7 -> {
            val message = value as String
            Logger2.debug("LanguageInit", "checkLanguageUpdate onFail $message")
            Unit
        }
        // Arities 8, 9, 12-19, 23: kotlinx-serialization's serializer-cache lookups, xmlutil's text events, Compose text input and WorkManager Data's own lambdas, merged here by R8; nothing in the program builds them.
        10 -> {
            val stepResp = value as BaseObjectBean<*>?
            val bean = stepResp?.data as ParallelAccountBean?
            if (bean != null) { bean.querySuccess = true }
            Unit
        }
        11 -> {
            val stepResp = value as BaseObjectBean<*>?
            val bean = stepResp?.data as QueryEmployeeInfoBean?
            bean?.hpcInfo?.hpcFlag = true
            Unit
        }
        20 -> {
            value as Int
            Unit
        }
        21 -> {
            // The listener takes the product id as an int. This branch returns null rather than
            // Unit, and does nothing when no listener is set.
            val cameraProductId = value as Int?
            val listener = DeviceSubcategoryFragment.subcategoryListener
            listener?.onDeviceTypeSelected(cameraProductId!!)
            null
        }
        22 -> RalmeNoServer.checkFirmwareCodeList(value as FirmwareCodeList)
        // Arities 24, 25: their bodies stand inline in SubDeviceUpgradeViewModelImpl (its updateState { it.copy(...) } blocks); nothing builds them.
        26 -> (value as ScheduleSceneParamResp).toSceneParamItemDto()
        27 -> (value as AutomationSceneParamResp).toSceneParamItemDto()
        // Arity 28 and the former last branch: their bodies stand inline in HppApiService.scanSubDevice (the map lambda) and getProductProfile (the flatMap lambda); nothing builds them.
        else -> throw IllegalStateException("IndexedHandler arity $arity")
    }
}
