/*
 * Picks one image through an ACTION_PICK intent limited to image types and returns its data Uri.
 * It returns null when the result is not OK or carries no intent; the Context input plays no part
 * in the intent.
 */
package hik.common.os.scanqrcode.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class SelectPhotoContract : ActivityResultContract<Context, Uri?>() {
    override fun createIntent(context: Context, input: Context): Intent {
        val intent: Intent = Intent(Intent.ACTION_PICK).setType("image/*")
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            return intent.data
        }
        return null
    }
}
