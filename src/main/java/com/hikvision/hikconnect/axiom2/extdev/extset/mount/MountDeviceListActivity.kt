/*
 * Shows the alarm host's external devices attached to one access module. The module id and bus
 * type come from the launching intent, and matching devices are taken from the status manager's
 * cached list. The result fills a recycler view, or an empty-state message when nothing matches.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.mount

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.databinding.ActivityLinkedExtDeviceAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.armprocess.AlarmHostStatusManager
import app.axiom2.setting.options.SortComparator

/**
 * 配件设备. 安防外设设备列表
 */
class MountDeviceListActivity : BaseActivity() {

    private lateinit var binding: ActivityLinkedExtDeviceAxiom2ComponentBinding

    private var deviceList: ArrayList<DeviceInfo>? = null
    private var adapter: MountDeviceListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinkedExtDeviceAxiom2ComponentBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Missing extras fall back to -1 and an empty string, which the filter then compares like
        // any other value.
        val moduleId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_ID", -1)
        val busType = intent.getStringExtra("com.hikvision.hikconnectEXTRA_WIRELESS_DEVICE_TYPE") ?: ""
        val deviceId = AlarmHostStatusManager.deviceId

        // A device is kept only if its module id and access module type both equal the intent
        // values exactly and it is not an output. filterTo collects into a fresh ArrayList so it
        // can be sorted in place.
        deviceList = AlarmHostStatusManager.allIds
            .filterTo(ArrayList<DeviceInfo>()) {
                it.relatedAccessModuleID == moduleId && it.accessModuleType == busType && it.typeEnum != ExtDevType.Output
            }.apply {
                // A list of zero or one item is already in order, so the comparator is skipped.
                if (size > 1) {
                    sortWith(SortComparator(3))
                }
            }

        binding.titleBar.setTitleRes(R.string.ax2_external_dev)
        binding.titleBar.addDefaultBackButton()

        // The adapter is created only for a non-empty list; otherwise the recycler stays hidden
        // and adapter remains null.
        if (!deviceList.isNullOrEmpty()) {
            deviceList?.let { list ->
                binding.noDeviceText.visibility = View.GONE
                binding.extDeviceRecyclerView.visibility = View.VISIBLE

                adapter = MountDeviceListAdapter(R.layout.item_linked_ext_device_axiom2_component, list)
                binding.extDeviceRecyclerView.layoutManager = LinearLayoutManager(this)
                binding.extDeviceRecyclerView.adapter = adapter
            }
        } else {
            binding.noDeviceText.visibility = View.VISIBLE
            binding.extDeviceRecyclerView.visibility = View.GONE

            binding.noDeviceText.setText(R.string.no_device)
            binding.noDeviceText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.img_no_data, 0, 0)
        }
    }
}
