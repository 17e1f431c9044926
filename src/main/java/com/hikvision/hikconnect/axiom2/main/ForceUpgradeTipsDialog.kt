/*
 * Shows a bottom-anchored dialog listing the sub-devices in FirmwareVersionTable's updated
 * versions, records them into the table's currentVersion JSON, then empties the updated list.
 * onCreate sizes the window and reads the arguments. onViewCreated fills the adapter's shared
 * deviceList, wires the two closing views and merges the record. Records are keyed by device id,
 * user name, sub-device id and model, so a device already recorded for the same device and user is
 * not added again.
 */
package com.hikvision.hikconnect.axiom2.main

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.databinding.Ax2LayoutSubDeviceForceUpgradeDialogBinding
import com.hikvision.hikconnect.axiom2.main.adapter.ForceUpgradeDeviceAdapter
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.model.UpgradeDeviceData
import app.util4.CommonUtils2
import app.util4.CommonUtils3
import app.util4.DeviceConfigCache
import app.util4.FirmwareVersionTable

class ForceUpgradeTipsDialog : BaseDialog() {
    /**
     * Assigned in onCreateView; any use before that throws.
     */
    lateinit var binding: Ax2LayoutSubDeviceForceUpgradeDialogBinding
    var adapter: ForceUpgradeDeviceAdapter? =null
    /**
     * The adapter holds this same list, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the rows.
     */
    val deviceList = ArrayList<DeviceInfo>()
    var dialogType: String? = null
    var userId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        context?.let {
            if (it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Landscape height is screen height minus 50dp, e.g. 1080px high at density 3 gives
                // 1080 - 150 = 930px.
                height = it.resources.displayMetrics.heightPixels - CommonUtils3.dpToPx(it, 50f)
                gravity = Gravity.BOTTOM
            } else {
                width = WindowManager.LayoutParams.MATCH_PARENT
                // Portrait height is 82% of the screen, so 2000px gives 1640px.
                height = (it.resources.displayMetrics.heightPixels * 0.82).toInt()
                gravity = Gravity.BOTTOM
            }
        }
        userId = arguments?.getInt("USERID", -1) ?: -1
        // Only FORCE_DIALOG changes behaviour below; any other value, including a missing
        // argument, acts as a normal dialog.
        dialogType = arguments?.getString("TYPE") ?: "NORMAL_DIALOG"

        context?.let { adapter = ForceUpgradeDeviceAdapter(it, deviceList) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Ax2LayoutSubDeviceForceUpgradeDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Back press and outside touches are ignored, which leaves b and c as the ways to close
        // the dialog here.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            binding.d.layoutManager = LinearLayoutManager(it)
            binding.d.adapter = adapter
        }

        deviceList.clear()
        val upgradeDeviceList = FirmwareVersionTable.getInstance().updatedVersions
        // addAll copies the entries into deviceList, so they remain after updatedVersions is
        // cleared at the end.
        deviceList.addAll(upgradeDeviceList)
        adapter?.notifyDataSetChanged()

        context?.let { binding.b.setOnClickListener { dismissAllowingStateLoss() } }
        binding.c.setOnClickListener { dismissAllowingStateLoss() }

        if (dialogType == "FORCE_DIALOG") {
            // INVISIBLE hides c but keeps its layout space; with FORCE_DIALOG, b is the only view
            // here that closes the dialog.
            binding.c.visibility = View.INVISIBLE
        } else {
            binding.c.visibility = View.VISIBLE
        }

        val versionTable = FirmwareVersionTable.getInstance()
        val upgradeList = FirmwareVersionTable.getInstance().updatedVersions

        val userNameKey = DeviceConfigCache.getInstance().deviceNameOrEmpty
        val deviceIdKey = DeviceConfigCache.getInstance().currentKeyOrEmpty


        val currentVersionJson = versionTable.currentVersion
        // Null or empty stored JSON means nothing is recorded yet, so every upgrade device is
        // written as a new entry with the current device id and user name.
        if (currentVersionJson.isNullOrEmpty()) {
            // 当前升级数据为空，直接保存到列表数据
            val upgradeDeviceData = UpgradeDeviceData()
            val list = ArrayList<UpgradeDeviceData.SubDevice>()
            upgradeList.forEach { device ->
                list.add(UpgradeDeviceData.SubDevice().also {
                    it.deviceId = deviceIdKey
                    it.userName = userNameKey
                    it.id = device.id.toString()
                    it.model = device.model

                })
            }
            upgradeDeviceData.subDeviceList = list
            versionTable.currentVersion = CommonUtils2.toJson3(upgradeDeviceData)
        } else {
            // 升级列表数据非空，追加未记录的设备后保存
            val upgradeDeviceData = CommonUtils2.fromJsonClass(currentVersionJson, UpgradeDeviceData::class.java) as UpgradeDeviceData
            val list = ArrayList<UpgradeDeviceData.SubDevice>() // 暂存升级设备数据
            // A device is skipped when any stored entry matches all four fields. If id "5" with
            // model X is stored for this device and user, upgrades 5/X and 6/Y append only 6/Y.
            upgradeList.forEach { device ->
                val filterData = upgradeDeviceData.subDeviceList?.filter { item ->
                    item.id == device.id.toString() && item.model == device.model &&
                            item.deviceId == deviceIdKey && item.userName == userNameKey
                }

                // A null stored subDeviceList makes filterData null, so every device is added.
                if (filterData.isNullOrEmpty()) {
                    list.add(UpgradeDeviceData.SubDevice().also { subItem ->
                        subItem.deviceId = deviceIdKey
                        subItem.userName = userNameKey
                        subItem.id = device.id.toString()
                        subItem.model = device.model
                    })
                }
            }

            // New entries go after the stored ones, so earlier records keep their order.
            if (upgradeDeviceData.subDeviceList != null) {
                upgradeDeviceData.subDeviceList!!.addAll(list)
            } else {
                upgradeDeviceData.subDeviceList = list
            }
            val jsonStr = CommonUtils2.toJson3(upgradeDeviceData)
            versionTable.currentVersion = jsonStr
        }
        // This runs after deviceList and both branches have read updatedVersions; moving it
        // earlier would leave them empty.
        FirmwareVersionTable.getInstance().updatedVersions.clear()

    }
}
