/*
 * Screen for running a zone test. onCreate reads the zone id, detector type name and title
 * resource from the intent, then builds the presenter. It sets up a horizontal RecyclerView that
 * snaps page by page, and asks for the zone's test detection capability behind a waiting dialog.
 * zoneTestItems holds the test modes: selectTestMod chooses the current one, and stopCountDown
 * puts the idle UI back. remainingTime drives both the timer display and whether leaving needs
 * confirmation.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import app.axiom2.zonetest.DetectorSpec
import app.axiom2.zonetest.DetectorMarker
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityZoneTestModAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.widget.LinearLayoutManagerForScrollable
import com.hikvision.hikconnect.axiom2.widget.RecyclerViewPagerChangeListener
import ezpm.capture.ZoneTestItem
import app.filelist.DialogClickListener
import app.timer.CountDownTimer2
import ezpm.zonetest.AddTest
import app.axiom2.zonetest.TestButtonClickListener
import ezpm.zonetest.TestTime5Minute
import app.axiom2.zonetest.ZoneTestSubscriber

class ZoneTestModActivity : BaseActivity(), TestTime5Minute, AddTest, DetectorSpec, DetectorMarker {

    companion object {
        const val DEFAULT_TEST_POSITION = 0
    }

    lateinit var binding: ActivityZoneTestModAxiom2ComponentBinding
    lateinit var presenter: ZoneTestModPresenter
    /**
     * Indexed by page position in selectTestMod. Its size decides whether the indicator and mode
     * label are visible while idle.
     */
    val zoneTestItems = ArrayList<ZoneTestItem>()
    var adapter: ZoneTestAdapter? = null
    var hasStarted: Boolean = false
    var pageChangeListener: RecyclerViewPagerChangeListener? = null
    var layoutManager: LinearLayoutManagerForScrollable? = null
    var currentItem: ZoneTestItem? = null
    //用于测试计时
    var countDownTimer: CountDownTimer2? = null
    /**
     * Counted in seconds, as updateTimerDisplay divides it by 60. Any value above zero makes
     * leaving ask for confirmation first.
     */
    var remainingTime: Long = 0

    override fun onBackPressed() = confirmExitOrFinish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityZoneTestModAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // i stays 0 and is passed as the back button's listener code, while the operate button
        // uses 1.
        var i = 0

        //获取对应的探测器信息
        val zoneId = intent.getIntExtra("com.hikvision.hikconnectEXTRA_ZONE_ID", 0)
        // getStringExtra returns null when the extra is absent, and that null is passed straight
        // to DetectorType.getDetectorType.
        val detectorTypeName = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE")
        val detectorType = DetectorType.getDetectorType(detectorTypeName)
        //创建presenter
        presenter = ZoneTestModPresenter(this, this, zoneId, detectorType)

        val strId = intent.getIntExtra("com.hikvision.hikconnectEXTRA_TITLE_RES_ID", R.string.ax2_zone_test)

        //设置标题
        binding.titleBar.setTitleRes(strId)
        binding.titleBar.addBackButton(TestButtonClickListener(this, i))

        layoutManager = LinearLayoutManagerForScrollable(this, RecyclerView.HORIZONTAL, false)

        layoutManager!!.scrollEnabled = true

        binding.rvTest.layoutManager = layoutManager
        val snapHelper = PagerSnapHelper()
        // PagerSnapHelper makes each fling settle on exactly one item, so the list behaves like
        // pages.
        snapHelper.attachToRecyclerView(binding.rvTest)

        //创建及设置RecyclerViewPagerChangeListener，其目的是跟踪滑动到页变化
        pageChangeListener = RecyclerViewPagerChangeListener(snapHelper, this)
        binding.rvTest.addOnScrollListener(pageChangeListener!!)

        binding.tvOperate.setOnClickListener(TestButtonClickListener(this, 1))

        //获取防区测试能力
        val testView = presenter.viewActivity
        testView.showWaitingDialog()
        // Result code 0 marks the capability request, whereas the presenter's stop request uses 2.
        presenter.subscribeAsync(
            Axiom2HttpUtil.getTestZoneDetectionCap(presenter.deviceId, presenter.zoneId),
            ZoneTestSubscriber(presenter, testView, 0)
        )

    }

    fun confirmExitOrFinish() {
        // Confirmation is needed only while a test is timing. Confirming goes to
        // DialogClickListener with code 4, and cancelling just closes the dialog.
        if (remainingTime > 0) {
            AlertDialog.Builder(this)
                .setTitle(R.string.hc_btn_ensure)
                .setMessage(R.string.ax2_stop_zone_test)
                .setPositiveButton(
                    R.string.hc_public_ok,
                    DialogClickListener(this, 4)
                )
                .setNegativeButton(R.string.hc_public_cancel, null)
                .create().show()
            return
        }

        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from touching the destroyed views, and nulling drops the
        // reference.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 选择当前的测试模式
     */
    override fun selectTestMod(position: Int) {
        // position must be a valid index into zoneTestItems, otherwise this throws
        // IndexOutOfBoundsException.
        currentItem = zoneTestItems[position]
        binding.indicator.setPosition(position)
        // The label changes only when both testMod and its resource id are non-null. Otherwise the
        // previous text stays.
        currentItem?.testMod?.textModResId?.let {
            binding.tvTestMod.setText(it)
        }
    }

    /**
     * 停止测试
     */
    override fun stopCountDown() {
        // Cleared first so a later back press finishes straight away instead of asking.
        remainingTime = 0
        binding.testingLl.visibility = View.INVISIBLE
        binding.tvDetectionProgress.setText(R.string.ax2_testing)

        // With a single mode there is nothing to swipe to, so the indicator and label are hidden.
        // INVISIBLE keeps their layout space.
        if (zoneTestItems.size > 1) {
            binding.indicator.visibility = View.VISIBLE
            binding.tvTestMod.visibility = View.VISIBLE
        } else {
            binding.indicator.visibility = View.INVISIBLE
            binding.tvTestMod.visibility = View.INVISIBLE
        }

        // Every item is made scrollable again, and notifyDataSetChanged below redraws them.
        zoneTestItems.forEach {
            it.scrollable = true
        }

        adapter?.notifyDataSetChanged()

        layoutManager?.scrollEnabled = true

        binding.tvOperate.setText(R.string.zone_test_start)

        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**更新计时器显示*/
    fun updateTimerDisplay() {
        // remainingTime 125 gives 2 and 5, and %02d shows them as 02:05.
        val minutes = remainingTime / 60
        val seconds = remainingTime % 60
        binding.testRemainingTimeMinuteTv.text = String.format("%02d", minutes)
        binding.testRemainingTimeSecondTv.text = String.format("%02d", seconds)
    }

}
