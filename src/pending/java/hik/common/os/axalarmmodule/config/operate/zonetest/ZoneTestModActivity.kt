/*
 * Runs a detector test for one zone, using the zone id, detector type and optional title passed in
 * the intent. The page builds a one-item mode list from the detector type. The operate button
 * starts a test through the presenter, or stops one while a countdown is active (leftTime > 0).
 * After a successful start, startCountDown locks paging and posts one-second ticks on a
 * main-looper handler. Each "processing" result schedules another progress query two seconds
 * later. stopCountDown sets leftTime to 0, restores paging and clears every pending handler
 * message, so ticks and polls end together.
 */
package hik.common.os.axalarmmodule.config.operate.zonetest

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.widget.LinearLayoutManagerForScrollable
import hik.common.os.axalarmmodule.common.widget.RecyclerViewPagerChangeListener
import hik.common.os.axalarmmodule.config.operate.model.ZoneTestItem
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import kotlinx.android.synthetic.main.activity_zone_test_mod_axalarmmodule.*

class ZoneTestModActivity : BaseActivity(),
                            ZoneTestModContract.IZoneTestModView,
                            RecyclerViewPagerChangeListener.OnPageChangeListener,
                            ZoneTestAdapter.ScrollPageListener {

    companion object {
        /**
         * 启动该页面
         */
        fun startActivity(activity: Activity, subDeviceSerial: String?, zoneId: String?, detectorValue: String?, titleId: Int? = null) {
            // These extra keys must match the ones read in initData. A null titleId makes
            // getIntExtra fall back to 0 there, so the title bar keeps its default title.
            val intent = Intent(activity, ZoneTestModActivity::class.java)
            intent.putExtra("intent_sub_device_serial", subDeviceSerial)
            intent.putExtra("intent_detector_type", detectorValue)
            intent.putExtra("intent_title_res_id", titleId)
            intent.putExtra("intent_zone_id", zoneId)
            activity.startActivity(intent)
        }
    }

    //视图
    private var titleResId: Int = 0

    //数据
    private var currentTestItem: ZoneTestItem? = null //当前显示的模式
    private val presenter: ZoneTestModPresenter by lazy { ZoneTestModPresenter(this, this) }
    private var detectorType: String? = null                  //探测器类型
    private val list = ArrayList<ZoneTestItem>()
    private var adapter: ZoneTestAdapter? = null
    private var pagerChangeListener: RecyclerViewPagerChangeListener? = null
    private var linearLayoutManager: LinearLayoutManagerForScrollable? = null
    // Seconds left in the running test. Any value above 0 means a test is active, which decides
    // both the operate button's action and whether back asks for confirmation.
    private var leftTime = 0 //剩余时间
    // The tick and poll codes share one handler, so they must stay distinct.
    private var timeMsgType = 1 //倒计时每秒刷新标识
    private var detectionMsgType = 2 //每两秒检测防区状态标识
    private var zoneId: String = ""

    // Uses the main looper so ticks and polls can update views directly.
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                timeMsgType -> {
                    // Each tick decrements leftTime and posts itself again one second later.
                    // Reaching 0 before a success counts as a failed test. Example: with time 3
                    // the ticks show 00:02, 00:01 and 00:00, and the fourth tick reports failure.
                    if (leftTime > 0) {
                        leftTime --
                        showTime()
                        sendEmptyMessageDelayed(timeMsgType, 1000)
                    } else {
                        showToast(R.string.ax_alarm_test_failed)
                        stopCountDown()
                    }
                }
                detectionMsgType -> {
                    // Posted by showDetectionResult on "processing". The presenter sends its
                    // answer back through showDetectionResult, which closes the polling loop.
                    presenter.getDetectionProgress(zoneId)
                }
            }
        }
    }


    /**
     * 覆写父类back键
     */
    override fun onBackPressed() {
        goBack()
    }

    private fun goBack() {
        // A running test is stopped on the device before leaving. OK calls stopTest with
        // quit=true, and the presenter finishes the activity only when the stop request succeeds.
        if (leftTime > 0) {
            PromptDialog.Builder(this)
                .showDialogWithType(DialogType.TIP,
                    getString(R.string.ax_alarm_voice_remind),
                    getString(R.string.ax_alarm_stop_zone_test),
                    listOf(getString(R.string.ax_alarm_public_ok), getString(R.string.ax_alarm_public_cancel)),
                    listOf(
                        DialogInterface.OnClickListener { _, _ ->
                            presenter.stopTest(zoneId, true)
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                        }
                    )
                )
                .build()
                .show(supportFragmentManager)
        } else {
            // No test is active, so the page closes without any device call.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zone_test_mod_axalarmmodule)
        // Order matters: initData fills titleResId, detectorType and zoneId before initView and
        // showZoneTest read them.
        initData()
        initView()
        showZoneTest()
    }

    private fun initData() {
        titleResId = intent.getIntExtra("intent_title_res_id", 0)
        //检测的设备主类型
        detectorType = intent.getStringExtra("intent_detector_type")
        zoneId = intent.getStringExtra("intent_zone_id") ?: ""
    }

    private fun initView() {
        if (titleResId != 0) {
            title_bar.setTitle(titleResId)
        }
        title_bar.addBackButton(View.OnClickListener { onBackPressed() })
        // Sets up a horizontal pager. The snap helper settles on one page at a time, and the
        // change listener reports page changes back to this activity.
        linearLayoutManager = LinearLayoutManagerForScrollable(this, RecyclerView.HORIZONTAL, false)
        linearLayoutManager?.setScrollable(true)
        rv_test.layoutManager = linearLayoutManager
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(rv_test)
        pagerChangeListener = RecyclerViewPagerChangeListener(pagerSnapHelper, this)
        rv_test.addOnScrollListener(pagerChangeListener!!)
        // “开始”按钮
        tv_operate.setOnClickListener(View.OnClickListener {
            // One button toggles the test. While leftTime > 0 it stops the test without leaving;
            // otherwise it starts one. startCountDown and stopCountDown swap its label.
            if (leftTime > 0) {
                presenter.stopTest(zoneId, false)
            } else {
                presenter.startTest(zoneId)
            }
        })
    }

    /**
     * 更新倒计时的ui
     */
    private fun showTime() {
        // Example: 125 seconds shows 02 and 05.
        val minute = leftTime / 60
        val second = leftTime % 60
        testRemainingTimeMinuteTv.text = String.format("%02d", minute)
        testRemainingTimeSecondTv.text = String.format("%02d", second)
    }

    /**
     * 横向滑动修改指示器
     */
    override fun onPageSelected(position: Int) {
        // Expects position to index into list. showTestModeList calls this with 0, so the list
        // must not be empty.
        this.currentTestItem = list[position]
        indicator.setPosition(position)
        // The mode label changes only when the item's mode carries a text resource.
        this.currentTestItem?.testMod?.textModResId?.let {
            tv_test_mod.setText(it)
        }
    }

    /**
     * 显示某个防区检测
     */
    private fun showZoneTest() {
        // Builds a single non-scrollable item from the intent's detector type, so showTestModeList
        // keeps the indicator and mode label hidden.
        val zoneTestList = ArrayList<ZoneTestItem>()
        //列表只添加当前传入的主设备的模式
        val item = ZoneTestItem(
            ZoneTestMode.getZoneTestMod(DetectorType.getDetectorType(detectorType)),
            scrollable = false
        )
        zoneTestList.add(item)
        showTestModeList(zoneTestList)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    /**
     * 设置滚动状态改变
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    /**
     * 跳转到指定位置 即页码
     */
    override fun gotoPosition(position: Int) {
        // Keeps the listener's stored position, the selected item and the visible page in step
        // when the adapter asks to jump to a page.
        pagerChangeListener?.updatePosition(position)
        onPageSelected(position)
        rv_test.scrollToPosition(position)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending ticks and polls so no callback runs after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    /****************************************** presenter层返回数据 *****************************************/

    /**
     * 自动检测的结果
     * 检测中则两秒后继续查询
     */
    override fun showDetectionResult(results: String?) {
        // Any status other than "success" or "processing" counts as failure and ends the
        // countdown. This includes null from a failed query.
        when (results) {
            "success" -> {
                showToast(R.string.ax_alarm_test_detector_success)
                stopCountDown()
            }
            "processing" -> {
                // The countdown keeps ticking while polls repeat, and stopCountDown cancels both.
                handler.sendEmptyMessageDelayed(detectionMsgType, 2 * 1000)
            }
            else -> {
                showToast(R.string.ax_alarm_test_failed)
                stopCountDown()
            }
        }
    }

    /**
     * 返回防区检测模式数据
     */
    override fun showTestModeList(list: MutableList<ZoneTestItem>, isSupportProcess: Boolean) {
        this.list.clear()
        this.list.addAll(list)
        // Paging hints only make sense for more than one mode. INVISIBLE hides them but keeps
        // their layout space.
        if (this.list.size > 1) {
            indicator.visibility = View.VISIBLE
            tv_test_mod.visibility = View.VISIBLE
            indicator.setCount(this.list.size)
        } else {
            indicator.visibility = View.INVISIBLE
            tv_test_mod.visibility = View.INVISIBLE
        }
        // The adapter is created once; later calls only notify it.
        if (null == adapter) {
            adapter = ZoneTestAdapter(list, this, this)
            rv_test.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
        // Selects the first page, which needs at least one item.
        onPageSelected(0)
    }

    /**
     * 开始倒计时
     */
    override fun startCountDown(time: Int) {
        // During a test, mode switching is blocked three ways: the hints are hidden, every item is
        // marked unscrollable and the layout manager stops scrolling.
        indicator.visibility = View.INVISIBLE
        tv_test_mod.visibility = View.INVISIBLE
        testingLl.visibility = View.VISIBLE
        //测试期间禁止切换模式
        list.forEach {
            it.scrollable = false
        }
        adapter?.notifyDataSetChanged()
        linearLayoutManager?.setScrollable(false)
        // time is in seconds, taken from the start response. With 0, the first tick one second
        // later reports failure.
        leftTime = time
        tv_operate.setText(R.string.ax_alarm_stop)
        showTime()
        handler.sendEmptyMessageDelayed(timeMsgType, 1000)
    }

    /**
     * 停止倒计时UI恢复
     */
    override fun stopCountDown() {
        // Setting leftTime to 0 is what makes back and the operate button treat the test as
        // finished.
        leftTime = 0
        testingLl.visibility = View.INVISIBLE
        // Resets the progress text for the next run.
        tv_detection_progress.setText(R.string.ax_alarm_testing)
        if (list.size > 1) {
            indicator.visibility = View.VISIBLE
            tv_test_mod.visibility = View.VISIBLE
        } else {
            indicator.visibility = View.INVISIBLE
            tv_test_mod.visibility = View.INVISIBLE
        }
        list.forEach {
            it.scrollable = true
        }
        adapter?.notifyDataSetChanged()
        linearLayoutManager?.setScrollable(true)
        tv_operate.setText(R.string.ax_alarm_start)
        handler.removeCallbacksAndMessages(null)
    }
}
