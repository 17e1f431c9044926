/*
 * Wraps an OblatixPTZPresenter$PTZFocusCMD$1 as a Consumer. Depending on the integer fixed at
 * construction, each incoming value goes to that owner either as a PTZResponse or as a Throwable.
 */
package hik.business.os.convergence.feature.device.play.ptz.prsenter;

import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;

// 回调类：$id$ 为 0 时分发 PTZResponse，否则分发 Throwable
public final class OblatixPTZFocusCallback implements io.reactivex.functions.Consumer {
    /**
     * This is handed unchanged as the first argument to both dispatch methods, which are static
     * and need the instance passed in.
     */
    public final OblatixPTZPresenter$PTZFocusCMD$1 owner;
    public final int $id$;

    public OblatixPTZFocusCallback(OblatixPTZPresenter$PTZFocusCMD$1 owner, int $id$) {
        this.$id$ = $id$;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        // For example, $id$ 2 sends the value to dispatchError cast to Throwable.
        switch ($id$) {
            case 0:
                OblatixPTZPresenter$PTZFocusCMD$1.dispatchResponse(owner, (PTZResponse) value);
                return;
            default:
                OblatixPTZPresenter$PTZFocusCMD$1.dispatchError(owner, (Throwable) value);
                return;
        }
    }
}
