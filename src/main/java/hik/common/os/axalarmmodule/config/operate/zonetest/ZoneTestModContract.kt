/*
 * Defines the contract for the zone-test screen. The presenter starts, polls and stops a detector
 * test for one zone. The view runs the countdown, shows the test modes and reacts to each polled
 * status.
 */
package hik.common.os.axalarmmodule.config.operate.zonetest

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.config.operate.model.ZoneTestItem

class ZoneTestModContract {

    interface IZoneTestModPresenter : BaseContract.Presenter {

        fun getDetectorTestCap()
        fun getDetectionProgress(zoneId: String)  //查询探测器测试详情
        fun startTest(zoneId: String, testType: String?=null)
        /**
         * When quit is true, the implementation also closes the screen once the stop succeeds.
         */
        fun stopTest(zoneId: String, quit:Boolean = false)
    }

    interface IZoneTestModView : BaseContract.View {
        fun startCountDown(time: Int)
        fun showTestModeList(list: MutableList<ZoneTestItem>, isSupportProcess: Boolean=false)
        fun showDetectionResult(results: String?)
        fun stopCountDown()
    }
}
