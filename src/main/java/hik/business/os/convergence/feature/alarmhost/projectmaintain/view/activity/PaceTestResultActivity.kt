/*
 * Runs the walk-test results screen: it first shows a loading layout, asks the presenter for the
 * current pace-test settings and reacts to the answer. If the test is already enabled,
 * handlePaceTestInfo switches to the list and fetches results; otherwise it asks the presenter to
 * start the test, and applyPaceTestState(true) does the same switch and fetch. Results arrive in
 * updateResults, which matches returned zones against AlarmHostStatusManager.ipcZoneIds to fill
 * deviceZonePairs, the list behind the adapter. Pulling the list down asks the presenter for fresh
 * results.
 */
package hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity

import android.view.View
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestInfo
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestResult
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.IPullToRefresh
import ezpm.armprocess.AlarmHostStatusManager
import ezpm.device.view.DeviceViewMarker
import ezpm.listeners.PaceTestClickListener
import app.ui.listeners.PaceTestItem
import app.ui.listeners.PullToRefreshHeaderFactory
import ezpm.location.PaceTestPresenter
import app.parcel.bindLogoToActivity
import ezpm.scan2.ResultListAdapter
import app.util4.DeviceConfigCache
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.ActivityPaceTestResultBinding
import hik.pm.business.hppfoundation.error.ErrorInfo

class PaceTestResultActivity : BaseMvpActivity<PaceTestPresenter>(), DeviceViewMarker {

    private lateinit var binding: ActivityPaceTestResultBinding

    private var resultAdapter: ResultListAdapter? = null

    /**
     * Updated in place and never reassigned, so the adapter built over it in initView sees each
     * new set after notifyDataSetChanged.
     */
    val deviceZonePairs: ArrayList<PaceTestItem> = ArrayList()

    override fun getLayoutId(): Int = R.layout.activity_pace_test_result

    override fun initView() {
        binding = ActivityPaceTestResultBinding.bind(rootView)
        binding.titleBar.setTitleRes(R.string.kOSCVGWalkTestResults)
        binding.titleBar.addDefaultBackButton()
        binding.paceTestLoadingLayout.visibility = View.VISIBLE
        binding.paceTestListLayout.visibility = View.GONE
        binding.loadingPaceTestPb.bindLogoToActivity("pace_test_loading.gif",this)
        // Swap in the hybrid product name in the hint
        if (DeviceConfigCache.getInstance().isRefreshing) {
            binding.paceTestLoadingTv.text = getString(R.string.kOSCVGWalkTestField).replace("AX Pro", "AX Hybrid Pro")
        }
        // 初始化点击事件
        binding.stopPaceTest.setOnClickListener(PaceTestClickListener(this, 0))
        binding.stopPaceTestList.setOnClickListener(PaceTestClickListener(this, 1))

        binding.paceTestResultListview.setLoadingLayoutCreator(PullToRefreshHeaderFactory())
        binding.paceTestResultListview.mode = IPullToRefresh.Mode.PULL_FROM_START
        // The listener reads mPresenter only when the user pulls, so assigning the presenter a few
        // lines later is enough.
        binding.paceTestResultListview.setOnRefreshListener { _, _ ->
            mPresenter.refreshPaceTestResult()
        }

        resultAdapter = ResultListAdapter(this, deviceZonePairs)
        binding.paceTestResultListview.refreshableView.setAdapter(resultAdapter!!)

        // The presenter is attached and queried last, after resultAdapter is set, so updateResults
        // always finds the adapter in place.
        mPresenter = PaceTestPresenter()
        mPresenter.attachView(this)
        mPresenter.queryPaceTestInfo()

    }

    fun showLoading4() {
        binding.paceTestLoadingLayout.visibility = View.GONE
        binding.paceTestListLayout.visibility = View.VISIBLE

    }

    /**
     * 更新结果列表
     *
     * @param paceTestResult 走测试结果
     */
    fun updateResults(paceTestResult: PaceTestResult?) {
        // Stops the pull-to-refresh spinner first, whether or not a result came back; a null
        // result or zone list clears the rows.
        binding.paceTestResultListview.onRefreshComplete()
        val zones = paceTestResult?.zoneList ?: emptyList()
        deviceZonePairs.clear()
        // Pairs by id: with ipcZoneIds 3 and 5 and zones 5 and 7, one item is made for id 5. Rows
        // follow ipcZoneIds order, and each matching pair adds a row, so repeated ids give
        // repeated rows.
        AlarmHostStatusManager.ipcZoneIds.forEach { deviceInfo ->
            zones.forEach { zoneConfig ->
                if (zoneConfig.zone?.let { deviceInfo.id == it.id } == true) {
                    deviceZonePairs.add(PaceTestItem().also {
                        it.deviceInfo = deviceInfo
                        it.zone = zoneConfig.zone!!
                    })
                }
            }
        }
        resultAdapter?.notifyDataSetChanged()
    }


    /**
     * 处理走测试信息接口返回
     *
     * @param result PaceTestInfo
     */
    fun handlePaceTestInfo(result: PaceTestInfo?) {
        // A null result is treated like a disabled test and triggers a start request.
        if (result != null && result.enabled) {
            showLoading4()
            mPresenter.fetchPaceTestResult()
        } else {
            requestPaceTest(true)
        }
    }

    override fun onError(errorInfo: ErrorInfo) {
        CommonUtils2.showToast(this, errorInfo.errorMessage!!)
    }

    fun requestPaceTest(paceTestStatus: Boolean) {
        //设置走测试信息
        val paceTestReq = PaceTestReq()
        paceTestReq.setPaceTest(PaceTestInfo(paceTestStatus))
        //设置走测试
        mPresenter?.startPaceTest(paceTestReq)
    }

    /**
     * 根据走测试状态修改视图
     *
     * @param paceTestStatus true,开启走测试,false,关闭走测试
     */
    fun applyPaceTestState(paceTestStatus: Boolean) {
        //走测试开
        if (paceTestStatus) {
            showLoading4()
            mPresenter.fetchPaceTestResult()
        } else {
            //禁止下拉
            binding.paceTestResultListview.mode = IPullToRefresh.Mode.DISABLED
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
