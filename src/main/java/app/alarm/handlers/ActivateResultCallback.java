package app.alarm.handlers;

import java.util.List;

import ezpm.linkagetemplate.LinkageTemplatePresenter;
import hik.business.os.convergence.feature.me.servicer.vm.BindDppViewModel;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

/**
 * Shared Rx result consumer. The final kind picks what is done with the emitted value or error,
 * on the captured target.
 */
public final class ActivateResultCallback implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ActivateResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object value) {
        switch (this.kind) {
            case 17: {
                // From its call site (ServicerActivity's bind-DPP click): the bind request's result
                // code (0, 1 or 2, TinkDispatchAdapter 6) goes to bindResult, whose observer ends the
                // button's loading on any non-null value.
                ((BindDppViewModel) this.target).getBindResult().setValue(String.valueOf(value));
                return;
            }
            case 18: {
                // From its call site: the bind request's error is handed to the wrapped handler.
                ((Function1<Object, Object>) this.target).invoke(value);
                return;
            }
            case 19: {
                // loadPtzData's success: the loaded PTZ list opens the selector of the current action.
                LinkageTemplatePresenter.showPtzParamSelector((LinkageTemplatePresenter) this.target, (List) value);
                return;
            }
            default:
                throw new IllegalStateException("ActivateResultCallback kind " + this.kind);
        }
    }
}
