package listener

import android.view.View
import hik.business.os.convergence.feature.device.config.ui.subcategory.DeviceSubcategoryAdapter

/** Click on a device subcategory grid item: reports the item's type ID to the adapter's listener. */
class DeviceSubcategoryClickListener(
    private val adapter: DeviceSubcategoryAdapter,
    private val typeId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener.invoke(typeId)
    }
}
