/*
 * Lists the wired zones and outputs behind one module and switches manual outputs on request.
 * onCreate reads the module id and type and the zone and output id lists from the intent. It then
 * builds a pull-to-refresh list over the presenter's displayList and asks the presenter to load
 * their status. showDevice and refreshComplete put results back on screen. The adapter gets this
 * activity as its OutputSwitchListener, and onOutputSwitch sends an open or close request whose
 * reply DeviceStatusSubscriber handles.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityTransmitterExtDevAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.extdev.adapter.ExtDevSortAdapter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputCtrlReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputCtrl
import com.hikvision.hikconnect.axiom2.constant.WirelessDeviceStatus
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.IPullToRefresh
import app.base.markers.OutputSwitchListener
import app.titlebar.click.TaggedFactory
import ezpm.armprocess.DeviceStatusSubscriber
import ezpm.dispatch18.LambdaDispatcher
import ezpm.extdev.ViewCallback
import ezpm.extdev.WiredDeviceClickListener
import ezpm.scan2.TaggedCallback
import netutil.NetworkUtils

/***************************
 ** des  模块下的有线设备列表（防区与输出）
 *************************/
class WiredExtDevActivity : BaseActivity(), ViewCallback, OutputSwitchListener {

    companion object {
        /**
         * Used for devId when the intent carries no dev_id_key value.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Opens this screen for one module: its id, the zone and output ids behind it, its access
     * module type and device type.
     */
    object Launcher {
        /**
         * Lets Java callers call Launcher.start directly instead of going through
         * Launcher.INSTANCE.
         */
        @JvmStatic
        fun start(
            context: FragmentActivity,
            devId: Int,
            zoneIds: ArrayList<Int>?,
            outputIds: ArrayList<Int>?,
            accessModuleType: String?,
            devType: String?
        ) {
            NetworkUtils.startWiredExtDevActivity(context, devId, zoneIds, outputIds, accessModuleType, devType)
        }
    }

    /**
     * Set first thing in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTransmitterExtDevAxiom2ComponentBinding

    /**
     * Built on first use, by TaggedFactory's presenter factory for this screen.
     */
    private val presenterHolder by lazy(TaggedFactory(this, 27) as () -> WiredExtDevPresenter)

    var devId: Int = DEFAULT_VALUE
    var devType: String? = null
    var accessModuleType: String? = null
    /**
     * Null when the intent lacks the list; passed on to loadDeviceStatus unchanged.
     */
    var zoneIds: ArrayList<Int>? = null
    var outputIds: ArrayList<Int>? = null

    var addTextView: TextView? = null
    var addButton: Button? = null
    var loadTextView: TextView? = null

    /**
     * Built over presenter.displayList, the same list the item callback receives, so whatever
     * fills that list is what notifyDataSetChanged redraws.
     */
    var adapter: ExtDevSortAdapter? = null

    /**
     * Every call returns the one instance that the lazy delegate built on first access.
     */
    fun getPresenter(): WiredExtDevPresenter = presenterHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransmitterExtDevAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The launcher puts the id as a nullable boxed value.
        devId = intent.getSerializableExtra("dev_id_key") as Int? ?: DEFAULT_VALUE
        devType = intent.getStringExtra("dev_type_key")
        accessModuleType = intent.getStringExtra("access_module_type_key")
        zoneIds = intent.getIntegerArrayListExtra("zone_id_key")
        outputIds = intent.getIntegerArrayListExtra("output_id_key")
        intent.getStringExtra("dev_topology_title_key")?.let { binding.titleBar.setTitleText(it) }
        binding.titleBar.addBackButton { onBackPressed() }

        addTextView = binding.addDeviceTv
        addButton = binding.addDeviceBtn
        loadTextView = binding.loadFailTv
        // One dispatcher class serves all three views; its second argument (0, 1, 2) selects which
        // action a click runs.
        addTextView?.setOnClickListener(WiredDeviceClickListener(this, 0))
        addButton?.setOnClickListener(WiredDeviceClickListener(this, 1))
        loadTextView?.setOnClickListener(WiredDeviceClickListener(this, 2))
        // The load-failure text starts hidden, and showDevice hides it again.
        loadTextView?.visibility = View.GONE

        val presenter = getPresenter()
        // Only a pull from the list's start triggers a refresh, which LambdaDispatcher kind 8
        // handles.
        binding.deviceRv.mode = IPullToRefresh.Mode.PULL_FROM_START
        binding.deviceRv.setOnRefreshListener(LambdaDispatcher(this, 8))
        binding.deviceRv.refreshableView.layoutManager = LinearLayoutManager(this)
        adapter = ExtDevSortAdapter(presenter.displayList, this, 0, this)
        adapter?.setOnItemClickListener(TaggedCallback(0, presenter.displayList, this))
        binding.deviceRv.refreshableView.adapter = adapter

        // Runs after the adapter is attached, so loaded rows have a list and adapter to land in.
        presenter.loadDeviceStatus(zoneIds, outputIds, 1)
    }

    /**
     * Shows the presenter's device list (the adapter's own list); an empty list shows the
     * add-device hint instead.
     */
    fun showDevice(list: List<DeviceInfo>) {
        // Only emptiness is read from list; the rows drawn come from the adapter's own list.
        val empty = list.isEmpty()
        binding.deviceRv.visibility = if (empty) View.GONE else View.VISIBLE
        addTextView?.visibility = if (empty) View.VISIBLE else View.GONE
        addButton?.visibility = if (empty) View.VISIBLE else View.GONE
        loadTextView?.visibility = View.GONE
        adapter?.notifyDataSetChanged()
    }

    fun refreshComplete() {
        // Ends the refreshing state that a pull started; without this call the refresh indicator
        // stays up.
        binding.deviceRv.onRefreshComplete()
    }

    /**
     * Switches a manual output: an output that is off is opened, any other is closed.
     */
    override fun onOutputSwitch(item: DeviceInfo) {
        val presenter = getPresenter()
        // outputStatus wins over status when set. Example: outputStatus null and status equal to
        // OFF's status gives turnOn true, so sch becomes OPEN's value.
        val turnOn = (item.outputStatus ?: item.status) == WirelessDeviceStatus.OFF.status
        // Falls back to the item's own id when no separate outputId is set.
        val outputId = item.outputId ?: item.id
        showWaitingDialog()
        val req = ControlOutputReq()
        req.OutputsCtrl = OutputCtrlReq().apply {
            sch = if (turnOn) OutputCtrl.OPEN.value else OutputCtrl.CLOSE.value
        }
        // The request goes to presenter.deviceId, not this screen's devId; the subscriber is given
        // the intended state and output id alongside the reply.
        presenter.subscribeAsync(
            Axiom2HttpUtil.ctrlOutput(presenter.deviceId, outputId, req),
            DeviceStatusSubscriber(presenter, turnOn, outputId, this)
        )
    }
}
