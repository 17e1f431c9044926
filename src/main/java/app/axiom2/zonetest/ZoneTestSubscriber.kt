/*
 * Handles three kinds of replies for the zone test screen, chosen by type. Type 0 loads the
 * detector's test capabilities into the pager, type 1 starts the countdown after a start request,
 * and any other value ends a stop request. Every type dismisses the waiting dialog in finally_,
 * and only the last one also clears the presenter's isDetecting flag.
 */
package app.axiom2.zonetest

import android.app.Activity
import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.DetectionResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestAdapter
import com.hikvision.hikconnect.axiom2.setting.zone.test.ZoneTestModPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.test.model.DetectorTestTypeEnum
import com.hikvision.hikconnect.axiom2.setting.zone.test.model.ZoneTestMod

import ezpm.subscriber.BaseISAPISubscriber
import ezpm.capture.ZoneTestItem
import app.timer.CountDownTimer2

class ZoneTestSubscriber(val presenter: ZoneTestModPresenter, detectorSpec: DetectorSpec, val type: Int) :
    BaseISAPISubscriber<Any>(detectorSpec) {

    override fun finally_() {
        when (type) {
            0 -> {
                presenter.viewActivity.dismissWaitingDialog()
            }
            1 -> {
                presenter.viewActivity.dismissWaitingDialog()
            }
            else -> {
                presenter.isDetecting = false
                presenter.viewActivity.dismissWaitingDialog()
            }
        }
    }

    override fun onNext(t: Any) {
        when (type) {
            0 -> {
                val cap = t as DetectionCapResp
                //测试模式数组
                val mutableListOf = presenter.items
                // Without a module list, exactly one item is built from the detector type and
                // marked as not supporting modules, so a later start request sends a null module.
                if (cap.detectionCap?.module == null) {
                    //当没有标识时，根据探测器类型获取支持的测试模式
                    val testMod = ZoneTestMod.getTestModByDetectorType(presenter.detector)
                    mutableListOf.add(ZoneTestItem(testMod, supportModule = false))
                } else {
                    /*
                    有标识时，根据标识获取当前支持的测试模式
                     */
                    cap.detectionCap?.module?.opt?.forEach {
                        // An unknown option string falls back to PIR, and a test type with no
                        // matching ZoneTestMod falls back to PIR_TEST. As a result, each option
                        // adds exactly one item, and two options can produce the same mode.
                        val testType=DetectorTestTypeEnum.values().find {informationEnum:DetectorTestTypeEnum -> informationEnum.value==it } ?: DetectorTestTypeEnum.PIR
                        val testMod=ZoneTestMod.values().find { mod: ZoneTestMod -> mod.testType == testType } ?: ZoneTestMod.PIR_TEST
                        mutableListOf.add(ZoneTestItem(testMod, true))
                    }
                }


                val activity = presenter.viewActivity
                // The progress-support flag defaults to false when the capability leaves it out.
                // It is copied into hasStarted.
                val progressSupport = cap.detectionCap?.isSupportDetectionProgress ?: false
                activity.zoneTestItems.clear()
                activity.zoneTestItems.addAll(mutableListOf)
                activity.hasStarted = progressSupport
                // The indicator is shown only for two or more modes; for example, three options
                // give a count of 3. INVISIBLE hides it but keeps its layout space.
                if (mutableListOf.size > 1) {
                    activity.binding.indicator.visibility = View.VISIBLE;
                    activity.binding.tvTestMod.visibility = View.VISIBLE;
                    activity.binding.indicator.setCount(mutableListOf.size)
                } else {
                    //当只有一个测试模式时，隐藏指示器
                    activity.binding.indicator.visibility = View.INVISIBLE;
                    activity.binding.tvTestMod.visibility = View.INVISIBLE;
                }
                // The adapter is created once over the presenter's list. Later replies only notify
                // it, because it already holds that list.
                if (activity.adapter == null) {
                    activity.adapter = ZoneTestAdapter(mutableListOf, activity, activity)
                    /*
                    适配器
                     */
                    activity.binding.rvTest.adapter =activity.adapter

                } else {
                    activity.adapter?.notifyDataSetChanged()
                }
                // Selecting page 0 at the end makes the first mode the current one.
                activity.selectTestMod(0)
            }
            1 -> {
                //测试设备
                val result = t as DetectionResp
                val activity = presenter.viewActivity
                // A missing detectionTime defaults to 1 second.
                val detectionTime = result.result?.detectionTime ?: 1
                //移除指示器
                activity.binding.indicator.visibility = View.INVISIBLE;
                activity.binding.tvTestMod.visibility = View.INVISIBLE;
                //显示倒计时控件
                activity.binding.testingLl.visibility = View.VISIBLE
                //禁用滑动
                activity.zoneTestItems.forEach { item -> item.scrollable = false }
                activity.adapter?.notifyDataSetChanged()
                activity.layoutManager?.scrollEnabled=false
                //更新开始倒计时
                activity.remainingTime = detectionTime.toLong()
                activity.binding.tvOperate.setText(R.string.stop_tv)
                activity.updateTimerDisplay()
                //启动countDown
                val timer = CountDownTimer2(activity, detectionTime * 1000.toLong(), 5)
                // The timer is stored on the activity before it starts, so other code can reach it
                // through the activity.
                activity.countDownTimer = timer
                timer.start()
            }
            else -> {
                t as BaseResponseStatusResp
                val activity = presenter.viewActivity
                /*
                清理倒计时数据
                 */
                activity.stopCountDown()
                /*
                关闭页面
                 */
                if (presenter.isDetecting) {
                    val activity = presenter.contextActivity as Activity
                    activity.finish()
                }
            }
        }
    }


}
