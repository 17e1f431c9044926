/*
 * Adapts a Kotlin Function1 callback so that the Disposable it receives goes to one of two
 * tracking methods on AddMountedDevicePresenter. Whatever that method returns is returned
 * unchanged.
 */
package ezpm.mounted.callbacks;

import io.reactivex.disposables.Disposable;

import hik.common.os.axalarmmodule.add.mounted.AddMountedDevicePresenter;

import kotlin.jvm.functions.Function1;

/**
 * Hands a disposable to the AddMountedDevicePresenter tracker selected by {@code action}.
 */
public final class MountedPresenterCallback implements Function1 {
    /**
     * 0 routes to the support-ability tracker; any other value routes to the bind-status tracker.
     */
    public final int action;
    public final AddMountedDevicePresenter presenter;

    public MountedPresenterCallback(AddMountedDevicePresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object arg) {
        final Object result;
        switch (action) {
            case 0:
                // The argument must be a Disposable, or the cast throws ClassCastException before
                // the presenter is reached.
                result = AddMountedDevicePresenter.trackSupportAbilityDisposable(presenter, (Disposable) arg);
                break;
            default:
                result = AddMountedDevicePresenter.trackBindStatusDisposable(presenter, (Disposable) arg);
                break;
        }
        return result;
    }
}
