/*
 * Holds the three views of one device-type card, found once by id in the given item view, together
 * with the adapter that owns it.
 */
package app.device.config

import android.view.View
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import device.type.DeviceTypeAdapter2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.OSCVGAutoTextSizeView

class DeviceTypeViewHolder(val adapter: DeviceTypeAdapter2, view: View) {

    /**
     * The lookups run in the constructor, so a view without these ids fails at construction.
     */
    val cardView: MaterialCardView = view.findViewById(R.id.root_view)
    val imageView: ImageView = view.findViewById(R.id.device_type_image)
    val nameView: OSCVGAutoTextSizeView = view.findViewById(R.id.device_type_name)

}
