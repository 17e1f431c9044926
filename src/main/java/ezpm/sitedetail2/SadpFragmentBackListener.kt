/*
 * Click listener that finishes the SADP search fragment's host activity, and does nothing while
 * the fragment is detached.
 */
package ezpm.sitedetail2

import android.view.View
import hik.business.os.convergence.feature.site.detail.SADPDeviceSearchFragment

class SadpFragmentBackListener(val fragment: SADPDeviceSearchFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.activity?.finish()
    }
}
