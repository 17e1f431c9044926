package app.callback5

import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import app.common.AppHelpers
import ezpm.device.info.ExtDeviceInfo2
import app.log.Logger2
import org.koin.core.module.Module
import ezpm.sadp4.SadpMarker
import ezpm.util3.MiscUtils.logConcat
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.model.bean.RequestThirdOpenBean
import hik.business.os.convergence.model.bean.account.DicSetListModel
import hik.common.os.alarm.hpp.configureModule
import hik.common.os.alarm.hpp.registerHppAxModule
import hik.common.os.alarm.hpp.registerProperties
import hik.common.os.alarm.hpp.registerServices
import hik.common.os.alarm.hpp.registerUseCases
import hik.common.os.alarm.hpp.registerViewModels
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam

// Each selector value picks a separate callback body.
class FunctionDispatcher(val selector: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (selector) {
            0 -> {
                value as Boolean
                Logger2.debug("SadpJsFunctions", "sadp 重新开启成功")
                Unit
            }

            1 -> {
                val th = value as Throwable
                logConcat(
                    "sadp重新开启失败: ",
                    JSON.toJSONString(th),
                    "SadpJsFunctions",
                )
                Unit
            }

            2 -> with((value) as StartSADPParam) {
                val sadpServer: SadpMarker = SadpServer.getInstance()
                (sadpServer as SadpServer).start(this.listener, this.filterRule)
            }

            3 -> configureModule(factory = value as Module)
            4 -> registerHppAxModule(factory = value as Module)
            5 -> registerUseCases(factory = value as Module)
            6 -> registerViewModels(factory = value as Module)
            7 -> registerServices(factory = value as Module)
            8 -> registerProperties(factory = value as Module)
            // Kind 9: its body stands inline in SystemDevicePresenter.syncGrayDeviceCacheFromUiState (the joinToString lambda); nothing builds it.
            // Kind 10: its body stands inline in SmartAddCameraUseCase.handleGetOtapVerifyCodeTask (the empty error consumer); nothing builds it.
            11 -> (value as ExtDeviceInfo2).devType?.number
            12 -> (value as ExtDeviceInfo2).deviceId
            13 -> {
                value as Boolean
                Unit
            }

            14 -> (value as MatchResult).groupValues[1]
            15 -> {
                value as DicSetListModel
                RegisterLoginGuideActivity.Companion
                Unit
            }

            16 -> (value as StackTraceElement)
                .className + "." + value.methodName + ":" + value.lineNumber

            // Kinds 17-23 and 29 on: Compose text-selection, DataStore and WorkManager's own lambdas, merged here by R8; nothing in the program builds them.
            // Kind 24 (WebConfigPresenter.convertList) was written against another version of WebConfigPresenter (the current one has no such static); nothing builds it.
            25 -> CommonWebViewActivity.startWithType(
                value as FragmentActivity,
                R.string.kOSCVGTeachingCentre,
                AppHelpers.getVideoListUrl(),
                1,
            )

            26 -> {
                value as String
                Unit
            }

            27 -> {
                value as RequestThirdOpenBean.LoginTypesBean
                Unit
            }

            28 -> {
                value as Int
                Unit
            }

            else -> throw IllegalStateException("FunctionDispatcher: unknown selector $selector")
        }
    }
}
