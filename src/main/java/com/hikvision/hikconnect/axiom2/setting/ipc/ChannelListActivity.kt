/*
 * Shows the IP camera channel list screen and leaves loading and adding channels to a
 * ChannelListPresenter. onCreate inflates the view binding, sets up the title bar and list layout,
 * and wires the tap handlers. It then registers on the default EventBus, creates the presenter and
 * starts the first load. Any ChannelListRefreshEvent received later repeats that load.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityChannelListAxiom2ComponentBinding
import app.model.ChannelListRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChannelListActivity : BaseActivity() {

    lateinit var binding: ActivityChannelListAxiom2ComponentBinding

    var adapter: ChannelListAdapter? = null

    var presenter: ChannelListPresenter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChannelListAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setTitleRes(R.string.axiom_IPCChanel_Manager)
        binding.titleBar.addDefaultBackButton()

        binding.rvChannel.layoutManager = LinearLayoutManager(this)

        // Add Channel
        binding.tvAdd.setOnClickListener {
            // Both the add text and the layout around it make the same presenter call, which
            // checks the channel limit before opening the settings screen.
            presenter?.addChannel()
        }

        binding.lyAdd.setOnClickListener {
            presenter?.addChannel()
        }

        // Tapping the error text retries the whole load, including any capability requests that
        // are still needed.
        binding.tvError.setOnClickListener {
            presenter?.loadChannels()
        }

        // Registered here and unregistered in onDestroy, so refresh events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this)

        // The activity is passed as both the view and the context. The handlers above use
        // null-safe calls because they are set before the presenter exists.
        presenter = ChannelListPresenter(this, this)
        presenter?.loadChannels()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every ChannelListRefreshEvent triggers a full reload, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshChannel(event: ChannelListRefreshEvent) {
        presenter?.loadChannels()
    }
}
