/*
 * Shows a sub system's linked extended devices as a checkable list and lets the user confirm a
 * selection. onCreate reads the sub system id and the device list from the intent, then builds the
 * title bar, adapter and click listeners. After that it fills deviceList from the intent list, or
 * shows the empty view when that list is empty. A presenter is created only when a sub system id
 * was passed.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.linkedmore

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityLinkedMoreAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDeviceAdapter

import app.clicks.dispatch.SwitchClickListener
import ezpm.devicesite.FunctionDispatcher

/**
 * Everything is set up once in onCreate; the class has no other lifecycle overrides.
 */
class Axiom2LinkedMoreActivity : BaseActivity() {

    companion object {

        const val DEFAULT_INDEX: Int = 0
    }
    lateinit var binding: ActivityLinkedMoreAxiom2ComponentBinding
    private var mAdapter: LinkedExtDeviceAdapter? = null
    /**
     * Backing list handed to mAdapter; it is a val, so it is refilled in place and the adapter is
     * then notified.
     */
    internal val deviceList: ArrayList<LinkExtDeviceInfo> = ArrayList()
    /**
     * Null when the intent has no such extra; then neither the empty view nor the content layout
     * is toggled, so both keep their layout-defined visibility.
     */
    private var linkedChildList: ArrayList<LinkExtDeviceInfo>? = null
    internal var presenter: Axiom2LinkedMorePresenter? = null
    /**
     * -1 means no sub system was given.
     */
    internal  var  subSystemId=-1
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityLinkedMoreAxiom2ComponentBinding.inflate (layoutInflater)
        setContentView(binding.root)

        // Falls back to -1 when the extra is absent, which leaves presenter null.
        subSystemId=intent.getIntExtra("intent_sub_system_id",-1)
        linkedChildList =  intent.getParcelableArrayListExtra<LinkExtDeviceInfo>("INTENT_SUB_SYSTEM_LINKED_CHILD_LIST")
        if (subSystemId != -1) {
            presenter = Axiom2LinkedMorePresenter(this, this)
        }
        binding.titleBar.setTitle(R.string.ax_alarm_link_more_device)
        binding.titleBar.addBackButtonFinish()
        mAdapter = LinkedExtDeviceAdapter(deviceList)
        binding.linkedMoreDeviceRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.linkedMoreDeviceRecyclerView.adapter = mAdapter
        // Every row shows its select checkbox.
        mAdapter?.editMode = true
        // A tap on a row's select checkbox flips its enabledFlag (FunctionDispatcher's
        // onItemChildClick, which also unticks a main device's linked zones with it).
        mAdapter?.setOnItemChildClickListener(FunctionDispatcher(this, 0))
        // Confirm saves the rows whose enabledFlag is set as this sub system's linkage
        // (SwitchClickListener kind 13); nothing is sent without a sub system id or presenter.
        binding.linkedMoreDeviceConfirmBt.setOnClickListener(SwitchClickListener(this, 13))

        //初始化list的值
        linkedChildList?.let {
            // An empty list swaps the content for the empty view, and deviceList stays empty.
            if (it.isEmpty()) {
                binding.linkedMoreEmptyLayout.emptyViewRl.visibility = View.VISIBLE
                binding.linkedMoreDeviceContentLl.visibility = View.GONE
            } else {
                binding.linkedMoreEmptyLayout.emptyViewRl.visibility = View.GONE
                binding.linkedMoreDeviceContentLl.visibility = View.VISIBLE

                // Clearing first makes the rows exactly the intent list instead of adding to
                // earlier contents.
                deviceList.clear()
                deviceList.addAll(it)
                mAdapter?.notifyDataSetChanged()
            }
        }

    }
}
