/*
 * An error callback that takes a Throwable, hides the presenter's loading indicator and then shows
 * an error through the same presenter, whatever the kind. Kind 0 shows the fixed code
 * "OSCVG000025" no matter what the throwable says. Kinds 1, 2, 3 and every other value convert the
 * throwable with ErrorMapper.toErrorInfo.
 */
package app.flutter.callbacks;

import app.ui.DialogHelper;

import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorHandler implements Function1
{
    public final int kind;
    public final DialogHelper presenter;

    public ErrorHandler(DialogHelper presenter, int kind)
    {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj)
    {
        switch (this.kind)
        {
            case 0:
            {
                Throwable error = (Throwable)obj;
                this.presenter.dismissLoading();
                this.presenter.showError(new ErrorInfo("OSCVG000025"));
                return Unit.INSTANCE;
            }
            case 1:
            {
                Throwable error = (Throwable)obj;
                this.presenter.dismissLoading();
                // ErrorMapper derives the shown info from the throwable itself, whereas case 0
                // reports the same code for any failure.
                this.presenter.showError(ErrorMapper.toErrorInfo(error));
                return Unit.INSTANCE;
            }
            case 2:
            {
                Throwable error = (Throwable)obj;
                this.presenter.dismissLoading();
                this.presenter.showError(ErrorMapper.toErrorInfo(error));
                return Unit.INSTANCE;
            }
            case 3:
            {
                Throwable error = (Throwable)obj;
                this.presenter.dismissLoading();
                this.presenter.showError(ErrorMapper.toErrorInfo(error));
                return Unit.INSTANCE;
            }
            // Cases 1 to 3 and this default run the same steps, so every kind other than 0 behaves
            // alike.
            default:
            {
                Throwable error = (Throwable)obj;
                this.presenter.dismissLoading();
                this.presenter.showError(ErrorMapper.toErrorInfo(error));
                return Unit.INSTANCE;
            }
        }
    }
}
