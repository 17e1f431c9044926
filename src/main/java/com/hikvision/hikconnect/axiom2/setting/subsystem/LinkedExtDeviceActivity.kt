/*
 * Shows the external devices linked to a subsystem and offers an edit mode for changing the
 * selection. onCreate builds the title bar and list, reads a device id and existing subsystem
 * linkages from the intent, and hands both to LinkedExtDevicePresenter before starting the load.
 * deviceInfos holds every device, while displayList holds only those whose enabled is true. In
 * edit mode the checkbox state lives in enabledFlag, and a back press copies enabled over it
 * again, discarding pending choices.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.databinding.ActivityLinkedExtDeviceAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import app.callback5.ListenerDispatcher
import app.enums.LinkExtDevTypeLookup
import ezpm.subsystem.LinkedExtDeviceClickListener
import ezpm.subsystem.SettingListener

class LinkedExtDeviceActivity: BaseActivity(),SettingListener{

    companion object {

        // Collects the ids of the devices of the given type into a linkage entry
        @JvmStatic
        fun buildLinkage(deviceList: ArrayList<LinkExtDeviceInfo>, type: ExtDevType): SubsysConfigItem.ExDevLinkage{
            // Devices of other types and those with a null deviceId are dropped, so the !! below
            // cannot fail; e.g. ids 4 and 7 of the given type plus one device with no id yield [4,
            // 7], and an empty list yields an empty id list.
            val deviceIds = deviceList.filter {
                it.devType == type && (it.deviceId != null)
            }.map {
                it.deviceId!!
            }

            val linkage: SubsysConfigItem.ExDevLinkage
            linkage = SubsysConfigItem.ExDevLinkage()
            linkage.linkageExDevType = LinkExtDevTypeLookup.fromDevType(type).type
            linkage.linkageExDevID = arrayListOf()
            linkage.linkageExDevID?.addAll(deviceIds)
            return linkage
        }

    }

    var editMode: Boolean = false
        /**
         * Only setEditMode changes editMode, which keeps it in step with the title bar button.
         */
        private set
    var dataChanged: Boolean = false

    var saveButton: Button? = null
    /**
     * This is the same instance the adapter is built on, so refreshDisplayList refills it in place
     * and then notifies the adapter.
     */
    val displayList = arrayListOf<LinkExtDeviceInfo>()
    @get:JvmName("getExtDeviceId") // Context.getDeviceId() (API 34) takes the plain getter name
    var deviceId: Int = -1
    val deviceInfos = arrayListOf<LinkExtDeviceInfo>()
    val subsysList = arrayListOf<SubsysConfigItem.ExDevLinkage>()
    lateinit var presenter: LinkedExtDevicePresenter
    lateinit var binding: ActivityLinkedExtDeviceAxiom2ComponentBinding
    lateinit var mAdapter: LinkedExtDeviceAdapter

    fun showPlaceholder() {
        binding.reloadText.visibility = View.VISIBLE
        binding.extDeviceRecyclerView.visibility = View.GONE
    }

    /**
     * Also forces the adapter out of edit mode, and swaps the list for noDeviceText when no device
     * is enabled.
     */
    fun refreshDisplayList() {
        displayList.clear()
        displayList.addAll(deviceInfos.filter { it.enabled })
        mAdapter.editMode = false
        mAdapter.notifyDataSetChanged()
        if (displayList.isEmpty()) {
            binding.extDeviceRecyclerView.visibility = View.GONE
            binding.noDeviceText.visibility = View.VISIBLE
        } else {
            binding.extDeviceRecyclerView.visibility = View.VISIBLE
            binding.noDeviceText.visibility = View.GONE
        }
    }

    fun setEditMode(edit: Boolean) {
        editMode = edit
        // Clearing first leaves exactly one right button, save or edit, however often the mode is
        // toggled; the save button starts disabled.
        binding.titleBar.rightLayout.removeAllViews()
        if (edit) {
            saveButton = binding.titleBar.addRightButton(R.drawable.title_save,
                LinkedExtDeviceClickListener(this, 0))
                    .apply { isEnabled = false }
        } else {
            binding.titleBar.addRightButton(R.drawable.title_edit, LinkedExtDeviceClickListener(this, 1))
        }
    }

    override fun onBackPressed() {
        // In edit mode a back press only leaves edit mode rather than closing the screen,
        // resetting every unsaved checkbox choice to the stored enabled value before the list is
        // rebuilt.
        if (editMode) {
            setEditMode(false)
            deviceInfos.forEach {
                it.enabledFlag = it.enabled
            }
            refreshDisplayList()
        } else {
            // RESULT_OK is set only when dataChanged was raised; otherwise the caller gets the
            // default result.
            if (dataChanged) {
                setResult(Activity.RESULT_OK)
            }
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinkedExtDeviceAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitleRes(R.string.associated_device)
        binding.titleBar.addBackButton(LinkedExtDeviceClickListener(this, 2))
        setEditMode(false)
        mAdapter = LinkedExtDeviceAdapter(displayList)
        binding.extDeviceRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.extDeviceRecyclerView.adapter = mAdapter
        mAdapter.setOnItemChildClickListener(ListenerDispatcher(this, 19))
        binding.reloadText.setOnClickListener(LinkedExtDeviceClickListener(this, 3))

        deviceId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_ID", deviceId)
        val subsysListData = intent.getParcelableArrayListExtra<SubsysConfigItem.ExDevLinkage>("com.hikvision.hikconnect.EXTRA_SUBSYS_LIST")
        if(subsysListData!=null)
            subsysList.addAll(subsysListData)
        // Created only after the id and subsystem linkages are read, because the constructor takes
        // both.
        presenter = LinkedExtDevicePresenter(this, deviceId, subsysList)
        presenter.loadLinkedDevices()
    }

}
