package device.compatibility

import android.content.SharedPreferences
import org.json.JSONObject

/**
 * The device compatibility list plugin's stored state: its preferences (set on the first attach)
 * and the cropped device pictures by URL ({"width", "height", "path"}), loaded from "picMap" on
 * attach and saved there on detach; CroppedBitmapTarget adds each new crop.
 */
object GetDeviceInfoAction {

    var prefs: SharedPreferences? = null

    var picMap = JSONObject()
}
