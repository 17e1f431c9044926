/*
 * Handles clicks on the linked external device screen, with action choosing what happens: 0 saves
 * the enabled devices as the subsystem's linkage config, 1 switches the list into edit mode, 2
 * goes back, and any other value reloads the list. Every branch works on state held by the
 * LinkedExtDeviceActivity passed in, mainly displayList, deviceInfos, binding, mAdapter and
 * presenter. Saving turns displayList into zone ids plus linkage entries, shows a waiting dialog
 * and then hands the request to the presenter.
 */
package ezpm.subsystem

import android.view.View
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import app.enums.LinkExtDevTypeLookup
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDeviceActivity
import app.util4.DeviceConfigCache
import app.listeners.PresenterObserver

class LinkedExtDeviceClickListener(
    private val activity: LinkedExtDeviceActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> saveLinkedDevices(activity)
            1 -> enterEditMode(activity)
            2 -> activity.onBackPressed()
            else -> {
                // Any action other than 0, 1 or 2 lands here: the reload text is hidden and the
                // list is shown again before the presenter fetches the linked devices.
                activity.binding.reloadText.visibility = View.GONE
                activity.binding.extDeviceRecyclerView.visibility = View.VISIBLE
                activity.presenter.loadLinkedDevices()
            }
        }
    }

    // Collects the selected devices into zone ids and linkage lists and saves them as the subsystem config.
    private fun saveLinkedDevices(activity: LinkedExtDeviceActivity) {
        // Only devices whose enabledFlag is exactly true count, so a null flag is treated as not
        // enabled.
        val enabledDevices = activity.displayList.filter { it.enabledFlag == true }
        // Detectors become linkage zones, and a detector with a null deviceId is dropped. For
        // example, an enabled detector 3, an output 5 and an output module with outputId 8 give
        // zones [3] and output ids [5, 8].
        val zoneIds = enabledDevices.asSequence()
            .filter { it.devType == ExtDevType.Detector }
            .mapNotNull { it.deviceId }
            .toCollection(ArrayList())
        val linkTypes = listOf(
            ExtDevType.KeyPad, ExtDevType.CardReader, ExtDevType.Siren,
            ExtDevType.OutputModule, ExtDevType.IPCZone, ExtDevType.Transmitter
        )
        val output = SubsysConfigItem.ExDevLinkage().apply {
            linkageExDevType = LinkExtDevTypeLookup.fromDevType(ExtDevType.Output).type
            linkageExDevID = ArrayList()
        }
        val linkageList = linkTypes.map { t -> LinkedExtDeviceActivity.buildLinkage(ArrayList(enabledDevices), t) }.toCollection(ArrayList())
        val physicalOutputIds = enabledDevices.asSequence()
            .filter { it.devType == ExtDevType.Output }
            .mapNotNull { it.deviceId }
            .toMutableList()
        // Output modules add their outputId, not their deviceId, to the same output linkage entry.
        val outputModuleIds = enabledDevices.asSequence()
            .filter { it.devType == ExtDevType.OutputModule }
            .mapNotNull { it.outputId }
            .toMutableList()
        output.linkageExDevID?.addAll(physicalOutputIds)
        output.linkageExDevID?.addAll(outputModuleIds)
        // The output entry goes last, after the six per-type entries, which keep the order of
        // linkTypes.
        linkageList.add(output)

        val presenter = activity.presenter
        val view = presenter.mView
        view.showWaitingDialog()
        val item = SubsysConfigItem()
        item.subSys = SubsysConfigItem.SubsysConfigInfo()
        item.subSys!!.enabled = true
        item.subSys!!.linkageZones = zoneIds
        item.subSys!!.id = activity.deviceId
        item.subSys!!.linkageExDevList = linkageList
        presenter.subscribeAsync(
            Axiom2HttpUtil.setSubsystemConfig(DeviceConfigCache.getInstance().currentKeyOrEmpty, activity.deviceId, item),
            PresenterObserver(presenter, view, 28)
        )
    }

    private fun enterEditMode(activity: LinkedExtDeviceActivity) {
        activity.setEditMode(true)
        // displayList is refilled from the full deviceInfos before the adapter is flagged for edit
        // mode and redrawn. An empty deviceInfos hides the list and shows the no-device text.
        activity.displayList.apply {
            clear()
            addAll(activity.deviceInfos)
        }
        activity.mAdapter.run {
            editMode = true
            notifyDataSetChanged()
        }
        val hasDevices = activity.deviceInfos.isNotEmpty()
        activity.binding.extDeviceRecyclerView.visibility =
            if (hasDevices) View.VISIBLE else View.GONE
        activity.binding.noDeviceText.visibility =
            if (hasDevices) View.GONE else View.VISIBLE
    }

}
