package ezpm.sitedetail

import android.view.View
import hik.business.os.convergence.feature.site.detail.ChooseMapPop

/**
 * The map-choice sheet's rows: index 0 Google, 1 Petal, 2 Waze open navigation in that map app
 * through the sheet's mapHelper; 3 is cancel. The sheet closes first in every case, as the site
 * detail's other dialog buttons do.
 */
class MapClickListener(val pop: ChooseMapPop, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        pop.dismiss()
        when (index) {
            0 -> pop.mapHelper.invoke("com.google.android.apps.maps")
            1 -> pop.mapHelper.invoke("com.huawei.maps.app")
            2 -> pop.mapHelper.invoke("com.waze")
        }
    }
}
