package com.hikvision.hikconnect.axiom2.setting.subsystem.linkeddev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentSubsysLinkedDeviceAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.RFWirelessDevicePenetrateInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDeviceAdapter
import com.hikvision.hikconnect.axiom2.setting.subsystem.model.SubSysInfoViewModel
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
    // The spinner and hidden add button hold until the first ViewModel data arrives.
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
    // The ViewModel is shared at activity scope. Null data or null relations count as an empty
    // list and show the empty view.
    ViewModelProvider(requireActivity()).get(SubSysInfoViewModel::class.java).getData().observe(viewLifecycleOwner,Observer{
      updateRWDeviceRelationInfo(it?.rwDevicePenetrateRelations?: mutableListOf())
    })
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

  private fun updateRWDeviceRelationInfo(rel:MutableList<RFWirelessDevicePenetrateInfo>){
    // Set this before updating the button, which reads it.
    noDevices = rel.isEmpty()
    updateAddButtonVisibility()

    binding.e.onRefreshComplete()
    if (rel.isNotEmpty()) {
      //设置无线扩展器列表
      binding.e.visibility = View.VISIBLE
      binding.d.c.visibility = View.GONE
      binding.c.b.visibility = View.GONE
    }else {
      //显示空视图
      showEmptyView()
    }
    // Both lists are rebuilt from scratch each time. Every pending device also stays in
    // linkedDevices.
    pendingDevices.clear()
    linkedDevices.clear()
    for (item in rel) {
      linkedDevices.add(item)
      if (item.isPending()) {
        pendingDevices.add(item)
      }
    }

    adapter?.notifyDataSetChanged()
  }
}
