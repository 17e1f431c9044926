/*
 * Caches one row's icon, name text and card views, found once in the inflated layout, plus the
 * adapter that built it, so mode 0 of DeviceTypeAdapter2 reuses rows through the view tag.
 */
package device.type

import android.view.View
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.OSCVGAutoTextSizeView

/**
 * 设备类型列表ViewHolder
 */
class DeviceTypeViewHolder(adapter: DeviceTypeAdapter2, view: View) {
    val typeIcon: ImageView = view.findViewById(R.id.device_type_image)
    val typeName: OSCVGAutoTextSizeView = view.findViewById(R.id.device_type_name)
    val rootCard: MaterialCardView = view.findViewById(R.id.root_view)
    val adapter = adapter
}
