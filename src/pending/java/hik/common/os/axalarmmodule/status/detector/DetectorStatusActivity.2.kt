package hik.common.os.axalarmmodule.status.detector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Base64

import androidx.core.content.ContextCompat

import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.ktx.isPircamConnected
import hik.common.os.axalarmmodule.ktx.isWired
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil

import java.io.ByteArrayOutputStream

/**
 * Returns the drawable as a single-line Base64 PNG string. Quality 100 is ignored for PNG, and
 * NO_WRAP adds no line breaks. Returns null when the id resolves to no drawable.
 */
fun convertDrawableToBase64(context: Context, drawableId: Int): String? {
    val drawable = ContextCompat.getDrawable(context, drawableId)?: run {
        return null
    }
    // The cast throws for any drawable that is not a BitmapDrawable, such as a vector or shape
    // drawable.
    val bitmap = (drawable as BitmapDrawable).bitmap
    val byteArrayOutputStream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
    byteArrayOutputStream.flush()
    byteArrayOutputStream.close()
    val bytes = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(bytes, Base64.NO_WRAP)
}

/**
 * Lookup order: the model's small image name, then the detector type, then the device type, then
 * the generic detector icon.
 */
internal fun getPircameraIcon(context: Context, item: ExtDeviceInfo?): Int {
    val deviceModelInfo = ExtDeviceModelUtil.getDeviceModel(
        item?.model,
        context,
        item?.color?: "white",
        item?.isPircamConnected ?: false,
    )
    deviceModelInfo?.smallImgName?.let {
        if (it.isNotEmpty()) {
            val packageName = context.packageName
            // A name with no matching drawable yields 0 here, and the later fallbacks are not
            // tried.
            return context.resources.getIdentifier(
                deviceModelInfo?.smallImgName!!,
                "drawable",
                packageName
            )
        }
    }
    // Wired detectors take a separate small icon from the detector type.
    if (item?.detectorType != null) {
        return if (item.isWired) {
            item.detectorType!!.wiredSmallResId
        } else {
            item.detectorType!!.imgId
        }
    }
    if (item?.devType != null) {
        return item.devType!!.smallImgResId
    }
    return ExtDevType.Detector.smallImgResId
}

/**
 * True only for a wired device whose access module type is set and differs from the first element
 * of ElectronicFenceModule's type.
 */
internal fun shouldUseWiredZoneStatusPolicy(
    extDeviceInfo: ExtDeviceInfo?,
): Boolean {
    val accessModuleType = extDeviceInfo?.accessModuleType
    return extDeviceInfo != null && extDeviceInfo.isWired && accessModuleType != null && accessModuleType != ExtDevType.ElectronicFenceModule.type.firstOrNull()
}
