/*
 * Sends a move command for the presenter's channel through the ISAPI service. Results go only to
 * the presenter's needCallbackSpecialFailed, never to onSuccess or onFailed here. run returns
 * silently on a missing service or black-listed presenter. A digit channel whose camera has a
 * proxy channel device index is routed through getIsapiServiceFor on channel "1". Requests run on
 * the io scheduler and results arrive on the Android main thread.
 */
package hik.business.os.convergence.feature.device.play.ptz.prsenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;


import hik.business.os.convergence.feature.device.play.ptz.model.HPC_PTZ_MOVE_CMD;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.OblatixPTZPresenter.PTZMoveCMD;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;

class OblatixPTZPresenter$PTZMoveCMD$1 implements Runnable {
    final PTZMoveCMD command;

    public OblatixPTZPresenter$PTZMoveCMD$1(PTZMoveCMD command) {
        this.command = command;
    }

    public static void dispatchError(OblatixPTZPresenter$PTZMoveCMD$1 owner, Throwable throwable) {
        try {
            owner.handleError(throwable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void dispatchResponse(OblatixPTZPresenter$PTZMoveCMD$1 owner, PTZResponse response) {
        try {
            owner.handleResponse(response);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
        // Unlike the other commands, a missing service or black-listed presenter ends run with no
        // callback at all.
        if (OblatixPTZPresenter.getIsapiService(this.command.presenter) == null) return;
        if (OblatixPTZPresenter.isInBlackList(this.command.presenter)) return;
        Observable<PTZResponse> request;
        if (this.command.presenter.isDigitChannel()) {
            // The digit-channel request is built first and then replaced when a proxy index is
            // present; only the Observable left in request is subscribed.
            request = OblatixPTZPresenter.getIsapiService(this.command.presenter).ptzMoveByDigit(PTZMoveCMD.getChannelNo(this.command), PTZMoveCMD.getParam(this.command));
            if (!TextUtils.isEmpty(this.command.presenter.mCameraSimpleInfo.getProxyChannelDevIndex())) {
                // Targets channel "1" on the service from getIsapiServiceFor instead of the
                // command's channel number.
                request = OblatixPTZPresenter.getIsapiServiceFor(this.command.presenter).ptzMove("1", PTZMoveCMD.getParam(this.command));
            }
        } else {
            request = OblatixPTZPresenter.getIsapiService(this.command.presenter).ptzMove(PTZMoveCMD.getChannelNo(this.command), PTZMoveCMD.getParam(this.command));
        }
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OblatixPTZMoveCallback(this, 0), new OblatixPTZMoveCallback(this, 1));
    }

    private void handleResponse(PTZResponse response) throws Exception {
        // PTZ_MOVE_STOP responses are ignored. For other commands the return value of
        // needCallbackSpecialFailed is discarded.
        if (PTZMoveCMD.getPTZCmd(this.command) != HPC_PTZ_MOVE_CMD.PTZ_MOVE_STOP) {
            this.command.presenter.needCallbackSpecialFailed(response, PTZMoveCMD.getCallback(this.command));
        }
    }

    private void handleError(Throwable throwable) throws Exception {
        // Every transport error is passed on, stop commands included, with no null check on the
        // callback here.
        this.command.presenter.needCallbackSpecialFailed(throwable, PTZMoveCMD.getCallback(this.command));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
