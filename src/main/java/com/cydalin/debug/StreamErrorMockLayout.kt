/*
 * A debug screen that lists devices and lets each one be given a mocked stream error scene and
 * error code, stored per device serial in DebugHolder.streamErrorMockConfig. Construction wires up
 * the filter box, the list and the refresh and reset buttons, then starts a device load.
 * refreshDeviceList fetches devices on a background dispatcher and hands them to the main thread,
 * where filterDevices builds displayDevices from devices and redraws the list. The adapter reads
 * each row's stored config when binding, and writes it back when the spinner selection changes or
 * the code field gains or loses focus.
 */
package com.cydalin.debug

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cydalin.R
import com.cydalin.common.GlobalHolder
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmFragmentStreamErrorMockBinding
import com.cydalin.databinding.EzpmItemStreamErrorMockBinding
import com.cydalin.param.DeviceParam

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StreamErrorMockLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    viewSwitcherManager: ViewSwitcherManager? = null
) : BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager), View.OnClickListener {
    /**
     * Inflated with attachToParent true, so the fragment layout becomes this view's child right
     * away.
     */
    private val fragmentStreamErrorMockBinding = EzpmFragmentStreamErrorMockBinding.inflate(layoutInflater, this, true)

    /**
     * The full loaded list; it is cleared and refilled by refreshDeviceList and never shown
     * directly.
     */
    private var devices = ArrayList<DeviceParam>()
    /**
     * The filtered subset the adapter indexes by position; filterDevices swaps in a new list
     * rather than editing it.
     */
    private var displayDevices = ArrayList<DeviceParam>()

    init {
        fragmentStreamErrorMockBinding.filter.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every keystroke refilters the list, including the programmatic clear from the
            // clear_filter button.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filterDevices(s.toString())
            }
        })
        fragmentStreamErrorMockBinding.clearFilter.setOnClickListener(this)

        val list = fragmentStreamErrorMockBinding.list
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = StreamErrorMockAdapter()
        // Change animations are turned off so the frequent notifyDataSetChanged calls redraw rows
        // instantly.
        val defaultItemAnimator = (list.itemAnimator as DefaultItemAnimator?)
        defaultItemAnimator?.changeDuration = 0
        defaultItemAnimator?.supportsChangeAnimations = false

        fragmentStreamErrorMockBinding.refresh.setOnClickListener(this)
        fragmentStreamErrorMockBinding.reset.setOnClickListener(this)

        // The first load runs as soon as the view is built.
        refreshDeviceList()
    }

    internal fun filterDevices(filter: String) {
        displayDevices = DebugUtils.filterDevices(devices, filter)
        // A full dataset change is signalled because the filter can reorder or drop any rows.
        fragmentStreamErrorMockBinding.list.adapter?.notifyDataSetChanged()
    }

    private fun refreshDeviceList() {
        // The button's enabled state guards against overlapping loads: clicks are ignored until
        // the load finishes and re-enables it.
        if (fragmentStreamErrorMockBinding.refresh.isEnabled) {
            fragmentStreamErrorMockBinding.refresh.isEnabled = false
            // Both lists are emptied and the list redrawn first, so stale rows and their position
            // tags are gone before new data arrives.
            displayDevices.clear()
            devices.clear()
            fragmentStreamErrorMockBinding.list.adapter?.notifyDataSetChanged()
            // Load the devices off the main thread, then refilter and re-enable refresh on the main thread
            launch(Dispatchers.Default) {
                val loadedDevices = GlobalHolder.globalParam.getAllDevice(0)
                launch(Dispatchers.Main) {
                    // A null or empty result leaves devices empty, and the list then shows no
                    // rows.
                    loadedDevices?.let { deviceParams ->
                        if (deviceParams.isNotEmpty()) {
                            devices.addAll(deviceParams)
                        }
                    }
                    // The filter text current at load time is applied, so anything typed during
                    // the load is kept.
                    filterDevices(fragmentStreamErrorMockBinding.filter.text.toString())
                    fragmentStreamErrorMockBinding.refresh.isEnabled = true
                }
            }
        }
    }

    inner class ViewHolder(binding: EzpmItemStreamErrorMockBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.deviceName
        val errorMockSceneView: Spinner = binding.errorMockScene
        val errorMockCodeView: EditText = binding.errorMockCode
    }

    /**
     * Every stored config is dropped, then all rows are rebound so they show whatever
     * getMockConfig gives for a missing entry.
     */
    private fun resetAllConfig() {
        DebugHolder.streamErrorMockConfig.clearAll()
        fragmentStreamErrorMockBinding.list.adapter?.notifyDataSetChanged()
    }

    inner class StreamErrorMockAdapter : RecyclerView.Adapter<ViewHolder>(), View.OnFocusChangeListener, AdapterView.OnItemSelectedListener {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = EzpmItemStreamErrorMockBinding.inflate(layoutInflater, parent, false).also {
                // Spinner items are assumed to line up with StreamErrorMockScene ordinals, since
                // binding selects by ordinal and selection maps position back to values().
                DebugSpinnerAdapter.setup(it.errorMockScene, R.array.ezpm_error_mock_scene)
            }
            return ViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return displayDevices.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val param = displayDevices[position]
            holder.nameView.text = param.deviceSerial + " " + param.model
            // The position tags let the shared listeners below find which device a spinner or
            // field belongs to.
            holder.errorMockSceneView.tag = position
            holder.errorMockCodeView.tag = position

            val (scene, code) = StreamErrorMockDebugger.getMockConfig(DebugHolder.streamErrorMockConfig.decodeString(param.deviceSerial))
            holder.errorMockSceneView.setSelection(scene.ordinal)
            // A code of 0 is shown as an empty field rather than "0".
            holder.errorMockCodeView.setText(if (code != 0) code.toString() else "")

            holder.errorMockSceneView.onItemSelectedListener = this
            holder.errorMockCodeView.onFocusChangeListener = this
        }

        /**
         * Runs on both focus gain and loss, storing the field's current trimmed text together with
         * the scene already stored for the device.
         */
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            val deviceParam = displayDevices[view.tag as Int]
            val errorCode = (view as EditText).text.toString()
            val (scene, _) = StreamErrorMockDebugger.getMockConfig(DebugHolder.streamErrorMockConfig.decodeString(deviceParam.deviceSerial))
            val encodeString = StreamErrorMockDebugger.setMockConfig(scene, errorCode.trim())
            // An empty or null encoding removes the device's entry instead of storing a blank
            // value.
            if (encodeString.isNullOrEmpty()) {
                DebugHolder.streamErrorMockConfig.remove(deviceParam.deviceSerial)
            } else {
                DebugHolder.streamErrorMockConfig.encode(deviceParam.deviceSerial, encodeString)
            }
        }

        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            val deviceParam = displayDevices[parent.tag as Int]
            val (_, errorCode) = StreamErrorMockDebugger.getMockConfig(DebugHolder.streamErrorMockConfig.decodeString(deviceParam.deviceSerial))
            val scenes = StreamErrorMockScene.values()
            // A position outside the enum's range falls back to None; the stored code is kept and
            // passed back as text.
            val encodeString = StreamErrorMockDebugger.setMockConfig(if (position in 0..scenes.lastIndex) scenes[position] else StreamErrorMockScene.None, errorCode.toString())
            if (encodeString.isNullOrEmpty()) {
                DebugHolder.streamErrorMockConfig.remove(deviceParam.deviceSerial)
            } else {
                DebugHolder.streamErrorMockConfig.encode(deviceParam.deviceSerial, encodeString)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.clear_filter -> {
                // Setting empty text fires the TextWatcher, which refilters and shows every
                // device.
                fragmentStreamErrorMockBinding.filter.setText("")
            }
            R.id.refresh -> {
                refreshDeviceList()
            }
            R.id.reset -> {
                // Stored configs are cleared only if the user confirms; cancel just closes the
                // dialog.
                AlertDialog.Builder(context!!)
                    .setMessage(R.string.ezpm_reset_confirm)
                    .setPositiveButton(R.string.ezpm_confirm) { _, _ ->
                        resetAllConfig()
                    }
                    .setNegativeButton(R.string.ezpm_cancel) { dialog, _ ->
                        dialog.cancel()
                    }
                    .show()
            }
        }
    }
}
