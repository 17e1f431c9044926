/*
 * Edits one IP camera input channel of an Axiom2 device: it shows address, port, user name, a
 * masked password, a protocol label and the subsystem linkage, then checks and saves the input.
 * onCreate reads the channel info, type and id from the arguments, and onViewCreated sets up the
 * fields for that type, attaches listener helpers, fills the fields and loads capability and
 * subsystem data through observer classes. saveChannelConfig checks the fields, then updates an
 * existing type 2 channel, sending the linkage first when it changed, or checks and adds a new
 * channel for other types. Observers and watchers share state through the public fields (password,
 * needPassword, selectedSubSys, subSysInfo, subSysItems). binding is only non-null between
 * onCreateView and onDestroyView, and every binding!! depends on that.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc

import android.app.AlertDialog
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentIpcChannelSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.IPCLinkSubSys
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelListCap
import com.hikvision.hikconnect.axiom2.http.bean.SourceDescriptorReq
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

import ezpm.channel4.ChannelNumberRangeFilter
import ezpm.channel4.ChannelTextWatcher
import ezpm.channel4.FragmentClickListener
import ezpm.channel4.InputChannelAddObserver
import ezpm.channel4.IpcLinkSubSysObserver
import ezpm.channel4.IpcSettingObserver
import ezpm.channel4.LinkageSaveObserver
import ezpm.channel4.SaveResultObserver
import ezpm.service.ServiceLocator
import ezpm.dialog9.MultiSelectDialog2
import app.model.DeviceCapStore
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import app.feedback.FocusChangeHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class IpcChannelSettingFragment : BaseFragment() {

    companion object {
        /**
         * Rebuilds subSysItems from subSysInfo's supported ids and writes the comma-joined names
         * of the checked ones into tvSubsys. Example: supported [1,2,3] and selected [1,3] give
         * the label "name1, name3" and an unchecked select-all row. With no supported ids the loop
         * never clears isAllSubSysChecked, so select-all ends up checked and the label reads not
         * related.
         */
        fun refreshSubSysSelection(
            fragment: IpcChannelSettingFragment,
            selectedSubsys: List<Int>?
        ) {
            val linkageSubSyssStringBuilder = StringBuilder()
            fragment.apply {
                var isAllSubSysChecked = true
                subSysItems.clear()
                subSysInfo?.ipc?.supportLinkageSubSystemList?.forEach {
                    // A subsystem the cache does not name is shown with the formatted string built
                    // from its numeric id.
                    val name:String = DeviceConfigCache.getInstance().findSubsysName(it)
                        ?: getString(R.string.subsystem_name_format, it)
                    // A null selection counts as nothing selected.
                    val isChecked:Boolean = selectedSubsys?.contains(it) ?: false
                    if (isChecked) {
                        if (linkageSubSyssStringBuilder.isNotEmpty()) {
                            linkageSubSyssStringBuilder.append(", ")
                        }
                        linkageSubSyssStringBuilder.append(name)
                    } else {
                        isAllSubSysChecked = false
                    }
                    subSysItems.add(
                        MultiSelectDialog.ItemInfo(
                            name,
                            isChecked,
                            true,
                            false,
                            it
                        )
                    )
                }
                // The select-all row is added after the loop so its checked state reflects every
                // item, and it goes to index 0 so it sits first; its id of -1 keeps it apart from
                // real subsystem ids.
                subSysItems.add(
                    0, MultiSelectDialog.ItemInfo(
                        fragment.getString(R.string.select_all), isAllSubSysChecked,
                        true, true, -1
                    )
                )
                // This throws if it is called after onDestroyView has cleared binding.
                binding!!.lySubsys.visibility = View.VISIBLE
                if (linkageSubSyssStringBuilder.isNotEmpty()) {
                    binding!!.tvSubsys.text = linkageSubSyssStringBuilder.toString()
                } else {
                    binding!!.tvSubsys.text = getString(R.string.axiom_notRelated)
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so the view hierarchy is not held after the
     * view is destroyed.
     */
    var binding: FragmentIpcChannelSettingAxiom2ComponentBinding? = null
    var channelInfo: ChannelInfo? = null
    // 1: read-only channel with delete button; 2 and 3: editable, 3 always needs a password
    var channelType: Int = 0
    var channelId: Int = 0
    /**
     * Holds the password text read by saveChannelConfig; it is not assigned in this class. For
     * type 2, null or empty keeps the stored password.
     */
    var password: String? = null
    /**
     * When true, saveChannelConfig requires a password for every channel type, not just type 3;
     * this class never sets it.
     */
    var needPassword: Boolean = false
    var dialog: AlertDialog? = null
    var channelCap: InputProxyChannelListCap? = null

    var subSysInfo: IPCLinkSubSys? = null

    //if device not support ipc subsystem, don't show subsystem
    val hostCap = DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The channel info argument is optional; without it the fields stay empty and lyChannel is
        // hidden further down.
        if (arguments?.getSerializable("key_channel_info") != null) {
            channelInfo =
                arguments?.getSerializable("key_channel_info") as ChannelInfo
        }
        // arguments!! throws if the fragment was created without arguments.
        channelType = arguments!!.getInt("key_type")
        channelId = arguments!!.getInt("key_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentIpcChannelSettingAxiom2ComponentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any type other than 1, 2 or 3 keeps the layout defaults; only types 2 and 3 get the user
        // name watcher with id 1.
        when (channelType) {
            1 -> {
                binding!!.etIpAddress.isFocusable = false
                binding!!.etPort.isFocusable = false
                binding!!.etUsername.isFocusable = false
                binding!!.etPassword.isFocusable = false
                binding!!.deleteBtn.visibility = View.VISIBLE
            }
            2,
            3 -> {
                binding!!.etIpAddress.isFocusable = true
                binding!!.etPort.isFocusable = true
                binding!!.etUsername.isFocusable = true
                binding!!.etPassword.isFocusable = true
                binding!!.deleteBtn.visibility = View.GONE
                binding!!.etUsername.addTextChangedListener(
                    ChannelTextWatcher(
                        this, 1
                    )
                )
            }else -> {}
        }

        // The password field gets two ChannelTextWatchers (ids 2 here and 0 below), and both run
        // on every change in the order they were added.
        binding!!.etPassword.onFocusChangeListener = FocusChangeHandler(
            this, 2
        )

        binding!!.deleteBtn.setOnClickListener(FragmentClickListener(this, 0))
        binding!!.etPassword.addTextChangedListener(
            ChannelTextWatcher(
                this,
                2
            )
        )

        binding!!.etPort.addTextChangedListener(
            ChannelTextWatcher(
                this, 3
            )
        )
        binding!!.lySubsys.setOnClickListener(FragmentClickListener(this, 1))
        // Client types 1001 and 2001 map to the hik protocol label, 1002 and 2002 to prama, and
        // any other value to the SDK label.
        when (clientType) {
            1001 -> {
                binding!!.tvProtocol.setText(R.string.ax2_protocol_hik)
            }
            1002 -> {
                binding!!.tvProtocol.setText(R.string.ax2_protocol_prama)
            }
            2002 -> {
                binding!!.tvProtocol.setText(R.string.ax2_protocol_prama)
            }
            2001 -> {
                binding!!.tvProtocol.setText(R.string.ax2_protocol_hik)
            }
            else -> {
                binding!!.tvProtocol.setText(R.string.ax2_protocol_sdk)
            }
        }
        // The password box shows a fixed mask, never the stored password. Because the chain is
        // nullable, a missing port displays as the text "null".
        channelInfo?.let {
            binding!!.etIpAddress.setText(it.channeConfig?.sourceInputPortDescriptor?.ipAddress)
            binding!!.etPort.setText(it.channeConfig?.sourceInputPortDescriptor?.managePortNo.toString())
            binding!!.etUsername.setText(it.channeConfig?.sourceInputPortDescriptor?.userName)
            binding!!.etPassword.setText("******")
            binding!!.tvChannelNo.text = getString(R.string.camera) + " " + it.channeConfig?.sourceInputPortDescriptor?.srcInputPort
        } ?: run {
            binding!!.lyChannel.visibility = View.GONE
        }
        binding!!.etPassword.addTextChangedListener(
            ChannelTextWatcher(this, 0)
        )

        // Only editable types need the length and range filters; a cached capability is applied at
        // once, otherwise it is fetched with a waiting dialog and the result goes to
        // IpcSettingObserver.
        if (channelType == 2 || channelType == 3) {
            this.channelCap = DeviceCapStore.capsByClassName[InputProxyChannelListCap::class.java.name] as InputProxyChannelListCap?
            if (channelCap == null) {
                Axiom2HttpUtil.getInputChannelListCap(mDeviceId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                        showWaitingDialog()
                    }.subscribe(
                        IpcSettingObserver(this, 1)
                    )
            } else {
                applyInputFilters()
            }
        }
        // Type 3 never shows subsystems. The returns leave onViewCreated entirely, so on a device
        // without linkage support the type 1 lock-down below is skipped as well.
        if(channelType != 3) {
            //return when device doesn't support subsystems
            hostCap?.run {
                this.HostConfigCap?.run {
                    if (!isSptIPCLinkgeSubSystem) {
                        return
                    }
                } ?: return
            } ?: return
            loadSubSysInfo(true)
            // For read-only channels the row loses its trailing drawable and is disabled, so the
            // linkage can be seen but not changed.
            if(channelType == 1){
                binding!!.tvSubsys.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding!!.lySubsys.isEnabled = false
            }
        }
    }

    /**
     * Fetches this channel's linkage and the device subsystem config in parallel and feeds both
     * responses to one IpcLinkSubSysObserver. Merge passes them on in completion order, not
     * request order.
     */
    fun loadSubSysInfo(showLoading: Boolean) {
        //return when device doesn't support subsystems
        hostCap?.run {
            this.HostConfigCap?.run {
                if (!isSptIPCLinkgeSubSystem) {
                    return
                }
            } ?: return
        } ?: return

        if (showLoading) {
            showWaitingDialog()
        }
        val requestList = arrayListOf<Observable<BaseResponseStatusResp>>()
        // Both requests are cast to BaseResponseStatusResp so merge can take a single element
        // type.
        requestList.add(Axiom2HttpUtil.getIPCSubSys(mDeviceId, channelId) as Observable<BaseResponseStatusResp>)
        requestList.add(Axiom2HttpUtil.getSubsysConfig(mDeviceId) as Observable<BaseResponseStatusResp>)
        Observable.merge(requestList)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { if (showLoading) showWaitingDialog() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IpcLinkSubSysObserver(this))
    }

    /**
     * Checks the fields in a fixed order, and the first failure focuses its field, shows a toast
     * and stops. A password of only spaces such as "  " fails as illegal; an empty one fails only
     * for type 3 or when needPassword is set.
     */
    fun saveChannelConfig() {
        val ip = binding!!.etIpAddress.text.toString().trim()
        val port = binding!!.etPort.text.toString()
        val name = binding!!.etUsername.text.toString().trim()
        when {
            TextUtils.isEmpty(ip) -> {
                binding!!.etIpAddress.requestFocus()
                showToast(R.string.kErrorIpAddressNull)
                return
            }
            !CommonUtils2.isValidIpv4(ip) -> {
                binding!!.etIpAddress.requestFocus()
                showToast(R.string.hc_add_ip_error)
                return
            }
            // The port is only checked for emptiness and is not trimmed; port.toInt() below throws
            // NumberFormatException on text that is not a number.
            TextUtils.isEmpty(port) -> {
                binding!!.etPort.requestFocus()
                showToast(R.string.kErrorDevicePortNull)
                return
            }
            TextUtils.isEmpty(name) -> {
                binding!!.etUsername.requestFocus()
                showToast(R.string.user_name_is_null)
                return
            }
            !TextUtils.isEmpty(password) &&
                    TextUtils.isEmpty(password?.trim()) -> {
                binding!!.etPassword.requestFocus()
                showToast(R.string.kPasswordIllegal)
                return
            }

            TextUtils.isEmpty(password) && (channelType == 3
                        || needPassword) -> {
                binding!!.etPassword.requestFocus()
                showToast(R.string.password_is_null)
                return
            }
        }
        // Type 2 edits the passed channelInfo config in place, so those objects see the new values
        // even if the request later fails.
        if (channelType == 2) {
            channelInfo?.channeConfig?.sourceInputPortDescriptor?.ipAddress = ip
            channelInfo?.channeConfig?.sourceInputPortDescriptor?.managePortNo = port.toInt()
            channelInfo?.channeConfig?.sourceInputPortDescriptor?.userName = name
            if (!TextUtils.isEmpty(password)) {
                channelInfo?.channeConfig?.sourceInputPortDescriptor?.password = password
            }
            // When linkage is supported, something is selected and it differs from the current
            // linkage, configIPCSubSys starts that request and this method returns. The channel
            // config goes to LinkageSaveObserver instead of being sent here.
            hostCap?.run {
                this.HostConfigCap?.run {
                    if (isSptIPCLinkgeSubSystem && selectedSubSys.isNotEmpty()
                        && configIPCSubSys(selectedSubSys, channelInfo?.channeConfig)
                    ) {
                        return
                    }
                }
            }
            updateChannelConfig(channelInfo?.channeConfig)
            return
        } else {
            // Any other type builds a fresh channel with this fragment's channelId and fixed
            // addressing and admin protocol values. A null conversion to SourceDescriptorReq ends
            // the method with no message.
            val inputProxyChannel = InputProxyChannelList.InputProxyChannel()
            inputProxyChannel.id = channelId
            inputProxyChannel.sourceInputPortDescriptor = InputProxyChannelList.SourceInputPortDescriptor()
            inputProxyChannel.sourceInputPortDescriptor?.addressingFormatType =
                "ipaddress"
            inputProxyChannel.sourceInputPortDescriptor?.adminProtocol =
                "HIKVISION"
            inputProxyChannel.sourceInputPortDescriptor?.ipAddress = ip
            inputProxyChannel.sourceInputPortDescriptor?.managePortNo = port.toInt()
            inputProxyChannel.sourceInputPortDescriptor?.userName = name
            inputProxyChannel.sourceInputPortDescriptor?.password = password
            val sourceDescriptorReq: SourceDescriptorReq? =
                inputProxyChannel.sourceInputPortDescriptor?.convert()
            sourceDescriptorReq ?: return
            showWaitingDialog()
            // The source description is checked against the device first, and
            // InputChannelAddObserver receives the built channel to continue with.
            Axiom2HttpUtil.getSourceCap(mDeviceId, sourceDescriptorReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InputChannelAddObserver(this, inputProxyChannel))
        }
    }

    /**
     * Sends the channel to the device under the channel's own id, not channelId; a null channel
     * returns before any dialog is shown.
     */
    fun updateChannelConfig(sourceInputPortDescriptor: InputProxyChannelList.InputProxyChannel?) {
        sourceInputPortDescriptor ?: return
        showWaitingDialog()
        Axiom2HttpUtil.updateInputChannel(mDeviceId, sourceInputPortDescriptor.id, sourceInputPortDescriptor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showWaitingDialog()
            }.subscribe(SaveResultObserver(this))
    }

    /**
     * Replaces any existing filters. If the capability has no maximum, the limits are 32
     * characters for user name and password and 65535 for the port.
     */
    fun applyInputFilters() {
        val nameMaxLength =
            channelCap?.inputProxyChannel?.sourceInputPortDescriptor?.userName?.max ?: 32
        binding!!.etUsername.filters = arrayOf(InputFilter.LengthFilter(nameMaxLength))
        val passwordMaxLength =
            channelCap?.inputProxyChannel?.sourceInputPortDescriptor?.password?.max ?: 32
        binding!!.etPassword.filters = arrayOf(InputFilter.LengthFilter(passwordMaxLength))
        binding!!.etPort.filters = arrayOf(
            ChannelNumberRangeFilter().apply {
                this.limit = channelCap?.inputProxyChannel?.sourceInputPortDescriptor?.managePortNo?.max ?: 65535
            }
        )
    }

    /**
     * Read by saveChannelConfig to decide whether to send the linkage; this class never fills it.
     */
    val selectedSubSys = arrayListOf<Int>()
    /**
     * Taken from the cache once, when the fragment is constructed.
     */
    val mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    val clientType = ServiceLocator.getLocator(Axiom2Service::class.java).clientType
    val subSysItems = ArrayList<MultiSelectDialog.ItemInfo>()

    var presenter: MultiSelectDialog2? = null

    // returns false when the selected linkage equals the current one, so nothing is sent
    private fun configIPCSubSys(
        selectedSubsys: ArrayList<Int>,
        channelConfig: InputProxyChannelList.InputProxyChannel?
    ): Boolean {
        // Compares the lists through toString, so order matters: [2,1] against a stored [1,2]
        // counts as a change. A missing current linkage leaves oldSubSysStr null, which never
        // matches.
        val selectSubSysStr = selectedSubsys.toString()
        var oldSubSysStr: String? = null
        subSysInfo?.run {
            this.ipc?.linkageSubSystem?.run {
                oldSubSysStr = this.toString()
            }
        }
        if (selectSubSysStr == oldSubSysStr) {
            return false
        }
        // The request body holds only the ipc linkage list, filled by addAll from the selection.
        val subSys = IPCLinkSubSys()
        subSys.ipc = IPCLinkSubSys.IPC()
        subSys.ipc?.linkageSubSystem = arrayListOf()
        subSys.ipc?.linkageSubSystem?.addAll(selectedSubsys)
        showWaitingDialog()
        Axiom2HttpUtil.configIPCSubsys(mDeviceId, channelId, subSys).subscribeOn(Schedulers.io())
            .doOnSubscribe {
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LinkageSaveObserver(this, selectedSubsys, channelConfig))
        // True tells saveChannelConfig the request has started and that LinkageSaveObserver will
        // carry on with channelConfig.
        return true
    }
}
