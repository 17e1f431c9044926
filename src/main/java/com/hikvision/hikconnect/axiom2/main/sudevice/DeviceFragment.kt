/*
 * Shows a pull-to-refresh list of devices and can ask the device to push a picture from one of
 * them. onCreateView builds the view tree, the refresh wiring and a SubDevicePresenter on its
 * first call only, and keeps them for later calls. showDevices and pushDevicePicture both need
 * that first call to have run, and otherwise return without doing anything. pushDevicePicture
 * shows a waiting dialog, sends the picture-push request with the presenter's session id, and
 * leaves the reply to ManualCaptureCallback.
 */
package com.hikvision.hikconnect.axiom2.main.sudevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.main.BaseMainFragment
import com.hikvision.hikconnect.axiom2.main.adapter.HorizonetalSubDeviceAdapter
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.IPullToRefresh
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView
import ezpm.devicelist2.ManualCaptureCallback
import ezpm.devicelist2.NoTimeHeaderFactory
import ezpm.usermanage.DispatchFunction2
import app.axiom.subdevice.DeviceHost

class DeviceFragment: BaseMainFragment(), DeviceHost{

    private var rootView: View? = null

    internal var pullToRefreshRecyclerView: PullToRefreshRecyclerView? = null

    private var noDataView: View? =null
    private var subDeviceAdapter: HorizonetalSubDeviceAdapter? = null

    private var presenter: SubDevicePresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflation happens only while rootView is null, so a recreated view gets back the same
        // cached tree, refresh listener and presenter.
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_device_axiom2_component, container, false)
            pullToRefreshRecyclerView = rootView?.findViewById(R.id.rv_device)
            // The no-data view is inflated without a parent, because it is not placed in the
            // layout here; showDevices hands it to the adapter as its empty view.
            noDataView = LayoutInflater.from(requireContext()).inflate(R.layout.alarm_sub_no_data, null)
            noDataView?.findViewById<LinearLayout>(R.id.no_data_layout)?.visibility = View.VISIBLE
            pullToRefreshRecyclerView?.setLoadingLayoutCreator(NoTimeHeaderFactory())
            pullToRefreshRecyclerView?.mode = IPullToRefresh.Mode.PULL_FROM_START
            // A pull reloads through the main screen, as the subsystem page's does (DispatchFunction2 kind 19).
            pullToRefreshRecyclerView?.setOnRefreshListener(DispatchFunction2(this@DeviceFragment, 19))
            (pullToRefreshRecyclerView?.refreshableView as? RecyclerView)?.layoutManager = LinearLayoutManager(requireContext())
            presenter = SubDevicePresenter(this)
        }
        return rootView
    }


    /**
     * Shows the main screen's devices on rv_device; the adapter is built on the first call, with
     * the no-data view as its empty view. Does nothing before onCreateView has run.
     */
    fun showDevices(devices: List<DeviceInfo>) {
        val recyclerView = pullToRefreshRecyclerView?.refreshableView as? RecyclerView ?: return
        // The elvis operator builds the adapter only while subDeviceAdapter is null, so the also
        // block sets the empty view and attaches the adapter once; later calls reuse it.
        val adapter = subDeviceAdapter ?: HorizonetalSubDeviceAdapter(ArrayList(), requireContext(), this).also {
            noDataView?.let { empty -> it.setEmptyView(empty) }
            subDeviceAdapter = it
            recyclerView.adapter = it
        }
        // The list is copied, so later changes to the caller's list do not change the adapter's
        // data.
        adapter.setNewData(ArrayList(devices))
    }

    fun pushDevicePicture(info: DeviceInfo?){
        // Nothing happens, neither the dialog nor the request, while onCreateView has not yet
        // built the presenter.
        val presenter = presenter ?: return
        // A null info still sends a request, with id 0, an empty name, and cameraConnected and
        // wired both false.
        val id = info?.id ?: 0
        val model = info?.model
        val subSysName = info?.subSysName
        val detectorType = info?.detectorType
        // The comparison with true turns a null flag into false.
        val cameraConnected = info?.cameraConnected == true
        // Only the exact string "wired" counts; a null or any other value gives false.
        val wired = info?.connectAttrib == "wired"
        val name = info?.name ?: ""
        presenter.view.showWaitingDialog()
        val pictureDevicePush = Axiom2HttpUtil.getPictureDevicePush(presenter.sessionId, id)
        presenter.subscribeAsync(pictureDevicePush,
            ManualCaptureCallback(presenter, model, subSysName, detectorType, cameraConnected, wired, name, presenter.view))
    }

}
