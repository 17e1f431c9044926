/*
 * Handles a crop screen's button clicks: index 0 starts an asynchronous crop of the image view,
 * and any other index closes the activity without cropping.
 */
package crop

import android.view.View
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity

class CropClickListener(activity: CropActivity, index: Int) : View.OnClickListener {
    val activity = activity
    val index =index

    override fun onClick(view: View) {
        val cropActivity = activity
        when(index) {
            0 -> {
                cropActivity.binding.cropImage.getCroppedImageAsync()
            }
            else -> {
                cropActivity.finish()
            }
        }
    }
}
