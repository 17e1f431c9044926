/*
 * Sends a focus command for the presenter's channel through the ISAPI service and reports the
 * result to the command's callback. run fails fast on a missing service or black-listed presenter.
 * Otherwise it chooses the digit-channel or plain focus endpoint and subscribes on the io
 * scheduler, with delivery on the Android main thread. The private handlers, exposed by the static
 * dispatch methods, report success or failure, except that a FOCUS_STOP response is never
 * reported.
 */
package hik.business.os.convergence.feature.device.play.ptz.prsenter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_CTRL_CMD;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.OblatixPTZPresenter.PTZFocusCMD;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;

class OblatixPTZPresenter$PTZFocusCMD$1 implements Runnable {
    final PTZFocusCMD command;

    public OblatixPTZPresenter$PTZFocusCMD$1(PTZFocusCMD command) {
        this.command = command;
    }

    /**
     * Static bridge to the private handleError; whatever it throws is rethrown as the same object.
     */
    public static void dispatchError(OblatixPTZPresenter$PTZFocusCMD$1 owner, Throwable throwable) {
        try {
            owner.handleError(throwable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchResponse(OblatixPTZPresenter$PTZFocusCMD$1 owner, PTZResponse response) {
        try {
            owner.handleResponse(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
        // Fails fast with the parameter-error text and code OSCVG000012, but only if a callback is
        // set.
        if (OblatixPTZPresenter.getIsapiService(this.command.presenter) == null || OblatixPTZPresenter.isInBlackList(this.command.presenter)) {
            if (PTZFocusCMD.getCallback(this.command) != null) {
                PTZFocusCMD.getCallback(this.command).onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
            }
            return;
        }
        (this.command.presenter.isDigitChannel() ? OblatixPTZPresenter.getIsapiService(this.command.presenter).ptzFocusByDigit(PTZFocusCMD.getChannelNo(this.command), PTZFocusCMD.getParam(this.command)) : OblatixPTZPresenter.getIsapiService(this.command.presenter).ptzFocus(PTZFocusCMD.getChannelNo(this.command), PTZFocusCMD.getParam(this.command))).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new OblatixPTZFocusCallback(this, 0), new OblatixPTZFocusCallback(this, 1));
    }

    private void handleResponse(PTZResponse response) throws Exception {
        // FOCUS_STOP responses get neither success nor failure; every other focus command is
        // checked for an error status.
        if (PTZFocusCMD.getPTZCmd(this.command) != HPC_PTZ_CTRL_CMD.FOCUS_STOP) {
            if (this.command.presenter.isError(response.getStatusCode())) {
                // needCallbackSpecialFailed is consulted only when a callback exists; a true
                // result ends handling here.
                if (PTZFocusCMD.getCallback(this.command) == null || this.command.presenter.needCallbackSpecialFailed(response, PTZFocusCMD.getCallback(this.command))) {
                    return;
                }
                PTZFocusCMD.getCallback(this.command).onFailed(this.command.presenter.getTips(response.getSubStatusCode(), response.getStatusCode()), this.command.presenter.getErrorCode(response.getSubStatusCode(), response.getStatusCode()));
                return;
            }
            if (PTZFocusCMD.getCallback(this.command) != null) {
                PTZFocusCMD.getCallback(this.command).onSuccess();
            }
        }
    }

    private void handleError(Throwable throwable) throws Exception {
        // Unlike handleResponse, this also runs for FOCUS_STOP. It reports the generic
        // operation-failed text unless no callback is set or needCallbackSpecialFailed returns
        // true.
        if (PTZFocusCMD.getCallback(this.command) == null) return;
        if (this.command.presenter.needCallbackSpecialFailed(throwable, PTZFocusCMD.getCallback(this.command))) return;
        PTZFocusCMD.getCallback(this.command).onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
