/*
 * Shows the phone numbers set up for push and lets the user open or add one. The host passes
 * entries to refreshList. All of them are kept in allPhoneItems, but only those with a number go
 * to the recycler adapter. Both tapping a phone (through PhoneAdvancedCallback) and addPhone put
 * the chosen PhoneAdvanced in DeviceConfigCache before starting an activity for result. The voice
 * and message alert rows appear only when the cached host capability allows them.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentPhonePushAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp.HostConfigCapInfo as ConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import app.listeners.PhoneAdvancedCallback
import app.listeners.PhonePushClickListener
import app.model.DeviceCapStore
import com.alibaba.android.arouter.launcher.ARouter
import app.util4.DeviceConfigCache

class PhonePushFragment : BaseFragment(), PhoneAdvancedCallback {

    private var _binding: FragmentPhonePushAxiom2ComponentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; refreshList dereferences it, so it must
     * be called only while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Read once at construction from DeviceCapStore by class name; if no capability is cached it
     * stays null and both alert rows stay hidden.
     */
    private val configCap: ConfigCapResp?
    private val phonesWithNumbers = ArrayList<MessageSendPhoneAdvancedInfo>()
    private var adapter: MessagePhoneListAdapter? = null
    /**
     * Holds every entry, including ones with no number, which addPhone treats as free slots.
     */
    private val allPhoneItems = ArrayList<MessageSendPhoneAdvancedInfo>()

    init {
        val hostCap = DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?
        configCap = hostCap?.HostConfigCap
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_phone_push_axiom2_component, container, false)
        _binding = FragmentPhonePushAxiom2ComponentBinding.bind(inflate)
        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvPhone.layoutManager = LinearLayoutManager(activity)
        binding.lyAdd.setOnClickListener(PhonePushClickListener(this, 0))
        binding.tvAdd.setOnClickListener(PhonePushClickListener(this, 1))

        val axiom2Service =
            ARouter.getInstance().navigation(Axiom2Service::class.java)
        if (configCap != null && configCap.isSupportAddCustomAudio) {
            binding.commonVoiceAlertLl.visibility = View.VISIBLE
            binding.commonVoiceAlertLl.setOnClickListener(PhonePushClickListener(this, 2))
        }
        if (configCap != null && configCap.isSupportAddCustomMessage) {
            binding.commonMessageAlertLl.visibility = View.VISIBLE
            binding.commonMessageAlertLl.setOnClickListener(PhonePushClickListener(this, 3))
        }
        // The label is shown when at least one alert row was made visible.
        if (binding.commonVoiceAlertLl.visibility == View.VISIBLE || binding.commonMessageAlertLl.visibility == View.VISIBLE) {
            binding.phoneNumberLabel.visibility = View.VISIBLE
        }
    }

    override fun onPhoneAdvancedSelected(advancedInfo: MessageSendPhoneAdvancedInfo.PhoneAdvanced?) {
        // A null selection is stored as null and sends a null number extra.
        DeviceConfigCache.getInstance().phoneAdvanced = advancedInfo
        val activity: android.app.Activity? = activity
        if (activity != null) {
            val intent = Intent(activity, MessagePhoneSettingActivity::class.java)
            intent.putExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO", advancedInfo?.numbers)
            intent.putExtra("is_from_add_key", false)
            // Started through the activity, so request code 1001 is delivered to the activity's
            // onActivityResult rather than this fragment's.
            activity.startActivityForResult(intent, 1001)
        }
    }

    fun addPhone() {
        // The first entry without a number is the free slot for a new phone
        var found: MessageSendPhoneAdvancedInfo? = null
        val iterator = allPhoneItems.iterator()
        while (iterator.hasNext()) {
            val info = iterator.next()
            if (TextUtils.isEmpty(info.phoneAdvanced?.numbers)) {
                found = info
                break
            }
        }

        val advanced = found?.phoneAdvanced
        // Also taken when the free entry's phoneAdvanced is null, since an empty-check on null
        // counts as empty. Example: four entries, all with numbers, give no slot, so the toast
        // reports the limit as 4.
        if (advanced == null) {
            this.showToast(getString(R.string.axiom_PhoneCount_limit, this.phonesWithNumbers.size))
            return
        }

        DeviceConfigCache.getInstance().phoneAdvanced = advanced
        activity?.startActivityForResult(Intent(this.activity, AddPhoneActivity::class.java), 1002)
    }

    /**
     * A null list clears both lists, which hides the content and shows the add prompt.
     */
    fun refreshList(list: List<MessageSendPhoneAdvancedInfo>?) {
        allPhoneItems.clear()
        phonesWithNumbers.clear()
        if (list != null) {
            for (info in list) {
                allPhoneItems.add(info)
                val numbers = info.phoneAdvanced?.numbers
                if (!numbers.isNullOrEmpty()) {
                    phonesWithNumbers.add(info)
                }
            }
        }

        // Example: three entries with one number give a one-item list, so the content is shown and
        // tvAdd is hidden.
        if (phonesWithNumbers.isEmpty()) {
            binding.lyContent.visibility = View.GONE
            binding.tvAdd.visibility = View.VISIBLE
        } else {
            binding.lyContent.visibility = View.VISIBLE
            binding.tvAdd.visibility = View.GONE
        }

        val currentAdapter = adapter
        if (currentAdapter == null) {
            // The adapter is created on the first call only; later calls just notify it.
            // requireActivity throws if the fragment is detached.
            val ctx = requireActivity()
            adapter = MessagePhoneListAdapter(ctx, phonesWithNumbers, this, null)
            binding.rvPhone.adapter = adapter
        } else {
            currentAdapter.notifyDataSetChanged()
        }
    }
}
