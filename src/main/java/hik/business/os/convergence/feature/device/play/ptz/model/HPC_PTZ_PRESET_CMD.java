package hik.business.os.convergence.feature.device.play.ptz.model;

/**
 * The preset command a MiveTroCMD sends; CALL moves the camera to a stored preset.
 */
public enum HPC_PTZ_PRESET_CMD {
    CALL
}
