/*
 * Supplies a value from a WizardSignalTestPresenter on each invoke: its data manager for index 0,
 * or the extDeviceInfoOf result for any other index.
 */
package app.wizard.signal;

import hik.common.os.axalarmmodule.wizard.fragment.signaltest.WizardSignalTestPresenter;

import kotlin.jvm.functions.Function0;

public final class WizardSignalPresenterSupplier implements Function0 {

    public final int index;
    public final WizardSignalTestPresenter presenter;

    public WizardSignalPresenterSupplier(WizardSignalTestPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    /* Using index to branch */
    @Override
    public final Object invoke() {
        if (index == 0) {
            return WizardSignalTestPresenter.dataManagerOf(this.presenter);
        }
        // Any index but 0, such as 1 or 4, reaches this line.
        return WizardSignalTestPresenter.extDeviceInfoOf(this.presenter);
    }

}
