package hik.business.os.convergence.feature.device.add.model;

import hik.business.os.convergence.R;

/**
 * Placeholder codes: the scene codes that the server's scan-scene list sends are in no file, so each
 * scanType is the scene's position in the order the code shows (ScanSceneEnumMappings).
 * Scenes of the scan-result popup: the code stored in SelectScanSceneModel.code, the row text and
 * the row icon.
 */
public enum ScanScene {
    // Text as EntryType.ADD_DEVICE, which the scene lists pair with this scene.
    ADD_DEVICE("0", R.string.kOSCVGAddDevice, R.drawable.ic_scene_add_device),
    // Text as EntryType.GET_POINT.
    ACQUIRE_POINT("1", R.string.hpp_scan_get_points_name, R.drawable.ic_scene_fetch_points),
    IDENTIFY_PRODUCT("2", R.string.scan_scene_identify_product, R.drawable.ic_scene_recog_product),
    // Text as EntryType.QUERY_FIRMWARE_VERSION.
    QUERY_FIRMWARE_VERSION("3", R.string.hpp_firmware_version_name, R.drawable.ic_scene_query_firmware_ver),
    // Text as EntryType.QUERY_DEVICE_BATCH.
    QUERY_DEVICE_BATCH("4", R.string.hpp_device_batch_name, R.drawable.ic_scene_query_device_batch),
    MAINTENANCE("5", R.string.scan_scene_maintenance, R.drawable.ic_scene_rma),
    // The fallback of from(); the scene lists drop it, so it is never shown.
    UNKNOWN("6", 0, 0);

    private final String scanType;
    private final int stringId;
    private final int drawableId;

    ScanScene(String scanType, int stringId, int drawableId) {
        this.scanType = scanType;
        this.stringId = stringId;
        this.drawableId = drawableId;
    }

    public String getScanType() {
        return scanType;
    }

    public int getStringId() {
        return stringId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    /** The scene whose code is {@code code}; UNKNOWN for any other code. */
    public static ScanScene from(String code) {
        for (ScanScene scene : values()) {
            if (scene.scanType.equals(code)) {
                return scene;
            }
        }
        return UNKNOWN;
    }
}
