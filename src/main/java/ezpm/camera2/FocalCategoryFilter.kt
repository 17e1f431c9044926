package ezpm.camera2

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.camera2.interop.ExperimentalCamera2Interop
import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraInfo
import kotlin.math.sqrt

/**
 * CameraX [CameraFilter] that keeps only cameras whose focal category matches [focalCategory]
 * (-1 = no restriction). Cameras without focal length or sensor size information are dropped.
 *
 * Classification uses the same equivalent 35mm full-frame focal length formula as
 * [FocalCategoryUtils.computeFocalCategory], truncated to whole millimetres:
 *   equiv35mmMm = focalLengthMm * 43.27 / sqrt(sensorWidthMm² + sensorHeightMm²)
 *   < 20  → ULTRA_WIDE (1)
 *   20–35 → WIDE       (0)
 *   > 35  → TELE       (2)
 *
 * Note: SENSOR_INFO_PHYSICAL_SIZE is given in millimetres.
 */
@OptIn(ExperimentalCamera2Interop::class)
class FocalCategoryFilter(
    private val focalCategory: Int,
    private val cameraManager: CameraManager
) : CameraFilter {
    /**
     * Returns a new list with the kept cameras in their original order. An exception for one
     * camera drops only that camera, not the whole result.
     */
    override fun filter(cameraInfos: List<CameraInfo>): List<CameraInfo> {
        val filtered = cameraInfos.filter { info ->
            try {
                val id = Camera2CameraInfo.from(info).cameraId
                val chars = cameraManager.getCameraCharacteristics(id)
                val focals = chars.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
                val phySize = chars.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
                // This check runs before the -1 shortcut, so even with no restriction a camera
                // lacking focal or size data is excluded.
                if (focals == null || focals.isEmpty() || phySize == null) {
                    return@filter false
                }

                // Only the first listed focal length is classified.
                val actualMm = focals[0]
                if (focalCategory == -1) {
                    true
                } else {
                    val sensorWidthMm = phySize.width
                    val sensorHeightMm = phySize.height
                    // Example: a 4.38 mm lens on a 5.6×4.2 mm sensor gives diag 7.0, and 4.38 *
                    // 43.27 / 7.0 = 27.07. That truncates to 27, which is WIDE.
                    val equiv35mmMm = if (sensorWidthMm > 0f && sensorHeightMm > 0f && actualMm >= 0f) {
                        val diagMm = sqrt(sensorHeightMm * sensorHeightMm + sensorWidthMm * sensorWidthMm)
                        (actualMm * (43.27f / diagMm)).toInt()
                    } else {
                        -1
                    }
                    // A zero or negative sensor side or a negative focal length yields -1, and the
                    // camera is dropped.
                    if (equiv35mmMm < 0) {
                        return@filter false
                    }

                    val category = when {
                        equiv35mmMm < 20 -> 1  // ULTRA_WIDE
                        // Both 20 and 35 count as WIDE. Because of truncation, 35.9 becomes 35 and
                        // is still WIDE.
                        equiv35mmMm <= 35 -> 0 // WIDE
                        else -> 2              // TELE
                    }
                    category == focalCategory
                }
            } catch (_: Exception) {
                false
            }
        }
        return filtered
    }
}
