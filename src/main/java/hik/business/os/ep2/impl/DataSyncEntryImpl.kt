package hik.business.os.ep2.impl

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import app.channel.DeviceManagerChannel
import app.channel.SiteManagerChannel

import hik.business.os.convergence.entry.IDataSyncEntry
import hik.business.os.convergence.model.repository.DataManagerImpl

@Route(path = "/ep2flutter/IDataSyncEntry")
class DataSyncEntryImpl : IDataSyncEntry {
    override fun init(context: Context) {

    }

    /**
     * Both channels are singletons, so each call replaces the manager any earlier call stored.
     * The manager is the channel's dataStore (DataChannelHandler), which takes Flutter's calls.
     */
    override fun bindDataManager(dataSynchronizer: DataManagerImpl<*>) {
        DeviceManagerChannel.instance.dataStore = dataSynchronizer
    }

    /**
     * Writes to the site channel, while bindDataManager writes to the device channel.
     */
    override fun setDataManager(dataSynchronizer: DataManagerImpl<*>) {
        SiteManagerChannel.instance.dataStore = dataSynchronizer
    }


    /**
     * Returns the shared singleton instance, not a new channel.
     */
    override fun getSyncCallback(): SiteManagerChannel {
        return SiteManagerChannel.instance
    }

    override fun getSyncConfig(): DeviceManagerChannel {
        return DeviceManagerChannel.instance
    }
}
