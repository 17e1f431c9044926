package com.hikvision.hikconnect.axiom2.setting.subsystem.linkeddev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentSubsysLinkedDeviceAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDeviceAdapter
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.IPullToRefresh

import app.util4.DeviceConfigCache
import app.devicelist.PullToRefreshHeaderFactory

class Axiom2LinkedDeviceFragment : BaseFragment() {
  private var presenter: Axiom2LinkedDevicePresenter? = null
  private var subSystemId: Int? = null
  internal var adapter: LinkedExtDeviceAdapter? = null
  // Both lists hold the presenter's LinkExtDeviceInfo rows, the type LinkedExtDeviceAdapter takes.
  internal val pendingDevices: ArrayList<LinkExtDeviceInfo> = ArrayList()
  internal val linkedDevices: ArrayList<LinkExtDeviceInfo> = ArrayList()
  // Without a remote permission record, configuration is allowed
  private val parameterConfig: Boolean = DeviceConfigCache.getInstance().remotePermission?.let { it.parameterConfig ?: false } ?: true
  internal var noDevices = true
  internal var hasPermission = true
  internal lateinit var binding : FragmentSubsysLinkedDeviceAxiom2ComponentBinding
  /**
   * The add button shows only when all three flags allow it. An empty device list hides it even
   * with full permission.
   */
  internal fun updateAddButtonVisibility() {
    binding.b.visibility =
      if (hasPermission && parameterConfig && !noDevices) View.VISIBLE else View.GONE
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Request 1002 with RESULT_OK only starts the refresh indicator. Any other result goes to the
    // superclass.
    if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
      binding.e.isRefreshing = true
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    binding = FragmentSubsysLinkedDeviceAxiom2ComponentBinding.inflate(inflater, container, false)
    return binding.root
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This is null only when there are no arguments. If arguments exist but lack the key, getInt
    // yields 0.
    subSystemId = arguments?.getInt("intent_sub_system_id")
    context?.let { presenter = Axiom2LinkedDevicePresenter(it, this) }
    binding.e.setLoadingLayoutCreator(PullToRefreshHeaderFactory())
    binding.e.mode = IPullToRefresh.Mode.PULL_FROM_START
    binding.e.refreshableView?.layoutManager = LinearLayoutManager(context)
    binding.e.setOnRefreshListener { _, _ ->
    }
    // The spinner and hidden add button hold until the presenter's device list arrives.
    binding.e.isRefreshing = true
    binding.b.visibility = View.GONE
    if (context != null) {
      // The adapter keeps this same list, so later updates must refill it in place, not replace
      // it.
      adapter = LinkedExtDeviceAdapter(linkedDevices)
      binding.e.refreshableView?.adapter = adapter
    }
    binding.b.setOnClickListener{
    }

    binding.d.b.setOnClickListener {
    }
    // The list comes from the presenter's search of this subsystem's config (refreshLinkedDevices
    // fills pendingDevices / linkedDevices and the list, empty or error view). Another version
    // observed it here as a repeater relation list (SubSysInfoViewModel.getData,
    // RFWirelessDevicePenetrateInfo: in no file; the activity's LiveData carries the enable flag).
    subSystemId?.let { presenter?.loadSubSysConfig(it) }
  }
  internal fun showEmptyView(){
    binding.d.c.visibility = View.VISIBLE

    binding.b.visibility = View.GONE
    binding.e.onRefreshComplete()
    binding.c.b.visibility = View.GONE
    binding.e.visibility =View.GONE
  }

  /** The device-list load failed: the error view shows in place of the list and the empty view. */
  internal fun showLoadFailed() {
    binding.c.b.visibility = View.VISIBLE
    binding.d.c.visibility = View.GONE
    binding.e.onRefreshComplete()
    binding.e.visibility = View.GONE
  }

  // updateRWDeviceRelationInfo(rel): another version's list step (RFWirelessDevicePenetrateInfo rows, in no file); Axiom2LinkedDevicePresenter.refreshLinkedDevices does this work
}
