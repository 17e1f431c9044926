/*
 * Lets the user choose a channel number to bind a camera to. onCreate builds one ZoneState per
 * channel, from 1 to key_channel_num, and enables only the one that matches key_channel_no. It
 * shows the list through IpcChannelListAdapter and then fetches the device's channel info list.
 * IpcChannelListObserver handles that result on the main thread.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityIpcChannelListAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import ezpm.channel4.IpcChannelListObserver
import app.util4.DeviceConfigCache
import app.settings.ZoneState
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class IpcChannelListActivity : BaseActivity() {
    companion object {
        const val NO_CHANNEL = 0
    }

    val channelList = ArrayList<ZoneState>()

    lateinit var binding: ActivityIpcChannelListAxiom2ComponentBinding

    var adapter: IpcChannelListAdapter? = null
    /**
     * The default of -1 matches no row, because the row indices start at 1.
     */
    var channelNo = -1
    /**
     * This is set only when the caller passed a channel; otherwise it stays null.
     */
    var selectedChannel: InputProxyChannelList.InputProxyChannel? = null

    val mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIpcChannelListAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Defaults to one channel when the extra is missing. A value below 1 makes the range
        // empty, so the list has no rows.
        val maxChannel = intent.getIntExtra("key_channel_num", 1)
        channelNo = intent.getIntExtra("key_channel_no", -1)
        if (intent.getSerializableExtra("key_channel_info") != null) {
            selectedChannel =
                intent.getSerializableExtra("key_channel_info") as InputProxyChannelList.InputProxyChannel
        }

        // For example, key_channel_num 4 with key_channel_no 2 gives four rows, with indices 1 to
        // 4 and only index 2 enabled.
        for (channel in 1..maxChannel) {
            val zoneState = ZoneState()
            zoneState.mode = 1
            zoneState.zoneIndex = channel
            zoneState.enabled = channelNo == channel
            channelList.add(zoneState)
        }

        binding.titleBar.setTitleRes(R.string.connect_bind_camera)
        binding.titleBar.addDefaultBackButton()

        binding.rvChannel.layoutManager = LinearLayoutManager(this)
        adapter = IpcChannelListAdapter(this, channelList, this)
        binding.rvChannel.adapter = adapter

        // The dialog is shown before the request so that it covers the whole fetch.
        showWaitingDialog()

        // The call runs on the io scheduler and its result is delivered on the main thread, so the
        // observer can update views directly.
        Axiom2HttpUtil.getChannelInfoList(mDeviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The disposable is handed to addDisposable as soon as the subscription starts,
                // before any result arrives.
                addDisposable(it)
            }
            .subscribe(IpcChannelListObserver(this))

    }
}
