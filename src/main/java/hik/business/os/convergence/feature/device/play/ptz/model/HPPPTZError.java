package hik.business.os.convergence.feature.device.play.ptz.model;

import hik.business.os.convergence.R;

/**
 * The outcome of a PTZ request as BasePTZPresenter reads it from the ISAPI status. PTZLocked is the
 * device's subStatusCode for a PTZ locked by another user; its code is that subStatusCode, which
 * HPPPtzControl compares to show the locked message instead of a failure.
 */
public enum HPPPTZError {
    SUCCESS(R.string.kOSCVGOperationSuccess, "0"),
    PTZLocked(R.string.osvp_ptz_locked_msg, "PTZLocked"),
    UNKNOWN(R.string.kOSCVGOperationFail, "OSCVG000012");

    private final int resId;
    private final String errorCode;

    HPPPTZError(int resId, String errorCode) {
        this.resId = resId;
        this.errorCode = errorCode;
    }

    public int getResId() {
        return resId;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
