package ezpm.camera2

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import kotlin.math.sqrt

/**
 * Focal-category classification helpers.
 *
 * Category meanings:
 *   WIDE = 0, ULTRA_WIDE = 1, TELE = 2
 *
 * Classification uses an equivalent 35mm full-frame focal length derived from the sensor size,
 * truncated to whole millimetres:
 *   equiv35mmMm = focalLengthMm * 43.27 / sqrt(sensorWidthMm² + sensorHeightMm²)
 * and thresholds:
 *   < 20  → ULTRA_WIDE
 *   20–35 → WIDE
 *   > 35  → TELE
 */
object FocalCategoryUtils {
    /** Computes the focal category for [chars]. Returns null when it cannot be determined. */
    @JvmStatic
    fun computeFocalCategory(chars: CameraCharacteristics): Int? {
        val focals = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
        val phySize = chars.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
        // Missing data yields null, not a default category.
        if (focals == null || focals.isEmpty() || phySize == null) return null

        // Only the first listed focal length is used.
        val actualMm = focals[0]
        val sensorWidthMm = phySize.width
        val sensorHeightMm = phySize.height
        // Example: a 2.2 mm lens on a 5.6×4.2 mm sensor (diag 7.0) gives 2.2 * 43.27 / 7.0 = 13.6.
        // That truncates to 13, which is ULTRA_WIDE.
        val equiv35mmMm = if (sensorWidthMm > 0f && sensorHeightMm > 0f && actualMm >= 0f) {
            val diagMm = sqrt(sensorHeightMm * sensorHeightMm + sensorWidthMm * sensorWidthMm)
            (actualMm * (43.27f / diagMm)).toInt()
        } else {
            -1
        }
        // A zero or negative sensor side or a negative focal length yields null.
        if (equiv35mmMm < 0) return null

        return when {
            equiv35mmMm < 20 -> 1  // ULTRA_WIDE
            equiv35mmMm <= 35 -> 0 // WIDE
            else -> 2              // TELE
        }
    }

    /**
     * Iterates all cameras matching [lensFacing] (0 = LENS_FACING_FRONT, 1 = LENS_FACING_BACK,
     * anything else = all cameras) and collects the distinct focal categories available.
     */
    @JvmStatic
    fun collectFocalCategories(
        cameraManager: CameraManager,
        lensFacing: Int?
    ): LinkedHashSet<Int> {
        // A null result means no facing filter, so a lensFacing of null, 2 or any other value
        // scans every camera.
        val targetFacing = when (lensFacing) {
            0 -> CameraCharacteristics.LENS_FACING_FRONT
            1 -> CameraCharacteristics.LENS_FACING_BACK
            else -> null
        }
        // Insertion order follows cameraIdList, and duplicates collapse, so each category appears
        // once at its first sighting.
        val categories = LinkedHashSet<Int>()
        // An exception stops the whole loop. Categories gathered before it are still returned, so
        // the set may be partial or empty.
        try {
            for (id in cameraManager.cameraIdList) {
                val chars = cameraManager.getCameraCharacteristics(id)
                if (targetFacing != null) {
                    val facing = chars.get(CameraCharacteristics.LENS_FACING)
                    if (facing != targetFacing) continue
                }
                // Cameras whose category cannot be computed are skipped.
                val cat = computeFocalCategory(chars) ?: continue
                categories.add(cat)
            }
        } catch (_: Exception) {
            // ignore
        }
        return categories
    }
}
