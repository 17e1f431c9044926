/*
 * Applies QR-code state to the delivery layout, with the branch fixed by the type code at
 * construction. Code 0 takes a no-network flag. True shows the refresh button and error image and
 * hides the logo and validity labels. False shows the logo and hides refresh. Any other code sets
 * a non-null bitmap as the QR image, and null leaves the image unchanged.
 */
package ezpm.delivery

import android.graphics.Bitmap
import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.FragmentDeliveryBinding

class QrCodeUpdater(val binding: FragmentDeliveryBinding, val type: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val noNetWork = p1 as Boolean
                if (noNetWork) {
                    binding.btnRefresh.visibility = View.VISIBLE
                    binding.ivQrCodeLogo.visibility = View.GONE
                    binding.ivQrCode.setImageResource(R.drawable.handover_qrcode_error)
                    binding.tvQrCodeValidity.visibility = View.GONE
                    binding.tvQrCodeTime.visibility = View.GONE
                } else {
                    binding.ivQrCodeLogo.visibility = View.VISIBLE
                    binding.btnRefresh.visibility = View.GONE
                }

            }
            else -> {
                val bitMap = p1 as Bitmap?
                if (bitMap != null) {
                    binding.ivQrCode.setImageBitmap(bitMap)
                }
            }
        }
    }
}
