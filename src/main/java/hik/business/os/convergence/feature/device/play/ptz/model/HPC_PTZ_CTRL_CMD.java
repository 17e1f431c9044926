package hik.business.os.convergence.feature.device.play.ptz.model;

/**
 * A zoom, focus, iris or auto-pan command. The value is the one the command puts in its request
 * (ISAPI continuous control: positive in, negative out, 0 stops; auto-pan 1 starts, 0 stops); the
 * presenters overwrite it with the speed the caller passes before the request is sent.
 */
public enum HPC_PTZ_CTRL_CMD {
    ZOOM_UP(1),
    ZOOM_DOWN(-1),
    ZOOM_STOP(0),
    FOCUS_UP(1),
    FOCUS_DOWN(-1),
    FOCUS_STOP(0),
    IRIS_UP(1),
    IRIS_DOWN(-1),
    IRIS_STOP(0),
    AUTO_PAN_START(1),
    AUTO_PAN_STOP(0);

    private final int value;

    HPC_PTZ_CTRL_CMD(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
