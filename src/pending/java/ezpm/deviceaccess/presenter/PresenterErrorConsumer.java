/*
 * Routes a failure to one of four static presenter handlers, chosen by the mode fixed at
 * construction.
 */
package ezpm.deviceaccess.presenter;

import app.functional.Consumer1;

public final class PresenterErrorConsumer implements Consumer1 {

    public final int mode;

    public final AddDevicePresenter2 presenter;

    public PresenterErrorConsumer(AddDevicePresenter2 presenter, int id) {
        this.mode = id;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable) {
        switch (this.mode) {
            case 0:
                AddDevicePresenter2.onThrowableError(this.presenter, (Throwable) throwable);
                return;
            case 1:
                AddDevicePresenter2.onRequestError(this.presenter, (Throwable) throwable);
                return;
            case 2:
                AddDevicePresenter2.onLoadError(this.presenter, (Throwable) throwable);
                return;
            // Modes 0 to 2 cast the argument to Throwable and pass it on. Any other mode ignores
            // it and calls showUnknownDevice.
            default:
                AddDevicePresenter2.showUnknownDevice(this.presenter);
                return;
        }
    }
}
