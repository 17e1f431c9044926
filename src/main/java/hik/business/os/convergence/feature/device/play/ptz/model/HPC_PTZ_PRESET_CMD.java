package hik.business.os.convergence.feature.device.play.ptz.model;

/**
 * The preset command a MiveTroCMD sends: SET stores a preset, CALL moves the camera to it,
 * DELETE removes it.
 */
public enum HPC_PTZ_PRESET_CMD {
    SET,
    CALL,
    DELETE
}
