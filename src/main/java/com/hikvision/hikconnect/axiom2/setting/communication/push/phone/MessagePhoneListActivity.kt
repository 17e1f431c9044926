/*
 * Shows the phone entries of a device's message-sending setup and lets the user open or add one.
 * onCreate wires the views, builds the presenter and starts its load. onRestart rebuilds
 * filteredPhones from allPhones and redraws the list. Before opening another screen, the selected
 * or free PhoneAdvanced is stored in the shared DeviceConfigCache singleton, so that screen reads
 * it from there and not from the intent alone. The class is deprecated at error level.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityMessagePhoneListAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import app.listeners.MessagePhoneClickListener
import app.listeners.PhoneAdvancedCallback
import app.listeners.PhoneListItem
import app.util4.DeviceConfigCache

@Deprecated(
    "", ReplaceWith(""), level = DeprecationLevel.ERROR
)
class MessagePhoneListActivity : BaseActivity(), PhoneAdvancedCallback,
    PhoneListItem {
    lateinit var binding: ActivityMessagePhoneListAxiom2ComponentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessagePhoneListAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitleRes(R.string.push_out_event_alarm_title)
        binding.titleBar.addBackButton(MessagePhoneClickListener(this, DEFAULT_FLAG))
        binding.rvChannel.layoutManager = LinearLayoutManager(this)
        binding.lyAdd.setOnClickListener(MessagePhoneClickListener(this, 1))
        binding.tvAdd.setOnClickListener(MessagePhoneClickListener(this, 2))
        binding.btnLoad.setOnClickListener(MessagePhoneClickListener(this, 3))
        // presenter is lateinit, so it must be assigned here before loadData or anything else
        // reads it, or access throws.
        presenter = MessagePhoneListPresenter(this, this)
        presenter.loadData()
    }

    lateinit var presenter: MessagePhoneListPresenter
    /**
     * This is the same list instance the adapter holds, so it is cleared and refilled in place,
     * never reassigned; a new list would leave the adapter showing the old one.
     */
    val filteredPhones = arrayListOf<MessageSendPhoneAdvancedInfo>()
    /**
     * Holds every slot, empty ones too; onAddPhoneClick treats a slot without numbers as free.
     */
    val allPhones = arrayListOf<MessageSendPhoneAdvancedInfo>()
    var adapter: MessagePhoneListAdapter? = null

    override fun onRestart() {
        super.onRestart()
        // Example: allPhones with numbers "123", null and "" leaves only the "123" entry in
        // filteredPhones.
        filteredPhones.clear()
        allPhones.forEach {
            if (it.phoneAdvanced?.numbers.isNullOrEmpty().not()) {
                filteredPhones.add(it)
            }
        }
        refreshPhoneList()
    }

    override fun onPhoneAdvancedSelected(phoneAdvanced: MessageSendPhoneAdvancedInfo.PhoneAdvanced?) {
        // Stored before the new screen starts so it is already in the cache when that screen
        // opens.
        DeviceConfigCache.getInstance().phoneAdvanced = (phoneAdvanced)
        val intent = Intent(this, MessagePhoneSettingActivity::class.java)
        intent.putExtra(
            "com.hikvision.hikconnect.EXTRA_PHONE_NO",
            phoneAdvanced?.numbers
        )
        startActivity(intent)
    }

    // A slot without a number is free; if none is left the phone limit is reached.
    fun onAddPhoneClick() {
        // Picks the first slot whose numbers are null or empty; with slots "123", "" it returns
        // the second.
        val phoneAdvancedInfo = allPhones.firstOrNull {
            it.phoneAdvanced?.numbers.isNullOrEmpty()
        }
        // No free slot, or a free slot without a PhoneAdvanced object, means nothing can be
        // filled, so only a toast is shown with the current count as its format argument.
        if (phoneAdvancedInfo == null || phoneAdvancedInfo.phoneAdvanced == null) {
            showToast(
                getString(
                    R.string.axiom_PhoneCount_limit,
                    filteredPhones.size
                )
            )
            return
        }
        DeviceConfigCache.getInstance().phoneAdvanced = phoneAdvancedInfo.phoneAdvanced
        startActivity(Intent(this, AddPhoneActivity::class.java))
    }

    fun refreshPhoneList() {
        // An empty list hides the content and shows only the add text.
        if (filteredPhones.isNullOrEmpty()) {
            binding.lyContent.visibility = View.GONE
            binding.tvAdd.visibility = View.VISIBLE
        } else {
            binding.lyContent.visibility = View.VISIBLE
            binding.tvAdd.visibility = View.GONE
            // The adapter is built once over filteredPhones; later refreshes only notify it, since
            // it already holds the same list.
            if (adapter == null) {
                adapter = MessagePhoneListAdapter(this, filteredPhones, this, this)
                binding.rvChannel.adapter = adapter
            } else {
                adapter?.notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
