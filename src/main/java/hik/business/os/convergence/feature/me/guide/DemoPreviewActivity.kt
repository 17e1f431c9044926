/*
 * A FakePreviewActivity subclass whose only override is onDestroy, which unregisters from EventBus
 * after calling super.
 */
package hik.business.os.convergence.feature.me.guide

import org.greenrobot.eventbus.EventBus

class DemoPreviewActivity : FakePreviewActivity() {

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
