package hik.business.os.convergence.feature.device.play.ptz.model;

/**
 * The PTZ actions a preview screen asks for. BasePTZPresenter turns each one into the command that
 * is sent to the device (HPC_PTZ_CTRL_CMD or HPC_PTZ_MOVE_CMD).
 */
public final class HPC_PTZ {

    private HPC_PTZ() {
    }

    public enum ZOOM {
        PTZ_ZOOM_UP,
        PTZ_ZOOM_DOWN,
        PTZ_ZOOM_STOP
    }

    public enum FOCUS {
        PTZ_FOCUS_UP,
        PTZ_FOCUS_DOWN,
        PTZ_FOCUS_STOP
    }

    public enum IRIS {
        PTZ_IRIS_UP,
        PTZ_IRIS_DOWN,
        PTZ_IRIS_STOP
    }

    public enum AUTOPAN {
        PTZ_AUTOPAN_START,
        PTZ_AUTOPAN_STOP
    }

    public enum MOVE {
        PTZ_MOVE_STOP,
        PTZ_MOVE_TOP,
        PTZ_MOVE_DOWN,
        PTZ_MOVE_LEFT,
        PTZ_MOVE_RIGHT,
        PTZ_MOVE_TOP_LEFT,
        PTZ_MOVE_TOP_RIGH,
        PTZ_MOVE_DOWN_LEFT,
        PTZ_MOVE_DOWN_RIGHT,
        PTZ_MOVE_ROTATE_LEFT,
        PTZ_MOVE_ROTATE_RIGHT
    }
}
