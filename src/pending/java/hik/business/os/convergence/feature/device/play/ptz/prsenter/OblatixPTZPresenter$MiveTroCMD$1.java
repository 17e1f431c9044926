/*
 * Sends one preset command (DELETE, CALL or SET) for the presenter's channel through its ISAPI
 * service and reports the outcome to the command's callback. run first checks that a service
 * exists and that the presenter is not black-listed. It then picks the digit-channel or plain
 * endpoint and subscribes on the io scheduler, with results observed on the Android main thread.
 * The static dispatch methods expose the private handlers, which choose between onSuccess,
 * onFailed and leaving the outcome to the presenter's needCallbackSpecialFailed.
 */
package hik.business.os.convergence.feature.device.play.ptz.prsenter;


import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.OblatixPTZPresenter.MiveTroCMD;
import hik.business.os.convergence.model.bean.isapi.request.MiveTroSetRequestParam;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;

class OblatixPTZPresenter$MiveTroCMD$1 implements Runnable {
    final MiveTroCMD command;

    public OblatixPTZPresenter$MiveTroCMD$1(MiveTroCMD command) {
        this.command = command;
    }

    /**
     * Static bridge into the private handleResponse, which declares Exception. Any Throwable is
     * rethrown as the same object, not wrapped, so callers need no checked handling.
     */
    public static void dispatchResponse(OblatixPTZPresenter$MiveTroCMD$1 owner, PTZResponse response) {
        try {
            owner.handleResponse(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchError(OblatixPTZPresenter$MiveTroCMD$1 owner, Throwable throwable) {
        try {
            owner.handleError(throwable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
        // With no service, or with the presenter black-listed, no request is made. A set callback
        // gets the parameter-error text with code OSCVG000012.
        if (OblatixPTZPresenter.getIsapiService(this.command.presenter) == null || OblatixPTZPresenter.isInBlackList(this.command.presenter)) {
            if (MiveTroCMD.getCallback(this.command) != null) {
                MiveTroCMD.getCallback(this.command).onFailed(App.sInstance.getString(R.string.kOSCVGLanErrorParamWrong), "OSCVG000012");
            }
            return;
        }
        // Stays null when the command kind matches none of the cases, so nothing is sent and no
        // callback fires.
        Observable<PTZResponse> obj = null;
        switch (MiveTroCMD.getPTZCmd(this.command)) {
            case DELETE:
                // Each kind has a digit-channel endpoint and a plain one. The preset id is passed
                // as its decimal string, e.g. 3 becomes "3".
                if (this.command.presenter.isDigitChannel()) {
                    obj = OblatixPTZPresenter.getIsapiService(this.command.presenter).miveTroDeleteByDigit(MiveTroCMD.getChannelNo(this.command), String.valueOf(MiveTroCMD.getPresetId(this.command)));
                    break;
                } else {
                    obj = OblatixPTZPresenter.getIsapiService(this.command.presenter).miveTroDelete(MiveTroCMD.getChannelNo(this.command), String.valueOf(MiveTroCMD.getPresetId(this.command)));
                    break;
                }
            case CALL:
                if (this.command.presenter.isDigitChannel()) {
                    obj = OblatixPTZPresenter.getIsapiService(this.command.presenter).miveTroCallByDigit(MiveTroCMD.getChannelNo(this.command), String.valueOf(MiveTroCMD.getPresetId(this.command)));
                    break;
                } else {
                    obj = OblatixPTZPresenter.getIsapiService(this.command.presenter).miveTroCall(MiveTroCMD.getChannelNo(this.command), String.valueOf(MiveTroCMD.getPresetId(this.command)));
                    break;
                }
            case SET:
                // SET also carries a body with the preset name and the numeric id, beside the
                // string id argument.
                MiveTroSetRequestParam param = new MiveTroSetRequestParam();
                param.setPresetName(MiveTroCMD.getPresetName(this.command));
                param.setId(MiveTroCMD.getPresetId(this.command));
                if (this.command.presenter.isDigitChannel()) {
                    obj = OblatixPTZPresenter.getIsapiService(this.command.presenter).miveTroSetByDigit(MiveTroCMD.getChannelNo(this.command), String.valueOf(MiveTroCMD.getPresetId(this.command)), param);
                    break;
                } else {
                    obj = OblatixPTZPresenter.getIsapiService(this.command.presenter).miveTroSet(MiveTroCMD.getChannelNo(this.command), String.valueOf(MiveTroCMD.getPresetId(this.command)), param);
                    break;
                }
        }
        if (obj != null) {
            // The consumers built with index 0 and 1 are the onNext and onError handlers.
            obj.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OblatixMiveTroCallback(this, 0), new OblatixMiveTroCallback(this, 1));
        }
    }

    private void handleResponse(PTZResponse response) throws Exception {
        if (this.command.presenter.isError(response.getStatusCode())) {
            // The null check short-circuits, so needCallbackSpecialFailed is only asked when a
            // callback exists. A true result leaves the failure to it.
            if (MiveTroCMD.getCallback(this.command) == null || this.command.presenter.needCallbackSpecialFailed(response, MiveTroCMD.getCallback(this.command))) {
                return;
            }
            // Both the text and the code are derived from the response's sub-status and status
            // codes.
            MiveTroCMD.getCallback(this.command).onFailed(this.command.presenter.getTips(response.getSubStatusCode(), response.getStatusCode()), this.command.presenter.getErrorCode(response.getSubStatusCode(), response.getStatusCode()));
            return;
        }
        if (MiveTroCMD.getCallback(this.command) != null) {
            MiveTroCMD.getCallback(this.command).onSuccess();
        }
    }

    private void handleError(Throwable throwable) throws Exception {
        // Transport failures pass the same checks but report the generic operation-failed text
        // with the fixed code OSCVG000012.
        if (MiveTroCMD.getCallback(this.command) == null) return;
        if (this.command.presenter.needCallbackSpecialFailed(throwable, MiveTroCMD.getCallback(this.command))) return;
        MiveTroCMD.getCallback(this.command).onFailed(App.sInstance.getString(R.string.kOSCVGOperationFail), "OSCVG000012");
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so no throws clause is needed. The
        // return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
