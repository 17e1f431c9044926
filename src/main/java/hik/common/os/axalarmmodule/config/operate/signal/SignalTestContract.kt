/*
 * Pairs a presenter and a view for the signal test. The presenter queries wake and detection
 * state, starts and stops detection, and fetches signal readings. The view receives the results as
 * callbacks that drive the screen and its timers. getWakeStatus shows a loading indicator and no
 * toast unless told otherwise.
 */
package hik.common.os.axalarmmodule.config.operate.signal

import android.app.Activity

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.DetectionResultResp

class SignalTestContract {

    interface ISignalTestPresenter : BaseContract.Presenter {
        /**
         * 查询触发器探测状态
         */
        fun getStatus()

        /**
         * 配置触发器开启探测状态
         */
        fun startSignalTest()

        /**
         * 配置触发器停止探测状态
         */
        fun stopSignalTest(finish: Boolean, autoStop: Boolean = false)

        /**
         * 查询触发器实时信号值
         */
        fun getRealSignal(devId: Int, devType: String)

        /**
         * 查询触发器信号强度
         */
        fun getSignalStrength()

        /**
         * 获取能力
         */
        fun getSignalStrengthCap()

        /**
         * 获取是否为休眠探测器
         */
        fun getWakeStatus(showLoading: Boolean = true, showToast: Boolean = false)
    }

    interface ISignalTestView : BaseContract.View {

        fun onSignalStart(res: DetectionResp)

        /**
         * res may be null, and finish tells the view whether to close the screen instead of
         * resetting it to idle.
         */
        fun onSignalStop(res: DetectionResp?, finish: Boolean)

        fun onSignalStrength(res: DetectionResultResp?)

        fun showSleepStatus(second: Int)

        fun showWakeStatus()

        fun startTimer(second: Int)

        fun getActivity(): Activity
    }
}
