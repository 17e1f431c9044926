/*
 * Debug screen that lists devices and lets each one be switched between an Invalid key, an Empty
 * key or no ECDH key override, storing the choice per device serial in
 * DebugHolder.streamEcdhConfig. Devices are loaded off the main thread into devices, then filtered
 * by the text field into displayDevices, which the adapter reads by position. Every filter change,
 * refresh or reset ends by notifying the adapter. Check states are re-read from the store on each
 * bind, so the store decides what each row shows.
 */
package com.cydalin.debug

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.cydalin.R
import com.cydalin.common.GlobalHolder
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmFragmentStreamEcdhBinding
import com.cydalin.databinding.EzpmItemStreamEcdhBinding
import com.cydalin.param.DeviceParam

class StreamEcdhLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, viewSwitcherManager: ViewSwitcherManager? = null) :
    BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager), View.OnClickListener {
    private val fragmentStreamEcdhBinding: EzpmFragmentStreamEcdhBinding
    /**
     * Unfiltered result of the last load; the filter always starts from this list.
     */
    private var devices = ArrayList<DeviceParam>()
    /**
     * Filtered subset the adapter indexes by position, replaced on each filter pass.
     */
    private var displayDevices = ArrayList<DeviceParam>()

    init {
        fragmentStreamEcdhBinding = EzpmFragmentStreamEcdhBinding.inflate(this.layoutInflater, this, true)
        fragmentStreamEcdhBinding.filter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Refilters on every keystroke, including the programmatic clear from the clear
            // button.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filterDevices(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        fragmentStreamEcdhBinding.clearFilter.setOnClickListener(this)

        val list = fragmentStreamEcdhBinding.list
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = StreamEcdhAdapter()
        (list.itemAnimator as DefaultItemAnimator?)?.apply {
            changeDuration = 0
            supportsChangeAnimations = false
        }

        fragmentStreamEcdhBinding.refresh.setOnClickListener(this)
        fragmentStreamEcdhBinding.reset.setOnClickListener(this)

        refreshDeviceList()
    }

    private fun filterDevices(filter: String) {
        displayDevices = DebugUtils.filterDevices(devices, filter)
        fragmentStreamEcdhBinding.list.adapter?.notifyDataSetChanged()
    }

    private fun refreshDeviceList() {
        // The refresh button's enabled state also guards against overlapping loads: clicks while a
        // load is running are ignored.
        if (fragmentStreamEcdhBinding.refresh.isEnabled) {
            fragmentStreamEcdhBinding.refresh.isEnabled = false
            // Both lists are emptied and the adapter notified before loading, so no bind can run
            // against positions of the old list.
            displayDevices.clear()
            devices.clear()
            fragmentStreamEcdhBinding.list.adapter?.notifyDataSetChanged()
            // Load devices off the main thread, then filter and re-enable refresh on the main thread
            launch(Dispatchers.Default) {
                val loaded = GlobalHolder.globalParam.getAllDevice(0)
                // List mutation and adapter updates must happen on the main thread, where the
                // RecyclerView reads displayDevices.
                launch(Dispatchers.Main) {
                    loaded?.let {
                        // A null or empty result leaves devices empty, but the filter still runs
                        // and refresh is still re-enabled.
                        if (it.isNotEmpty()) {
                            devices.addAll(it)
                        }
                    }
                    // Reapplies whatever filter text is already typed, so the new list shows the
                    // same subset the user asked for.
                    filterDevices(fragmentStreamEcdhBinding.filter.text.toString())
                    fragmentStreamEcdhBinding.refresh.isEnabled = true
                }
            }
        }
    }

    private fun resetAllConfig() {
        // Drops the stored override of every device; rebinding then shows all rows unchecked.
        DebugHolder.streamEcdhConfig.clearAll()
        fragmentStreamEcdhBinding.list.adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Clearing the text fires onTextChanged, which refilters with an empty string.
            R.id.clear_filter -> fragmentStreamEcdhBinding.filter.setText("")
            R.id.refresh -> refreshDeviceList()
            R.id.reset -> AlertDialog.Builder(context!!)
                .setMessage(R.string.ezpm_reset_confirm)
                .setPositiveButton(R.string.ezpm_confirm) { _, _ -> resetAllConfig() }
                .setNegativeButton(R.string.ezpm_cancel) { di, _ -> di.cancel() }
                .show()
        }
    }

    inner class StreamEcdhAdapter : RecyclerView.Adapter<ViewHolder>(), View.OnClickListener {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val param = displayDevices[position]
            holder.nameView.text = param.deviceSerial + " " + param.model
            // 设置tag,用于点击事件
            holder.invalidKeyView.tag = position
            // Tags carry the adapter position so the shared click listener can find the device.
            holder.emptyKeyView.tag = position

            val globalConfig = DebugHolder.streamEcdhConfig
            val config =
                globalConfig.decodeParcelable(param.deviceSerial, StreamEcdhConfig::class.java, StreamEcdhConfig())!!
            // At most one box is checked, because the config holds a single key; both are
            // unchecked for None.
            holder.invalidKeyView.isChecked = (config.ecdhKey == StreamEcdhKey.Invalid)
            holder.emptyKeyView.isChecked = (config.ecdhKey == StreamEcdhKey.Empty)

            holder.invalidKeyView.setOnClickListener(this)
            holder.emptyKeyView.setOnClickListener(this)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(EzpmItemStreamEcdhBinding.inflate(layoutInflater, parent, false))
        }

        override fun getItemCount(): Int {
            return displayDevices.size
        }

        override fun onClick(v: View) {
            if (v is CheckedTextView) {
                val index = v.tag as Int
                val param = displayDevices[index]
                val globalConfig = DebugHolder.streamEcdhConfig
                val config =
                    globalConfig.decodeParcelable(param.deviceSerial, StreamEcdhConfig::class.java, StreamEcdhConfig())!!
                when (v.id) {
                    R.id.ecdh_invalid_key -> {
                        // Tapping the checked option clears it to None, and tapping the other one
                        // switches to it; for example, with Empty stored, tapping the invalid box
                        // stores Invalid.
                        config.ecdhKey = if (config.ecdhKey == StreamEcdhKey.Invalid) StreamEcdhKey.None else StreamEcdhKey.Invalid
                    }
                    R.id.ecdh_empty_key -> {
                        config.ecdhKey = if (config.ecdhKey == StreamEcdhKey.Empty) StreamEcdhKey.None else StreamEcdhKey.Empty
                    }
                }
                // Writes the change back before rebinding, because onBindViewHolder reads its
                // state from the store.
                globalConfig.encode(param.deviceSerial, config)
                notifyItemChanged(index)
            }
        }
    }

    inner class ViewHolder(binding: EzpmItemStreamEcdhBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.deviceName
        val invalidKeyView: CheckedTextView = binding.ecdhInvalidKey
        val emptyKeyView: CheckedTextView = binding.ecdhEmptyKey
    }
}
