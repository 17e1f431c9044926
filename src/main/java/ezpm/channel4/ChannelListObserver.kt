/*
 * Builds the channel list screen from two responses that one subscription delivers. onNext stores
 * each channel-config list in presenter.cachedList and each status list in presenter.loadedList,
 * replacing earlier contents. onComplete joins the two by id into presenter.channels and then
 * shows exactly one of the content, empty or error layouts. Both lists should arrive before
 * completion, because a config with no matching status is left out. onError hides content and
 * empty and shows the error layout.
 */
package ezpm.channel4

import android.view.View
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelStatusList
import com.hikvision.hikconnect.axiom2.setting.ipc.ChannelListActivity
import com.hikvision.hikconnect.axiom2.setting.ipc.ChannelListAdapter
import com.hikvision.hikconnect.axiom2.setting.ipc.ChannelListPresenter
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo
import ezpm.subscriber.BaseISAPISubscriber

class ChannelListObserver(val presenter:ChannelListPresenter,activity: ChannelListActivity) :BaseISAPISubscriber<Any>(activity) {

    override fun onComplete() {
        val channelListActivity = presenter.view
        channelListActivity.dismissWaitingDialog()
        // presenter.channels is the list the adapter holds, so it is cleared and refilled in place
        // rather than replaced.
        val channelInfoList = presenter.channels
        channelInfoList.clear()
        for(c in presenter.cachedList){
            // Configs with ids 1, 2 and 3 and statuses for ids 2 and 3 give two entries. With
            // duplicate status ids, the first match wins.
            val first = presenter.loadedList.firstOrNull { c.id == it.id }

            if(first!=null){
                val info = ChannelInfo()
                info.setChanneConfig(c)
                info.setChannelStatus(first)
                channelInfoList.add(info)
            }

        }

        if(channelInfoList.isEmpty()){
            channelListActivity.binding.errorLayout.visibility = View.GONE
            channelListActivity.binding.contentLayout.visibility = View.GONE
            channelListActivity.binding.emptyLayout.visibility = View.VISIBLE
        }else{
            channelListActivity.binding.contentLayout.visibility = View.VISIBLE
            channelListActivity.binding.errorLayout.visibility = View.GONE
            channelListActivity.binding.emptyLayout.visibility = View.GONE
            // The adapter is created once around channelInfoList. Later completions only notify
            // it, and it sees the refilled list because that list is the same object.
            if(channelListActivity.adapter==null){
                channelListActivity.adapter  = ChannelListAdapter(channelListActivity,channelInfoList,channelListActivity.presenter!!)
                channelListActivity.binding.rvChannel.adapter = channelListActivity.adapter
            }else{
                channelListActivity.adapter!!.notifyDataSetChanged()
            }
        }

    }

    override fun onError(e: Throwable) {
        super.onError(e)
        val channelListActivity = presenter.view
        channelListActivity.dismissWaitingDialog()
        channelListActivity.binding.contentLayout.visibility = View.GONE
        channelListActivity.binding.emptyLayout.visibility = View.GONE
        channelListActivity.binding.errorLayout.visibility = View.VISIBLE

    }

    override fun onNext(value: Any) {
        if(value is InputProxyChannelList){
            presenter.cachedList.clear()
            // A null channel list leaves the cache cleared and empty, so onComplete then shows the
            // empty layout.
            value.getChannelList()?.forEach {
                presenter.cachedList.add(it)
            }
        }else if(value is InputProxyChannelStatusList){

            presenter.loadedList.clear()
            value.getChannelStatusList()?.forEach {
                presenter.loadedList.add(it)
            }
        }


    }
}
