/*
 * Shows and edits the event-video recording settings of a device's input channels. onCreate wires
 * the rows and asks the presenter to load channels, and setChannelList then selects the first one,
 * whose streaming config selectChannel requests through the presenter. Each settings row opens an
 * action-sheet dialog built from the loaded capability options; the bitrate-type and resolution
 * dialogs are dropped whenever the channel changes. While inEditMode is set, both back and the
 * channel row go through saveConstantBitRate, which checks the typed bitrate and sends the
 * streaming and event-record configs as one merged request.
 */
package com.hikvision.hikconnect.axiom2.setting.eventvideo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityEventVideoSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.EventRecordInfo
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannel
import com.hikvision.hikconnect.axiom2.http.bean.StreamingChannelCap
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo
import app.device.TaskDispatcher
import app.format.CodeUtils
import app.hosting.siteid.MultiTextWatcher
import app.ui.manualadd.MultiCallback
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import ezpm.eventvideo.AfterRecordTimeListener
import ezpm.eventvideo.EventVideoClickListener
import ezpm.eventvideo.EventVideoSaveObserver
import ezpm.eventvideo.FrontRecordTimeListener
import ezpm.eventvideo.ResolutionListener
import ezpm.eventvideo.VideoQualityListener
import io.reactivex.Observable

/**
 * axiom 事件视频设置
 */
class EventVideoSettingActivity : BaseActivity(), View.OnClickListener {
    /**
     * When true, back and the channel row try to save the typed constant bitrate instead of
     * leaving or opening the channel picker.
     */
    var inEditMode: Boolean = false
    lateinit var binding: ActivityEventVideoSettingAxiom2ComponentBinding
    /**
     * Only setChannelList replaces this list from outside the class.
     */
    var channelList: List<ChannelInfo>? = null
        private set
    var presenter: EventVideoSettingPresenter? = null
    var streamingChannel: StreamingChannel? = null
    var channelInfo: ChannelInfo? = null
    var streamingChannelCap: StreamingChannelCap? = null
    /**
     * Must be non-null before saveConstantBitRate runs, which dereferences it with !!.
     */
    var eventRecord: EventRecordInfo.EventRecord? = null
    var channelDialog: ActionSheetListDialog2? = null
    var bitrateTypeDialog: ActionSheetListDialog2? = null
    var resolutionDialog: ActionSheetListDialog2? = null
    var frontRecordTimeDialog: ActionSheetListDialog2? = null
    var afterRecordTimeDialog: ActionSheetListDialog2? = null
    var lastStreamType: String? = null
    /**
     * Maps bitrate control codes from the capability options to display labels; a code with no
     * entry is shown as the raw code.
     */
    val bitrateTypeNames = HashMap<String, String>()
    /**
     * Filled in the same order as the names in the stream-type dialog, so position i in both
     * refers to the same stream.
     */
    val streamingProxyChannelIds = ArrayList<String>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventVideoSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitleRes(R.string.axiom_event_video_setting)
        binding.titleBar.addBackButton(EventVideoClickListener(this, 0))

        binding.videoChannelLl.setOnClickListener(this)
        binding.videoQualityControlTypeLl.setOnClickListener(this)
        binding.videoCodecTypeLl.setOnClickListener(this)
        binding.videoResolutionLl.setOnClickListener(this)
        binding.frontRecordTimeLl.setOnClickListener(this)
        binding.afterRecordTimeLl.setOnClickListener(this)

        binding.constantBitRateEdt.addTextChangedListener(MultiTextWatcher(this, 9))
        binding.errorTv.setOnClickListener(EventVideoClickListener(this, 1))
        // Loading starts here, and its result is later passed to setChannelList.
        presenter = EventVideoSettingPresenter(this, this)
        presenter?.loadInputChannels()
        // Registering the labels after loading starts still works, because the map is read only
        // when the bitrate-type dialog is first built on a click.
        bitrateTypeNames["CBR"] = getString(R.string.axiom_let_bitrate)
        bitrateTypeNames["VBR"] = getString(R.string.axiom_var_bitrate)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.videoChannelLl -> {
                // With unsaved bitrate edits, the channel row saves first, with isBackAction
                // false.
                if (inEditMode) {
                    saveConstantBitRate(false)
                } else {
                    showChannelPicker()
                }
            }
            R.id.videoCodecTypeLl -> {
                val names = mutableListOf<String>()
                // Cleared on every tap so ids from an earlier tap or channel do not pile up.
                streamingProxyChannelIds.clear()
                channelInfo?.channelStatus?.streamingProxyChannelIdList?.forEach {
                    it.streamingProxyChannelId ?: return
                    // Any id ending in "1" is labelled main stream; every other id is labelled
                    // sub stream.
                    if (it.streamingProxyChannelId?.endsWith("1") == true) {
                        names.add(getString(R.string.kMainStream))
                    } else {
                        names.add(getString(R.string.kSubStream))
                    }
                    streamingProxyChannelIds.add(it.streamingProxyChannelId!!)
                }
                // A channel with no stream ids opens no dialog.
                if (names.isNotEmpty()) {
                    val list =
                        names.map { NamedValue(it, 2) }
                    MultiCallback(this, 2)
                        .let { ActionSheetListDialog2(this, list, it) }
                        .apply { setTitle(R.string.kStreamType) }
                        .show()
                }
            }
            R.id.videoQualityControlTypeLl -> {
                if (bitrateTypeDialog == null) {
                    // The option is a comma list. For example, "CBR,VBR" gives two rows, labelled
                    // through bitrateTypeNames. When it is missing, no dialog is cached, so the
                    // next tap tries again.
                    val range = streamingChannelCap?.video?.videoQualityControlType?.opt?.split(",")
                    if (range == null || range.isEmpty()) {
                        return
                    }
                    val list =
                        range.map {
                            // The label is used as both name and value; the listener gets the raw
                            // codes separately through range.
                            NamedValue(bitrateTypeNames[it] ?: it, bitrateTypeNames[it] ?: it)
                        }
                    bitrateTypeDialog = ActionSheetListDialog2(
                        this,
                        list,
                        VideoQualityListener(this, range)
                    )
                        .apply { setTitle(R.string.axiom_bitrate_type) }
                }
                bitrateTypeDialog?.show()
            }
            R.id.videoResolutionLl -> {
                if (resolutionDialog == null) {
                    // Widths and heights are parallel comma lists. For example, "1920,1280" and
                    // "1080,720" give the rows "1920*1080" and "1280*720". If either is missing or
                    // the counts differ, no dialog is built.
                    val widths =
                        streamingChannelCap?.video?.videoResolutionWidth?.opt?.split(',')
                    val heights =
                        streamingChannelCap?.video?.videoResolutionHeight?.opt?.split(',')
                    if (widths == null || widths.isEmpty()) {
                        return
                    }
                    if (heights == null || heights.isEmpty()) {
                        return
                    }
                    if (widths.size != heights.size) {
                        return
                    }
                    val labels = ArrayList<NamedValue>()
                    for (i in 0 until widths.size) {
                        labels.add(NamedValue("${widths[i]}*${heights[i]}", 2))
                    }
                    val listener = ResolutionListener(this, widths, heights)
                    resolutionDialog = ActionSheetListDialog2(this, labels, listener)
                        .apply { setTitle(R.string.kResolution) }
                }
                resolutionDialog?.show()
            }
            R.id.frontRecordTimeLl -> {
                if (frontRecordTimeDialog == null) {
                    // Only the fixed values 2 and 5 are offered, not capability values. The same
                    // list goes to the listener so a picked row maps back to its value.
                    val timeList = ArrayList<Int?>().apply {
                        add(2)
                        add(5)
                    }
                    val list = ArrayList<NamedValue>()
                    timeList.forEach {
                        list.add(NamedValue(CodeUtils.prefixWith(it!!, "s"), 2))
                    }
                    frontRecordTimeDialog = ActionSheetListDialog2(
                        this@EventVideoSettingActivity,
                        list,
                        FrontRecordTimeListener(this@EventVideoSettingActivity, timeList)
                    )
                        .apply { setTitle(R.string.axiom_alarm_before) }
                }
                frontRecordTimeDialog?.show()
            }
            R.id.afterRecordTimeLl -> {
                if (afterRecordTimeDialog == null) {
                    // Same fixed 2 and 5 choices as the pre-alarm time, with a separate cached
                    // dialog and listener.
                    val timeList = ArrayList<Int?>().apply {
                        add(2)
                        add(5)
                    }
                    val list = ArrayList<NamedValue>()
                    timeList.forEach {
                        list.add(NamedValue(CodeUtils.prefixWith(it!!, "s"), 2))
                    }
                    afterRecordTimeDialog = ActionSheetListDialog2(
                        this@EventVideoSettingActivity,
                        list,
                        AfterRecordTimeListener(this@EventVideoSettingActivity, timeList)
                    )
                        .apply { setTitle(R.string.axiom_alarm_after) }
                }
                afterRecordTimeDialog?.show()
            }
        }
    }

    override fun onBackPressed() {
        // Pending edits are saved with isBackAction true; what happens once the save finishes is
        // up to EventVideoSaveObserver.
        if (inEditMode) {
            saveConstantBitRate(true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Checks the typed bitrate against the capability bounds. Only when it fits does it store the
     * value and send both configs.
     */
    fun saveConstantBitRate(isBackAction: Boolean) {
        val input = binding.constantBitRateEdt.text.toString()
        // 32 and 8192 are the fallbacks when the capability gives no bound. With those, "16" or
        // "9000" clears the field and shows the range toast, while "2048" is accepted.
        val min = streamingChannelCap?.video?.constantBitRate?.min ?: 32
        val max = streamingChannelCap?.video?.constantBitRate?.max ?: 8192
        // Empty input only shows the range and keeps edit mode.
        if (TextUtils.isEmpty(input)) {
            showToast(getString(R.string.axiom_range, min, max))
            return
        }
        val parsedInt = input.toInt()
        if (parsedInt > max || parsedInt < min) {
            binding.constantBitRateEdt.setText(null)
            showToast(getString(R.string.axiom_range, min, max))
        } else {
            // The value is written into the in-memory config before the request, so it stays there
            // even if the request fails.
            streamingChannel?.video?.constantBitRate = parsedInt
            presenter?.let { settingPresenter ->
                val channelId = streamingChannel?.id!!.toInt()
                val eventId = eventRecord?.id!!
                val req = streamingChannel!!
                val info = eventRecord!!
                // The waiting dialog is shown before subscribing.
                settingPresenter.activity.showWaitingDialog()
                // save the streaming config and the event record config together
                val requests = ArrayList<Observable<Any>>()
                val eventRecordInfo = EventRecordInfo()
                eventRecordInfo.eventRecord = info
                requests.add(
                    Axiom2HttpUtil.setStreamingChannelConfig(settingPresenter.mDeviceId, channelId, req)
                        as Observable<Any>
                )
                requests.add(
                    Axiom2HttpUtil.setEventRecordConfig(settingPresenter.mDeviceId, eventId, eventRecordInfo)
                        as Observable<Any>
                )
                // mergeDelayError runs both requests and holds back any error until both end, so
                // one failing does not cancel the other.
                val merged = Observable.mergeDelayError(requests)
                settingPresenter.subscribeAsync(merged, EventVideoSaveObserver(settingPresenter, isBackAction))
            }
        }
    }


    /**
     * Takes the channel's first stream id and loads its streaming config. An empty id goes through
     * setChannelList(null), which shows the empty view. Cached bitrate-type and resolution dialogs
     * are dropped because their options depend on the channel's capabilities.
     */
    fun selectChannel(index: Int) {
        channelInfo = channelList!![index]
        val streamingProxyChannelId =
            channelInfo?.channelStatus?.streamingProxyChannelIdList!![0].streamingProxyChannelId
        binding.videoChannelTv.text
        if (TextUtils.isEmpty(streamingProxyChannelId)) {
            setChannelList(null)
        } else {
            presenter?.loadStreamingConfig(streamingProxyChannelId!!.toInt())
        }
        bitrateTypeDialog = null
        resolutionDialog = null
    }

    fun showChannelPicker() {
        // Opening the picker discards edit mode without saving.
        inEditMode = false
        // Built only once, so a later setChannelList does not refresh the rows.
        if (channelDialog == null) {
            val list = ArrayList<NamedValue>()
            channelList?.forEach {
                // The name and value are both the channel config id as text, or null when the
                // config is missing.
                val name = it.channeConfig?.let { config -> config.id.toString() }
                val value = it.channeConfig?.let { config -> config.id.toString() }
                list.add(NamedValue(name, value))
            }
            channelDialog = ActionSheetListDialog2(
                this, list, TaskDispatcher(
                    this, 3
                )
            )
        }
        channelDialog?.show()
    }

    /**
     * Hides the initial view. A non-empty list selects DEFAULT_INDEX, and a null or empty list
     * shows the empty view.
     */
    fun setChannelList(channelList: List<ChannelInfo>?) {
        this.channelList = channelList
        binding.initView.visibility = View.GONE
        if (this.channelList != null && this.channelList!!.isNotEmpty()) {
            selectChannel(DEFAULT_INDEX)
        } else {
            binding.emptyRl.visibility = View.VISIBLE
        }
    }

    /**
     * With true, the activity closes through super.onBackPressed, skipping the edit-mode check in
     * onBackPressed. With false, the channel picker opens again.
     */
    fun handleBackPress(isBackPrev: Boolean) {
        if (isBackPrev) {
            super.onBackPressed()
        } else {
            showChannelPicker()
        }
    }

    companion object {
        /**
         * The channel selected automatically after loading is the first one.
         */
        const val DEFAULT_INDEX = 0
    }
}
