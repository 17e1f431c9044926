package hik.business.os.convergence.feature.me.guide

import ezpm.o31.d

/**
 * Inherits the fake preview screen, including its guide-step handling.
 */
class DemoPreviewActivity : FakePreviewActivity() {

    override fun onDestroy() {
        super.onDestroy()
        d.b().l(this)
    }

}
