package hik.business.os.convergence.feature.device.play.ptz.model;

/**
 * A pan/tilt move. Pan is positive to the right, tilt positive upwards, 0 stops (ISAPI continuous
 * control); rotate is only set for the two rotate commands. The presenters overwrite the three
 * values with the ones the caller passes before the request is sent.
 */
public enum HPC_PTZ_MOVE_CMD {
    PTZ_MOVE_STOP(0, 0, null),
    PTZ_MOVE_UP(0, 1, null),
    PTZ_MOVE_DOWN(0, -1, null),
    PTZ_MOVE_LEFT(-1, 0, null),
    PTZ_MOVE_RIGHT(1, 0, null),
    PTZ_MOVE_LEFT_UP(-1, 1, null),
    PTZ_MOVE_RIGHT_UP(1, 1, null),
    PTZ_MOVE_LEFT_DOWN(-1, -1, null),
    PTZ_MOVE_RIGHT_DOWN(1, -1, null),
    PTZ_MOVE_ROTATE_LEFT(0, 0, -1),
    PTZ_MOVE_ROTATE_RIGHT(0, 0, 1);

    private final int pan;
    private final int tilt;
    private final Integer rotate;

    HPC_PTZ_MOVE_CMD(int pan, int tilt, Integer rotate) {
        this.pan = pan;
        this.tilt = tilt;
        this.rotate = rotate;
    }

    public int getPan() {
        return pan;
    }

    public int getTilt() {
        return tilt;
    }

    public Integer getRotate() {
        return rotate;
    }
}
