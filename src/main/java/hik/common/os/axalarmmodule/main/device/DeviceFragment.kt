/*
 * Shows the external devices of one alarm device, named by a DeviceId passed in the arguments, as
 * a pull-to-refresh list, and opens a status or add screen when a row is tapped. The host
 * activity, as a ContainerView, supplies the SystemDevicePresenter that loads the data; results
 * come back through the public methods showExtDevItem, showExtDevCount and refreshComplete. Flows
 * in the activity-scoped AlarmMainViewModel and a LiveDataBus event only redraw or refresh the
 * list. The view binding is lateinit, so methods that may be called before onCreateView check it
 * first. A two-step scroll helper brings a row to the top of the list after its refresh button is
 * used.
 */
package hik.common.os.axalarmmodule.main.device

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.IPullToRefresh
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.LoadingLayout
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.PullToRefreshHeader
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.LoadResult
import hik.common.os.axalarmmodule.databinding.DeviceFragmentAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.ContainerView
import hik.common.os.axalarmmodule.main.SystemDevicePresenter
import hik.common.os.axalarmmodule.main.adapter.MultiExtDevNewAdapter
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.viewmodel.AlarmMainViewModel
import hik.common.os.axalarmmodule.status.detector.DetectorStatusActivity
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusActivity
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.widget.CountDownDialog
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.util.ArrayList

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Implements CountDownListener so the shutter countdown dialog calls back here when its time runs
 * out and when its stop button is pressed.
 */
class DeviceFragment : BaseFragment(), CountDownDialog.CountDownListener {

    private lateinit var binding: DeviceFragmentAxalarmmoduleBinding
    /**
     * The adapter holds the same list object as multiDevList. It stays null if no context was
     * available when initAdapter ran.
     */
    internal var multiAdapter: MultiExtDevNewAdapter? = null
    /**
     * This list is passed to the adapter by reference, so it must be changed in place, never
     * reassigned.
     */
    private var multiDevList: MutableList<MultiExtDeviceItemInfo> =
        ArrayList()

    /**
     * Inflated once in initView. It is handed to the adapter only when an empty list arrives.
     */
    private var emptyView: View? = null

    /**
     * Holds the dialog from the latest showShutterDialog call, so that the countdown end and
     * dismissShutterDialog can close it.
     */
    private var shutterDialog: CountDownDialog? = null

    //保存当前设备id
    private var currentDeviceId: String = ""


    /**
     * Stays null if the host is not a ContainerView. Every call on it is null-safe, so the
     * fragment then loads nothing.
     */
    private var systemDevicePresenter: SystemDevicePresenter? = null

    internal var shareViewModel: AlarmMainViewModel? = null
    private var containerView: ContainerView? = null

    /**
     * Request code that onActivityResult accepts, together with 1008.
     */
    private val reqManualAdd = 10

    private var refreshActivityDataFlag: Boolean = true

    /**
     * Read on first use from the arguments that newInstance writes. It throws if the fragment was
     * created without arguments or without this key.
     */
    private val deviceIdObj by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * Set when moveToPosition could only scroll the target into view. The next scroll-state change
     * uses it to finish the scroll at scrollToPosition.
     */
    private var canScroll = false

    /**
     * Set by a row's refresh button. showExtDevCount uses it to scroll back to iPCRefreshPosition
     * once.
     */
    private var scrollOnRefreshCount = false

    private var scrollToPosition = 0
    private var iPCRefreshPosition: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept only if it implements ContainerView. initView reads the presenter from
        // it.
        if (context is ContainerView) {
            containerView = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DeviceFragmentAxalarmmoduleBinding.inflate(inflater, container, false)
        // Stored in the lateinit field, which is what the isInitialized checks in refreshComplete
        // and updateDeviceEnergyMode look at.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    // 显示滚动停止的对话框
    fun showShutterDialog(duration: Int, isUp: Boolean) {
        // isUp selects the title and the button text. duration is passed as the countdown length.
        shutterDialog = CountDownDialog.Builder()
            .setTitle(if (isUp) getString(R.string.ax_alarm_shutter_door_up) else getString(R.string.ax_alarm_shutter_door_down))
            .setTotalTime(duration)
            .setOperateText(if (isUp) getString(R.string.ax_alarm_stop_up_button) else getString(R.string.ax_alarm_stop_down_button))
            .setListener(this)
            .build()
        shutterDialog?.show(requireActivity().supportFragmentManager, "shutter")
    }


    // 消失滚动停止的dialog
    fun dismissShutterDialog() {
        shutterDialog?.dismiss()
    }

    /**
     * Closes the dialog when time runs out without calling the presenter. Only onOperateClick
     * stops the shutter.
     */
    override fun onCountDownFinish() {
        shutterDialog?.dismiss()
    }

    /**
     * Stops the shutter through the presenter but leaves the dialog open.
     */
    override fun onOperateClick() {
        systemDevicePresenter?.stopShutter()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for request codes 10 or 1008 trigger the delayed refresh. Any other
        // result leaves the list unchanged.
        if ((requestCode == reqManualAdd || requestCode == 1008) && resultCode == Activity.RESULT_OK) {
            Handler(Looper.getMainLooper()).postDelayed({
                refresh()
            }, 1000)
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        val mactivity = requireActivity()
        // Scoped to the activity, so the flows collected in initObserver are shared with the
        // activity and its other fragments.
        shareViewModel = ViewModelProvider(
            mactivity
        ).get(AlarmMainViewModel::class.java)
        currentDeviceId = deviceIdObj.deviceSerial
        // Uses the same time-less header style whether the widget asks for a header or a footer.
        binding.recyclerViewExtdev.setLoadingLayoutCreator(object :
            PullToRefreshBase.LoadingLayoutCreator() {
            override fun create(
                context: Context,
                headerOrFooter: Boolean,
                orientation: PullToRefreshBase.Orientation
            ): LoadingLayout {
                return PullToRefreshHeader(
                    context,
                    PullToRefreshHeader.Style.NO_TIME
                )
            }
        })
        binding.recyclerViewExtdev.setMode(IPullToRefresh.Mode.PULL_FROM_START)
        // A pull asks the presenter for data with false, while the first load in initView passes
        // true. It also refreshes the main screen data when the host is an AlarmMainActivity.
        binding.recyclerViewExtdev.setOnRefreshListener { _, _ ->
            UserSubmitLog.d(
                "扫码添加成功后会来刷新问题",
                "DeviceFragment binding.recyclerViewExtdev.setOnRefreshListener响应"
            )
            // 系统设备
            systemDevicePresenter?.getSystemDeviceRequestData(false)
            (activity as? AlarmMainActivity)?.refreshAlarmMainData()
        }

        binding.recyclerViewExtdev.refreshableView?.layoutManager =
            LinearLayoutManager(context)

        binding.recyclerViewExtdev.refreshableView?.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Second step of moveToPosition. After a scroll has brought a far target into view,
            // the next state change runs moveToPosition again to align the target to the top.
            // canScroll is cleared first, so the second run does not trigger a third.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (canScroll) {
                    canScroll = false
                    moveToPosition(recyclerView, scrollToPosition)
                }
            }
        })

        // Must run after onAttach has stored containerView and before initAdapter, because the
        // adapter is built with this presenter.
        systemDevicePresenter = containerView?.hasSystemDevicePresenter()

        // The list is passed only for layout params. The view is not attached here.
        emptyView = LayoutInflater.from(requireContext()).inflate(
            R.layout.alarm_sub_no_data,
            binding.recyclerViewExtdev, false
        )

        // The adapter is created before the observers, which notify it.
        initAdapter()
        initObserver()

        // Starts the detail timing, passes the container's load session to the presenter, then
        // makes the first data request.
        containerView?.startDetailTimeConsumeOnce()
        containerView?.getDetailLoadSession()?.let {
            systemDevicePresenter?.bindDetailLoadSession(it)
        }
        systemDevicePresenter?.getSystemDeviceRequestData(true)
    }

    /**
     * Puts the list into its refreshing state. It is used after activity results, after the
     * device-list event and by a row's refresh button. It is separate from refresh(Boolean), which
     * calls the presenter directly.
     */
    fun refresh() {
        UserSubmitLog.d(
            "扫码添加成功后会来刷新问题",
            "DeviceFragment refresh     binding.recyclerViewExtdev.setRefreshing()"
        )
        binding.recyclerViewExtdev.setRefreshing()
    }

    /**
     * Guarded because it may be called before onCreateView has set the binding.
     */
    fun refreshComplete() {
        if (::binding.isInitialized) {
            binding.recyclerViewExtdev.onRefreshComplete()
        }
    }

    private fun initAdapter() {
        // Without a context, no adapter is created and none is attached to the list.
        context?.let { ctx ->
            multiAdapter =
                MultiExtDevNewAdapter(
                    ctx,
                    multiDevList,
                    1,
                    currentDeviceId,
                    systemDevicePresenter,
                    true
                )
            multiAdapter?.setOnItemClickListener { adapter, view, position ->
                val item =
                    multiAdapter?.getItem(position)
                item?.let {
                    // Chooses the status screen by device type. Only output modules and single
                    // transmitters pass a sub-device serial.
                    when (it.extDeviceInfo?.devType) {
                        ExtDevType.Detector -> {
                            DetectorStatusActivity.startActivity(ctx, deviceIdObj, it.extDeviceInfo!!)
                        }
                        ExtDevType.OutputModule -> {
                            // Example: a "dualRelay" module opens with no sub serial. Any other
                            // module passes its first child's serial, or null if it has no
                            // children.
                            val mSubDeviceSerial =
                                if (it.extDeviceInfo?.outputModuleType == "dualRelay") {
                                    // 双路继电器
                                    null
                                } else {
                                    // 单路继电器
                                    it.extDeviceInfo?.childList?.firstOrNull()?.serialNumber
                                }
                            ExtDeviceStatusActivity.startActivity(ctx, deviceIdObj, it.extDeviceInfo!!, mSubDeviceSerial)
                        }

                        ExtDevType.Transmitter -> {
                            // A "singleTrans" transmitter passes the serial of its first child
                            // whose type is Relay, or null if there is none. Other transmitters
                            // pass no sub serial.
                            if (it.extDeviceInfo?.subModuleType == "singleTrans") {
                                val mSubDeviceSerial =
                                    it.extDeviceInfo?.childList?.firstOrNull { childRelay ->
                                        childRelay.devType == ExtDevType.Relay // 获取第一个单路继电器的序列号
                                    }?.serialNumber
                                ExtDeviceStatusActivity.startActivity(ctx, deviceIdObj, it.extDeviceInfo!!, mSubDeviceSerial)
                            } else {
                                ExtDeviceStatusActivity.startActivity(
                                    ctx,
                                    deviceIdObj,
                                    it.extDeviceInfo!!
                                )
                            }
                        }

                        else -> {
                            ExtDeviceStatusActivity.startActivity(
                                ctx,
                                deviceIdObj,
                                it.extDeviceInfo!!
                            )
                        }
                    }
                }
            }
            multiAdapter?.setOnItemChildClickListener { adapter, view, position ->
                val item =
                    multiAdapter?.getItem(position)
                when (view.id) {
                    R.id.iv_mounted_device -> {
                        // The add screen opens only for a device that is online and supports child
                        // devices. Otherwise the tap does nothing.
                        if (item?.extDeviceInfo?.onlineStatus == "online" && item.extDeviceInfo?.supportAddChild == true) {
                            AddMountedDeviceActivity.enter(
                                ctx,
                                1,
                                item.extDeviceInfo?.serialNumber,
                                item.extDeviceInfo?.devType?.type?.firstOrNull(),
                                item.extDeviceInfo?.name, deviceId = deviceIdObj
                            )
                        }
                    }

                    // After the refresh, showExtDevCount scrolls back to this row. The position is
                    // stored and scrollOnRefreshCount is set to arm that one-time scroll.
                    R.id.tv_refresh -> {
                        refresh()
                        iPCRefreshPosition = position
                        scrollOnRefreshCount = true
                    }
                    else -> {
                    }
                }
            }
            // The adapter is attached only inside this context block, so without a context the
            // list has no adapter.
            binding.recyclerViewExtdev.refreshableView?.adapter = multiAdapter
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initObserver() {
        // 设备列表变化后延迟刷新
        LiveDataBus.get()
            .with("DeviceListEvent")
            .observe(viewLifecycleOwner, Observer {
                    // Any Boolean payload, true or false, schedules a refresh one second later.
                    // Payloads of other types are ignored.
                    if (it.value is Boolean) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            refresh()
                        }, 1000)
                    }
            })

        // The collectors run only while the view is at least STARTED. They are cancelled on stop
        // and started again on start, so each flow is collected by one coroutine at a time.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                try {
                    launch {
                        val data = shareViewModel?.hostIntercomParam
                        // With no shared ViewModel, this flow is not collected.
                        if (data != null) {
                            data.collect { hostIntercomParam ->
                                if (isActive) {
                                    // The emitted value is not used. Any emission redraws the
                                    // whole list.
                                    multiAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }

                    launch {
                        val data =  shareViewModel?.deactivationParam
                        if (data != null) {
                            data.collect { deactivationParam ->
                                if (isActive) {
                                    multiAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }


                    launch {
                        val data = shareViewModel?.pirCamCap
                        if (data != null) {
                            data.collect { result ->
                                if (isActive) {
                                    // Loading and error results are ignored. Only a success
                                    // redraws the list.
                                    if (result is LoadResult.Success) {
                                        multiAdapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    UserSubmitLog.e(
                        "DeviceFragment",
                        "DeviceFragment initObserver  collect 异常",
                        e
                    )
                }
            }
        }
    }

    // 设备刷新并获取数据
    fun refresh(refreshSource: Boolean) {
        // The parameter is not used. This path asks the presenter for external devices directly
        // instead of going through the pull-to-refresh widget.
        refreshActivityDataFlag = false
        systemDevicePresenter?.refreshExtDev(true, false)
    }

    // 显示系统设备
    @SuppressLint("NotifyDataSetChanged")
    fun showExtDevItem(list: List<MultiExtDeviceItemInfo>) {
        // Logs the count and at most the first 12 serials, with an empty string for rows that have
        // no device info.
        LogUtil.d(
            "AlarmSubDeviceTrace",
            "DeviceFragment show count=${list.size} serials=${list.take(12).joinToString { it.extDeviceInfo?.serialNumber ?: "" }}"
        )
        // The empty view is handed to the adapter only for an empty list. For a non-empty list it
        // is left as it was, and the adapter decides whether it shows.
        if (list.isEmpty()) {
            emptyView?.run {
                multiAdapter?.setEmptyView(this)
            }
        }
        // Cleared and refilled in place because the adapter reads this same list object.
        multiDevList.clear()
        multiDevList.addAll(list)
        multiAdapter?.notifyDataSetChanged()
    }

    // 显示扩展设备
    fun showExtDevCount(count: Int) {
        // This only acts when a row's refresh button armed it. scrollOnRefreshCount is reset first,
        // so later counts do not scroll again.
        if (scrollOnRefreshCount) {
            scrollOnRefreshCount = false
            // The count argument is not used. Only the stored row position matters here.
            val recycler = binding.recyclerViewExtdev.refreshableView
            if (recycler != null) {
                iPCRefreshPosition?.let {
                    moveToPosition(recycler, it)
                }
            }
        }
    }

    /**
     * Example: with positions 5 to 12 visible, a target of 3 is scrolled to directly. A target of
     * 8 is child index 3, so the list scrolls by that child's top to bring it to the top. A target
     * of 20 is first scrolled into view, then canScroll and scrollToPosition let the scroll
     * listener align it on the next state change.
     */
    private fun moveToPosition(recycler: RecyclerView, pos: Int) {
        val firstItem = recycler.getChildLayoutPosition(recycler.getChildAt(0))
        val lastItem =
            recycler.getChildLayoutPosition(recycler.getChildAt(recycler.childCount - 1))
        when {
            pos <= firstItem -> recycler.smoothScrollToPosition(pos)
            pos <= lastItem -> {
                // The index is relative to the first visible child, because getChildAt counts only
                // the children on screen.
                val top = recycler.getChildAt(pos - firstItem).top
                recycler.smoothScrollBy(0, top)
            }
            else -> {
                recycler.smoothScrollToPosition(pos)
                scrollToPosition = pos
                canScroll = true
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDeviceEnergyMode() {
        // Guarded like refreshComplete, because it may be called before the view exists.
        if (::binding.isInitialized) {
            multiAdapter?.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Stores the DeviceId under the key that deviceIdObj reads. The fragment must be created
         * through this method, or deviceIdObj throws on first use.
         */
        fun newInstance(deviceId: DeviceId) = DeviceFragment().apply {
            arguments = Bundle().apply {
                putParcelable("INTENT_DEVICE_ID", deviceId)
            }
        }
    }
}
