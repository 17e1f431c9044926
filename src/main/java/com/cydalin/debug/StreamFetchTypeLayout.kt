/*
 * Shows a debug list of devices in which five checkable states per row (direct, p2p, p2p v3, ant
 * proxy, qos) are read from and written to one integer per device serial in
 * DebugHolder.streamFetchTypeConfig. Construction inflates the layout, wires the filter box,
 * buttons and list, and then starts a device load. The load fills the full device list in the
 * background, and filtering turns it into the list the adapter reads. Each click on a state
 * toggles one flag in the stored integer and rebinds that row, while reset clears every stored
 * value after the user confirms.
 */
package com.cydalin.debug

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydalin.R
import com.cydalin.common.GlobalHolder
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmFragmentStreamFetchTypeBinding
import com.cydalin.databinding.EzpmItemStreamFetchTypeBinding
import com.cydalin.param.DeviceParam

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StreamFetchTypeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    viewSwitcherManager: ViewSwitcherManager? = null
) : BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager), View.OnClickListener {

    private val fragmentStreamFetchTypeBinding: EzpmFragmentStreamFetchTypeBinding

    /**
     * Full result of the last load, which only refreshDeviceList clears or fills.
     */
    private val devices = ArrayList<DeviceParam>()

    /**
     * List the adapter reads; filterDevices replaces it, and row tags hold indexes into it.
     */
    private var displayDevices = ArrayList<DeviceParam>()

    init {
        fragmentStreamFetchTypeBinding =
            EzpmFragmentStreamFetchTypeBinding.inflate(layoutInflater, this, true)

        fragmentStreamFetchTypeBinding.filter.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Refilters on every text change, which includes the empty text set by the
                // clear_filter button.
                filterDevices(s.toString())
            }
        })
        fragmentStreamFetchTypeBinding.clearFilter.setOnClickListener(this)

        with(fragmentStreamFetchTypeBinding.list) {
            layoutManager = LinearLayoutManager(context)
            adapter = StreamFetchTypeAdapter()
            (itemAnimator as DefaultItemAnimator?)?.apply {
                changeDuration = 0
                supportsChangeAnimations = false
            }
        }

        fragmentStreamFetchTypeBinding.refresh.setOnClickListener(this)
        fragmentStreamFetchTypeBinding.reset.setOnClickListener(this)

        // The first load starts as soon as the layout is built.
        refreshDeviceList()
    }

    private fun filterDevices(filter: String) {
        // The whole list is notified because the filtered result can differ from the old one in
        // any position.
        displayDevices = DebugUtils.filterDevices(devices, filter)
        fragmentStreamFetchTypeBinding.list.adapter?.notifyDataSetChanged()
    }

    private fun refreshDeviceList() {
        // The refresh button's enabled state guards against overlapping loads: a call made while a
        // load is running does nothing, because the button is re-enabled only in the main-thread
        // block below.
        if (fragmentStreamFetchTypeBinding.refresh.isEnabled) {
            fragmentStreamFetchTypeBinding.refresh.isEnabled = false

            // Both lists are emptied and the adapter is notified before loading, so rows from the
            // previous load stay hidden until new data arrives.
            displayDevices.clear()
            devices.clear()
            fragmentStreamFetchTypeBinding.list.adapter?.notifyDataSetChanged()

            // Load the devices off the main thread, then filter and re-enable refresh on the main thread
            launch(Dispatchers.Default) {
                val allDevice = GlobalHolder.globalParam.getAllDevice(0)

                launch(Dispatchers.Main) {
                    // A null or empty result leaves devices empty, but refresh is still re-enabled
                    // below.
                    if (!allDevice.isNullOrEmpty()) {
                        devices.addAll(allDevice)
                    }
                    // Applies whatever filter text is current, so the list matches what the user
                    // typed during the load.
                    filterDevices(fragmentStreamFetchTypeBinding.filter.text.toString())

                    fragmentStreamFetchTypeBinding.refresh.isEnabled = true
                }
            }
        }
    }

    private fun resetAllConfig() {
        // Rebinding afterwards makes every row show its states decoded from the cleared store.
        DebugHolder.streamFetchTypeConfig.clearAll()
        fragmentStreamFetchTypeBinding.list.adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.clear_filter -> {
                // Setting the text triggers onTextChanged, which refilters.
                fragmentStreamFetchTypeBinding.filter.setText("")
            }

            R.id.refresh -> {
                refreshDeviceList()
            }

            R.id.reset -> {
                // Asks for confirmation first; cancel closes the dialog without changing anything.
                AlertDialog.Builder(context)
                    .setMessage(R.string.ezpm_reset_confirm)
                    .setPositiveButton(R.string.ezpm_confirm) { _,_ ->
                        resetAllConfig()
                    }
                    .setNegativeButton(R.string.ezpm_cancel) { d, _ -> d.cancel() }
                    .show()
            }
        }
    }

    inner class ViewHolder(binding: EzpmItemStreamFetchTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameView = binding.deviceName
        val directConfigView = binding.directConfigState
        val p2pConfigView = binding.p2pConfigState
        val p2pV3ConfigView = binding.p2pV3ConfigState
        val antProxyConfigView = binding.antProxyConfigState
        val qosConfigView = binding.qosConfigState
    }

    inner class StreamFetchTypeAdapter : RecyclerView.Adapter<ViewHolder>(), View.OnClickListener {

        /**
         * One listener serves all five state views in every row: the view id chooses the flag and
         * the tag set in onBindViewHolder chooses the device.
         */
        override fun onClick(v: View) {
            if (v is CheckedTextView) {
                val pos = v.tag as Int

                val device = displayDevices[pos]

                val previousState = DebugHolder.streamFetchTypeConfig.decodeInt(device.deviceSerial)
                // Starting from the stored value keeps the other flags as they are, so clicking
                // the direct view twice restores the original integer.
                var newState = previousState

                // Toggle the flag that belongs to the clicked view
                when (v.id) {
                    R.id.direct_config_state -> newState = StreamFetchTypeDebugger.setDirectDisable(newState, !StreamFetchTypeDebugger.isDirectDisable(newState))
                    R.id.p2p_config_state -> newState = StreamFetchTypeDebugger.setP2pDisable(newState, !StreamFetchTypeDebugger.isP2pDisable(newState))
                    R.id.p2p_v3_config_state -> newState = StreamFetchTypeDebugger.setP2pV3Disable(newState, !StreamFetchTypeDebugger.isP2pV3Disable(newState))
                    R.id.ant_proxy_config_state -> newState = StreamFetchTypeDebugger.setAntProxyDisable(newState, !StreamFetchTypeDebugger.isAntProxyDisable(newState))
                    R.id.qos_config_state -> newState = StreamFetchTypeDebugger.setQosDisable(newState, !StreamFetchTypeDebugger.isQosDisable(newState))
                }
                // The new value is saved before the rebind, because onBindViewHolder reads the
                // checked state back from the store.
                DebugHolder.streamFetchTypeConfig.encode(device.deviceSerial, newState)

                // The row is rebound instead of toggling the view directly, so the shown state
                // always comes from the stored value.
                notifyItemChanged(pos)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = EzpmItemStreamFetchTypeBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val device = displayDevices[position]
            // Label is the serial and the model separated by a space.
            holder.nameView.text = device.deviceSerial + " " + device.model
            // Each state view carries the bind position so the shared onClick can find its device
            // in displayDevices.
            holder.directConfigView.tag = position
            holder.p2pConfigView.tag = position
            holder.p2pV3ConfigView.tag = position
            holder.antProxyConfigView.tag = position
            holder.qosConfigView.tag = position

            // Checked states are recomputed from the store on every bind, so recycled views never
            // keep an older row's states.
            val decodeState = DebugHolder.streamFetchTypeConfig.decodeInt(device.deviceSerial)

            holder.directConfigView.isChecked = StreamFetchTypeDebugger.isDirectDisable(decodeState)
            holder.p2pConfigView.isChecked = StreamFetchTypeDebugger.isP2pDisable(decodeState)
            holder.p2pV3ConfigView.isChecked = StreamFetchTypeDebugger.isP2pV3Disable(decodeState)
            holder.antProxyConfigView.isChecked = StreamFetchTypeDebugger.isAntProxyDisable(decodeState)
            holder.qosConfigView.isChecked = StreamFetchTypeDebugger.isQosDisable(decodeState)

            holder.directConfigView.setOnClickListener(this)
            holder.p2pConfigView.setOnClickListener(this)
            holder.p2pV3ConfigView.setOnClickListener(this)
            holder.antProxyConfigView.setOnClickListener(this)
            holder.qosConfigView.setOnClickListener(this)
        }

        /**
         * Count follows the filtered list, not the full one.
         */
        override fun getItemCount(): Int = displayDevices.size
    }
}
