package ezpm.event

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import hik.business.os.convergence.model.bean.eventbus.AllCountryUpgradeStrategyEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Runs a page's refresh each time the country upgrade strategies change, while the page lives.
 * Written from its call site (LoginV2Activity: "refresh the login types after the change";
 * refreshLoginTypes reads LoginServer.getCountryUpgradeStrategies) and from the event that
 * announces that list: AllCountryUpgradeStrategyEvent, posted by RegionDataRequest,
 * UpgradeStrategyRunnable and CloudRetrofitClient once the strategies are fetched.
 */
object EventObserver {

    @JvmStatic
    fun observe(owner: LifecycleOwner, onChange: () -> Unit) {
        val subscriber = StrategySubscriber(onChange)
        EventBus.getDefault().register(subscriber)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                EventBus.getDefault().unregister(subscriber)
            }
        })
    }

    class StrategySubscriber(private val onChange: () -> Unit) {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onStrategiesUpdated(event: AllCountryUpgradeStrategyEvent) {
            onChange()
        }
    }
}
